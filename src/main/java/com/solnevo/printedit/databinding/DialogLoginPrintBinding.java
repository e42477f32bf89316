/*
 * Declares the views of the dialog_login_print layout as public fields, together with a bindable
 * LoginPrintModel that the binding pass reads. The fields are the account and password EditTexts,
 * the eye icon, the agreement toggle and its label, the cancel, confirm and title labels, and vL.
 * Static inflate and bind overloads supply DataBindingUtil's default component and end in
 * inflateInternal or bind with R.layout.dialog_login_print. Callers attach data through setModel,
 * which the concrete class implements to store the model and request a rebind.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.LoginPrintModel;

@SuppressWarnings("unchecked")
public abstract class DialogLoginPrintBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ToggleButton tbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vL;

  /**
   * Kept here so getModel works on the abstract type; the concrete setModel writes it and marks it
   * dirty.
   */
  @Bindable
  protected LoginPrintModel mModel;

  /**
   * The views arrive already located by the concrete class; the local field count sizes the
   * observable registration slots.
   */
  protected DialogLoginPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNum, EditText etPwd, ImageView ivEye, ToggleButton tbAgreement,
      TextView tvAgreement, TextView tvCancel, TextView tvConfirm, TextView tvTitle, View vL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.tbAgreement = tbAgreement;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vL = vL;
  }

  /**
   * Implementations must store the model in mModel, because getModel and the binding pass both
   * read it from there.
   */
  public abstract void setModel(@Nullable LoginPrintModel model);

  @Nullable
  public LoginPrintModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogLoginPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the root view's layout params are not
    // applied.
    return ViewDataBinding.<DialogLoginPrintBinding>inflateInternal(inflater, R.layout.dialog_login_print, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot set to false.
    return ViewDataBinding.<DialogLoginPrintBinding>inflateInternal(inflater, R.layout.dialog_login_print, null, false, component);
  }

  @NonNull
  public static DialogLoginPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_login_print layout.
    return (DialogLoginPrintBinding)bind(component, view, R.layout.dialog_login_print);
  }
}
