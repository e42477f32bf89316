/*
 * Declares typed references to the views of the activity_bluetooth1 layout and a bindable
 * BlueToothModel, plus static factories that build the binding. A factory either inflates that
 * layout or binds a view that was already inflated from it. Each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one,
 * so the inflate path ends in ViewDataBinding.inflateInternal and the bind path in
 * ViewDataBinding.bind, both with the same layout resource. A concrete subclass fills the view
 * fields through the protected constructor and implements setModel.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.print.R;
import com.solnevo.printedit.model.BlueToothModel;

public abstract class ActivityBluetooth1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final RelativeLayout rlNowdevice;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNulldevices;

  @NonNull
  public final TextView tvType;

  /**
   * Stays null until setModel assigns it; getModel only reads this field.
   */
  @Bindable
  protected BlueToothModel mModel;

  /**
   * The subclass passes views it has already located; _localFieldCount is the number of observable
   * slots the base class tracks, and the implementation passes 1.
   */
  protected ActivityBluetooth1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBluetooth, RelativeLayout rlNowdevice, RecyclerView rvDevices,
      SwipeRefreshLayout sl, TextView tvName, TextView tvNulldevices, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBluetooth = ivBluetooth;
    this.rlNowdevice = rlNowdevice;
    this.rvDevices = rvDevices;
    this.sl = sl;
    this.tvName = tvName;
    this.tvNulldevices = tvNulldevices;
    this.tvType = tvType;
  }

  public abstract void setModel(@Nullable BlueToothModel model);

  @Nullable
  public BlueToothModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetooth1Binding>inflateInternal(inflater, R.layout.activity_bluetooth1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetooth1Binding>inflateInternal(inflater, R.layout.activity_bluetooth1, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_bluetooth1, because the layout id
   * picks the binding and the result is cast to this type.
   */
  public static ActivityBluetooth1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetooth1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBluetooth1Binding)bind(component, view, R.layout.activity_bluetooth1);
  }
}
