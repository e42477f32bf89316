/*
 * Declares the views and the model variable of the permissions manage screen, and the static
 * methods that create a binding from its layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the ones that take it. Both end at
 * ViewDataBinding, which builds the concrete subclass for R.layout.activity_permissions_manage.
 * Subclasses pass the title bar and the two linear layouts into the constructor, and they
 * implement setModel so they can mark the binding dirty.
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

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PermissionsManageModel;

/**
 * Binding for activity_permissions_manage: the views its implementation passes up and its variables.
 */
public abstract class ActivityPermissionsManageBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * setModel in a subclass sets this field and getModel returns it, so it is null until a model
   * has been set.
   */
  @Bindable
  protected PermissionsManageModel mModel;

  protected ActivityPermissionsManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle,
      LinearLayout llInstall,
      LinearLayout llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llInstall = llInstall;
    this.llTitle = llTitle;
  }

  public abstract void setModel(@Nullable PermissionsManageModel model);

  @Nullable
  public PermissionsManageModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPermissionsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsManageBinding>inflateInternal(inflater, R.layout.activity_permissions_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere and takes no
    // layout params from a parent.
    return ViewDataBinding.<ActivityPermissionsManageBinding>inflateInternal(inflater, R.layout.activity_permissions_manage, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityPermissionsManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionsManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionsManageBinding)bind(component, view, R.layout.activity_permissions_manage);
  }
}
