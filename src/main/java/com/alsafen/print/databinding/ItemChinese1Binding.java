/*
 * Holds typed references to the four id-tagged views of item_chinese1, and offers static inflate
 * and bind methods to create the binding. The layout declares no variables, so there is no setter
 * or getter, and callers work with the views directly. Inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.item_chinese1. bind uses ViewDataBinding.bind with
 * the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;

/**
 * Binding for item_chinese1: the views its users read.
 */
public abstract class ItemChinese1Binding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor. rlContext is a RecyclerView even
   * though its prefix matches rlItem, which is a RelativeLayout, so check the type before using
   * either one.
   */
  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final RecyclerView rlContext;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvText;

  /**
   * The four views must arrive in this order. Each has a distinct type here, so swapping two of
   * them fails to compile instead of silently misassigning.
   */
  protected ItemChinese1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTone,
      RecyclerView rlContext,
      RelativeLayout rlItem,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTone = ivTone;
    this.rlContext = rlContext;
    this.rlItem = rlItem;
    this.tvText = tvText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the new view and the view
   * is not added to it.
   */
  @NonNull
  public static ItemChinese1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChinese1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChinese1Binding>inflateInternal(inflater, R.layout.item_chinese1, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent container.
   */
  @NonNull
  public static ItemChinese1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChinese1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChinese1Binding>inflateInternal(inflater, R.layout.item_chinese1, null, false, component);
  }

  /**
   * Expects a view inflated from item_chinese1, and uses the default component.
   */
  public static ItemChinese1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChinese1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChinese1Binding)bind(component, view, R.layout.item_chinese1);
  }
}
