/*
 * Gives entry points to the item_help2 layout, exposing the LinearLayout with id ll_text and a
 * HelpBean model. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.item_help2. The concrete binding then fills llText and shows the model's title.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.HelpBean;

/**
 * Binding for item_help2: the views its users read and the variables they set.
 */
public abstract class ItemHelp2Binding extends ViewDataBinding {
  /**
   * Assigned once from the view mapped by id, so callers can keep the reference across rebinds.
   */
  @NonNull
  public final LinearLayout llText;

  /**
   * May be null, in which case the concrete binding shows no title.
   */
  @Bindable
  protected HelpBean mModel;

  protected ItemHelp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llText = llText;
  }

  public abstract void setModel(@Nullable HelpBean model);

  @Nullable
  public HelpBean getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root, and it cannot be added to another parent
    // without first being removed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHelp2Binding>inflateInternal(inflater, R.layout.item_help2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means no parent layout params are generated for the root element.
    return ViewDataBinding.<ItemHelp2Binding>inflateInternal(inflater, R.layout.item_help2, null, false, component);
  }

  public static ItemHelp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelp2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_help2.
    return (ItemHelp2Binding)bind(component, view, R.layout.item_help2);
  }
}
