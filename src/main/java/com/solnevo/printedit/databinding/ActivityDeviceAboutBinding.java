/*
 * Declares the binding for the activity_device_about layout: five views plus a DeviceAboutModel
 * variable. Its static inflate and bind methods pass the layout id to ViewDataBinding, which
 * returns the concrete binding, and setModel is left to that subclass.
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
import com.solnevo.printedit.model.DeviceAboutModel;

public abstract class ActivityDeviceAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvName;

  /**
   * getModel returns this field as is, so it is null until assigned.
   */
  @Bindable
  protected DeviceAboutModel mModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the views
   * come from the layout's captured views.
   */
  protected ActivityDeviceAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, TitlebarView layoutTitle, LinearLayout list, LinearLayout llTitle,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.llTitle = llTitle;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable DeviceAboutModel model);

  @Nullable
  public DeviceAboutModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAboutBinding>inflateInternal(
        inflater, R.layout.activity_device_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAboutBinding>inflateInternal(
        inflater, R.layout.activity_device_about, null, false, component);
  }

  public static ActivityDeviceAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an activity_device_about layout.
    return (ActivityDeviceAboutBinding)bind(component, view, R.layout.activity_device_about);
  }
}
