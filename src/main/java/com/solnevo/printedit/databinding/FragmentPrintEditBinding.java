/*
 * Typed handle for the fragment_print_edit layout, which exposes no views by name, so callers
 * reach its content through getRoot(). The inflate overloads differ only in whether a parent is
 * given and which component is used. All of them reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_print_edit, and bind casts what the library's bind returns for the same
 * layout.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Binding for fragment_print_edit: the views its users read.
 */
public abstract class FragmentPrintEditBinding extends ViewDataBinding {
  /**
   * There are no view fields to fill, so the constructor only forwards the component, root and
   * local field count.
   */
  protected FragmentPrintEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params, and the
    // caller adds the view itself.
    return ViewDataBinding.<FragmentPrintEditBinding>inflateInternal(inflater, R.layout.fragment_print_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<FragmentPrintEditBinding>inflateInternal(inflater, R.layout.fragment_print_edit, null, false, component);
  }

  public static FragmentPrintEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_print_edit layout for the cast to hold.
    return (FragmentPrintEditBinding)bind(component, view, R.layout.fragment_print_edit);
  }
}
