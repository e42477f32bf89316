/*
 * Declares the binding for the item_style layout. It holds six view references (a CheckBox, the
 * ivDel and ivPhoto images, the rlTitle container, and the tvStyleName and tvStyleWh text views)
 * plus three bindable variables: a SavePrintStyleBean model and the boxed flags isMain and
 * isSelect. Each variable has an abstract setter that a subclass implements and a getter that
 * returns the stored field as it is. The static inflate and bind helpers resolve that layout
 * through ViewDataBinding, using the default binding component unless one is supplied.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.R;

public abstract class ItemStyleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbStyle;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvStyleName;

  @NonNull
  public final TextView tvStyleWh;

  @Bindable
  protected SavePrintStyleBean mModel;

  /**
   * A boxed Boolean, so it can hold null as well as true or false, and getIsMain returns whatever
   * is stored.
   */
  @Bindable
  protected Boolean mIsMain;

  /**
   * Also boxed and nullable, like mIsMain.
   */
  @Bindable
  protected Boolean mIsSelect;

  /**
   * The view references are final and set once here, so a binding never points at different views
   * later.
   */
  protected ItemStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbStyle, ImageView ivDel, ImageView ivPhoto, RelativeLayout rlTitle,
      TextView tvStyleName, TextView tvStyleWh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbStyle = cbStyle;
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
    this.rlTitle = rlTitle;
    this.tvStyleName = tvStyleName;
    this.tvStyleWh = tvStyleWh;
  }

  public abstract void setModel(@Nullable SavePrintStyleBean model);

  @Nullable
  public SavePrintStyleBean getModel() {
    return mModel;
  }

  public abstract void setIsMain(@Nullable Boolean isMain);

  @Nullable
  public Boolean getIsMain() {
    return mIsMain;
  }

  public abstract void setIsSelect(@Nullable Boolean isSelect);

  @Nullable
  public Boolean getIsSelect() {
    return mIsSelect;
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemStyleBinding>inflateInternal(inflater, R.layout.item_style, parent, attachToParent, component);
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStyleBinding>inflateInternal(inflater, R.layout.item_style, null, false, component);
  }

  public static ItemStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding the library maps to item_style for this view and casts it to this type.
    return (ItemStyleBinding)bind(component, view, R.layout.item_style);
  }
}
