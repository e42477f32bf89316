/*
 * Supplies the static constructors for ModuleLineWidthBinding over R.layout.module_line_width.
 * inflate builds a view tree through ViewDataBinding.inflateInternal, and bind wraps one that
 * already exists. Each overload without a component obtains DataBindingUtil.getDefaultComponent()
 * and delegates to its deprecated counterpart, so layout id and component always travel together.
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
 * Binding for module_line_width: the views its users read.
 */
public abstract class ModuleLineWidthBinding extends ViewDataBinding {
  protected ModuleLineWidthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleLineWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, in which case attachToRoot has no effect on inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleLineWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleLineWidthBinding>inflateInternal(inflater, R.layout.module_line_width, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleLineWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleLineWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, producing a detached tree.
    return ViewDataBinding.<ModuleLineWidthBinding>inflateInternal(inflater, R.layout.module_line_width, null, false, component);
  }

  public static ModuleLineWidthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleLineWidthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result and expects a view from module_line_width.
    return (ModuleLineWidthBinding)bind(component, view, R.layout.module_line_width);
  }
}
