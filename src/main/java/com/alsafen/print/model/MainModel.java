/*
 * Drives the main screen's tab switching and add menu: the chosen tab index goes into an
 * observable int for binding and is also pushed to the view pager as its current page.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.MainActivity;
import com.alsafen.print.databinding.ActivityMainBinding;
import com.solnevo.base.base.BaseActivityModel;

public class MainModel extends BaseActivityModel<MainActivity> {
    public ObservableInt type = new ObservableInt();

    public MainModel(MainActivity activity) {
        super(activity);
        activity.getWindow();
    }

    public void onToTag(int tag) {
        type.set(tag);
        ((ActivityMainBinding) activity.getBinding()).vpContent.setCurrentItem(tag);
    }

    public void onToAdd() {
        ((MainActivity) activity).topMenu.show();
    }
}
