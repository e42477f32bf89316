/*
 * Declares the typed views of the bind-phone screen and the BindPhoneModel slot that a concrete
 * subclass binds. It also provides static factories that inflate the activity_bind_phone layout or
 * attach to a view already inflated from it. Every overload without a component uses
 * DataBindingUtil.getDefaultComponent() and ends in inflateInternal or bind for that one layout.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.BindPhoneModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final ToggleButton tbAgreement;

  @NonNull
  public final TitlebarView title;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDownTime;

  @Bindable
  protected BindPhoneModel mModel;

  /**
   * Each view reference is fixed once here. _localFieldCount tells the base class how many
   * observable slots the subclass may register.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etNum, LinearLayout llAgreement, ToggleButton tbAgreement,
      TitlebarView title, TextView tvAgreement, TextView tvComplete, TextView tvDownTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etNum = etNum;
    this.llAgreement = llAgreement;
    this.tbAgreement = tbAgreement;
    this.title = title;
    this.tvAgreement = tvAgreement;
    this.tvComplete = tvComplete;
    this.tvDownTime = tvDownTime;
  }

  /**
   * ActivityBindPhoneBindingImpl stores the model and schedules a rebind, so the views update on
   * the next binding pass rather than at once.
   */
  public abstract void setModel(@Nullable BindPhoneModel model);

  @Nullable
  public BindPhoneModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // activity_bind_phone.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
