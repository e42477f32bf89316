/*
 * Holds four observable values for a VIP screen: user number, image, VIP date and VIP type. Each
 * starts empty or 0, and the only setter here is onVipType, which replaces the type.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.VipActivity;
import com.solnevo.base.base.BaseActivityModel;

public class VipModel extends BaseActivityModel<VipActivity> {

    public ObservableField<String> userNum = new ObservableField<>("");
    public ObservableField<String> userImage = new ObservableField<>("");
    public ObservableField<String> vipDate = new ObservableField<>("");
    public ObservableInt vipType = new ObservableInt(0);

    public VipModel(VipActivity activity) {
        super(activity);
    }

    public void onVipType(int vipType1) {
        vipType.set(vipType1);
    }
}
