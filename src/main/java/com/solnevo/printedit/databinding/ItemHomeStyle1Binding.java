/*
 * Holds the ivPrint image view of the item_home_style1 layout and its bindable PrintStyleBean
 * model. Instances come from the static inflate overloads or from bind on an existing view, and
 * each path hands R.layout.item_home_style1 to ViewDataBinding. The concrete subclass implements
 * setModel and fills the other views of the layout, which are not exposed here.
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

import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.printedit.R;

public abstract class ItemHomeStyle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrint;

  /**
   * Holds the model last passed to setModel. getModel returns it as is, and it is null until one
   * is set.
   */
  @Bindable
  protected PrintStyleBean mModel;

  /**
   * ivPrint is the only view exposed as a public field. The rest of the layout is reached through
   * binding expressions.
   */
  protected ItemHomeStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrint = ivPrint;
  }

  public abstract void setModel(@Nullable PrintStyleBean Model);

  @Nullable
  public PrintStyleBean getModel() {
    return mModel;
  }

  /**
   * The overloads that take no component argument use DataBindingUtil's default component.
   */
  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyle1Binding>inflateInternal(inflater, R.layout.item_home_style1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyle1Binding>inflateInternal(inflater, R.layout.item_home_style1, null, false, component);
  }

  /**
   * Binds a view already inflated from item_home_style1, using the default component.
   */
  public static ItemHomeStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyle1Binding)bind(component, view, R.layout.item_home_style1);
  }
}
