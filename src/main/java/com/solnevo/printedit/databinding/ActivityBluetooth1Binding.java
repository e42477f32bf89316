/*
 * Typed binding for the activity_bluetooth1 layout. It holds final references to the device image,
 * the empty-state layout, the device list, the swipe-refresh container and two text views, plus a
 * bindable BlueToothModel. Every static inflate and bind method ends in ViewDataBinding's
 * inflateInternal or bind with the activity_bluetooth1 layout id, and uses DataBindingUtil's
 * default component when none is given. The constructor only stores the views it is passed, and
 * setModel is abstract.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.BlueToothModel;

public abstract class ActivityBluetooth1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llNulldevices;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView tvHelpGuide;

  @NonNull
  public final TextView tvName;

  /**
   * The current model; it stays null until setModel is given one, and getModel returns it as is.
   */
  @Bindable
  protected BlueToothModel mModel;

  protected ActivityBluetooth1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, LinearLayout llNulldevices, RecyclerView rvDevices,
      SwipeRefreshLayout sl, TextView tvHelpGuide, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.llNulldevices = llNulldevices;
    this.rvDevices = rvDevices;
    this.sl = sl;
    this.tvHelpGuide = tvHelpGuide;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable BlueToothModel model);

  @Nullable
  public BlueToothModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetooth1Binding>inflateInternal(inflater, R.layout.activity_bluetooth1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetooth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the caller must attach the returned
    // root view itself.
    return ViewDataBinding.<ActivityBluetooth1Binding>inflateInternal(inflater, R.layout.activity_bluetooth1, null, false, component);
  }

  public static ActivityBluetooth1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetooth1Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the activity_bluetooth1 layout id and casts the
    // result to this type.
    return (ActivityBluetooth1Binding)bind(component, view, R.layout.activity_bluetooth1);
  }
}
