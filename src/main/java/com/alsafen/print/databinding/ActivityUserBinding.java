/*
 * Holds typed references to the views of the activity_user layout and the UserModel that feeds
 * them. The static inflate and bind methods all resolve to R.layout.activity_user through
 * ViewDataBinding, with the default component when none is given. Subclasses supply setModel,
 * which must store mModel and schedule a rebind. The view fields are final and are assigned once
 * in the constructor, so they stay fixed for the life of the binding.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.UserModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageDel;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llVisibleTemplate;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected UserModel mModel;

  /**
   * The local field count tells the base class how many observable values the subclass will
   * register; every view argument is stored as given.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, EditText etComment, EditText etName, EditText etNum, ImageView ivImage,
      ImageView ivImageDel, TitlebarView layoutTitle, LinearLayout llEdit, LinearLayout llEmail,
      LinearLayout llPassword, LinearLayout llPhone, LinearLayout llVisibleTemplate, TextView tvCate,
      TextView tvEmail, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etComment = etComment;
    this.etName = etName;
    this.etNum = etNum;
    this.ivImage = ivImage;
    this.ivImageDel = ivImageDel;
    this.layoutTitle = layoutTitle;
    this.llEdit = llEdit;
    this.llEmail = llEmail;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llVisibleTemplate = llVisibleTemplate;
    this.tvCate = tvCate;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  /**
   * Implementations store the model and request a rebind so the views pick up the new values.
   */
  public abstract void setModel(@Nullable UserModel model);

  @Nullable
  public UserModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user under root, attaching it only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // returned root view.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, null, false, component);
  }

  public static ActivityUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view having come from
    // R.layout.activity_user.
    return (ActivityUserBinding)bind(component, view, R.layout.activity_user);
  }
}
