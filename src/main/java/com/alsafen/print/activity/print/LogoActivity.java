/*
 * Fetches logo categories from the server and shows one LogoFragment per category in a tabbed
 * pager, each tab titled with its category name. initData creates the fragment list. initView
 * links the tabs to the pager and then starts the request, so the pager gets its adapter only when
 * a successful response arrives.
 */
package com.alsafen.print.activity.print;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.solnevo.base.adapter.BaseFragmentPagerAdapter;
import com.alsafen.print.base.BaseActivity;
import com.alsafen.print.base.BaseFragment;
import com.solnevo.printedit.bean.LogoTabBean;
import com.alsafen.print.net.NetWorks;
import com.solnevo.base.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tl_logo)
    TabLayout tlLogo;
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;

    private BaseFragmentPagerAdapter mAdapter;
    private ArrayList<BaseFragment> fragments;
    private List<LogoTabBean> logos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_logo;
    }

    @Override
    protected void initView() {
        // Linking before any adapter exists works because setupWithViewPager keeps listening for
        // adapter changes and fills the tabs when getLogo sets one.
        tlLogo.setupWithViewPager(viewpager);
        getLogo();
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
    }

    private void getLogo() {
        Map<String, String> map = new HashMap<>();
        // Requests page 0 with an empty page size.
        map.put("pageSize", "");
        map.put("page", "0");
        NetWorks.getLogo(progressDialog,map,new NetWorks.ServiceListener(){

            @Override
            public void onResult(String resultStr) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(resultStr, JsonObject.class);
                // Only return code 10001 counts as success. Any other code shows the "data" text
                // as a toast and leaves the pager without an adapter.
                if (Integer.valueOf(jsonObject.get("returnCode").toString()) == 10001) {
                    logos = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<LogoTabBean>>() {
                    }.getType());

                    ArrayList<String> titles = new ArrayList<>();
                    // Titles and fragments are filled in the same loop, so the tab at index i is
                    // titled by the category whose fragment sits at i.
                    for (LogoTabBean logo : logos) {
                        titles.add(logo.getLogoCateName());
                        fragments.add(LogoFragment.newInstance(logo));
                    }
                    mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    viewpager.setAdapter(mAdapter);

                } else {
                    ToastUtils.shortToast(jsonObject.get("data").getAsString());
                }
            }
        });
    }
}
