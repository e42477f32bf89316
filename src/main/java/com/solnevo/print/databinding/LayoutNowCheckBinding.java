/*
 * Static entry points that inflate R.layout.layout_now_check, or bind a view already inflated from
 * it, and return the concrete binding for that layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Both inflate
 * paths end in inflateInternal with this layout id, and bind casts the result of the superclass
 * lookup.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

/**
 * Binding for layout_now_check: the views its users read.
 */
public abstract class LayoutNowCheckBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks; the concrete
   * binding passes 0.
   */
  protected LayoutNowCheckBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNowCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNowCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNowCheckBinding>inflateInternal(inflater, R.layout.layout_now_check, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNowCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNowCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout params are
    // not resolved against a parent.
    return ViewDataBinding.<LayoutNowCheckBinding>inflateInternal(inflater, R.layout.layout_now_check, null, false, component);
  }

  public static LayoutNowCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNowCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on layout_now_check, and its result is cast to this type.
    return (LayoutNowCheckBinding)bind(component, view, R.layout.layout_now_check);
  }
}
