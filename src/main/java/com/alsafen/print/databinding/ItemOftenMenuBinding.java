/*
 * Abstract binding for the item_often_menu layout. It keeps final references to four views of the
 * inflated item and holds an OftenMenuBean model. Its static factories either inflate the layout
 * or wrap an already inflated view through ViewDataBinding. The subclass supplies setModel and the
 * code that pushes model values into the views, while getModel only returns whatever setModel last
 * stored.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.OftenMenuBean;

public abstract class ItemOftenMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RelativeLayout llMenu;

  @NonNull
  public final TextView tvName;

  /**
   * Marked Bindable so that notifyPropertyChanged for the model variable reaches listeners; it
   * stays null until setModel runs.
   */
  @Bindable
  protected OftenMenuBean mModel;

  protected ItemOftenMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivSet, RelativeLayout llMenu, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivSet = ivSet;
    this.llMenu = llMenu;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable OftenMenuBean model);

  @Nullable
  public OftenMenuBean getModel() {
    return mModel;
  }

  /**
   * Inflates with the default binding component; when attachToRoot is false, root only supplies
   * layout parameters and the item is not added to it.
   */
  @NonNull
  public static ItemOftenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOftenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOftenMenuBinding>inflateInternal(inflater, R.layout.item_often_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the item's root stays detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ItemOftenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOftenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOftenMenuBinding>inflateInternal(inflater, R.layout.item_often_menu, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_often_menu instead of inflating a new one.
   */
  public static ItemOftenMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOftenMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOftenMenuBinding)bind(component, view, R.layout.item_often_menu);
  }
}
