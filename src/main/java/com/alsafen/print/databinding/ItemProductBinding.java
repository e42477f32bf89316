/*
 * Abstract binding for the item_product layout. It holds final references to ten views of a
 * product row, including a SwipeItemLayout, a checkbox, an image view and several text views. It
 * also has three bindable inputs: a ProductBean model, a Boolean statue and an Integer activity
 * type. Static factories inflate the layout or wrap an existing view through ViewDataBinding,
 * using the default component unless one is passed in. The subclass implements the three setters
 * and the view updates; each getter returns only the value last stored.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.view.SwipeItemLayout;
import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.bean.ProductBean;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPtype;

  @NonNull
  public final CustomImageView ivImg;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeItemLayout swipeItem;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrint;

  @Bindable
  protected ProductBean mModel;

  /**
   * A boxed Boolean, so it can be null; getStatue returns that null as it is.
   */
  @Bindable
  protected Boolean mStatue;

  /**
   * A boxed Integer that stays null until setActivityType stores a value.
   */
  @Bindable
  protected Integer mActivityType;

  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPtype, CustomImageView ivImg, LinearLayout llHead, LinearLayout llItem,
      SwipeItemLayout swipeItem, TextView tvCopy, TextView tvDelete, TextView tvName,
      TextView tvPrice, TextView tvPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPtype = cbPtype;
    this.ivImg = ivImg;
    this.llHead = llHead;
    this.llItem = llItem;
    this.swipeItem = swipeItem;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPrint = tvPrint;
  }

  public abstract void setModel(@Nullable ProductBean model);

  @Nullable
  public ProductBean getModel() {
    return mModel;
  }

  public abstract void setStatue(@Nullable Boolean statue);

  @Nullable
  public Boolean getStatue() {
    return mStatue;
  }

  public abstract void setActivityType(@Nullable Integer activityType);

  @Nullable
  public Integer getActivityType() {
    return mActivityType;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the row is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row stays detached and gets no parent layout parameters.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_product instead of inflating a new one.
   */
  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
