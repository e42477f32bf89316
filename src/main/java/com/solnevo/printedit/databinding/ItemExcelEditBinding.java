/*
 * Gives typed access to the ivQr image and llExcel container of the item_excel_edit layout and to
 * the PropertiesBean bound to it. A concrete subclass hands the two views to the protected
 * constructor and implements setModel; the static inflate and bind overloads fill in the default
 * binding component and delegate to ViewDataBinding with R.layout.item_excel_edit.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.PropertiesBean;

public abstract class ItemExcelEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llExcel;

  @Bindable
  protected PropertiesBean mModel;

  /**
   * _localFieldCount sizes the superclass's table of observed fields for this layout; the two
   * views are kept in final fields.
   */
  protected ItemExcelEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQr, LinearLayout llExcel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQr = ivQr;
    this.llExcel = llExcel;
  }

  public abstract void setModel(@Nullable PropertiesBean model);

  @Nullable
  public PropertiesBean getModel() {
    // Null until an item has been set, or after setModel(null).
    return mModel;
  }

  @NonNull
  public static ItemExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_excel_edit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelEditBinding>inflateInternal(inflater, R.layout.item_excel_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_excel_edit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExcelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without parent layout parameters.
    return ViewDataBinding.<ItemExcelEditBinding>inflateInternal(inflater, R.layout.item_excel_edit, null, false, component);
  }

  public static ItemExcelEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExcelEditBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class from the layout id, which makes the cast to
    // ItemExcelEditBinding hold; the view must be the root of an item_excel_edit inflation.
    return (ItemExcelEditBinding)bind(component, view, R.layout.item_excel_edit);
  }
}
