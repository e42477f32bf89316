/*
 * Fragment base that pairs a data binding with an untyped model. initCreate creates a progress
 * dialog, inflates the binding, obtains the model, ties the binding to this fragment's lifecycle
 * and hands the root to BaseFragment.onCreateView.
 */
package com.solnevo.base.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnevo.progress.ProgressDialog;

public abstract class BaseBindingFragment<K extends ViewDataBinding,V> extends BaseFragment {

    public ProgressDialog progressDialog;
    public K binding;
    public V model;

    public int activityType;

    @Override
    protected View initCreate() {
        progressDialog = new ProgressDialog(getLifecycleActivity());
        binding = bindingInflate();
        model = bindingModel();
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    protected abstract K bindingInflate();
    protected abstract V bindingModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction binding is null.
        binding = null;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
