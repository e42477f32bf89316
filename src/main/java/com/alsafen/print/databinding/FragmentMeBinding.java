/*
 * Declares the typed binding for the fragment_me layout: it exposes the layout's id-bearing views
 * as final fields and holds a bindable MeModel, while a concrete subclass supplies setModel and
 * the work of pushing model values into the views. The static inflate overloads create the view
 * tree through ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.MeModel;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llNfc;

  @NonNull
  public final LinearLayout llPrintLog;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final Switch shNfc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vUsers;

  /**
   * Read by getModel. setModel in the subclass is the only writer shown, and it notifies the
   * property id tied to this field when it changes.
   */
  @Bindable
  protected MeModel mModel;

  /**
   * Takes views the subclass has already located in the inflated tree. _localFieldCount sizes the
   * base class's table of observed fields, one slot per observable the subclass registers.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, LinearLayout llAbout, LinearLayout llBluetooth, LinearLayout llFeedBack,
      LinearLayout llFont, LinearLayout llHelp, LinearLayout llMy, LinearLayout llNfc,
      LinearLayout llPrintLog, LinearLayout llUsers, Switch shNfc, TextView tvName, View vUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llAbout = llAbout;
    this.llBluetooth = llBluetooth;
    this.llFeedBack = llFeedBack;
    this.llFont = llFont;
    this.llHelp = llHelp;
    this.llMy = llMy;
    this.llNfc = llNfc;
    this.llPrintLog = llPrintLog;
    this.llUsers = llUsers;
    this.shNfc = shNfc;
    this.tvName = tvName;
    this.vUsers = vUsers;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views at once. Null is accepted.
   */
  public abstract void setModel(@Nullable MeModel model);

  @Nullable
  public MeModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters and the inflated view
   * is not added to it; with true, the view is added to root at once.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view of the layout gets no parent layout parameters.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  /**
   * The view must come from fragment_me, since the layout id passed on is what selects the binding
   * that is created for it.
   */
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
