/*
 * Declares the binding for the item_print_log layout, which exposes no view fields and only a
 * bindable PrintLogBean model. The views the model fills are held privately by the subclass that
 * implements setModel. The static inflate and bind helpers target that layout, and the deprecated
 * overloads let a caller pass a binding component instead of the default one.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.bean.PrintLogBean;
import com.solnevo.printedit.R;

public abstract class ItemPrintLogBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setModel before it schedules a rebind; getModel returns it as stored,
   * possibly null.
   */
  @Bindable
  protected PrintLogBean mModel;

  /**
   * Takes no view references, since this type exposes none.
   */
  protected ItemPrintLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PrintLogBean model);

  @Nullable
  public PrintLogBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintLogBinding>inflateInternal(inflater, R.layout.item_print_log, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPrintLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintLogBinding>inflateInternal(inflater, R.layout.item_print_log, null, false, component);
  }

  public static ItemPrintLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding mapped to item_print_log for this view and casts it to this type.
    return (ItemPrintLogBinding)bind(component, view, R.layout.item_print_log);
  }
}
