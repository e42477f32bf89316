/*
 * Declares the binding for the activity_print_log1 layout: five views set once through the
 * protected constructor, plus a PrintLogModel slot. The static inflate overloads inflate that
 * layout and return its binding, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintLogModel;

public abstract class ActivityPrintLog1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llT;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sl;

  /**
   * Returned as is by getModel. It stays null until something assigns it, presumably through an
   * implementation of setModel.
   */
  @Bindable
  protected PrintLogModel mModel;

  protected ActivityPrintLog1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, RelativeLayout layoutTitle, LinearLayout llT, RecyclerView rv,
      SwipeRefreshLayout sl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.layoutTitle = layoutTitle;
    this.llT = llT;
    this.rv = rv;
    this.sl = sl;
  }

  public abstract void setModel(@Nullable PrintLogModel model);

  @Nullable
  public PrintLogModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPrintLog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null parent only supplies layout params and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintLog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintLog1Binding>inflateInternal(inflater, R.layout.activity_print_log1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintLog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintLog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view anywhere.
    return ViewDataBinding.<ActivityPrintLog1Binding>inflateInternal(inflater, R.layout.activity_print_log1, null, false, component);
  }

  public static ActivityPrintLog1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintLog1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_print_log1.
    return (ActivityPrintLog1Binding)bind(component, view, R.layout.activity_print_log1);
  }
}
