/*
 * Gives typed ways to get a binding for R.layout.module_auto_wrap, either by inflating that layout
 * or by wrapping a view that was already inflated. Each overload without a component looks up
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin that takes one. That
 * twin hands the layout id to ViewDataBinding, so every path ends in inflateInternal or bind with
 * the same id.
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
 * Binding for module_auto_wrap: the views its users read.
 */
public abstract class ModuleAutoWrapBinding extends ViewDataBinding {
  protected ModuleAutoWrapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleAutoWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers never need to choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleAutoWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleAutoWrapBinding>inflateInternal(inflater, R.layout.module_auto_wrap, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleAutoWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleAutoWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the tree is inflated detached and attachToRoot is fixed at false
    // because there is nothing to attach to.
    return ViewDataBinding.<ModuleAutoWrapBinding>inflateInternal(inflater, R.layout.module_auto_wrap, null, false, component);
  }

  public static ModuleAutoWrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleAutoWrapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this type and expects the view to have come from
    // module_auto_wrap.
    return (ModuleAutoWrapBinding)bind(component, view, R.layout.module_auto_wrap);
  }
}
