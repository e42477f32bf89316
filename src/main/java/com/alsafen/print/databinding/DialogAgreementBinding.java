/*
 * Declares the binding for the dialog_agreement layout. It exposes the agreement text, the cancel
 * and confirm buttons and the web content view as fields, and it has no bound variables. Its
 * static inflate and bind factories either inflate the layout or attach to an existing view, and
 * all of them resolve to the binding for R.layout.dialog_agreement.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.base.view.MyWebView;

public abstract class DialogAgreementBinding extends ViewDataBinding {

  // views
  public final TextView tvAgreement;
  public final TextView tvCancel;
  public final TextView tvConfirm;
  public final MyWebView wbContext;

  /**
   * _localFieldCount is how many observable slots the concrete binding tracks. The views are
   * stored once and never reassigned.
   */
  protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgreement, TextView tvCancel, TextView tvConfirm, MyWebView wbContext
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wbContext = wbContext;
  }
  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_agreement under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
}

@NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

@NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
}

@NonNull
  public static DialogAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

@NonNull
  @Deprecated
  public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout. The cast fails if the view came
    // from a different layout.
    return (DialogAgreementBinding)bind(component, view, R.layout.dialog_agreement);
}
  }
