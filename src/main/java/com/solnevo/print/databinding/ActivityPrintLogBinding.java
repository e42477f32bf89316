/*
 * Declares typed references to the views of the activity_print_log layout and a bindable
 * PrintLogModel, with static factories that inflate that layout or bind a view inflated from it.
 * Factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the actual inflateInternal or bind call. A subclass fills the
 * view fields through the protected constructor and implements setModel.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.lib.TitlebarView;
import com.solnevo.print.R;
import com.solnevo.printedit.model.PrintLogModel;

public abstract class ActivityPrintLogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llT;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitlebarView title;

  /**
   * Null until setModel runs; getModel returns it unchanged.
   */
  @Bindable
  protected PrintLogModel mModel;

  /**
   * Views arrive already found by the subclass; the three differ in type, so the casts there fail
   * if slots are swapped.
   */
  protected ActivityPrintLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llT, RecyclerView rv, TitlebarView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llT = llT;
    this.rv = rv;
    this.title = title;
  }

  public abstract void setModel(@Nullable PrintLogModel model);

  @Nullable
  public PrintLogModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root at once; with false, root only
   * lends layout parameters.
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
   * No parent is given, so the root view gets no layout parameters from a container.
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
   * The view must come from activity_print_log, since the layout id picks the binding and the
   * result is cast to this type.
   */
  public static ActivityPrintLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrintLogBinding)bind(component, view, R.layout.activity_print_log);
  }
}
