/*
 * Lets the user pick a logo: one list shows the logo categories from the LogoTabBean argument, and
 * the other shows the logos of the selected category. Tapping a logo returns its full URL to the
 * hosting activity as an OK result and finishes that activity. initData builds both adapters and
 * marks the first category as checked. initView only attaches those adapters, so it relies on
 * initData having run first.
 */
package com.solnevo.printedit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.printedit.adapter.LogoAdapter;
import com.solnevo.printedit.adapter.LogoCateAdapter;
import com.solnevo.printedit.bean.LogoBean;
import com.solnevo.printedit.bean.LogoCateBean;
import com.solnevo.printedit.bean.LogoTabBean;
import com.solnevo.printedit.databinding.FragmentLogoBinding;

import java.util.ArrayList;

public class LogoFragment extends BaseBindingFragment<FragmentLogoBinding, NoneModel> {
    private LogoAdapter logoAdapter;
    private LogoCateAdapter logoCateAdapter;
    private ArrayList<LogoCateBean> logoCateMX;
    @Override
    protected NoneModel bindingModel() {
        return new NoneModel();
    }

    @Override
    protected FragmentLogoBinding bindingInflate() {
        return FragmentLogoBinding.inflate(getLayoutInflater());
    }

    /**
     * The tab is stored as a Serializable argument, and initData reads it back under the same
     * "logoTab" key.
     */
    public static LogoFragment newInstance(LogoTabBean logoTabBean) {
        Bundle args = new Bundle();
        args.putSerializable("logoTab", logoTabBean);
        LogoFragment fragment = new LogoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        binding.rvLogo.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvLogo.setAdapter(logoAdapter);

        binding.rvCate.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvCate.setAdapter(logoCateAdapter);
    }

    @Override
    protected void initData() {
        LogoTabBean logoTabBean = (LogoTabBean) getArguments().getSerializable("logoTab");
        if (logoTabBean != null) {
            logoCateMX = logoTabBean.getLogoCateMX();
            // The first category starts checked so that the highlighted category matches the logos
            // shown at first. A missing or empty category list is replaced by an empty one.
            if (logoCateMX != null && logoCateMX.size() > 0) {
                logoCateMX.get(0).setCheck(true);
            } else {
                logoCateMX = new ArrayList<>();
            }
        }
        logoCateAdapter = new LogoCateAdapter(getLifecycleActivity(), logoCateMX);
        logoAdapter = new LogoAdapter(getLifecycleActivity(), new ArrayList<>());
        // With no categories, the logo list stays empty.
        if (logoCateMX != null && !logoCateMX.isEmpty()) {
            logoAdapter.setData(logoCateMX.get(0).getLogoMX());
        }
        logoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                LogoBean logoBean =  logoAdapter.getItem(position);
                // The caller receives the chosen logo under the "url" extra.
                intent.putExtra("url",  logoBean.getFull_url());
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
        logoCateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every category is unchecked first, so exactly one stays checked. For example,
                // tapping position 2 while 0 is checked unchecks 0, checks 2, and swaps the logo
                // list to category 2's logos.
                for (int i = 0; i < logoCateMX.size(); i++) {
                    if (logoCateMX.get(i).isCheck.get()) {
                        logoCateMX.get(i).setCheck(false);
                    }
                }
                logoCateMX.get(position).setCheck(true);
                logoAdapter.setData(logoCateMX.get(position).getLogoMX());
            }
        });
    }
}
