/*
 * Abstract binding for the item_properties layout. It holds the delete icon and name views of one
 * property row, plus two bindable inputs: a PropertiesBean model and an Integer delete type.
 * Static factories inflate the layout or wrap an existing view through ViewDataBinding, using the
 * default component unless one is passed in. The subclass implements both setters and the view
 * updates.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.PropertiesBean;

public abstract class ItemPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected PropertiesBean mModel;

  /**
   * A boxed Integer, so it can be null; getDelType returns it unchanged.
   */
  @Bindable
  protected Integer mDelType;

  protected ItemPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable PropertiesBean model);

  @Nullable
  public PropertiesBean getModel() {
    return mModel;
  }

  public abstract void setDelType(@Nullable Integer delType);

  @Nullable
  public Integer getDelType() {
    return mDelType;
  }

  /**
   * attachToRoot decides whether the row is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ItemPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPropertiesBinding>inflateInternal(inflater, R.layout.item_properties, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row stays detached and gets no parent layout parameters.
   */
  @NonNull
  public static ItemPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPropertiesBinding>inflateInternal(inflater, R.layout.item_properties, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_properties instead of inflating a new one.
   */
  public static ItemPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPropertiesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPropertiesBinding)bind(component, view, R.layout.item_properties);
  }
}
