/*
 * Declares the update dialog's WebView and its UpdataDialogModel variable, with the static methods
 * that inflate or bind R.layout.dialog_updata. A subclass passes in the WebView through the
 * constructor and implements setModel. The model also carries the dialog that the buttons call
 * back into. Overloads without a component pass DataBindingUtil's default component to the ones
 * that take it.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.UpdataDialogModel;

/**
 * Binding for dialog_updata: the views its users read and the variables they set.
 */
public abstract class DialogUpdataBinding extends ViewDataBinding {
  /**
   * The content page. Nothing in this class loads content into it, so the dialog's own code has to
   * supply what it shows.
   */
  @NonNull
  public final WebView wbContext;

  @Bindable
  protected UpdataDialogModel mModel;

  protected DialogUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wbContext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wbContext = wbContext;
  }

  public abstract void setModel(@Nullable UpdataDialogModel model);

  @Nullable
  public UpdataDialogModel getModel() {
    // Null until setModel runs. The implementation's click handler reads this model and ignores
    // taps while it is null.
    return mModel;
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdataBinding>inflateInternal(inflater, R.layout.dialog_updata, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdataBinding>inflateInternal(inflater, R.layout.dialog_updata, null, false, component);
  }

  public static DialogUpdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdataBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpdataBinding)bind(component, view, R.layout.dialog_updata);
  }
}
