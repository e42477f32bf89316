/*
 * Offers typed factories for ModuleHorizontalAlignmenBinding over
 * R.layout.module_horizontal_alignmen. Callers either inflate the layout, optionally into a
 * parent, or bind a view that was inflated elsewhere. Every overload without a component first
 * fetches DataBindingUtil.getDefaultComponent(), then reaches a deprecated overload that passes
 * the layout id and the component into ViewDataBinding.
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
 * Binding for module_horizontal_alignmen: the views its users read.
 */
public abstract class ModuleHorizontalAlignmenBinding extends ViewDataBinding {
  protected ModuleHorizontalAlignmenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleHorizontalAlignmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice unchanged and adds only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHorizontalAlignmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleHorizontalAlignmenBinding>inflateInternal(inflater, R.layout.module_horizontal_alignmen, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHorizontalAlignmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHorizontalAlignmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, and attachToRoot is false, so the result stands alone until the caller adds
    // its root somewhere.
    return ViewDataBinding.<ModuleHorizontalAlignmenBinding>inflateInternal(inflater, R.layout.module_horizontal_alignmen, null, false, component);
  }

  public static ModuleHorizontalAlignmenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHorizontalAlignmenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which this cast narrows for the caller.
    return (ModuleHorizontalAlignmenBinding)bind(component, view, R.layout.module_horizontal_alignmen);
  }
}
