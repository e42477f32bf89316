/*
 * Declares the view and the model variable that item_frame_cate bindings share, and provides the
 * ways to create them. Every inflate overload ends in inflateInternal with the item_frame_cate
 * layout, while bind wraps a view that is already inflated. Either way the concrete binding for
 * that layout comes back cast to this type. Subclasses keep mModel and must implement setModel.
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
import com.solnevo.printedit.bean.FrameCateBean;

/**
 * Binding for item_frame_cate: the views its users read and the variables they set.
 */
public abstract class ItemFrameCateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  @Bindable
  protected FrameCateBean mModel;

  protected ItemFrameCateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  /**
   * Implementations store the model and schedule a rebind. getModel then returns whatever was last
   * stored, null included.
   */
  public abstract void setModel(@Nullable FrameCateBean model);

  @Nullable
  public FrameCateBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFrameCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default set through DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFrameCateBinding>inflateInternal(inflater, R.layout.item_frame_cate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFrameCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the row is inflated detached, with no parent to supply layout
    // params.
    return ViewDataBinding.<ItemFrameCateBinding>inflateInternal(inflater, R.layout.item_frame_cate, null, false, component);
  }

  public static ItemFrameCateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_frame_cate, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFrameCateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFrameCateBinding)bind(component, view, R.layout.item_frame_cate);
  }
}
