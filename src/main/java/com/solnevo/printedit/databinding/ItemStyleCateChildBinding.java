/*
 * Declares the typed binding for the item_style_cate_child layout, with a public field for its tag
 * TextView and with a TemplateCateBean model and an isCheck flag as bindable state. Subclasses
 * supply the setters that store these values and refresh the views. The static inflate and bind
 * methods create or attach an instance through the data binding library, using the default binding
 * component unless one is passed in.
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

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.TemplateCateBean;

public abstract class ItemStyleCateChildBinding extends ViewDataBinding {
  public final TextView tvTag;

  /**
   * Held here so getModel can return it; only the concrete setter writes it and schedules the
   * views to refresh.
   */
  @Bindable
  protected TemplateCateBean mModel;

  @Bindable
  protected Boolean mIsCheck;

  protected ItemStyleCateChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  public abstract void setModel(TemplateCateBean model);

  public TemplateCateBean getModel() {
    return mModel;
  }

  public abstract void setIsCheck(Boolean isCheck);

  public Boolean getIsCheck() {
    return mIsCheck;
  }

  @NonNull
  public static ItemStyleCateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStyleCateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStyleCateChildBinding>inflateInternal(inflater, R.layout.item_style_cate_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStyleCateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStyleCateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned unattached.
    return ViewDataBinding.<ItemStyleCateChildBinding>inflateInternal(inflater, R.layout.item_style_cate_child, null, false, component);
  }

  public static ItemStyleCateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleCateChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated item_style_cate_child view, creating it if
    // needed.
    return (ItemStyleCateChildBinding)bind(component, view, R.layout.item_style_cate_child);
  }
}
