/*
 * Fragment base whose onCreateView runs three hooks in a fixed order: initCreate builds and
 * returns the view, then initData runs, then initView. The hosting activity is cached as context
 * before the hooks run, so every hook can read it.
 */
package com.solnevo.base.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    protected Activity context;
    protected Intent intent;

    @Nullable
    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is null if the fragment isn't attached yet.
        context = getLifecycleActivity();
        View view = initCreate();
        // 初始化数据
        initData();
        // 初始化View
        initView();
        return view;
    }

    /**
     * 返回相应的布局
     */
    protected View initCreate() {
        // The default returns null, so a fragment that doesn't override this shows no view.
        return null;
    }

    /**
     * 初始化数据的方法
     */
    protected void initData() {
    }

    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * No-op hooks; subclasses override onRefresh and onActivityClick to respond when other code
     * calls them.
     */
    public void onRefresh(){

    }

    public void  onActivityClick(int activityType){
    }

    /**
     * The activity the fragment is attached to (null when detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

}
