/*
 * Declares the typed handle for the about screen's layout: public final references to thirteen
 * views, the model variable, and static inflate and bind factories. The fields are filled only
 * through the constructor, which ActivityAboutBindingImpl calls with the views that mapBindings
 * found. setModel is left to that subclass, and getModel returns what it stored. The factories
 * that take no component pass DataBindingUtil.getDefaultComponent(), and all of them go to
 * activity_about.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.AboutModel;

/**
 * Binding for activity_about: the views its users read and the variables they set.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final View accountDeletionDivider;

  @NonNull
  public final LinearLayout llAccountDeletion;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llEMail;

  @NonNull
  public final LinearLayout llOfficicalWebsite;

  @NonNull
  public final LinearLayout llOnlineSupport;

  @NonNull
  public final LinearLayout llUpdata;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvUpdata;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written by the subclass's setModel; null until a model is set.
   */
  @Bindable
  protected AboutModel mModel;

  /**
   * The view parameters are positional. ActivityAboutBindingImpl passes bindings[1] to
   * bindings[13] in this order, so reordering them here would put the wrong view in a field or
   * fail its cast.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountDeletionDivider,
      LinearLayout llAccountDeletion,
      LinearLayout llCall,
      LinearLayout llEMail,
      LinearLayout llOfficicalWebsite,
      LinearLayout llOnlineSupport,
      LinearLayout llUpdata,
      TextView tvAgreement,
      TextView tvAgreement1,
      TextView tvBeian,
      TextView tvCall,
      TextView tvUpdata,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionDivider = accountDeletionDivider;
    this.llAccountDeletion = llAccountDeletion;
    this.llCall = llCall;
    this.llEMail = llEMail;
    this.llOfficicalWebsite = llOfficicalWebsite;
    this.llOnlineSupport = llOnlineSupport;
    this.llUpdata = llUpdata;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvBeian = tvBeian;
    this.tvCall = tvCall;
    this.tvUpdata = tvUpdata;
    this.tvVersion = tvVersion;
  }

  public abstract void setModel(@Nullable AboutModel model);

  @Nullable
  public AboutModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_about with root's layout params; with attachToRoot true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the root view gets no layout params from a parent and is not attached.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_about; the layout id tells the mapper which
    // binding class to build.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
