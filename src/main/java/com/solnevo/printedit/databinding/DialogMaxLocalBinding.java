/*
 * Declares the agreement check box and the cancel, confirm and warning labels of the
 * dialog_max_local layout as public fields, together with a bindable MaxLocalModel. Creation runs
 * through static inflate and bind overloads, which supply DataBindingUtil's default component and
 * end in inflateInternal or bind with R.layout.dialog_max_local. The concrete class implements
 * setModel to store the model and request a rebind.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.MaxLocalModel;

@SuppressWarnings("unchecked")
public abstract class DialogMaxLocalBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox tbAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWarning;

  /**
   * Read by getModel and by the binding pass; setModel writes it and marks it dirty.
   */
  @Bindable
  protected MaxLocalModel mModel;

  /**
   * The views arrive already located by the concrete class; the local field count sizes the
   * observable registration slots.
   */
  protected DialogMaxLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox tbAgreement, TextView tvCancel, TextView tvConfirm, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbAgreement = tbAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvWarning = tvWarning;
  }

  public abstract void setModel(@Nullable MaxLocalModel model);

  @Nullable
  public MaxLocalModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogMaxLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMaxLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the root view's layout params are not
    // applied.
    return ViewDataBinding.<DialogMaxLocalBinding>inflateInternal(inflater, R.layout.dialog_max_local, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMaxLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMaxLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot set to false.
    return ViewDataBinding.<DialogMaxLocalBinding>inflateInternal(inflater, R.layout.dialog_max_local, null, false, component);
  }

  @NonNull
  public static DialogMaxLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMaxLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_max_local layout.
    return (DialogMaxLocalBinding)bind(component, view, R.layout.dialog_max_local);
  }
}
