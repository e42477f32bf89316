/*
 * Declares the typed binding for the activity_main1 layout, exposing the add text view and the
 * content ViewPager as fields and holding the bound Main1Model. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_main1. When the
 * caller passes no component, the overloads use DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies setModel and the rebinding logic, so callers get instances through
 * these factories rather than the constructor.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alsafen.print.R;
import com.alsafen.print.model.Main1Model;

public abstract class ActivityMain1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Read by getModel and by the subclass when binding and handling clicks; the subclass's setModel
   * assigns it, and it is null until then.
   */
  @Bindable
  protected Main1Model mModel;

  /**
   * Receives views the subclass has already located, so tvAdd and vpContent are set once and never
   * reassigned. _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ActivityMain1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView tvAdd, @NonNull ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
    this.vpContent = vpContent;
  }

  public abstract void setModel(@Nullable Main1Model model);

  @Nullable
  public Main1Model getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main1, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMain1Binding>inflateInternal(inflater, R.layout.activity_main1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and attachToRoot false to the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main1, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMain1Binding>inflateInternal(inflater, R.layout.activity_main1, null, false, component);
  }

  public static ActivityMain1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMain1Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding result, so view is expected to be the root of an inflated
    // activity_main1 layout.
    return (ActivityMain1Binding)bind(component, view, R.layout.activity_main1);
  }
}
