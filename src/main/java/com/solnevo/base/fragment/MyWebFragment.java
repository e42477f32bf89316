/*
 * Hosts a WebView page inside a fragment and can also open a link in another app. The URL given to
 * setUrl is kept in weburl. It is loaded at once if the view exists, and otherwise initData loads
 * it. onDestroyView stops and destroys the WebView before the fragment's view is torn down.
 */
package com.solnevo.base.fragment;

import android.content.Intent;
import android.net.Uri;

import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.databinding.FragmentMyWebBinding;

public class MyWebFragment extends BaseBindingFragment<FragmentMyWebBinding, NoneModel> {

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel();
    }

    @Override
    protected FragmentMyWebBinding bindingInflate() {
        return FragmentMyWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.wbContext.loadUrl(weburl);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        if (binding.wbContext != null) {
            binding.wbContext.stopLoading();// 停止加载WebView内容
            binding.wbContext.removeAllViews();
            binding.wbContext.destroy();// 销毁WebView
        }

        super.onDestroyView();
    }


    String weburl = "";

    public void setUrl(String url) {
        // Null becomes an empty string, so initData never passes null to loadUrl.
        this.weburl = url == null ? "" : url;
        if (binding != null && binding.wbContext != null)
            binding.wbContext.loadUrl(weburl);
    }

    /**
     * 启动外部链接
     *
     * @param weburl
     */
    public void startUrl(String weburl) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(weburl);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app being able to handle the link, are printed and ignored.
            e.printStackTrace();
        }
    }
}
