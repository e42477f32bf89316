/*
 * Holds typed references to three views of item_chinese: a LinearLayout, a RecyclerView and a
 * TextView. It offers static inflate and bind methods that create the matching binding. The layout
 * declares no variables, so callers work with the views directly, with no model to set. Inflation
 * goes through ViewDataBinding.inflateInternal with R.layout.item_chinese. bind uses
 * ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;

/**
 * Binding for item_chinese: the views its users read.
 */
public abstract class ItemChineseBinding extends ViewDataBinding {
  /**
   * These fields are final and set once in the constructor, so a caller may hold the references as
   * long as the binding lives.
   */
  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RecyclerView rlAttrs;

  @NonNull
  public final TextView tvText;

  /**
   * The views must arrive in this order. Their types all differ, so a misordered call fails to
   * compile instead of mixing up fields.
   */
  protected ItemChineseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llText,
      RecyclerView rlAttrs,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llText = llText;
    this.rlAttrs = rlAttrs;
    this.tvText = tvText;
  }

  /**
   * When attachToRoot is false, root lends layout parameters but does not receive the view.
   */
  @NonNull
  public static ItemChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChineseBinding>inflateInternal(inflater, R.layout.item_chinese, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container.
   */
  @NonNull
  public static ItemChineseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChineseBinding>inflateInternal(inflater, R.layout.item_chinese, null, false, component);
  }

  /**
   * Expects a view inflated from item_chinese, and uses the default component.
   */
  public static ItemChineseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChineseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChineseBinding)bind(component, view, R.layout.item_chinese);
  }
}
