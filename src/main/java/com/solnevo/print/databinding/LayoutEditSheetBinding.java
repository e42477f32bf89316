/*
 * Exposes the views of R.layout.layout_edit_sheet as public final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The
 * constructor only stores the view references it is given, and a concrete subclass supplies them.
 * The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. So every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

public abstract class LayoutEditSheetBinding extends ViewDataBinding {
  public final EditText etCol;

  public final EditText etRow;

  public final LinearLayout layoutEdit1;

  public final LinearLayout layoutEdit2;

  public final LinearLayout layoutEdit3;

  public final RadioButton rbTitle1;

  public final RadioButton rbTitle2;

  public final RadioButton rbTitle3;

  public final RadioGroup rgTitle;

  public final RecyclerView rvCol;

  public final RecyclerView rvRow;

  public final BaseSwitchView shLock;

  public final BaseSwitchView shPrint;

  public final NestedScrollView svEdit;

  public final TextView tvColAdd;

  public final TextView tvColCut;

  public final TextView tvRowAdd;

  public final TextView tvRowCut;

  /**
   * Each view argument is stored unchanged in the field of the same name, and none is checked for
   * null here. _localFieldCount goes to ViewDataBinding as the number of observable fields the
   * subclass tracks; the Impl subclass passes 0.
   */
  protected LayoutEditSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCol, EditText etRow, LinearLayout layoutEdit1, LinearLayout layoutEdit2,
      LinearLayout layoutEdit3, RadioButton rbTitle1, RadioButton rbTitle2, RadioButton rbTitle3,
      RadioGroup rgTitle, RecyclerView rvCol, RecyclerView rvRow, BaseSwitchView shLock,
      BaseSwitchView shPrint, NestedScrollView svEdit, TextView tvColAdd, TextView tvColCut,
      TextView tvRowAdd, TextView tvRowCut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCol = etCol;
    this.etRow = etRow;
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rgTitle = rgTitle;
    this.rvCol = rvCol;
    this.rvRow = rvRow;
    this.shLock = shLock;
    this.shPrint = shPrint;
    this.svEdit = svEdit;
    this.tvColAdd = tvColAdd;
    this.tvColCut = tvColCut;
    this.tvRowAdd = tvRowAdd;
    this.tvRowCut = tvRowCut;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static LayoutEditSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_edit_sheet, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static LayoutEditSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditSheetBinding>inflateInternal(inflater, R.layout.layout_edit_sheet, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, so the returned root view has no
   * container and is not attached anywhere.
   */
  @NonNull
  public static LayoutEditSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_edit_sheet, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LayoutEditSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditSheetBinding>inflateInternal(inflater, R.layout.layout_edit_sheet, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, so the view must have been inflated
   * from R.layout.layout_edit_sheet. The result of ViewDataBinding.bind is cast to this type
   * below.
   */
  public static LayoutEditSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutEditSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEditSheetBinding)bind(component, view, R.layout.layout_edit_sheet);
  }
}
