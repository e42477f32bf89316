/*
 * Declares the data-binding base for item_color_type: an image, a text label and a LinearLayout,
 * plus one bindable String variable held in mModel. getModel reads that field, while setModel is
 * left abstract for a subclass to implement. The static inflate and bind methods route through
 * ViewDataBinding with the item_color_type layout id, using DataBindingUtil's default component
 * when none is passed.
 */
package com.solnevo.print.databinding;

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

import com.solnevo.print.R;

public abstract class ItemColorTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout mLayout;

  @NonNull
  public final TextView tvText;

  @Bindable
  protected String mModel;

  @SuppressWarnings("deprecation")
  protected ItemColorTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, LinearLayout mLayout, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.mLayout = mLayout;
    this.tvText = tvText;
  }

  /**
   * Abstract: storing the value and any rebinding are left to the implementing class.
   */
  public abstract void setModel(@Nullable String model);

  @Nullable
  public String getModel() {
    return mModel;
  }

  @NonNull
  public static ItemColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_color_type and casts the binding it gets for that layout to
    // this type.
    return ViewDataBinding.<ItemColorTypeBinding>inflateInternal(inflater, R.layout.item_color_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemColorTypeBinding>inflateInternal(inflater, R.layout.item_color_type, null, false, component);
  }

  public static ItemColorTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemColorTypeBinding)bind(component, view, R.layout.item_color_type);
  }
}
