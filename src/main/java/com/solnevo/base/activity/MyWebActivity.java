/*
 * initView hooks the WebView's title callback to the title bar, initData then loads the url from
 * the intent, and onDestroy tears the WebView down.
 */
package com.solnevo.base.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.databinding.ActivityMyWebBinding;

/**
 * Shows the page of the "weburl" extra (agreements, privacy policy, help and vendor pages); the
 * title bar takes the page's title.
 */
public class MyWebActivity extends BaseBindingActivity<ActivityMyWebBinding, NoneModel> {

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel(this);
    }

    @Override
    protected ActivityMyWebBinding bindingInflate() {
        return ActivityMyWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.wbContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs whenever the page reports a title, so following a link updates the bar as
                // well.
                binding.layoutTitle.setCenterTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        binding.wbContext.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onDestroy() {
        // Stops loading and releases the WebView before the activity finishes destroying; it must
        // not be used after this.
        binding.wbContext.stopLoading();
        binding.wbContext.destroy();
        super.onDestroy();
    }
}
