/*
 * Declares the typed handle for the generic popup dialog layout. It exposes a title, a divider
 * view, a RecyclerView of menu items and a cancel label as final fields, the same field set the
 * bottom menu handle carries. The static inflate and bind helpers all resolve to
 * R.layout.dialog_generic_popup. The short overloads supply DataBindingUtil.getDefaultComponent()
 * and delegate to the overloads taking an explicit component. No data variables are declared, so
 * callers use it only to reach the views.
 */
package com.solnevo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.R;

public abstract class DialogGenericPopupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenuItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks. It passes
   * unchanged to ViewDataBinding.
   */
  protected DialogGenericPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenuItems, TextView tvCancel, TextView tvTitle, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenuItems = rvMenuItems;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @NonNull
  public static DialogGenericPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGenericPopupBinding>inflateInternal(inflater, R.layout.dialog_generic_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenericPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must place the
    // root view, for example as popup content.
    return ViewDataBinding.<DialogGenericPopupBinding>inflateInternal(inflater, R.layout.dialog_generic_popup, null, false, component);
  }

  public static DialogGenericPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenericPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // This works on a view already inflated from dialog_generic_popup, and the cast assumes that
    // layout id matches.
    return (DialogGenericPopupBinding)bind(component, view, R.layout.dialog_generic_popup);
  }
}
