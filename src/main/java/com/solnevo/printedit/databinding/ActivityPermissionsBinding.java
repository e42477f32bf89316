/*
 * Declares the data-binding class for the activity_permissions layout. It holds the two views that
 * have ids and a bindable LanguageSelectModel slot. Static factories either inflate that layout or
 * wrap a view that was already inflated. The subclass supplies setModel. Each factory without a
 * component argument delegates to its deprecated overload, passing DataBindingUtil's default
 * component.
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
import com.solnevo.printedit.model.LanguageSelectModel;

/**
 * Callers get instances through inflate or bind rather than the protected constructor, and the
 * concrete subclass decides how setting a model affects pending bindings.
 */
public abstract class ActivityPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @Bindable
  protected LanguageSelectModel mModel;

  protected ActivityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
  }

  public abstract void setModel(@Nullable LanguageSelectModel model);

  @Nullable
  public LanguageSelectModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the tree is returned
    // detached; when it is true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is unattached and its XML layout params are not
    // resolved against any container.
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, null, false, component);
  }

  public static ActivityPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_permissions, since the lookup is
    // keyed on that layout id before the cast.
    return (ActivityPermissionsBinding)bind(component, view, R.layout.activity_permissions);
  }
}
