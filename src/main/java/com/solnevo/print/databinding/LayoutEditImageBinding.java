/*
 * Gives typed access to the views of the layout_edit_image layout. It gets that access either by
 * inflating the layout or by attaching to a view that already holds it. The overloads that take no
 * component fetch DataBindingUtil's default component and pass it to the deprecated overloads.
 * Those hand R.layout.layout_edit_image to ViewDataBinding's inflateInternal or bind. A concrete
 * subclass looks the views up and fills the fields once, through the protected constructor.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

/**
 * Abstract, so only a subclass that has already located every view can create it. Each field below
 * is final and non-null, so it is set exactly once in the constructor.
 */
public abstract class LayoutEditImageBinding extends ViewDataBinding {
  @NonNull
  public final EditText etColorSize;

  @NonNull
  public final LinearLayout layoutEdit1;

  @NonNull
  public final LinearLayout layoutEdit2;

  @NonNull
  public final LinearLayout layoutEdit3;

  @NonNull
  public final RadioButton rbTitle1;

  @NonNull
  public final RadioButton rbTitle2;

  @NonNull
  public final RadioButton rbTitle3;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RecyclerView rvColorType;

  @NonNull
  public final BaseSwitchView shLock;

  @NonNull
  public final BaseSwitchView shLockScale;

  @NonNull
  public final BaseSwitchView shPrint;

  @NonNull
  public final NestedScrollView svEdit;

  @NonNull
  public final TextView tvColorAdd;

  @NonNull
  public final TextView tvColorCut;

  @NonNull
  public final TextView tvImagePath;

  /**
   * Views arrive in alphabetical order of field name, not in layout order. Swapping two arguments
   * of the same type, such as two LinearLayouts or two RadioButtons, still compiles but binds the
   * wrong view. _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etColorSize, LinearLayout layoutEdit1, LinearLayout layoutEdit2,
      LinearLayout layoutEdit3, RadioButton rbTitle1, RadioButton rbTitle2, RadioButton rbTitle3,
      RadioGroup rgTitle, RecyclerView rvColorType, BaseSwitchView shLock,
      BaseSwitchView shLockScale, BaseSwitchView shPrint, NestedScrollView svEdit,
      TextView tvColorAdd, TextView tvColorCut, TextView tvImagePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etColorSize = etColorSize;
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rgTitle = rgTitle;
    this.rvColorType = rvColorType;
    this.shLock = shLock;
    this.shLockScale = shLockScale;
    this.shPrint = shPrint;
    this.svEdit = svEdit;
    this.tvColorAdd = tvColorAdd;
    this.tvColorCut = tvColorCut;
    this.tvImagePath = tvImagePath;
  }

  /**
   * root may be null. When attachToRoot is true the inflated tree is added to root; otherwise root
   * only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditImageBinding>inflateInternal(inflater, R.layout.layout_edit_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditImageBinding>inflateInternal(inflater, R.layout.layout_edit_image, null, false, component);
  }

  public static LayoutEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other bind method instead.
   */
  @Deprecated
  public static LayoutEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, so the result is cast back
    // to this type.
    return (LayoutEditImageBinding)bind(component, view, R.layout.layout_edit_image);
  }
}
