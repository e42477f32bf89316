/*
 * Holds typed references to the check box and text view of item_chinese2, plus two variables: a
 * CheckBean model and an Integer type. Callers set the variables through the abstract setters,
 * which the subclass implements. The getters return the protected fields those setters write.
 * Static inflate methods go through ViewDataBinding.inflateInternal with R.layout.item_chinese2,
 * and bind goes through ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.CheckBean;

/**
 * Binding for item_chinese2: the views its users read and the variables they set.
 */
public abstract class ItemChinese2Binding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor, so they stay valid for the
   * binding's life.
   */
  @NonNull
  public final CheckBox cbChinese;

  @NonNull
  public final TextView tvText;

  /**
   * Stays null until setModel is called; the subclass skips updating the text while it is null.
   */
  @Bindable
  protected CheckBean mModel;

  /**
   * A boxed Integer, so it can be null; unboxing it to int before any setType call would throw a
   * NullPointerException.
   */
  @Bindable
  protected Integer mType;

  protected ItemChinese2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChinese,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChinese = cbChinese;
    this.tvText = tvText;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable CheckBean model);

  @Nullable
  public CheckBean getModel() {
    return mModel;
  }

  public abstract void setType(@Nullable Integer type);

  /**
   * Returns the stored field as is, so it may be null.
   */
  @Nullable
  public Integer getType() {
    return mType;
  }

  /**
   * When attachToRoot is true the view joins root; otherwise root only provides layout parameters.
   */
  @NonNull
  public static ItemChinese2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChinese2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChinese2Binding>inflateInternal(inflater, R.layout.item_chinese2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChinese2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChinese2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChinese2Binding>inflateInternal(inflater, R.layout.item_chinese2, null, false, component);
  }

  /**
   * Expects a view inflated from item_chinese2, and uses the default component.
   */
  public static ItemChinese2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChinese2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChinese2Binding)bind(component, view, R.layout.item_chinese2);
  }
}
