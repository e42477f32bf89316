/*
 * Static entry points that either inflate R.layout.layout_edit_qrcode or attach to a view already
 * inflated from it, returning the concrete binding created for that layout. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Both inflate paths end in inflateInternal with this layout id, and bind casts what the
 * superclass lookup returns.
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
 * Binding for layout_edit_qrcode: the views its users read.
 */
public abstract class LayoutEditQrcodeBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the concrete
   * binding passes 0.
   */
  protected LayoutEditQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEditQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditQrcodeBinding>inflateInternal(inflater, R.layout.layout_edit_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is inflated detached and its root
    // layout params are not resolved against any parent.
    return ViewDataBinding.<LayoutEditQrcodeBinding>inflateInternal(inflater, R.layout.layout_edit_qrcode, null, false, component);
  }

  public static LayoutEditQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on layout_edit_qrcode, and its result is cast to this type.
    return (LayoutEditQrcodeBinding)bind(component, view, R.layout.layout_edit_qrcode);
  }
}
