/*
 * Exposes the views of R.layout.layout_edit_text as public final fields and provides factories
 * that inflate that layout or wrap a view already inflated from it. The constructor only stores
 * the view references a subclass hands it. Each overload without a component argument calls its
 * twin with DataBindingUtil.getDefaultComponent(). So inflation always ends in
 * ViewDataBinding.inflateInternal, and wrapping in ViewDataBinding.bind, with
 * R.layout.layout_edit_text.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

public abstract class LayoutEditTextBinding extends ViewDataBinding {
  public final LinearLayout layoutEdit1;

  public final LinearLayout layoutEdit2;

  public final LinearLayout layoutEdit3;

  public final LinearLayout layoutEdit4;

  public final RadioButton rbTitle1;

  public final RadioButton rbTitle2;

  public final RadioButton rbTitle3;

  public final RadioButton rbTitle4;

  public final RadioGroup rgTitle;

  public final BaseSwitchView shLock;

  public final BaseSwitchView shPrint;

  public final NestedScrollView svEdit;

  public final TextView tvFont;

  /**
   * Stores each view argument in the field of the same name without checking it. _localFieldCount
   * is forwarded to ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected LayoutEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEdit1, LinearLayout layoutEdit2, LinearLayout layoutEdit3,
      LinearLayout layoutEdit4, RadioButton rbTitle1, RadioButton rbTitle2, RadioButton rbTitle3,
      RadioButton rbTitle4, RadioGroup rgTitle, BaseSwitchView shLock, BaseSwitchView shPrint,
      NestedScrollView svEdit, TextView tvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.layoutEdit4 = layoutEdit4;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rbTitle4 = rbTitle4;
    this.rgTitle = rgTitle;
    this.shLock = shLock;
    this.shPrint = shPrint;
    this.svEdit = svEdit;
    this.tvFont = tvFont;
  }

  /**
   * attachToRoot true adds the inflated layout to root. With false, root is used only for layout
   * parameters and the caller adds the returned view.
   */
  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_edit_text, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as the null and false arguments of the overload
   * it ends in show.
   */
  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_edit_text, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, null, false, component);
  }

  /**
   * Expects a view inflated from R.layout.layout_edit_text. The result of ViewDataBinding.bind is
   * cast to this type, so a view from another layout cannot yield a usable binding here.
   */
  public static LayoutEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEditTextBinding)bind(component, view, R.layout.layout_edit_text);
  }
}
