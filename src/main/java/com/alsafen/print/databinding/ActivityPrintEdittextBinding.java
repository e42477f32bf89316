/*
 * Base binding type for the activity_print_edittext layout, exposing four view references set once
 * in the constructor. The static inflate and bind overloads build or attach a binding for that
 * layout id through ViewDataBinding. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public abstract class ActivityPrintEdittextBinding extends ViewDataBinding {
    @NonNull
    public final com.alsafen.view.AudioRecordButton btSar;
    @NonNull
    public final EditText etContext;
    @NonNull
    public final com.solnevo.base.view.TitlebarView layoutTitle;
    @NonNull
    public final RelativeLayout rlSar;
    /**
     * Subclasses pass the views found in the layout. The base class also receives the count of
     * observed fields.
     */
    protected ActivityPrintEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.alsafen.view.AudioRecordButton btSar
        , EditText etContext
        , com.solnevo.base.view.TitlebarView layoutTitle
        , RelativeLayout rlSar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSar = btSar;
        this.etContext = etContext;
        this.layoutTitle = layoutTitle;
        this.rlSar = rlSar;
    }
    @NonNull
    public static ActivityPrintEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrintEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrintEdittextBinding>inflateInternal(inflater, R.layout.activity_print_edittext, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrintEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrintEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrintEdittextBinding>inflateInternal(inflater, R.layout.activity_print_edittext, null, false, component);
    }
    /**
     * Attaches to an already inflated view of this layout rather than inflating a new one. The
     * result is cast to this type.
     */
    public static ActivityPrintEdittextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintEdittextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPrintEdittextBinding)bind(component, view, R.layout.activity_print_edittext);
    }
}
