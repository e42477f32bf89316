/*
 * Declares the typed handle for the bottom menu dialog layout: a title, a divider view, a
 * RecyclerView for menu items and a cancel label, each exposed as a final field. The static
 * inflate and bind helpers all resolve to R.layout.dialog_bottom_menu. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take an explicit
 * component, and the library returns a concrete subclass. No data variables are declared, so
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

public abstract class DialogBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenuItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. It is handed unchanged to
   * ViewDataBinding.
   */
  protected DialogBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenuItems, TextView tvCancel, TextView tvTitle, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenuItems = rvMenuItems;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it receives the new view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomMenuBinding>inflateInternal(inflater, R.layout.dialog_bottom_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the result detached, so the caller must add the
    // root view itself, for example as a dialog's content.
    return ViewDataBinding.<DialogBottomMenuBinding>inflateInternal(inflater, R.layout.dialog_bottom_menu, null, false, component);
  }

  public static DialogBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // This works on a view already inflated from dialog_bottom_menu. The cast assumes the view
    // really came from that layout id.
    return (DialogBottomMenuBinding)bind(component, view, R.layout.dialog_bottom_menu);
  }
}
