/*
 * Shows help pages as tabs over a ViewPager whose adapter and starting page come from HelpModel,
 * which initData binds before initView reads it.
 */
package com.solnevo.printedit.activity;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.printedit.databinding.ActivityHelpBinding;
import com.solnevo.printedit.model.HelpModel;

/**
 * @ClassName: HelpActivity
 * @Description: 帮助中心
 */
public class HelpActivity extends BaseBindingActivity<ActivityHelpBinding, HelpModel> {

    @Override
    protected HelpModel bindingModel() {
        return new HelpModel(this);
    }

    @Override
    protected ActivityHelpBinding bindingInflate() {
        return ActivityHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.setModel(model);
    }

    @Override
    protected void initView() {

        // The tabs are tied to the pager before its adapter is set. setupWithViewPager follows
        // adapter changes, so the tabs fill in once the adapter arrives, and the pager then opens
        // at model.activityType.
        binding.tl.setupWithViewPager(binding.vp);
        binding.vp.setAdapter(model.mAdapter);

        binding.vp.setCurrentItem(model.activityType);
    }

}
