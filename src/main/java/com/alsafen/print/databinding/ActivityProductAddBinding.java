/*
 * Declares the binding for the activity_product_add layout: it exposes the layout's id'd views,
 * barcode and name inputs, barcode, image and image-delete icons, the title row and a
 * TitlebarView, along with a bindable ProductAddModel that a concrete subclass stores via
 * setModel. Callers create it either by inflating the layout anew through the inflate overloads or
 * by binding to an existing root view with bind; the non-deprecated overloads forward the default
 * binding component to the deprecated ones, which do the work.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.ProductAddModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityProductAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBarcode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageDel;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TitlebarView title;

  /**
   * Null until setModel runs; getModel returns it as is.
   */
  @Bindable
  protected ProductAddModel mModel;

  /**
   * Takes the views from the caller, so each final field is set once here and never reassigned.
   */
  protected ActivityProductAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBarcode, EditText etName, ImageView ivBarcode, ImageView ivImage,
      ImageView ivImageDel, LinearLayout llTitle, TitlebarView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBarcode = etBarcode;
    this.etName = etName;
    this.ivBarcode = ivBarcode;
    this.ivImage = ivImage;
    this.ivImageDel = ivImageDel;
    this.llTitle = llTitle;
    this.title = title;
  }

  public abstract void setModel(@Nullable ProductAddModel model);

  @Nullable
  public ProductAddModel getModel() {
    return mModel;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters and the caller adds the root
   * itself.
   */
  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductAddBinding>inflateInternal(inflater, R.layout.activity_product_add, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and no attach, so the returned root is unattached.
   */
  @NonNull
  @Deprecated
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductAddBinding>inflateInternal(inflater, R.layout.activity_product_add, null, false, component);
  }

  public static ActivityProductAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductAddBinding)bind(component, view, R.layout.activity_product_add);
  }
}
