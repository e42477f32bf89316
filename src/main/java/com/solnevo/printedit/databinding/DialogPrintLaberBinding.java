/*
 * Declares the views of the print label dialog and its PrintLabelModel variable, plus the static
 * methods that inflate or bind R.layout.dialog_print_laber. The views are four checked text views,
 * a direction layout, a reverse switch, a scroll view and three text views. Callers reach them
 * through the public final fields, which a subclass fills once through the constructor. The
 * inflate and bind overloads without a component use DataBindingUtil's default one, and
 * ViewDataBinding then builds the concrete subclass for this layout.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintLabelModel;

/**
 * Binding for dialog_print_laber: the views its implementation passes up and its variables.
 */
public abstract class DialogPrintLaberBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView rb0;

  @NonNull
  public final CheckedTextView rb180;

  @NonNull
  public final CheckedTextView rb270;

  @NonNull
  public final CheckedTextView rb90;

  /**
   * This is a plain LinearLayout, not a RadioGroup, so nothing in this class keeps only one of rb0
   * to rb270 checked.
   */
  @NonNull
  public final LinearLayout rgPrintDirection;

  @NonNull
  public final BaseSwitchView shReverse;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * setModel in a subclass sets this field and getModel returns it, so it is null until then.
   */
  @Bindable
  protected PrintLabelModel mModel;

  protected DialogPrintLaberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView rb0,
      CheckedTextView rb180,
      CheckedTextView rb270,
      CheckedTextView rb90,
      LinearLayout rgPrintDirection,
      BaseSwitchView shReverse,
      ScrollView sv,
      TextView tvCancel,
      TextView tvNewLabel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb0 = rb0;
    this.rb180 = rb180;
    this.rb270 = rb270;
    this.rb90 = rb90;
    this.rgPrintDirection = rgPrintDirection;
    this.shReverse = shReverse;
    this.sv = sv;
    this.tvCancel = tvCancel;
    this.tvNewLabel = tvNewLabel;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PrintLabelModel model);

  @Nullable
  public PrintLabelModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When root is null, nothing
    // is attached.
    return ViewDataBinding.<DialogPrintLaberBinding>inflateInternal(inflater, R.layout.dialog_print_laber, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrintLaberBinding>inflateInternal(inflater, R.layout.dialog_print_laber, null, false, component);
  }

  public static DialogPrintLaberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrintLaberBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrintLaberBinding)bind(component, view, R.layout.dialog_print_laber);
  }
}
