/*
 * Declares the binding for the activity_device_set layout: five views fixed at bind time, a
 * DeviceSetModel variable, and static inflate and bind overloads that create or attach an
 * instance. Writing the model to the views is left to the subclass behind setModel.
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
import com.solnevo.printedit.model.DeviceSetModel;

public abstract class ActivityDeviceSetBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivDevice;
  @NonNull
  public final TitlebarView layoutTitle;
  @NonNull
  public final LinearLayout list;
  @NonNull
  public final LinearLayout llTitle;
  @NonNull
  public final TextView tvNewLabel;

  /**
   * Read through getModel; stays null until setModel runs.
   */
  @Bindable
  protected DeviceSetModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will track, and the view
   * arguments come from the bindings array the subclass builds.
   */
  protected ActivityDeviceSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, TitlebarView layoutTitle, LinearLayout list, LinearLayout llTitle,
      TextView tvNewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.llTitle = llTitle;
    this.tvNewLabel = tvNewLabel;
  }

  public abstract void setModel(@Nullable DeviceSetModel Model);

  @Nullable
  public DeviceSetModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityDeviceSetBinding>inflateInternal(inflater, R.layout.activity_device_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<ActivityDeviceSetBinding>inflateInternal(inflater, R.layout.activity_device_set, null, false, component);
  }

  public static ActivityDeviceSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_device_set instead of inflating a new one.
    return (ActivityDeviceSetBinding)bind(component, view, R.layout.activity_device_set);
  }
}
