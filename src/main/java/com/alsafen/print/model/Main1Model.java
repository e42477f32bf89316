/*
 * Holds the main screen's tab state. onToTag stores the chosen index in the observed type, which
 * restyles the tabs through the binding, and moves the ViewPager to the same page; onToAdd shows
 * the activity's top menu.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.Main1Activity;
import com.alsafen.print.databinding.ActivityMain1Binding;
import com.solnevo.base.base.BaseActivityModel;

public class Main1Model extends BaseActivityModel<Main1Activity> {

    public ObservableInt type = new ObservableInt();

    public Main1Model(Main1Activity activity) {
        super(activity);
    }

    public void onToTag(int type) {
        this.type.set(type);
        ((ActivityMain1Binding)activity.getBinding()).vpContent.setCurrentItem(type);
    }
    public void onToAdd(){
        activity.topMenu.show();
    }

}
