/*
 * Activity model for MenuManageActivity that exposes one observable int, type, which starts at 0
 * and can be watched by bound views.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.MenuManageActivity;
import com.solnevo.base.base.BaseActivityModel;

public class MenuManageModel extends BaseActivityModel<MenuManageActivity> {

    public ObservableInt type = new ObservableInt();

    public MenuManageModel(MenuManageActivity activity) {
        super(activity);
    }


}
