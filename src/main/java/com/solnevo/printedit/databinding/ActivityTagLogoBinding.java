/*
 * Exposes the activity_tag_logo layout's title bar, title container, tab layout and view pager as
 * typed fields, with no model variable. Static inflate and bind methods create or attach the
 * binding for that layout through ViewDataBinding. They use DataBindingUtil's default component
 * unless one is given.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;

public abstract class ActivityTagLogoBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TabLayout tlLogo;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Keeps the four views passed in by the subclass; they are final and set only here.
   */
  protected ActivityTagLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llTitle, TabLayout tlLogo, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.tlLogo = tlLogo;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityTagLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_tag_logo under root; attachToRoot decides whether the view is
    // added to it.
    return ViewDataBinding.<ActivityTagLogoBinding>inflateInternal(inflater, R.layout.activity_tag_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root has no layout params until it is added somewhere.
    return ViewDataBinding.<ActivityTagLogoBinding>inflateInternal(inflater, R.layout.activity_tag_logo, null, false, component);
  }

  public static ActivityTagLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTagLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (ActivityTagLogoBinding)bind(component, view, R.layout.activity_tag_logo);
  }
}
