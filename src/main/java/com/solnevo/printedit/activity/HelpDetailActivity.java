/*
 * Shows one help entry. The HelpBean passed as the data extra supplies the title shown through
 * HelpDetailModel and the page that the WebView loads.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.databinding.ActivityHelpDetailBinding;
import com.solnevo.printedit.model.HelpDetailModel;

/**
 * @ClassName: HelpDetailActivity
 * @Description: 帮助详情
 */
public class HelpDetailActivity extends BaseBindingActivity<ActivityHelpDetailBinding, HelpDetailModel> {

    @Override
    protected HelpDetailModel bindingModel() {
        return new HelpDetailModel(this);
    }

    @Override
    protected ActivityHelpDetailBinding bindingInflate() {
        return ActivityHelpDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.setModel(model);
        Intent intent = getIntent();
        HelpBean bean=(HelpBean) intent.getSerializableExtra("data");

        model.title.set(bean.title);
        // The page address is embedDomain followed directly by embedURL, with nothing inserted
        // between them.
        binding.wbContext.loadUrl(bean.embedDomain+bean.embedURL);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy, so it stops
        // loading and releases its resources when the screen closes.
        if (binding.wbContext != null) {
            binding.wbContext.stopLoading();
            binding.wbContext.removeAllViews();
            binding.wbContext.destroy();
        }
        super.onDestroy();
    }

}
