/*
 * Holds typed references to the views of the activity_register layout and a RegisterModel
 * variable, and offers static inflate and bind methods that turn that layout, or a view already
 * inflated from it, into a binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_register. Both bind overloads end in ViewDataBinding.bind with the same
 * layout id, which returns the concrete subclass, so the constructor is reached only through that
 * subclass. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so the default component is chosen in one place for every entry point.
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
import com.alsafen.print.model.RegisterModel;
import com.solnevo.base.view.TitlebarView;

/**
 * Binding for activity_register: the views its implementation passes up and its variables.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a caller may keep the
   * reference for the binding's whole life. The subclass supplies these views in the constructor's
   * parameter order.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAccountRegistration;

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

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvOnly86;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected RegisterModel mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can watch. The views must arrive in exactly this order: swapping two neighbours of the
   * same type, such as the two EditTexts or the six TextViews, still compiles but puts the wrong
   * view in each field.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etPhone,
      ImageView ivLogo,
      LinearLayout llAccountRegistration,
      LinearLayout llAgreement,
      LinearLayout llLogin,
      ToggleButton tbAgreement,
      TitlebarView titV,
      TextView tvAgreement,
      TextView tvComplete,
      TextView tvDownTime,
      TextView tvEmail,
      TextView tvOnly86,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivLogo = ivLogo;
    this.llAccountRegistration = llAccountRegistration;
    this.llAgreement = llAgreement;
    this.llLogin = llLogin;
    this.tbAgreement = tbAgreement;
    this.titV = titV;
    this.tvAgreement = tvAgreement;
    this.tvComplete = tvComplete;
    this.tvDownTime = tvDownTime;
    this.tvEmail = tvEmail;
    this.tvOnly86 = tvOnly86;
    this.tvPhone = tvPhone;
  }

  public abstract void setModel(@Nullable RegisterModel model);

  /**
   * Returns only the stored field, so it gives back the last value passed to setModel, or null if
   * setModel has not been called.
   */
  @Nullable
  public RegisterModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it; with true, the view is added to root.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Expects a view that was inflated from activity_register, and uses the default component.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
