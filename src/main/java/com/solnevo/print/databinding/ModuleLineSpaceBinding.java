/*
 * Returns ModuleLineSpaceBinding instances built from R.layout.module_line_space, either by fresh
 * inflation or by binding an existing view. The component-free overloads resolve DataBindingUtil's
 * default component and forward to the deprecated overloads with a component parameter. Those give
 * ViewDataBinding the layout id and cast nothing except on the bind path.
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
 * Binding for module_line_space: the views its users read.
 */
public abstract class ModuleLineSpaceBinding extends ViewDataBinding {
  protected ModuleLineSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModuleLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, null, false) inflates detached with the default component, the
    // same result as inflate(inflater).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleLineSpaceBinding>inflateInternal(inflater, R.layout.module_line_space, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleLineSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is hard-coded to null and attach to false, so the tree comes back unattached.
    return ViewDataBinding.<ModuleLineSpaceBinding>inflateInternal(inflater, R.layout.module_line_space, null, false, component);
  }

  public static ModuleLineSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleLineSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding from the base bind to this type.
    return (ModuleLineSpaceBinding)bind(component, view, R.layout.module_line_space);
  }
}
