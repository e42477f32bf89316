/*
 * Declares the save warning dialog's single text input and its SaveWarningModel variable, with the
 * static methods that inflate or bind R.layout.dialog_save_warning. A subclass passes in the
 * EditText through the constructor and implements setModel, and getModel returns what was stored.
 * Overloads without a component delegate to the ones that take DataBindingUtil's default
 * component.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.SaveWarningModel;

/**
 * Binding for dialog_save_warning: the views its users read and the variables they set.
 */
public abstract class DialogSaveWarningBinding extends ViewDataBinding {
  /**
   * The dialog's text field. No expression binds it to the model, so its text has to be read from
   * this field.
   */
  @NonNull
  public final EditText etText;

  @Bindable
  protected SaveWarningModel mModel;

  protected DialogSaveWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
  }

  public abstract void setModel(@Nullable SaveWarningModel model);

  @Nullable
  public SaveWarningModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogSaveWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSaveWarningBinding>inflateInternal(inflater, R.layout.dialog_save_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root view to a container or
    // dialog itself.
    return ViewDataBinding.<DialogSaveWarningBinding>inflateInternal(inflater, R.layout.dialog_save_warning, null, false, component);
  }

  public static DialogSaveWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from dialog_save_warning.
    return (DialogSaveWarningBinding)bind(component, view, R.layout.dialog_save_warning);
  }
}
