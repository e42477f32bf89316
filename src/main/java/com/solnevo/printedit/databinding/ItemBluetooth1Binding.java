/*
 * Typed handle for the item_bluetooth1 layout, carrying one variable: a PrintDeviceBean held in
 * mModel. getModel reads that field back directly, while setModel is left to the concrete
 * subclass, which stores the value and schedules a pass. The inflate and bind overloads all
 * resolve through ViewDataBinding with R.layout.item_bluetooth1, using the default component
 * unless one is passed.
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

import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.printedit.R;

/**
 * Binding for item_bluetooth1: the views its users read and the variables they set.
 */
public abstract class ItemBluetooth1Binding extends ViewDataBinding {
  /**
   * Written only through setModel; it is null until a model is set, and null may also be set
   * explicitly.
   */
  @Bindable
  protected PrintDeviceBean mModel;

  protected ItemBluetooth1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must assign mModel, because getModel reads that field and nothing else.
   */
  public abstract void setModel(@Nullable PrintDeviceBean model);

  @Nullable
  public PrintDeviceBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the row's root view.
    return ViewDataBinding.<ItemBluetooth1Binding>inflateInternal(inflater, R.layout.item_bluetooth1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBluetooth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a parent.
    return ViewDataBinding.<ItemBluetooth1Binding>inflateInternal(inflater, R.layout.item_bluetooth1, null, false, component);
  }

  public static ItemBluetooth1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBluetooth1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_bluetooth1 layout.
    return (ItemBluetooth1Binding)bind(component, view, R.layout.item_bluetooth1);
  }
}
