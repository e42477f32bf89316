/*
 * Shows the logo picker for one tab: a category list on one side and that category's logos on the
 * other, both fed from the LogoTabBean passed to newInstance. initData reads the bean, pre-checks
 * the first category and builds both adapters with their click handlers. initView only attaches
 * those adapters, so it depends on initData having already run. Tapping a category swaps the logo
 * list, and tapping a logo returns its size and URL to the host activity and closes it.
 */
package com.alsafen.print.activity.print;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsafen.print.R;
import com.alsafen.print.adapter.LogoAdapter;
import com.alsafen.print.adapter.LogoCateAdapter;
import com.alsafen.print.base.BaseFragment;
import com.solnevo.printedit.bean.LogoCateBean;
import com.solnevo.printedit.bean.LogoTabBean;

import java.util.ArrayList;

public class LogoFragment extends BaseFragment {

    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    @BindView(R.id.rv_logo)
    RecyclerView rvLogo;
    private ArrayList<LogoCateBean> logoCateMX;


    private LogoAdapter logoAdapter;
    private LogoCateAdapter logoCateAdapter;


    /**
     * Passes the tab through the fragment arguments under "logoTab", so initData can read it back
     * with the same key.
     */
    public static LogoFragment newInstance(LogoTabBean logoTabBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("logoTab", logoTabBean);
        LogoFragment fragment = new LogoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        rvLogo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLogo.setAdapter(logoAdapter);
        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCate.setAdapter(logoCateAdapter);
    }

    @Override
    protected void initData() {
        // If the bean is missing, logoCateMX stays null and is handed to the category adapter as
        // is.
        LogoTabBean bean = (LogoTabBean) getArguments().getSerializable("logoTab");

        if (bean != null) {
            logoCateMX = bean.getLogoCateMX();
            if (logoCateMX != null && logoCateMX.size() > 0) {
                // Pre-checks the first category so that the category list and the logo list agree
                // when the fragment opens.
                logoCateMX.get(0).setCheck(true);
            } else {
                // A null or empty category list becomes an empty list, so the click handler below
                // can loop over it without a null check.
                logoCateMX = new ArrayList<>();
            }
        }


        logoCateAdapter = new LogoCateAdapter(getActivity());
        logoCateAdapter.setDatas(logoCateMX);

        logoAdapter = new LogoAdapter(getActivity());
        // The first category's logos are shown only when the tab has at least one category.
        if (logoCateMX != null && logoCateMX.size() > 0) {
            logoAdapter.setDatas(logoCateMX.get(0).getLogoMX());
        }

        // Returns the chosen logo to the host activity as RESULT_OK, with the bitmap's pixel width
        // and height and the logo string under "url", and then finishes that activity.
        logoAdapter.setOnClickItemListener((int position, Bitmap bitmap, String logo) -> {
            Intent intent = new Intent();
            intent.putExtra("logoWidth", bitmap.getWidth());
            intent.putExtra("logoHeight", bitmap.getHeight());
            intent.putExtra("url", logo);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        // Clears every check, checks only the tapped category and shows its logos, then resets the
        // category data so the list redraws the new check state.
        logoCateAdapter.setOnClickItemListener(position -> {
            for (int j = 0; j < logoCateMX.size(); j++) {
                logoCateMX.get(j).setCheck(false);
            }
            logoCateMX.get(position).setCheck(true);
            logoAdapter.setDatas(logoCateMX.get(position).getLogoMX());
            logoCateAdapter.setDatas(logoCateMX);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logo;
    }

    @Override
    protected void initEvent() {

    }
}
