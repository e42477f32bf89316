/*
 * Activity model for AgreementActivity with an observable check state that starts false; onCheck
 * flips it, which notifies observers of isCheck.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableBoolean;

import com.alsafen.print.activity.main.AgreementActivity;
import com.solnevo.base.base.BaseActivityModel;

public class AgreementModel extends BaseActivityModel<AgreementActivity> {

    public AgreementModel(AgreementActivity activity) {
        super(activity);
    }

    public ObservableBoolean isCheck = new ObservableBoolean(false);

    public void onCheck(){
        isCheck.set(!isCheck.get());
    }
}
