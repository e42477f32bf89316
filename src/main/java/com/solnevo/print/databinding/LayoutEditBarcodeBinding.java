/*
 * Declares the typed view fields of the barcode edit panel, grouped as edit containers, radio
 * buttons with their groups, switches, a scroll view and a text view. It also provides the static
 * factories that produce a concrete binding. Overloads without a component fetch the default one
 * and forward to the deprecated overloads, which give the barcode layout id to ViewDataBinding to
 * inflate or bind.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

public abstract class LayoutEditBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEdit1;

  @NonNull
  public final LinearLayout layoutEdit2;

  @NonNull
  public final LinearLayout layoutEdit3;

  @NonNull
  public final LinearLayout layoutEdit4;

  @NonNull
  public final LinearLayout layoutEdit5;

  @NonNull
  public final RadioButton rbLocation0;

  @NonNull
  public final RadioButton rbLocation1;

  @NonNull
  public final RadioButton rbLocation2;

  @NonNull
  public final RadioButton rbTitle1;

  @NonNull
  public final RadioButton rbTitle2;

  @NonNull
  public final RadioButton rbTitle3;

  @NonNull
  public final RadioButton rbTitle4;

  @NonNull
  public final RadioButton rbTitle5;

  @NonNull
  public final RadioGroup rgLocation;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final BaseSwitchView shLock;

  @NonNull
  public final BaseSwitchView shPrint;

  @NonNull
  public final NestedScrollView svEdit;

  @NonNull
  public final TextView tvCoding;

  /**
   * Argument order is the contract with the subclass. Five LinearLayouts, eight RadioButtons, two
   * RadioGroups and two BaseSwitchViews share types with their neighbours, so a swap would still
   * compile but point a field at the wrong view.
   */
  protected LayoutEditBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEdit1, LinearLayout layoutEdit2, LinearLayout layoutEdit3,
      LinearLayout layoutEdit4, LinearLayout layoutEdit5, RadioButton rbLocation0,
      RadioButton rbLocation1, RadioButton rbLocation2, RadioButton rbTitle1, RadioButton rbTitle2,
      RadioButton rbTitle3, RadioButton rbTitle4, RadioButton rbTitle5, RadioGroup rgLocation,
      RadioGroup rgTitle, BaseSwitchView shLock, BaseSwitchView shPrint, NestedScrollView svEdit,
      TextView tvCoding) {
    // _localFieldCount goes straight to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.layoutEdit4 = layoutEdit4;
    this.layoutEdit5 = layoutEdit5;
    this.rbLocation0 = rbLocation0;
    this.rbLocation1 = rbLocation1;
    this.rbLocation2 = rbLocation2;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rbTitle4 = rbTitle4;
    this.rbTitle5 = rbTitle5;
    this.rgLocation = rgLocation;
    this.rgTitle = rgTitle;
    this.shLock = shLock;
    this.shPrint = shPrint;
    this.svEdit = svEdit;
    this.tvCoding = tvCoding;
  }

  @NonNull
  public static LayoutEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the caller's parent and attach choice unchanged, alongside the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the barcode layout and returns the binding cast to this type; inflateInternal
    // applies parent and attachToParent.
    return ViewDataBinding.<LayoutEditBarcodeBinding>inflateInternal(inflater, R.layout.layout_edit_barcode, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutEditBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form but with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means only the component differs from a plain detached inflation.
    return ViewDataBinding.<LayoutEditBarcodeBinding>inflateInternal(inflater, R.layout.layout_edit_barcode, null, false, component);
  }

  public static LayoutEditBarcodeBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that data binding associates with the barcode layout id, cast to this
    // type.
    return (LayoutEditBarcodeBinding)bind(component, view, R.layout.layout_edit_barcode);
  }
}
