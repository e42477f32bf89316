/*
 * Typed handle for the item_field layout, exposing tvNum, a TextView, and tvText, a
 * CheckedTextView, both fixed at construction; the layout has no variables. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.item_field, and bind casts what the
 * library returns for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Binding for item_field: the views its users read.
 */
public abstract class ItemFieldBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the subclass constructor.
   */
  @NonNull
  public final TextView tvNum;

  /**
   * A CheckedTextView, so it carries a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView tvText;

  protected ItemFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNum,
      CheckedTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params.
    return ViewDataBinding.<ItemFieldBinding>inflateInternal(inflater, R.layout.item_field, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<ItemFieldBinding>inflateInternal(inflater, R.layout.item_field, null, false, component);
  }

  public static ItemFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_field layout.
    return (ItemFieldBinding)bind(component, view, R.layout.item_field);
  }
}
