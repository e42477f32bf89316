/*
 * Declares the binding for the activity_excel_edit layout: four views, an ExcelEditActivity
 * variable and static inflate and bind overloads. ActivityExcelEditBindingImpl supplies
 * setActivity and routes clicks on the add view to the activity.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.ExcelEditActivity;

public abstract class ActivityExcelEditBinding extends ViewDataBinding {

  @NonNull
  public final TitlebarView layoutTitle;
  @NonNull
  public final LinearLayout llTitle;
  @NonNull
  public final RecyclerView rvExcel;
  @NonNull
  public final TextView tvAdd;

  /**
   * In ActivityExcelEditBindingImpl a click on tvAdd while this is null does nothing.
   */
  @Bindable
  protected ExcelEditActivity mActivity;

  /**
   * ActivityExcelEditBindingImpl passes 0 for _localFieldCount, since it tracks no observable
   * fields, along with the four views from its bindings array.
   */
  protected ActivityExcelEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llTitle, RecyclerView rvExcel, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.rvExcel = rvExcel;
    this.tvAdd = tvAdd;
  }

  public abstract void setActivity(@Nullable ExcelEditActivity Activity);

  @Nullable
  public ExcelEditActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_excel_edit under root; when attachToRoot is true the new view is also
    // added to root.
    return ViewDataBinding.<ActivityExcelEditBinding>inflateInternal(inflater, R.layout.activity_excel_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the new root view is returned unattached.
    return ViewDataBinding.<ActivityExcelEditBinding>inflateInternal(inflater, R.layout.activity_excel_edit, null, false, component);
  }

  public static ActivityExcelEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcelEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_excel_edit instead of inflating a new one.
    return (ActivityExcelEditBinding)bind(component, view, R.layout.activity_excel_edit);
  }
}
