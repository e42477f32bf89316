/*
 * Declares the typed binding for the item_style_cate layout, with public fields for its
 * RecyclerView and tag TextView and with a TempCateBean model and an isCheck flag as bindable
 * state. Subclasses supply the setters that store these values and refresh the views. The static
 * inflate and bind methods create or attach an instance through the data binding library, using
 * the default binding component unless one is passed in.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.TempCateBean;

public abstract class ItemStyleCateBinding extends ViewDataBinding {
  public final RecyclerView rv;
  public final TextView tvTag;

  /**
   * Held here so getModel can return it; only the concrete setter writes it and schedules the
   * views to refresh.
   */
  @Bindable
  protected TempCateBean mModel;

  @Bindable
  protected Boolean mIsCheck;

  protected ItemStyleCateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvTag = tvTag;
  }

  public abstract void setModel(TempCateBean model);

  public TempCateBean getModel() {
    return mModel;
  }

  public abstract void setIsCheck(Boolean isCheck);

  public Boolean getIsCheck() {
    return mIsCheck;
  }

  @NonNull
  public static ItemStyleCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStyleCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStyleCateBinding>inflateInternal(inflater, R.layout.item_style_cate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStyleCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStyleCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned unattached.
    return ViewDataBinding.<ItemStyleCateBinding>inflateInternal(inflater, R.layout.item_style_cate, null, false, component);
  }

  public static ItemStyleCateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleCateBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated item_style_cate view, creating it if needed.
    return (ItemStyleCateBinding)bind(component, view, R.layout.item_style_cate);
  }
}
