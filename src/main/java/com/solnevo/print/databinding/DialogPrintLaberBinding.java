/*
 * Declares typed, non-null references to the 26 views of the dialog_print_laber layout and a
 * bindable PrintLabelModel, plus static factories that inflate that layout or bind a view already
 * inflated from it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which make the
 * inflateInternal or bind call with the same layout resource. A subclass must pass every view
 * through the protected constructor and implement setModel; getModel only reads mModel.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;
import com.solnevo.printedit.model.PrintLabelModel;

public abstract class DialogPrintLaberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etHorizontal;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPage;

  @NonNull
  public final EditText etVertical;

  @NonNull
  public final LinearLayout llPrintNum;

  @NonNull
  public final LinearLayout llSelectExcel;

  @NonNull
  public final LinearLayout llSelectExcelContent;

  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb180;

  @NonNull
  public final RadioButton rb270;

  @NonNull
  public final RadioButton rb90;

  @NonNull
  public final RadioGroup rgPrintDirection;

  @NonNull
  public final Switch shExcelContent;

  @NonNull
  public final Switch shPagination;

  @NonNull
  public final Switch shReverse;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHorizontalAdd;

  @NonNull
  public final TextView tvHorizontalCut;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvNumAdd;

  @NonNull
  public final TextView tvNumCut;

  @NonNull
  public final TextView tvPageAdd;

  @NonNull
  public final TextView tvPageCut;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerticalAdd;

  @NonNull
  public final TextView tvVerticalCut;

  /**
   * Null until setModel assigns it, so getModel can return null before then.
   */
  @Bindable
  protected PrintLabelModel mModel;

  /**
   * Parameters must match the field order exactly: many share a type (four EditText, four
   * RadioButton, three Switch, eleven TextView), so swapping two of the same type still compiles
   * but wires the wrong view.
   */
  protected DialogPrintLaberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etHorizontal, EditText etNum, EditText etPage, EditText etVertical,
      LinearLayout llPrintNum, LinearLayout llSelectExcel, LinearLayout llSelectExcelContent,
      RadioButton rb0, RadioButton rb180, RadioButton rb270, RadioButton rb90,
      RadioGroup rgPrintDirection, Switch shExcelContent, Switch shPagination, Switch shReverse,
      TextView tvCancel, TextView tvHorizontalAdd, TextView tvHorizontalCut, TextView tvNewLabel,
      TextView tvNumAdd, TextView tvNumCut, TextView tvPageAdd, TextView tvPageCut,
      TextView tvTitle, TextView tvVerticalAdd, TextView tvVerticalCut) {
    // _localFieldCount tells the base class how many observable slots to track before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.etHorizontal = etHorizontal;
    this.etNum = etNum;
    this.etPage = etPage;
    this.etVertical = etVertical;
    this.llPrintNum = llPrintNum;
    this.llSelectExcel = llSelectExcel;
    this.llSelectExcelContent = llSelectExcelContent;
    this.rb0 = rb0;
    this.rb180 = rb180;
    this.rb270 = rb270;
    this.rb90 = rb90;
    this.rgPrintDirection = rgPrintDirection;
    this.shExcelContent = shExcelContent;
    this.shPagination = shPagination;
    this.shReverse = shReverse;
    this.tvCancel = tvCancel;
    this.tvHorizontalAdd = tvHorizontalAdd;
    this.tvHorizontalCut = tvHorizontalCut;
    this.tvNewLabel = tvNewLabel;
    this.tvNumAdd = tvNumAdd;
    this.tvNumCut = tvNumCut;
    this.tvPageAdd = tvPageAdd;
    this.tvPageCut = tvPageCut;
    this.tvTitle = tvTitle;
    this.tvVerticalAdd = tvVerticalAdd;
    this.tvVerticalCut = tvVerticalCut;
  }

  /**
   * The implementation stores the model in mModel and decides which views refresh.
   */
  public abstract void setModel(@Nullable PrintLabelModel model);

  @Nullable
  public PrintLabelModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot() to
   * a parent.
   */
  @NonNull
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrintLaberBinding>inflateInternal(inflater, R.layout.dialog_print_laber, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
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

  /**
   * The view must be the root of a dialog_print_laber layout, because that layout id picks the
   * binding and the result is cast to this type.
   */
  public static DialogPrintLaberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind paths end here with the same layout id; only the component argument differs.
   */
  @Deprecated
  public static DialogPrintLaberBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrintLaberBinding)bind(component, view, R.layout.dialog_print_laber);
  }
}
