/*
 * Exposes the views of the item_font layout together with three bindable variables: a FontBean
 * model, an image string and an int type. The static inflate and bind methods delegate to
 * ViewDataBinding with R.layout.item_font. The concrete subclass implements the three setters,
 * which decide how each variable reaches the views.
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

import com.moos.library.CircleProgressView;
import com.solnevo.printedit.R;
import com.solnevo.print.bean.FontBean;

public abstract class ItemFontBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView cvProgress;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final ImageView llImage;

  /**
   * These variables are stored by the abstract setters and returned unchanged by the getters.
   * mType starts at 0 before setType is called, and the implementation treats 0 as showing llFont.
   */
  @Bindable
  protected FontBean mModel;

  @Bindable
  protected String mImg;

  @Bindable
  protected int mType;

  /**
   * The views are positional, so a subclass must pass them in the order cvProgress, llFont,
   * llImage.
   */
  protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView cvProgress, LinearLayout llFont, ImageView llImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvProgress = cvProgress;
    this.llFont = llFont;
    this.llImage = llImage;
  }

  public abstract void setModel(@Nullable FontBean Model);

  @Nullable
  public FontBean getModel() {
    return mModel;
  }

  public abstract void setImg(@Nullable String Img);

  @Nullable
  public String getImg() {
    return mImg;
  }

  /**
   * Takes a primitive int, so a caller going through setVariable must supply a non-null Integer.
   */
  public abstract void setType(int Type);

  public int getType() {
    return mType;
  }

  /**
   * The overloads that take no component argument use DataBindingUtil's default component.
   */
  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, component);
  }

  /**
   * Attaches this binding to an existing item_font view, using the default component.
   */
  public static ItemFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFontBinding)bind(component, view, R.layout.item_font);
  }
}
