/*
 * Static entry points that inflate R.layout.layout_edit_time, or bind a view inflated from it, and
 * return the concrete binding for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Both inflate
 * paths finish in inflateInternal with this layout id, and bind casts what the superclass lookup
 * returns.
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
 * Binding for layout_edit_time: the views its users read.
 */
public abstract class LayoutEditTimeBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks; the concrete binding
   * passes 0.
   */
  protected LayoutEditTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEditTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTimeBinding>inflateInternal(inflater, R.layout.layout_edit_time, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view whose root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<LayoutEditTimeBinding>inflateInternal(inflater, R.layout.layout_edit_time, null, false, component);
  }

  public static LayoutEditTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on layout_edit_time, and its result is cast to this type.
    return (LayoutEditTimeBinding)bind(component, view, R.layout.layout_edit_time);
  }
}
