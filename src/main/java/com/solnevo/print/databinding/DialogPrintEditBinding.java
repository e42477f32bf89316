/*
 * Declares the data-binding base for the dialog_print_edit layout, with the same six view fields
 * as the dialog_edit_text_bottom base: a text field, a clear icon, a confirm label and three
 * containers. Every inflate and bind entry point ends in ViewDataBinding with this layout id.
 * Overloads without a component use DataBindingUtil's default one. DialogPrintEditBindingImpl
 * provides the concrete views through the protected constructor.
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

public abstract class DialogPrintEditBinding extends ViewDataBinding {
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
   * The subclass finds and casts the views before they arrive here. This constructor only stores
   * them, so the fields never change after construction.
   */
  @SuppressWarnings("deprecation")
  protected DialogPrintEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DialogPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass the deprecated argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrintEditBinding>inflateInternal(inflater, R.layout.dialog_print_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrintEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a standalone view, left to the caller to place.
    return ViewDataBinding.<DialogPrintEditBinding>inflateInternal(inflater, R.layout.dialog_print_edit, null, false, component);
  }

  public static DialogPrintEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrintEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding uses the layout id to build the matching binding for view; the result is
    // cast to this type.
    return (DialogPrintEditBinding)bind(component, view, R.layout.dialog_print_edit);
  }
}
