/*
 * Gives typed access to the title bar and two rows of the activity_user_setting layout and to the
 * UserSettingModel bound to it. ActivityUserSettingBindingImpl supplies the views through the
 * protected constructor and implements setModel; the static inflate and bind overloads default the
 * binding component and delegate to ViewDataBinding with R.layout.activity_user_setting.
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
import com.solnevo.printedit.model.UserSettingModel;

public abstract class ActivityUserSettingBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Stored by ActivityUserSettingBindingImpl.setModel and read there by executeBindings, the click
   * handler and the switch write-back listeners.
   */
  @Bindable
  protected UserSettingModel mModel;

  /**
   * ActivityUserSettingBindingImpl passes bindings[14], bindings[15] and bindings[13] for
   * layoutTitle, llProduct and llTitle, with a local field count of 5 for the five observed model
   * fields.
   */
  protected ActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llProduct, LinearLayout llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llProduct = llProduct;
    this.llTitle = llTitle;
  }

  public abstract void setModel(@Nullable UserSettingModel model);

  @Nullable
  public UserSettingModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated root is added
    // to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_user_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSettingBinding>inflateInternal(inflater, R.layout.activity_user_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_user_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached.
    return ViewDataBinding.<ActivityUserSettingBinding>inflateInternal(inflater, R.layout.activity_user_setting, null, false, component);
  }

  public static ActivityUserSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUserSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class from the layout id, so the result can be cast to this type.
    return (ActivityUserSettingBinding)bind(component, view, R.layout.activity_user_setting);
  }
}
