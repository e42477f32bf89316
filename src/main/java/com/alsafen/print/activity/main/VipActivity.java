/*
 * Hosts the VIP screen: it builds a VipModel, inflates the layout and binds the model to it in
 * initData; initView adds nothing.
 */
package com.alsafen.print.activity.main;

import com.alsafen.print.databinding.ActivityVipBinding;
import com.alsafen.print.model.VipModel;
import com.solnevo.base.base.BaseBindingActivity;

public class VipActivity extends BaseBindingActivity<ActivityVipBinding, VipModel> {
    @Override
    protected VipModel bindingModel() {
        return new VipModel(this);
    }

    @Override
    protected ActivityVipBinding bindingInflate() {
        return ActivityVipBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.setModel(model);

    }
}
