/*
 * Holds the help detail screen's title as an observable string, starting empty, for the layout to
 * bind. The activity is handed to the base model.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableField;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.HelpDetailActivity;

public class HelpDetailModel extends BaseActivityModel<HelpDetailActivity> {
    public ObservableField<String> title = new ObservableField<>("");
    public HelpDetailModel(HelpDetailActivity activity) {
        super(activity);
    }
}
