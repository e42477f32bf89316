/*
 * Gives typed access to the activity_execl_detail layout. It holds public final references to
 * thirteen of its views and a bindable ExeclDetailModel. Its static inflate and bind factories go
 * through the data-binding library, which returns the concrete binding class for this layout. A
 * subclass supplies setModel and passes the looked-up views into the protected constructor, which
 * stores them once.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

public abstract class ActivityExeclDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout contentView;
    @NonNull
    public final android.widget.TextView etNum;
    @NonNull
    public final android.widget.EditText etSel;
    @NonNull
    public final com.solnevo.base.view.TitlebarView layoutTitle;
    @NonNull
    public final android.widget.LinearLayout llAllQty;
    @NonNull
    public final android.widget.LinearLayout llPage;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvCut;
    @NonNull
    public final android.widget.TextView tvDown;
    @NonNull
    public final android.widget.TextView tvPage;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTop;
    /**
     * Protected so the subclass's setModel can assign it. getModel returns it without taking any
     * lock.
     */
    @Bindable
    protected com.solnevo.printedit.model.ExeclDetailModel mModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable registration slots the subclass
     * will use. ActivityExeclDetailBindingImpl passes 4. Each view argument is assigned to the
     * field of the same name.
     */
    protected ActivityExeclDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentView, android.widget.TextView etNum, android.widget.EditText etSel
        , com.solnevo.base.view.TitlebarView layoutTitle, android.widget.LinearLayout llAllQty, android.widget.LinearLayout llPage
        , android.widget.LinearLayout llTitle, android.widget.TextView tvAdd, android.widget.TextView tvCut
        , android.widget.TextView tvDown, android.widget.TextView tvPage, android.widget.TextView tvSubmit
        , android.widget.TextView tvTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.etNum = etNum;
        this.etSel = etSel;
        this.layoutTitle = layoutTitle;
        this.llAllQty = llAllQty;
        this.llPage = llPage;
        this.llTitle = llTitle;
        this.tvAdd = tvAdd;
        this.tvCut = tvCut;
        this.tvDown = tvDown;
        this.tvPage = tvPage;
        this.tvSubmit = tvSubmit;
        this.tvTop = tvTop;
    }

    /**
     * ActivityExeclDetailBindingImpl implements this: it stores the model, sets the model dirty
     * bit, notifies BR.model and requests a rebind.
     */
    public abstract void setModel(@Nullable com.solnevo.printedit.model.ExeclDetailModel Model);

    @Nullable
    public com.solnevo.printedit.model.ExeclDetailModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityExeclDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent registered through DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExeclDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_execl_detail and casts the result. The library looks up the
        // binding class by this layout id. When attachToRoot is false, root only supplies layout
        // parameters.
        return (ActivityExeclDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_execl_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityExeclDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to attach the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityExeclDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityExeclDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_execl_detail, null, false, component);
    }
    public static ActivityExeclDetailBinding bind(@NonNull View view) {
        // Wraps a view tree that was already inflated from activity_execl_detail instead of
        // inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExeclDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can pick the binding class that belongs to this
        // layout.
        return (ActivityExeclDetailBinding)bind(component, view, R.layout.activity_execl_detail);
    }
}
