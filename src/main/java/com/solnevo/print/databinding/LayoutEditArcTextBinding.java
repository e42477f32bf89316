/*
 * Declares the typed view fields of the arc-text edit panel and the static ways to obtain one, by
 * inflating the layout or by binding a view that is already inflated. Each overload without a
 * component fetches the default data binding component and forwards to a deprecated overload that
 * takes one explicitly. That overload hands the layout id to ViewDataBinding, which returns a
 * concrete subclass, since this class is abstract. The fields are fixed at construction.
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

public abstract class LayoutEditArcTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEdit1;

  @NonNull
  public final LinearLayout layoutEdit2;

  @NonNull
  public final LinearLayout layoutEdit3;

  @NonNull
  public final LinearLayout layoutEdit4;

  @NonNull
  public final RadioButton rbTitle1;

  @NonNull
  public final RadioButton rbTitle2;

  @NonNull
  public final RadioButton rbTitle3;

  @NonNull
  public final RadioButton rbTitle4;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final BaseSwitchView shLock;

  @NonNull
  public final BaseSwitchView shPrint;

  @NonNull
  public final NestedScrollView svEdit;

  @NonNull
  public final TextView tvFont;

  /**
   * Argument order must match the subclass's super call. Four LinearLayouts, four RadioButtons and
   * two BaseSwitchViews sit side by side with the same types, so a swapped pair would compile and
   * bind the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutEditArcTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static LayoutEditArcTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditArcTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent pass through unchanged, so inflateInternal decides the attachment.
    return ViewDataBinding.<LayoutEditArcTextBinding>inflateInternal(inflater, R.layout.layout_edit_arc_text, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutEditArcTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditArcTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<LayoutEditArcTextBinding>inflateInternal(inflater, R.layout.layout_edit_arc_text, null, false, component);
  }

  public static LayoutEditArcTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditArcTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding that data binding associates with this layout id and casts it to this
    // type.
    return (LayoutEditArcTextBinding)bind(component, view, R.layout.layout_edit_arc_text);
  }
}
