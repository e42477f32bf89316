/*
 * Gives typed, final access to four views of the activity_product_execl_help layout and static
 * factories to create or attach a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated ones. bind looks up the binding for a
 * view that already exists and casts it to this type.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This class is a Facade that hides the ViewDataBinding implementation details
 */
@SuppressWarnings("unchecked")
public abstract class ActivityProductExeclHelpBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor from what the generated subclass found in the
     * inflated tree. Under the nullable annotation, callers should check for null before use.
     */
    @Nullable
    public final android.widget.ImageView ivDemo;
    @Nullable
    public final com.solnevo.base.view.TitlebarView layoutTitle;
    @Nullable
    public final android.widget.LinearLayout llTitle;
    @Nullable
    public final android.widget.LinearLayout llVideo;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches. The
     * views follow in the same order as the fields they fill.
     */
    protected ActivityProductExeclHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDemo
        , com.solnevo.base.view.TitlebarView layoutTitle
        , android.widget.LinearLayout llTitle
        , android.widget.LinearLayout llVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDemo = ivDemo;
        this.layoutTitle = layoutTitle;
        this.llTitle = llTitle;
        this.llVideo = llVideo;
    }

    @NonNull
    public static ActivityProductExeclHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductExeclHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityProductExeclHelpBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_execl_help, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityProductExeclHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductExeclHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must add getRoot() to a view
        // hierarchy.
        return ViewDataBinding.<ActivityProductExeclHelpBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_execl_help, null, false, component);
    }
    @NonNull
    public static ActivityProductExeclHelpBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductExeclHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_product_execl_help, the
        // layout id handed to the base bind.
        return (ActivityProductExeclHelpBinding)bind(component, view, com.alsafen.print.R.layout.activity_product_execl_help);
    }
}
