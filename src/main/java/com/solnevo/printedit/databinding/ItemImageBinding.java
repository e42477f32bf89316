/*
 * Gives entry points to the item_image layout, which exposes four views by id, two ImageViews and
 * two LinearLayouts. It also has two bindable variables, a String model and an Integer type. Every
 * inflate and bind overload resolves to ViewDataBinding with R.layout.item_image. The concrete
 * binding fills the view fields once in the constructor and stores each variable when its setter
 * runs.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Binding for item_image: the views its users read and the variables they set.
 */
public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Null until setModel is called.
   */
  @Bindable
  protected String mModel;

  /**
   * A boxed Integer, so null is a valid value distinct from any number; unboxing it without a
   * check would throw NullPointerException.
   */
  @Bindable
  protected Integer mType;

  /**
   * The four views arrive in the order of their slots in the mapped array, 1 to 4.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel,
      ImageView ivPic,
      LinearLayout ll,
      LinearLayout llAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.ll = ll;
    this.llAdd = llAdd;
  }

  public abstract void setModel(@Nullable String model);

  @Nullable
  public String getModel() {
    return mModel;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_image.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
