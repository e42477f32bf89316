/*
 * Gives typed access to the activity_help layout's tab strip tl and pager vp, and holds a
 * HelpModel variable. Instances come from inflate with R.layout.activity_help, or from bind on a
 * view already inflated from that layout. Overloads without a component fall back to
 * DataBindingUtil's default component. The views are fixed at construction. The model is kept in
 * mModel by a concrete setModel, and getModel returns it.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.HelpModel;

/**
 * Binding for activity_help: the views its users read and the variables they set.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tl;

  @NonNull
  public final ViewPager vp;

  /**
   * Stays null until setModel is called; subclasses read it when binding and when handling clicks.
   */
  @Bindable
  protected HelpModel mModel;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tl,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tl = tl;
    this.vp = vp;
  }

  /**
   * Subclasses store the model, mark the binding dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable HelpModel model);

  @Nullable
  public HelpModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree joins root only when attachToRoot is true.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller adds the returned root.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid for views inflated from activity_help, because that layout id picks the
    // binding class.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
