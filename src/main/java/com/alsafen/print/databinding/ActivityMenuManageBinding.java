/*
 * Holds the views of the activity_menu_manage layout together with the MenuManageModel bound to
 * them. The views are two DragGridView grids, a title bar, a DragForScrollView and a reset text
 * view. The inflate overloads use DataBindingUtil's default component unless one is passed, and
 * they reach ViewDataBinding.inflateInternal with the menu layout id. bind attaches to a view that
 * is already inflated. The model is set through the abstract setModel and read back, possibly
 * null, through getModel.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.MenuManageModel;
import com.alsafen.print.view.DragForScrollView;
import com.alsafen.print.view.DragGridView;
import com.solnevo.base.view.TitlebarView;

@SuppressWarnings("unchecked")
public abstract class ActivityMenuManageBinding extends ViewDataBinding {
  @NonNull
  public final DragGridView dgAll;

  @NonNull
  public final DragGridView dgOften;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final DragForScrollView svIndex;

  @NonNull
  public final TextView tvReset;

  @Bindable
  protected MenuManageModel mModel;

  /**
   * _localFieldCount passes through to ViewDataBinding unchanged. The five views arrive already
   * cast by the subclass.
   */
  protected ActivityMenuManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragGridView dgAll, DragGridView dgOften, TitlebarView layoutTitle,
      DragForScrollView svIndex, TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dgAll = dgAll;
    this.dgOften = dgOften;
    this.layoutTitle = layoutTitle;
    this.svIndex = svIndex;
    this.tvReset = tvReset;
  }

  /**
   * A subclass stores the model in mModel. getModel returns null until that happens.
   */
  public abstract void setModel(@Nullable MenuManageModel model);

  @Nullable
  public MenuManageModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot has effect only when a root is given.
    return ViewDataBinding.<ActivityMenuManageBinding>inflateInternal(inflater, R.layout.activity_menu_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the returned root detached, with no layout params from a parent.
    return ViewDataBinding.<ActivityMenuManageBinding>inflateInternal(inflater, R.layout.activity_menu_manage, null, false, component);
  }

  public static ActivityMenuManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds when the binding made for this layout id extends this class.
    return (ActivityMenuManageBinding)bind(component, view, R.layout.activity_menu_manage);
  }
}
