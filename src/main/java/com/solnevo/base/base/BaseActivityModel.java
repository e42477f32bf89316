/*
 * Holds the hosting binding activity and an observable status bar height, read once at
 * construction and left at 0 when the activity is null.
 */
package com.solnevo.base.base;

import androidx.databinding.ObservableInt;

import com.solnevo.base.utils.ConvertUtil;

public class BaseActivityModel<T extends BaseBindingActivity>{

    public T activity;
    public ObservableInt statusBarHeight = new ObservableInt();

    public int activityType;

    public BaseActivityModel(T activity) {
        this.activity = activity;
        if (activity!=null){
            statusBarHeight.set(ConvertUtil.getStatusBarHeight(activity));
        }
    }

}
