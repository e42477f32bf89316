/*
 * Holds typed references to the views of the dialog_add_laber layout and to the bindable
 * AddLabelModel they show. Callers get an instance from the static inflate overloads, which
 * inflate R.layout.dialog_add_laber, or from bind on a view that is already inflated. Both paths
 * go through ViewDataBinding, which returns the concrete subclass that implements setModel. The
 * constructor stores each view once in a final field, so callers reach the text fields, switches,
 * checkable options and add and cut TextViews directly, without looking them up by id. The model
 * is set through setModel and read back with getModel.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.AddLabelModel;

/**
 * Abstract because setModel, which decides how a new model reaches the views, is left to the
 * concrete subclass.
 */
public abstract class DialogAddLaberBinding extends ViewDataBinding {
  /**
   * The EditText fields come from the layout. Like every view field here, each is final and
   * assigned exactly once by the constructor, so the reference never changes for the life of this
   * binding.
   */
  @NonNull
  public final EditText etHorizontal;

  @NonNull
  public final EditText etLabelName;

  @NonNull
  public final EditText etLabelh;

  @NonNull
  public final EditText etLabelw;

  @NonNull
  public final EditText etMirror;

  @NonNull
  public final EditText etTail;

  @NonNull
  public final EditText etVertical;

  /**
   * ivBg is typed as CustomImageView, so the view passed in for it must be of that class.
   */
  @NonNull
  public final CustomImageView ivBg;

  @NonNull
  public final LinearLayout llPaperType;

  /**
   * These CheckedTextView options are independent fields, and nothing in this class links their
   * checked states together.
   */
  @NonNull
  public final CheckedTextView rb0;

  @NonNull
  public final CheckedTextView rb180;

  @NonNull
  public final CheckedTextView rb270;

  @NonNull
  public final CheckedTextView rb90;

  @NonNull
  public final CheckedTextView rbMirror0;

  @NonNull
  public final CheckedTextView rbMirror1;

  @NonNull
  public final CheckedTextView rbMirror2;

  @NonNull
  public final CheckedTextView rbMirror3;

  @NonNull
  public final CheckedTextView rbPaper0;

  @NonNull
  public final CheckedTextView rbPaper1;

  @NonNull
  public final CheckedTextView rbPaper2;

  @NonNull
  public final CheckedTextView rbTail0;

  @NonNull
  public final CheckedTextView rbTail1;

  @NonNull
  public final CheckedTextView rbTail2;

  @NonNull
  public final CheckedTextView rbTail3;

  /**
   * rgPaperType and rgTailDirection are plain LinearLayouts, so no single-choice behaviour among
   * their children comes from the view type itself.
   */
  @NonNull
  public final LinearLayout rgPaperType;

  @NonNull
  public final LinearLayout rgTailDirection;

  @NonNull
  public final RelativeLayout rlVoid;

  @NonNull
  public final Switch shBackground;

  @NonNull
  public final Switch shMirror;

  @NonNull
  public final Switch shReverse;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHorizontalAdd;

  @NonNull
  public final TextView tvHorizontalCut;

  @NonNull
  public final TextView tvMirrorAdd;

  @NonNull
  public final TextView tvMirrorCut;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvTailAdd;

  @NonNull
  public final TextView tvTailCut;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerticalAdd;

  @NonNull
  public final TextView tvVerticalCut;

  /**
   * Holds the last model passed to setModel. It is null until one is set, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected AddLabelModel mModel;

  /**
   * Takes the binding component, the root view and the count of observed local fields for
   * ViewDataBinding, then every view in field order. The view parameters are positional and many
   * share a type, so swapping two of them would still compile but bind the wrong view to a field.
   */
  protected DialogAddLaberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etHorizontal, EditText etLabelName, EditText etLabelh, EditText etLabelw,
      EditText etMirror, EditText etTail, EditText etVertical, CustomImageView ivBg,
      LinearLayout llPaperType, CheckedTextView rb0, CheckedTextView rb180, CheckedTextView rb270,
      CheckedTextView rb90, CheckedTextView rbMirror0, CheckedTextView rbMirror1,
      CheckedTextView rbMirror2, CheckedTextView rbMirror3, CheckedTextView rbPaper0,
      CheckedTextView rbPaper1, CheckedTextView rbPaper2, CheckedTextView rbTail0,
      CheckedTextView rbTail1, CheckedTextView rbTail2, CheckedTextView rbTail3,
      LinearLayout rgPaperType, LinearLayout rgTailDirection, RelativeLayout rlVoid,
      Switch shBackground, Switch shMirror, Switch shReverse, TextView tvCancel,
      TextView tvHorizontalAdd, TextView tvHorizontalCut, TextView tvMirrorAdd, TextView tvMirrorCut,
      TextView tvNewLabel, TextView tvTailAdd, TextView tvTailCut, TextView tvTitle,
      TextView tvVerticalAdd, TextView tvVerticalCut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHorizontal = etHorizontal;
    this.etLabelName = etLabelName;
    this.etLabelh = etLabelh;
    this.etLabelw = etLabelw;
    this.etMirror = etMirror;
    this.etTail = etTail;
    this.etVertical = etVertical;
    this.ivBg = ivBg;
    this.llPaperType = llPaperType;
    this.rb0 = rb0;
    this.rb180 = rb180;
    this.rb270 = rb270;
    this.rb90 = rb90;
    this.rbMirror0 = rbMirror0;
    this.rbMirror1 = rbMirror1;
    this.rbMirror2 = rbMirror2;
    this.rbMirror3 = rbMirror3;
    this.rbPaper0 = rbPaper0;
    this.rbPaper1 = rbPaper1;
    this.rbPaper2 = rbPaper2;
    this.rbTail0 = rbTail0;
    this.rbTail1 = rbTail1;
    this.rbTail2 = rbTail2;
    this.rbTail3 = rbTail3;
    this.rgPaperType = rgPaperType;
    this.rgTailDirection = rgTailDirection;
    this.rlVoid = rlVoid;
    this.shBackground = shBackground;
    this.shMirror = shMirror;
    this.shReverse = shReverse;
    this.tvCancel = tvCancel;
    this.tvHorizontalAdd = tvHorizontalAdd;
    this.tvHorizontalCut = tvHorizontalCut;
    this.tvMirrorAdd = tvMirrorAdd;
    this.tvMirrorCut = tvMirrorCut;
    this.tvNewLabel = tvNewLabel;
    this.tvTailAdd = tvTailAdd;
    this.tvTailCut = tvTailCut;
    this.tvTitle = tvTitle;
    this.tvVerticalAdd = tvVerticalAdd;
    this.tvVerticalCut = tvVerticalCut;
  }

  /**
   * The concrete subclass implements this and decides how the model reaches the views. Null is
   * accepted.
   */
  public abstract void setModel(@Nullable AddLabelModel Model);

  @Nullable
  public AddLabelModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, so any binding adapters registered
   * there apply.
   */
  @NonNull
  public static DialogAddLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static DialogAddLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddLaberBinding>inflateInternal(inflater, R.layout.dialog_add_laber, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static DialogAddLaberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddLaberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddLaberBinding>inflateInternal(inflater, R.layout.dialog_add_laber, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_add_laber. The layout id is passed so that the
   * matching concrete binding is created.
   */
  public static DialogAddLaberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddLaberBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddLaberBinding)bind(component, view, R.layout.dialog_add_laber);
  }
}
