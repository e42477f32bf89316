/*
 * Inflates or binds the module_reverse_printing layout and returns a typed ViewDataBinding for it.
 * Every overload ends in one of two library calls: inflateInternal builds a fresh view tree, while
 * ViewDataBinding.bind wraps a tree that already exists. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so callers normally use the short forms.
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
 * Binding for module_reverse_printing: the views its users read.
 */
public abstract class ModuleReversePrintingBinding extends ViewDataBinding {
  protected ModuleReversePrintingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleReversePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleReversePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleReversePrintingBinding>inflateInternal(inflater, R.layout.module_reverse_printing, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleReversePrintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleReversePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ModuleReversePrintingBinding>inflateInternal(inflater, R.layout.module_reverse_printing, null, false, component);
  }

  public static ModuleReversePrintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleReversePrintingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a module_reverse_printing tree, because the library picks the
    // binding class from this layout id and the result is cast to this type.
    return (ModuleReversePrintingBinding)bind(component, view, R.layout.module_reverse_printing);
  }
}
