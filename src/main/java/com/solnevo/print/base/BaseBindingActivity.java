/*
 * Base screen that creates a data binding and its model during initCreate and links them.
 * Subclasses supply both through bindingInflate and bindingModel.
 */
package com.solnevo.print.base;

import androidx.databinding.ViewDataBinding;

import com.solnevo.base.base.BaseActivity;
import com.solnevo.print.BR;

public abstract class BaseBindingActivity<K extends ViewDataBinding, V extends BaseActivityModel> extends BaseActivity {
    protected K binding;
    protected V model;

    @Override
    protected void initCreate() {
        binding = bindingInflate();
        model = bindingModel();
        // Runs after bindingModel so the model exists; if the intent has no such extra,
        // activityType is 0.
        model.activityType = getIntent().getIntExtra("activityType", 0);
        setContentView(binding.getRoot());

        binding.setLifecycleOwner(this);
        // The binding gets the model only after the lifecycle owner is set, so the first rebind
        // already has its owner.
        binding.setVariable(BR.model, model);

    }

    protected abstract K bindingInflate();

    protected abstract V bindingModel();

    public K getBinding() {
        return binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
