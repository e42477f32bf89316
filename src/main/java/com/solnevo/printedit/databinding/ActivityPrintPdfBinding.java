/*
 * Declares typed view fields and a model property for the activity_print_pdf layout, plus static
 * factories that inflate or bind that layout and return this binding type. Concrete subclasses
 * supply setModel, and getModel returns the value they keep in mModel. The inflate and bind
 * overloads without a component fall through to ones that pass DataBindingUtil's default
 * component. Each inflate ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_print_pdf.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintPdfModel;

public abstract class ActivityPrintPdfBinding extends ViewDataBinding {
  @NonNull
  public final EditText etColorSize;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RadioButton rbColorType0;

  @NonNull
  public final RadioButton rbColorType1;

  @NonNull
  public final RadioButton rbColorType2;

  @NonNull
  public final RadioButton rbColorType3;

  @NonNull
  public final RadioGroup rgColorType;

  @NonNull
  public final BaseSwitchView shPagination;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected PrintPdfModel mModel;

  /**
   * Receives views already looked up by the subclass and keeps them as final fields.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityPrintPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etColorSize, ImageView ivBottom, ImageView ivLeft, ImageView ivTop,
      LinearLayout layoutLeft, LinearLayout llBottom, LinearLayout llTitle, RadioButton rbColorType0,
      RadioButton rbColorType1, RadioButton rbColorType2, RadioButton rbColorType3,
      RadioGroup rgColorType, BaseSwitchView shPagination, TextView tvLeft, TextView tvNewLabel,
      TextView tvPage, TextView tvType, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etColorSize = etColorSize;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivTop = ivTop;
    this.layoutLeft = layoutLeft;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.rbColorType0 = rbColorType0;
    this.rbColorType1 = rbColorType1;
    this.rbColorType2 = rbColorType2;
    this.rbColorType3 = rbColorType3;
    this.rgColorType = rgColorType;
    this.shPagination = shPagination;
    this.tvLeft = tvLeft;
    this.tvNewLabel = tvNewLabel;
    this.tvPage = tvPage;
    this.tvType = tvType;
    this.viewpager = viewpager;
  }

  /**
   * Takes a nullable model; the concrete subclass decides what to store and when to rebind.
   */
  public abstract void setModel(@Nullable PrintPdfModel model);

  @Nullable
  public PrintPdfModel getModel() {
    // Returns whatever was last stored, which is null before any model is set.
    return mModel;
  }

  @NonNull
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPrintPdfBinding>inflateInternal(inflater, R.layout.activity_print_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // a parent until the caller adds it somewhere.
    return ViewDataBinding.<ActivityPrintPdfBinding>inflateInternal(inflater, R.layout.activity_print_pdf, null, false, component);
  }

  public static ActivityPrintPdfBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_print_pdf layout, since the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrintPdfBinding)bind(component, view, R.layout.activity_print_pdf);
  }
}
