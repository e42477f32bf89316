/*
 * Gives typed access to the item_frame layout: every static inflate and bind overload funnels into
 * ViewDataBinding with R.layout.item_frame, which builds the concrete binding and returns it cast
 * to this type. Callers read ivLogo directly and pass a FrameBean through setModel, and getModel
 * returns whatever was last set.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.FrameBean;

/**
 * Binding for item_frame: the views its users read and the variables they set.
 */
public abstract class ItemFrameBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped view and never reassigned afterwards.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * Set by setModel in the concrete binding and null until then.
   */
  @Bindable
  protected FrameBean mModel;

  protected ItemFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
  }

  public abstract void setModel(@Nullable FrameBean model);

  @Nullable
  public FrameBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFrameBinding>inflateInternal(inflater, R.layout.item_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are not turned into layout
    // params until the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFrameBinding>inflateInternal(inflater, R.layout.item_frame, null, false, component);
  }

  public static ItemFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_frame.
    return (ItemFrameBinding)bind(component, view, R.layout.item_frame);
  }
}
