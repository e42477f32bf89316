/*
 * Gives typed access to the seventeen image views of layout_edit_move_layout, covering alignment,
 * centering, even spacing, stepwise moves and tier changes. Both edit-panel bindings in this
 * document include this layout and keep it as a child binding. Static inflate and bind overloads
 * create it, filling in DataBindingUtil's default component where none is given and passing
 * R.layout.layout_edit_move_layout to ViewDataBinding.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

/**
 * A subclass must locate all seventeen views before construction. The fields are final and
 * assigned once.
 */
public abstract class LayoutEditMoveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAverageH;

  @NonNull
  public final ImageView ivAverageV;

  @NonNull
  public final ImageView ivBottomAlign;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCenterH;

  @NonNull
  public final ImageView ivCenterV;

  @NonNull
  public final ImageView ivLeftAlign;

  @NonNull
  public final ImageView ivMoveBottom;

  @NonNull
  public final ImageView ivMoveDown;

  @NonNull
  public final ImageView ivMoveLeft;

  @NonNull
  public final ImageView ivMoveRight;

  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final ImageView ivMoveUp;

  @NonNull
  public final ImageView ivRightAlign;

  @NonNull
  public final ImageView ivTierDown;

  @NonNull
  public final ImageView ivTierUp;

  @NonNull
  public final ImageView ivTopAlign;

  /**
   * All arguments share the ImageView type and follow alphabetical field order. A swapped pair
   * compiles silently and leaves a view under the wrong name.
   */
  protected LayoutEditMoveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAverageH, ImageView ivAverageV, ImageView ivBottomAlign, ImageView ivCenter,
      ImageView ivCenterH, ImageView ivCenterV, ImageView ivLeftAlign, ImageView ivMoveBottom,
      ImageView ivMoveDown, ImageView ivMoveLeft, ImageView ivMoveRight, ImageView ivMoveTop,
      ImageView ivMoveUp, ImageView ivRightAlign, ImageView ivTierDown, ImageView ivTierUp,
      ImageView ivTopAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAverageH = ivAverageH;
    this.ivAverageV = ivAverageV;
    this.ivBottomAlign = ivBottomAlign;
    this.ivCenter = ivCenter;
    this.ivCenterH = ivCenterH;
    this.ivCenterV = ivCenterV;
    this.ivLeftAlign = ivLeftAlign;
    this.ivMoveBottom = ivMoveBottom;
    this.ivMoveDown = ivMoveDown;
    this.ivMoveLeft = ivMoveLeft;
    this.ivMoveRight = ivMoveRight;
    this.ivMoveTop = ivMoveTop;
    this.ivMoveUp = ivMoveUp;
    this.ivRightAlign = ivRightAlign;
    this.ivTierDown = ivTierDown;
    this.ivTierUp = ivTierUp;
    this.ivTopAlign = ivTopAlign;
  }

  /**
   * root may be null. With attachToRoot true the tree is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static LayoutEditMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditMoveLayoutBinding>inflateInternal(inflater, R.layout.layout_edit_move_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent. The caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutEditMoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other inflate method instead.
   */
  @Deprecated
  @NonNull
  public static LayoutEditMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attaching, so the layout is inflated standalone.
    return ViewDataBinding.<LayoutEditMoveLayoutBinding>inflateInternal(inflater, R.layout.layout_edit_move_layout, null, false, component);
  }

  public static LayoutEditMoveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the other bind method instead.
   */
  @Deprecated
  public static LayoutEditMoveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding looked up by layout id, so it is cast to this type.
    return (LayoutEditMoveLayoutBinding)bind(component, view, R.layout.layout_edit_move_layout);
  }
}
