/*
 * Declares the typed binding for the number-registration layout. Fourteen final fields hold views
 * that a subclass passes in after resolving them from the inflated layout. A bindable model field
 * backs getModel, while the subclass supplies setModel. Each inflate overload ends in
 * inflateInternal with the activity_num_register layout, and each bind overload casts the binding
 * made for an existing view. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.NumRegisterModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityNumRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEyeAgain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVerification;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ToggleButton tbAgreement;

  @NonNull
  public final TitlebarView titV;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvComplete;

  @Bindable
  protected NumRegisterModel mModel;

  /**
   * A subclass calls this with views it has already looked up, and _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected ActivityNumRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPassword, EditText etPasswordAgain, EditText etPhone,
      ImageView ivEye, ImageView ivEyeAgain, ImageView ivLogo, ImageView ivVerification,
      LinearLayout llAgreement, LinearLayout llLogin, ToggleButton tbAgreement,
      TitlebarView titV, TextView tvAgreement, TextView tvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etPhone = etPhone;
    this.ivEye = ivEye;
    this.ivEyeAgain = ivEyeAgain;
    this.ivLogo = ivLogo;
    this.ivVerification = ivVerification;
    this.llAgreement = llAgreement;
    this.llLogin = llLogin;
    this.tbAgreement = tbAgreement;
    this.titV = titV;
    this.tvAgreement = tvAgreement;
    this.tvComplete = tvComplete;
  }

  @Nullable
  public NumRegisterModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable NumRegisterModel model);

  @NonNull
  public static ActivityNumRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and lets the deprecated four-argument form do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNumRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and root may be null.
    return ViewDataBinding.<ActivityNumRegisterBinding>inflateInternal(inflater, R.layout.activity_num_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNumRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNumRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, no parent layout params are applied and the inflated
    // view is left detached.
    return ViewDataBinding.<ActivityNumRegisterBinding>inflateInternal(inflater, R.layout.activity_num_register, null, false, component);
  }

  public static ActivityNumRegisterBinding bind(@NonNull View view) {
    // Same as the two-argument bind, but with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNumRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view by the activity_num_register layout id and casts the result
    // to this type.
    return (ActivityNumRegisterBinding)bind(component, view, R.layout.activity_num_register);
  }
}
