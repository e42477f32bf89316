/*
 * Loads logo categories from the server and shows one LogoFragment tab per category in a
 * ViewPager. initView links the tab bar to the pager and starts the request. The success callback
 * builds the fragment list and tab titles and sets the pager adapter, which fills in the tabs.
 * initData only prepares the empty fragments list that the callback appends to.
 */
package com.solnevo.printedit.activity;

import com.solnevo.base.adapter.BaseFragmentPagerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.bean.LogoTabBean;
import com.solnevo.printedit.databinding.ActivityTagLogoBinding;
import com.solnevo.printedit.fragment.LogoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: LogoActivity
 * @Description: 图标选择
 */
public class LogoActivity extends BaseBindingActivity<ActivityTagLogoBinding, NoneModel> {

    private List<LogoTabBean> logos;
    /**
     * Filled only by the success callback, with one fragment per category in the order the server
     * returns them.
     */
    private ArrayList<BaseFragment> fragments;
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel(this);
    }

    @Override
    protected ActivityTagLogoBinding bindingInflate() {
        return ActivityTagLogoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        binding.tlLogo.setupWithViewPager(binding.viewpager);

        getLogo();
    }

    @Override
    protected void initData() {
        fragments=new ArrayList<>();
    }

    private void getLogo() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "");
        // pageSize is sent as an empty string and page as 0.
        params.put("page", "0");
        PrintNetWorkApi.PrintNetWork.getLogo(params).compose(NetworkApi.applySchedulers(new BaseObserver<List<LogoTabBean>>() {

            @Override
            public void onSuccess(List<LogoTabBean> model) {
                // Results that arrive after the screen is gone or finishing are dropped, so no
                // adapter is set on a closing view hierarchy.
                if (context == null || binding.viewpager == null || context.isFinishing()) {
                    return;
                }
                LogoActivity.this.logos = model;
                ArrayList<String> strings = new ArrayList<>();
                // Titles and fragments are added in the same loop, so title i labels fragment i.
                for (LogoTabBean bean : logos) {
                    strings.add(bean.getLogoCateName());
                    fragments.add(LogoFragment.newInstance(bean));
                }
                mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, strings);
                binding.viewpager.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(final ResultException e) {
                // On failure only the error message is toasted, and the pager is left without an
                // adapter.
                ToastUtils.shortToast(e.getErrMsg());
            }
        }));
    }
}
