/*
 * Gives typed access to the views of the layout_edit_line layout, including a second radio group
 * and an interval seek bar with its text field. Static inflate and bind overloads create the
 * binding. Those without a component supply DataBindingUtil's default component to deprecated
 * overloads, which call ViewDataBinding with R.layout.layout_edit_line. A concrete subclass finds
 * the views and passes them once to the protected constructor.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

/**
 * Only a subclass that has located every view can create it. Each final field is assigned once and
 * never reassigned.
 */
public abstract class LayoutEditLineBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInterval;

  @NonNull
  public final LinearLayout layoutEdit1;

  @NonNull
  public final LinearLayout layoutEdit2;

  @NonNull
  public final LinearLayout layoutEdit3;

  @NonNull
  public final RadioButton rbStype0;

  @NonNull
  public final RadioButton rbStype1;

  @NonNull
  public final RadioButton rbTitle1;

  @NonNull
  public final RadioButton rbTitle2;

  @NonNull
  public final RadioButton rbTitle3;

  @NonNull
  public final RadioGroup rgStype;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final SeekBar sbInterval;

  @NonNull
  public final BaseSwitchView shLock;

  @NonNull
  public final BaseSwitchView shPrint;

  @NonNull
  public final NestedScrollView svEdit;

  @NonNull
  public final TextView tvIntervalAdd;

  @NonNull
  public final TextView tvIntervalCut;

  /**
   * Arguments follow alphabetical field order, not layout order. Three RadioButtons, two
   * RadioGroups and two TextViews share types, so a swapped argument compiles yet binds the wrong
   * view.
   */
  protected LayoutEditLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInterval, LinearLayout layoutEdit1, LinearLayout layoutEdit2,
      LinearLayout layoutEdit3, RadioButton rbStype0, RadioButton rbStype1, RadioButton rbTitle1,
      RadioButton rbTitle2, RadioButton rbTitle3, RadioGroup rgStype, RadioGroup rgTitle,
      SeekBar sbInterval, BaseSwitchView shLock, BaseSwitchView shPrint,
      NestedScrollView svEdit, TextView tvIntervalAdd, TextView tvIntervalCut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInterval = etInterval;
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.rbStype0 = rbStype0;
    this.rbStype1 = rbStype1;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rgStype = rgStype;
    this.rgTitle = rgTitle;
    this.sbInterval = sbInterval;
    this.shLock = shLock;
    this.shPrint = shPrint;
    this.svEdit = svEdit;
    this.tvIntervalAdd = tvIntervalAdd;
    this.tvIntervalCut = tvIntervalCut;
  }

  /**
   * root may be null. attachToRoot decides whether the inflated tree is added to root or root only
   * provides layout parameters.
   */
  @NonNull
  public static LayoutEditLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditLineBinding>inflateInternal(inflater, R.layout.layout_edit_line, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static LayoutEditLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditLineBinding>inflateInternal(inflater, R.layout.layout_edit_line, null, false, component);
  }

  public static LayoutEditLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other bind method instead.
   */
  @Deprecated
  public static LayoutEditLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id and returns it as ViewDataBinding, hence
    // the cast.
    return (LayoutEditLineBinding)bind(component, view, R.layout.layout_edit_line);
  }
}
