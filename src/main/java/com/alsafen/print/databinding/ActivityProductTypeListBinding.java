/*
 * Wraps the activity_product_type_list layout with five typed views and a bindable
 * ProductTypeListModel. The generated subclass locates the views, passes them to the constructor
 * and implements setModel. The static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or find the binding of an existing view. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.model.ProductTypeListModel;

/**
 * This class is a Facade that hides the ViewDataBinding implementation details
 */
@SuppressWarnings("unchecked")
public abstract class ActivityProductTypeListBinding extends ViewDataBinding {

    @Nullable
        public final android.widget.EditText etContent;
    /**
     * llTitle is the only view field annotated NonNull; the others are nullable and should be
     * null-checked.
     */
    @NonNull
        public final android.widget.LinearLayout llTitle;
    @Nullable
        public final androidx.recyclerview.widget.RecyclerView rvProperties;
    @Nullable
        public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout slStyle;
    @Nullable
        public final com.solnevo.base.view.TitlebarView title;
    /**
     * Exposed as a bindable property and read by the subclass when it binds and on clicks. It
     * stays null until setModel runs.
     */
    @Bindable
    protected ProductTypeListModel mModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers; the views follow
     * in field order.
     */
    protected ActivityProductTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , android.widget.LinearLayout llTitle
        , androidx.recyclerview.widget.RecyclerView rvProperties
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout slStyle
        , com.solnevo.base.view.TitlebarView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.llTitle = llTitle;
        this.rvProperties = rvProperties;
        this.slStyle = slStyle;
        this.title = title;
    }
    /**
     * Implemented by the generated subclass, which stores the model, marks it dirty and requests a
     * rebind.
     */
    public abstract void setModel(@Nullable ProductTypeListModel Model);
    @Nullable
    public ProductTypeListModel getModel() {
        // Returns the stored reference, possibly null, without taking the binding's lock.
        return mModel;
    }
    @NonNull
    public static ActivityProductTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the root to parent; otherwise parent, if given, only supplies
        // layout params.
        return ViewDataBinding.<ActivityProductTypeListBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_type_list, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityProductTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the root is not attached, so the caller adds getRoot() to the
        // hierarchy.
        return ViewDataBinding.<ActivityProductTypeListBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_type_list, null, false, component);
    }
    @NonNull
    public static ActivityProductTypeListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductTypeListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view came from activity_product_type_list.
        return (ActivityProductTypeListBinding)bind(component, view, com.alsafen.print.R.layout.activity_product_type_list);
    }
}
