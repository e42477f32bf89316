/*
 * Holds a checkbox state for its dialog, starting unchecked. Each onCheck call flips it, so two
 * calls restore the original value.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;

import com.solnevo.printedit.dialog.MaxLocalDialog;

public class MaxLocalModel {
    public ObservableBoolean isCheck = new ObservableBoolean(false);
    public MaxLocalDialog dialog;

    public MaxLocalModel(MaxLocalDialog dialog) {
        this.dialog = dialog;
    }
    public void onCheck() {
        isCheck.set(!isCheck.get());
    }
}
