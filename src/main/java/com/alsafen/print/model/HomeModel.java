/*
 * Holds the home screen's state as observable fields that a layout can bind to: print type, list
 * mode, device name and state, a connection flag and the status-bar height.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.HomeFragment;
import com.solnevo.base.utils.ConvertUtil;

public class HomeModel {

    public ObservableInt qPrintType = new ObservableInt(0);
    public ObservableInt listModel = new ObservableInt(0);
    public ObservableField<String> deviceName = new ObservableField<>("");
    public ObservableField<String> deviceState = new ObservableField<>("");
    public ObservableBoolean isConnected = new ObservableBoolean(false);

    public ObservableInt statusBarHeight = new ObservableInt();//状态栏高度


    public HomeFragment fragment;

    public HomeModel(HomeFragment fragment) {
        this.fragment = fragment;
        // The height is measured once, when the model is built from the fragment's context, and is
        // not updated afterwards.
        statusBarHeight.set(ConvertUtil.getStatusBarHeight(fragment.getContext()));


    }

}
