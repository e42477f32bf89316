/*
 * Holds the views of the item_logo layout, a CustomImageView and a LinearLayout, together with a
 * bindable LogoBean model. Its static inflate and bind entry points all go through
 * ViewDataBinding, using the default binding component unless one is passed in. A subclass
 * supplies setModel, which is where the model reaches the views; getModel only returns what that
 * setter last stored.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.LogoBean;

public abstract class ItemLogoBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView ivLogo;

  @NonNull
  public final LinearLayout llLogo;

  /**
   * Written by the subclass's setModel and may be null; getModel hands back exactly this
   * reference.
   */
  @Bindable
  protected LogoBean mModel;

  protected ItemLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivLogo, LinearLayout llLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llLogo = llLogo;
  }

  public abstract void setModel(@Nullable LogoBean model);

  @Nullable
  public LogoBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, so any registered DataBindingComponent is applied
    // without the caller passing it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemLogoBinding>inflateInternal(inflater, R.layout.item_logo, parent, attachToParent, component);
  }

  @NonNull
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLogoBinding>inflateInternal(inflater, R.layout.item_logo, null, false, component);
  }

  public static ItemLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding it maps to item_logo for this view and casts the result to
    // this type.
    return (ItemLogoBinding)bind(component, view, R.layout.item_logo);
  }
}
