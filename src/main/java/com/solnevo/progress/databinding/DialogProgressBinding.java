/*
 * Typed view-binding base for the progress dialog layout, exposing its image and two text views as
 * final fields. The inflate overloads funnel into inflateInternal with the fixed dialog_progress
 * layout id, and bind wraps views that already exist. Each overload without a component passes the
 * app-wide default component from DataBindingUtil.
 */
package com.solnevo.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.progress.R;

public abstract class DialogProgressBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvLoadingmsg;
    @NonNull
    public final TextView tvStop;

    /**
     * The views arrive already looked up by the generated subclass. The local field count is
     * handed to ViewDataBinding, which uses it to size how many observable fields it tracks.
     */
    protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv_loading, TextView tv_loadingmsg, TextView tv_stop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = iv_loading;
        this.tvLoadingmsg = tv_loadingmsg;
        this.tvStop = tv_stop;
    }

    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the result is always a binding for dialog_progress, whatever
        // root is given.
        return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
    }
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This overload never attaches and has no parent, so layout params from the XML root are
        // not applied against a container.
        return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
    }
    public static DialogProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_progress; a view from
        // another layout yields a different binding type and the cast fails.
        return (DialogProgressBinding)bind(component, view, R.layout.dialog_progress);
    }

}
