/*
 * Gives entry points to the item_print_edit layout, which exposes no views by id and has a
 * PrintEditBean model. All inflate and bind overloads resolve to ViewDataBinding with
 * R.layout.item_print_edit, which creates the concrete binding for that layout. Callers then pass
 * the bean to setModel and read it back through getModel.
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

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.PrintEditBean;

/**
 * Binding for item_print_edit: the views its users read and the variables they set.
 */
public abstract class ItemPrintEditBinding extends ViewDataBinding {
  /**
   * Null until setModel runs, and the getter returns the field exactly as stored.
   */
  @Bindable
  protected PrintEditBean mModel;

  protected ItemPrintEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PrintEditBean model);

  @Nullable
  public PrintEditBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is left to attachToRoot, and false still lets root supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintEditBinding>inflateInternal(inflater, R.layout.item_print_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns an unattached tree.
    return ViewDataBinding.<ItemPrintEditBinding>inflateInternal(inflater, R.layout.item_print_edit, null, false, component);
  }

  public static ItemPrintEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_print_edit.
    return (ItemPrintEditBinding)bind(component, view, R.layout.item_print_edit);
  }
}
