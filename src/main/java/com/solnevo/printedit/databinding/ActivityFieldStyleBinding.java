/*
 * Declares the binding for the activity_field_style layout: it holds the three views that have ids
 * and offers static factories that either inflate the layout or bind an existing view. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_field_style. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * creates the instance and passes the views to the protected constructor.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;

public abstract class ActivityFieldStyleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flGroom;
    @NonNull
    public final TitlebarView layoutTitle;
    @NonNull
    public final LinearLayout llTitle;

    /**
     * The view arguments arrive in the order the subclass reads them from its bindings array. They
     * are stored once in final fields.
     */
    protected ActivityFieldStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flGroom, TitlebarView layoutTitle, LinearLayout llTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flGroom = flGroom;
        this.layoutTitle = layoutTitle;
        this.llTitle = llTitle;
    }

    @NonNull
    public static ActivityFieldStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFieldStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityFieldStyleBinding>inflateInternal(inflater, R.layout.activity_field_style, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityFieldStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFieldStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToParent false, the root is returned unattached and gets no
        // layout params from a container.
        return ViewDataBinding.<ActivityFieldStyleBinding>inflateInternal(inflater, R.layout.activity_field_style, null, false, component);
    }
    public static ActivityFieldStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFieldStyleBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so the view must come from an activity_field_style layout.
        return (ActivityFieldStyleBinding)bind(component, view, R.layout.activity_field_style);
    }
}
