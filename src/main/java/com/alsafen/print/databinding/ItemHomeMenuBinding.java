/*
 * Holds a typed reference to the single image view of item_home_menu and an OftenMenuBean
 * variable. It offers static inflate and bind methods that create the concrete binding. Callers
 * set the model through the abstract setModel and read it back with getModel, which returns the
 * protected field. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_home_menu, and bind goes through ViewDataBinding.bind with the same id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.OftenMenuBean;

/**
 * Binding for item_home_menu: the views its users read and the variables they set.
 */
public abstract class ItemHomeMenuBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the reference stays fixed for the binding's life.
   */
  @NonNull
  public final ImageView iv;

  @Bindable
  protected OftenMenuBean mModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the single view is stored as is.
   */
  protected ItemHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  public abstract void setModel(@Nullable OftenMenuBean model);

  /**
   * Returns whatever setModel last stored, or null.
   */
  @Nullable
  public OftenMenuBean getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the view is not added to it.
   */
  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, null, false, component);
  }

  /**
   * Expects a view inflated from item_home_menu, and uses the default component.
   */
  public static ItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeMenuBinding)bind(component, view, R.layout.item_home_menu);
  }
}
