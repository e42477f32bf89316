/*
 * Declares the typed handle for the agreement screen's layout: seven public view fields, the model
 * variable, and static inflate and bind factories. A subclass fills the fields through the
 * constructor, in parameter order, and implements setModel; getModel returns the stored value.
 * Every factory resolves to activity_agreement, and those that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.AgreementModel;
import com.solnevo.base.view.MyWebView;
import com.solnevo.base.view.TitlebarView;

/**
 * Binding for activity_agreement: the views its implementation passes up and its variables.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CheckBox tbAgreement;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvHaveRead;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final MyWebView wbContext;

  /**
   * Set only through a subclass's setModel; null until then.
   */
  @Bindable
  protected AgreementModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views must
   * arrive in this order, since each is assigned to the field at the same position.
   */
  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle,
      LinearLayout llTitle,
      CheckBox tbAgreement,
      TextView tvComplete,
      TextView tvHaveRead,
      TextView tvText,
      MyWebView wbContext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.tbAgreement = tbAgreement;
    this.tvComplete = tvComplete;
    this.tvHaveRead = tvHaveRead;
    this.tvText = tvText;
    this.wbContext = wbContext;
  }

  public abstract void setModel(@Nullable AgreementModel model);

  @Nullable
  public AgreementModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_agreement and returns the binding that the mapper builds
    // for it, cast to this type.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works as the overload above, but with no parent, so the root is neither attached nor given a
    // parent's layout params.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  public static ActivityAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_agreement; the layout id picks the binding class.
    return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}
