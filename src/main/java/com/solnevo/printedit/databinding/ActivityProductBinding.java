/*
 * Holds typed references to the views of the activity_product layout and a ProductModel property.
 * Static factories inflate or bind that layout through ViewDataBinding, using DataBindingUtil's
 * default component unless one is given. Subclasses implement setModel, and getModel reads back
 * the model they keep in mModel.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.ProductModel;

public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llAttribute;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvStyle;

  /**
   * Observable model property. It stays null until a subclass's setModel stores a value.
   */
  @Bindable
  protected ProductModel mModel;

  /**
   * Stores the views the subclass found, in parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct, TitlebarView layoutTitle, LinearLayout llAttribute, LinearLayout llTitle,
      TextView tvAdd, TextView tvStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.layoutTitle = layoutTitle;
    this.llAttribute = llAttribute;
    this.llTitle = llTitle;
    this.tvAdd = tvAdd;
    this.tvStyle = tvStyle;
  }

  public abstract void setModel(@Nullable ProductModel model);

  @Nullable
  public ProductModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_product. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so callers must add the returned root view themselves.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_product root; the cast assumes that layout.
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
