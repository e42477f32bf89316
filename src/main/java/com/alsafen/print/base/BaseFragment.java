/*
 * Lets ButterKnife fragments plug into the base fragment. onCreateView saves the inflater and
 * container; initCreate uses them to inflate getLayoutId() and bind the annotated views; initEvent
 * runs once the view exists.
 */
package com.alsafen.print.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Base of the ButterKnife fragments: inflates getLayoutId() and binds its views, then runs
 * initData, initView and initEvent.
 */
public abstract class BaseFragment extends com.solnevo.base.base.BaseFragment {

    private LayoutInflater inflater;
    private ViewGroup container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before super.onCreateView, so that initCreate, which reads them, has them while
        // super.onCreateView runs.
        this.inflater = inflater;
        this.container = container;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initEvent();
        return view;
    }

    @Override
    protected View initCreate() {
        // attachToRoot is false, so the view is returned and not added to container.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initEvent();
}
