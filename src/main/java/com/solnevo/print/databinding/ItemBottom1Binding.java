/*
 * Declares the data-binding base for the item_bottom1 layout, exposing an icon, a text label, a
 * plain View named v1 and the LinearLayout that holds them. The static inflate and bind methods
 * all delegate to ViewDataBinding with this layout id. The newer overloads supply
 * DataBindingUtil's default component, and ItemBottom1BindingImpl fills the fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public abstract class ItemBottom1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvText;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View v1;

  @SuppressWarnings("deprecation")
  protected ItemBottom1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llItem, TextView tvText, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvText = tvText;
    this.v1 = v1;
  }

  @NonNull
  public static ItemBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root receives the inflated view. With false, the view is returned
    // detached, but it still gets LayoutParams from root when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottom1Binding>inflateInternal(inflater, R.layout.item_bottom1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottom1Binding>inflateInternal(inflater, R.layout.item_bottom1, null, false, component);
  }

  public static ItemBottom1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottom1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to create for view; the result is cast to this base
    // type.
    return (ItemBottom1Binding)bind(component, view, R.layout.item_bottom1);
  }
}
