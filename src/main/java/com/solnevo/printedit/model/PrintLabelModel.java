/*
 * Holds the values bound to PrintLabelDialog: label settings in data, plus price and FJ toggles
 * and a type, starting as price on, FJ off, type 0.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.solnevo.printedit.dialog.PrintLabelDialog;
import com.solnevo.printedit.model.data.PrintLabelData;

public class PrintLabelModel {
    public PrintLabelDialog dialog;
    public PrintLabelData data = new PrintLabelData();


    public ObservableBoolean isPrice = new ObservableBoolean(true);
    public ObservableBoolean isFJ = new ObservableBoolean(false);

    public ObservableInt type = new ObservableInt(0);
    public PrintLabelModel(PrintLabelDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Copies into the existing data object rather than replacing it, so holders of this.data keep
     * the same instance.
     */
    public void setData(PrintLabelData data) {
        this.data.setData(data);
    }

}
