/*
 * Gives typed access to ten views of the activity_login layout and keeps the LoginModel they are
 * bound to. The views include two text fields, a toggle button and three text views. Outside a
 * subclass the model changes only through the abstract setModel. getModel returns whatever was
 * last stored, which is null until a model is set. The inflate and bind factories pass either the
 * default component or a given one to ViewDataBinding, together with the login layout id.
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
import com.alsafen.print.model.LoginModel;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ToggleButton tbSavepwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSetPassword;

  /**
   * Protected, so the subclass can write it in setModel and read it from its listeners and click
   * handler.
   */
  @Bindable
  protected LoginModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass will register.
   * The ten views arrive already cast.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNum, EditText etPwd, ImageView ivEye, ImageView ivLogo, LinearLayout llAgreement,
      LinearLayout llLogin, ToggleButton tbSavepwd, TextView tvLogin, TextView tvRegister,
      TextView tvSetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.ivLogo = ivLogo;
    this.llAgreement = llAgreement;
    this.llLogin = llLogin;
    this.tbSavepwd = tbSavepwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvSetPassword = tvSetPassword;
  }

  /**
   * The concrete binding stores the model here and schedules a rebind, so the views pick up its
   * values on the next pass.
   */
  public abstract void setModel(@Nullable LoginModel model);

  @Nullable
  public LoginModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below. They differ only in how
    // root and attaching are handled.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding produces for the login layout id, cast to this
    // type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
