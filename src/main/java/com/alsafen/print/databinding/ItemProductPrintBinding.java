/*
 * Declares the typed binding for one item_product_print row: it exposes the quantity EditText and
 * the delete ImageView and holds a bindable ProductBean, while a concrete subclass does setModel
 * and the view updates. The inflate overloads build the row through
 * ViewDataBinding.inflateInternal, and bind wraps an existing row. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.ProductBean;

public abstract class ItemProductPrintBinding extends ViewDataBinding {
  @NonNull
  public final EditText etQty;

  @NonNull
  public final ImageView ivDel;

  /**
   * Only set through the subclass's setModel. getModel returns it, which may be null.
   */
  @Bindable
  protected ProductBean mModel;

  protected ItemProductPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etQty, ImageView ivDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQty = etQty;
    this.ivDel = ivDel;
  }

  /**
   * Implementations also start observing the bean itself, so its property changes reach the row's
   * views.
   */
  public abstract void setModel(@Nullable ProductBean model);

  @Nullable
  public ProductBean getModel() {
    return mModel;
  }

  /**
   * attachToRoot true adds the row to root at once. false only uses root for layout parameters.
   */
  @NonNull
  public static ItemProductPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductPrintBinding>inflateInternal(inflater, R.layout.item_product_print, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductPrintBinding>inflateInternal(inflater, R.layout.item_product_print, null, false, component);
  }

  public static ItemProductPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductPrintBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductPrintBinding)bind(component, view, R.layout.item_product_print);
  }
}
