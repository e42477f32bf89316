/*
 * Abstract binding for the text dialog layout. It carries a single TextDialogModel variable and
 * static inflate and bind entry points. The concrete subclass's setModel stores the model in
 * mModel and schedules the rebind that copies it into the views. getModel returns whatever was
 * last set. All overloads route to inflateInternal or bind with R.layout.dialog_text.
 */
package com.solnevo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;
import com.solnevo.base.model.TextDialogModel;

/**
 * Binding for dialog_text: the views its users read and the variables they set.
 */
public abstract class DialogTextBinding extends ViewDataBinding {
  /**
   * Stays null until setModel is called. While it is null, the views keep their inflated text.
   */
  @Bindable
  protected TextDialogModel mModel;

  protected DialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model and request a rebind, because storing it alone would not
   * update the views.
   */
  public abstract void setModel(@Nullable TextDialogModel model);

  @Nullable
  public TextDialogModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, null, false, component);
  }

  public static DialogTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_text instead of inflating a new one.
    return (DialogTextBinding)bind(component, view, R.layout.dialog_text);
  }
}
