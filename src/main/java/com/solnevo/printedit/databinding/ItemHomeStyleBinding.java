/*
 * Exposes the ivPhoto and ivPrint image views of the item_home_style layout and a bindable
 * SavePrintStyleBean model. The static inflate overloads inflate R.layout.item_home_style through
 * ViewDataBinding, and bind wraps a view that is already inflated. The concrete subclass supplies
 * setModel, which carries the model to the views.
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

import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.R;

public abstract class ItemHomeStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPrint;

  /**
   * Holds the model last passed to setModel. getModel returns it unchanged, and it is null before
   * any call.
   */
  @Bindable
  protected SavePrintStyleBean mModel;

  /**
   * The two ImageViews are positional parameters of the same type, so a subclass must pass ivPhoto
   * before ivPrint or the fields would be swapped.
   */
  protected ItemHomeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, ImageView ivPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ivPrint = ivPrint;
  }

  public abstract void setModel(@Nullable SavePrintStyleBean Model);

  @Nullable
  public SavePrintStyleBean getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, null, false, component);
  }

  /**
   * Binds an existing view using the default DataBindingComponent and the item_home_style layout
   * id.
   */
  public static ItemHomeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyleBinding)bind(component, view, R.layout.item_home_style);
  }
}
