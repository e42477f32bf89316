/*
 * Observable fields for the Excel detail screen, namely number, selection and column strings and a
 * page index. Setters update the bound views, and onToQR opens barcode scanning from the host
 * activity.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.ExeclDetailActivity;

public class ExeclDetailModel extends BaseActivityModel<ExeclDetailActivity> {

    public ObservableField<String> num = new ObservableField<>("");
    public ObservableField<String> sel = new ObservableField<>("");
    public ObservableField<String> col = new ObservableField<>("");
    public ObservableInt page = new ObservableInt(0);

    public ExeclDetailModel(ExeclDetailActivity execlDetailActivity) {
        super(execlDetailActivity);
    }

    public void setNum(String selN) {
        num.set(selN);
    }

    public void setPage(int p) {
        page.set(p);
    }


    public void onToQR() {
        // Passes the host activity and the code 100 to the scanning screen's starter.
        BarcodeScanningActivity.startBarcodeScanningActivity(activity, 100);
    }
}
