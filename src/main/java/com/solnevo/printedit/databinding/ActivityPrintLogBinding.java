/*
 * Exposes the views of the activity_print_log layout as final fields and holds a bindable
 * PrintLogModel. It also offers static inflate and bind entry points. Every inflate overload ends
 * in inflateInternal with the same layout id, and bind casts the binding that the data binding
 * library creates for the view. A subclass supplies setModel, while getModel returns the last
 * model stored.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintLogModel;

public abstract class ActivityPrintLogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llT;

  @NonNull
  public final RecyclerView rv;

  @Bindable
  protected PrintLogModel mModel;

  protected ActivityPrintLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, RelativeLayout layoutTitle, LinearLayout llT, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.layoutTitle = layoutTitle;
    this.llT = llT;
    this.rv = rv;
  }

  public abstract void setModel(@Nullable PrintLogModel model);

  @Nullable
  public PrintLogModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil. attachToRoot decides whether the
   * inflated layout is added to root.
   */
  @NonNull
  public static ActivityPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintLogBinding>inflateInternal(inflater, R.layout.activity_print_log, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters that depend on a parent are not applied to the
   * root view.
   */
  @NonNull
  public static ActivityPrintLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintLogBinding>inflateInternal(inflater, R.layout.activity_print_log, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_print_log for the binding to be found and
   * cast.
   */
  public static ActivityPrintLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrintLogBinding)bind(component, view, R.layout.activity_print_log);
  }
}
