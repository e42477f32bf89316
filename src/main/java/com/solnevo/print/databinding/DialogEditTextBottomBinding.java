/*
 * Declares the data-binding base for the dialog_edit_text_bottom layout, exposing six views: a
 * text field, a clear icon, a confirm label and three containers. Callers use the static inflate
 * and bind methods. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass the layout id to ViewDataBinding.
 * DialogEditTextBottomBindingImpl supplies the view references through the protected constructor.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public abstract class DialogEditTextBottomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEttext;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llEtcontext;

  @NonNull
  public final RelativeLayout rlContext;

  @NonNull
  public final RelativeLayout rlDown;

  @NonNull
  public final TextView tvEtconfirm;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. The view fields are
   * final and are set once here.
   */
  @SuppressWarnings("deprecation")
  protected DialogEditTextBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEttext, ImageView ivClear, LinearLayout llEtcontext, RelativeLayout rlContext,
      RelativeLayout rlDown, TextView tvEtconfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEttext = etEttext;
    this.ivClear = ivClear;
    this.llEtcontext = llEtcontext;
    this.rlContext = rlContext;
    this.rlDown = rlDown;
    this.tvEtconfirm = tvEtconfirm;
  }

  @NonNull
  public static DialogEditTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // class. With attachToRoot true, the view is also added to root.
    return ViewDataBinding.<DialogEditTextBottomBinding>inflateInternal(inflater, R.layout.dialog_edit_text_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach create a standalone view with no parent LayoutParams.
    return ViewDataBinding.<DialogEditTextBottomBinding>inflateInternal(inflater, R.layout.dialog_edit_text_bottom, null, false, component);
  }

  public static DialogEditTextBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditTextBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the result is cast to
    // this type.
    return (DialogEditTextBottomBinding)bind(component, view, R.layout.dialog_edit_text_bottom);
  }
}
