/*
 * Typed handle for the item_excel layout. ivDel and ivSel are image views fixed at construction,
 * and two variables, a String model and an Integer type, live in protected fields that the getters
 * read back. The setters are abstract so that the concrete class can mark what changed and
 * schedule a pass. All inflate and bind overloads go through ViewDataBinding with
 * R.layout.item_excel, using the default component unless one is given.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Binding for item_excel: the views its users read and the variables they set.
 */
public abstract class ItemExcelBinding extends ViewDataBinding {
  /**
   * Final and passed in by the subclass constructor, so it is the same view for the life of the
   * binding.
   */
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSel;

  @Bindable
  protected String mModel;

  /**
   * A boxed Integer, so it stays null until setType is called, and null may also be set
   * explicitly.
   */
  @Bindable
  protected Integer mType;

  /**
   * Stores the two image views exactly as the subclass located them.
   */
  protected ItemExcelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel,
      ImageView ivSel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivSel = ivSel;
  }

  /**
   * Implementations store into mModel, which getModel returns unchanged.
   */
  public abstract void setModel(@Nullable String model);

  @Nullable
  public String getModel() {
    return mModel;
  }

  /**
   * Implementations store into mType, which getType returns unchanged.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  @NonNull
  public static ItemExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelBinding>inflateInternal(inflater, R.layout.item_excel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<ItemExcelBinding>inflateInternal(inflater, R.layout.item_excel, null, false, component);
  }

  public static ItemExcelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_excel layout.
    return (ItemExcelBinding)bind(component, view, R.layout.item_excel);
  }
}
