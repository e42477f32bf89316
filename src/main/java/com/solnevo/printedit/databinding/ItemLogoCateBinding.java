/*
 * Exposes the tvTag text view of the item_logo_cate layout and a bindable LogoCateBean model. Its
 * static inflate and bind helpers all resolve to that layout through ViewDataBinding. setModel is
 * left to a subclass, which stores the model in mModel and refreshes the view; getModel only reads
 * that field.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.LogoCateBean;

public abstract class ItemLogoCateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  /**
   * Null until setModel runs; the subclass writes it before scheduling a rebind.
   */
  @Bindable
  protected LogoCateBean mModel;

  protected ItemLogoCateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  public abstract void setModel(@Nullable LogoCateBean model);

  @Nullable
  public LogoCateBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLogoCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, so any registered DataBindingComponent is applied
    // without the caller passing it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemLogoCateBinding>inflateInternal(inflater, R.layout.item_logo_cate, parent, attachToParent, component);
  }

  @NonNull
  public static ItemLogoCateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLogoCateBinding>inflateInternal(inflater, R.layout.item_logo_cate, null, false, component);
  }

  public static ItemLogoCateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogoCateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLogoCateBinding)bind(component, view, R.layout.item_logo_cate);
  }
}
