/*
 * Declares the typed view fields and factory methods for the set-password screen's binding, and
 * leaves binding of a SetPasswordModel to a subclass through the abstract setModel. A second
 * setModel overload wires a SetPassWordModel by hand. Text watchers copy four inputs into that
 * model, and the eye icons toggle its flags and then reset the matching field's input type. The
 * code and done views call methods on model.activity. inflate and bind build the binding from
 * R.layout.activity_set_password, with the default or a given component.
 */
package com.alsafen.print.databinding;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.SetPassWordModel;
import com.alsafen.print.model.SetPasswordModel;
import com.solnevo.base.view.TitlebarView;

import kotlin.Unit;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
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
  public final TitlebarView titV;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDownTime;

  @Bindable
  protected SetPasswordModel mModel;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPassword, EditText etPasswordAgain, EditText etPhone,
      ImageView ivEye, ImageView ivEyeAgain, ImageView ivLogo, TitlebarView titV,
      TextView tvComplete, TextView tvDownTime) {
    // The views are stored in parameter order, so a subclass must pass them in exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etPhone = etPhone;
    this.ivEye = ivEye;
    this.ivEyeAgain = ivEyeAgain;
    this.ivLogo = ivLogo;
    this.titV = titV;
    this.tvComplete = tvComplete;
    this.tvDownTime = tvDownTime;
  }

  public abstract void setModel(@Nullable SetPasswordModel model);

  /**
   * The older SetPassWordActivity's model: the inputs write its fields, the eye buttons flip its
   * flags and the password fields' input type, and "get code" and "done" call the activity.
   */
  public void setModel(@Nullable SetPassWordModel model) {
    // A null model wires nothing and leaves earlier listeners in place. Each call adds four more
    // text watchers, since doAfterTextChanged adds rather than replaces, while each click listener
    // is replaced.
    if (model == null) return;
    TextViewKt.doAfterTextChanged(etPhone, s -> { model.setPhone(String.valueOf(s)); return Unit.INSTANCE; });
    TextViewKt.doAfterTextChanged(etCode, s -> { model.setCode(String.valueOf(s)); return Unit.INSTANCE; });
    TextViewKt.doAfterTextChanged(etPassword, s -> { model.setPassword(String.valueOf(s)); return Unit.INSTANCE; });
    TextViewKt.doAfterTextChanged(etPasswordAgain, s -> { model.setPassword1(String.valueOf(s)); return Unit.INSTANCE; });
    // onEye runs before eye.get() is read, so the new input type matches the flag it just toggled.
    ivEye.setOnClickListener(v -> { model.onEye(); etPassword.setInputType(inputType(model.eye.get())); });
    ivEyeAgain.setOnClickListener(v -> { model.onEyeAgain(); etPasswordAgain.setInputType(inputType(model.eyeAgain.get())); });
    tvDownTime.setOnClickListener(v -> model.activity.sendSms());
    tvComplete.setOnClickListener(v -> model.activity.submit());
  }

  private static int inputType(boolean visible) {
    // true gives a visible-password field and false a masked one; both keep TYPE_CLASS_TEXT.
    return visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
  }

  @Nullable
  public SetPasswordModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
  }

  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_set_password; the result is cast to this type.
    return (ActivitySetPasswordBinding)bind(component, view, R.layout.activity_set_password);
  }
}
