/*
 * Sets an activity's content from an optional view binding, then hands setup to subclass hooks.
 * onCreate fills the shared fields (context, application and a new progressDialog) before any hook
 * runs, so initCreate, initData and initView can all use them. The dialog is created here but not
 * shown.
 */
package com.solnevo.base.base;

import androidx.fragment.app.FragmentActivity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnevo.base.utils.PermissionsUtil;
import com.solnevo.progress.ProgressDialog;

/**
 * Template activity. onCreate sets the binding's root as content (when the subclass gives one),
 * then runs initCreate, initData and initView, in that order.
 */
public abstract class BaseActivity<K> extends AppCompatActivity {

    protected K binding;
    protected FragmentActivity context;
    protected Application application;
    protected Intent intent;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        application = getApplication();
        progressDialog = new ProgressDialog(this);
        binding = createViewBinding(getLayoutInflater());
        // If either createViewBinding or getBindingRoot returns null, no content view is set here.
        // The subclass must then call setContentView in initCreate before initView touches views.
        if (binding != null) {
            View root = getBindingRoot(binding);
            if (root != null) {
                setContentView(root);
            }
        }
        initCreate();
        initData();
        initView();
    }

    /**
     * The binding of the screen; null when the subclass sets its content itself in initCreate.
     */
    protected K createViewBinding(LayoutInflater inflater) {
        return null;
    }

    /**
     * Must return the binding's root view. The default null leaves the content unset even when a
     * binding exists.
     */
    protected View getBindingRoot(K binding) {
        return null;
    }

    protected void initCreate() {
    }

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Requests the permissions not granted yet; true when all are granted already.
     */
    public boolean getPermissions(String[] permissions) {
        return PermissionsUtil.getPermissions(this, permissions);
    }
}
