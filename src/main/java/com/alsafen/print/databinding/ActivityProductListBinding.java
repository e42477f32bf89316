/*
 * Wraps the activity_product_list layout: fourteen typed view references, among them a
 * DrawerLayout, a SwipeRefreshLayout and a RecyclerView, plus a bindable ProductListModel. The
 * generated subclass finds the views and passes them through the constructor, and it implements
 * setModel. getModel only returns the stored field. The static inflate and bind factories mirror
 * the other bindings, and the non-deprecated ones pass DataBindingUtil's default component.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.model.ProductListModel;

/**
 * This class is a Facade that hides the ViewDataBinding implementation details
 */
@SuppressWarnings("unchecked")
public abstract class ActivityProductListBinding extends ViewDataBinding {

    @Bindable
    protected ProductListModel mModel;
    /**
     * Each view field is final and set once by the constructor. The nullable annotation means
     * callers should check before use.
     */
    @Nullable
    public final android.widget.CheckBox cbPtype;
    @Nullable
    public final android.widget.EditText etContent;
    @Nullable
    public final android.widget.ImageView ivQr;
    @Nullable
    public final android.widget.LinearLayout llAll;
    @Nullable
    public final android.widget.LinearLayout llHead;
    /**
     * llLeftDrawer is typed as a RelativeLayout while llRightDrawer is a LinearLayout, so code
     * casting or configuring the two drawer panes must use different types.
     */
    @Nullable
    public final android.widget.RelativeLayout llLeftDrawer;
    @Nullable
    public final android.widget.LinearLayout llRightDrawer;
    @Nullable
    public final android.widget.LinearLayout llTitle;
    @Nullable
    public final androidx.drawerlayout.widget.DrawerLayout mainDrawerLayout;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView rvProduct;
    @Nullable
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout slStyle;
    @Nullable
    public final com.solnevo.base.view.TitlebarView title;
    @Nullable
    public final android.widget.TextView tvAll;
    @Nullable
    public final android.widget.TextView tvLogin1;

    /**
     * Views arrive in alphabetical field order. A subclass that swaps two arguments of the same
     * type, such as the LinearLayouts, still compiles but fills the wrong fields.
     */
    protected ActivityProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbPtype
        , android.widget.EditText etContent
        , android.widget.ImageView ivQr
        , android.widget.LinearLayout llAll
        , android.widget.LinearLayout llHead
        , android.widget.RelativeLayout llLeftDrawer
        , android.widget.LinearLayout llRightDrawer
        , android.widget.LinearLayout llTitle
        , androidx.drawerlayout.widget.DrawerLayout mainDrawerLayout
        , androidx.recyclerview.widget.RecyclerView rvProduct
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout slStyle
        , com.solnevo.base.view.TitlebarView title
        , android.widget.TextView tvAll
        , android.widget.TextView tvLogin1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbPtype = cbPtype;
        this.etContent = etContent;
        this.ivQr = ivQr;
        this.llAll = llAll;
        this.llHead = llHead;
        this.llLeftDrawer = llLeftDrawer;
        this.llRightDrawer = llRightDrawer;
        this.llTitle = llTitle;
        this.mainDrawerLayout = mainDrawerLayout;
        this.rvProduct = rvProduct;
        this.slStyle = slStyle;
        this.title = title;
        this.tvAll = tvAll;
        this.tvLogin1 = tvLogin1;
    }
    /**
     * Abstract here; the generated subclass supplies the body that stores the model and reacts to
     * it.
     */
    public abstract void setModel(@Nullable ProductListModel Model);
    @Nullable
    public ProductListModel getModel() {
        // Returns the field as stored, without locking, so it may be null before any model is set.
        return mModel;
    }
    @NonNull
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflating through this path makes the base class create the concrete binding for
        // activity_product_list and call its constructor with the mapped views.
        return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_list, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must place getRoot() into a hierarchy.
        return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, com.alsafen.print.R.layout.activity_product_list, null, false, component);
    }
    @NonNull
    public static ActivityProductListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_product_list.
        return (ActivityProductListBinding)bind(component, view, com.alsafen.print.R.layout.activity_product_list);
    }
}
