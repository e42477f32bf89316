/*
 * Static entry points that inflate R.layout.layout_edit_shape, or bind a view already inflated
 * from it, and return the concrete binding that matches the layout. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Both inflate routes end in inflateInternal with this layout id, while bind casts the superclass
 * lookup result.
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
 * Binding for layout_edit_shape: the views its users read.
 */
public abstract class LayoutEditShapeBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks; the concrete
   * binding passes 0.
   */
  protected LayoutEditShapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEditShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditShapeBinding>inflateInternal(inflater, R.layout.layout_edit_shape, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and its root layout
    // params are not resolved against a parent.
    return ViewDataBinding.<LayoutEditShapeBinding>inflateInternal(inflater, R.layout.layout_edit_shape, null, false, component);
  }

  public static LayoutEditShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditShapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses layout_edit_shape as the key, and its result is cast to this type.
    return (LayoutEditShapeBinding)bind(component, view, R.layout.layout_edit_shape);
  }
}
