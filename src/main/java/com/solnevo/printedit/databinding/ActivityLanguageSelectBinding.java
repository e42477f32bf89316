/*
 * Declares the binding for the activity_language_select layout: typed title bar and title row
 * fields, a bindable LanguageSelectModel, and the usual inflate and bind entry points keyed to
 * that layout. The subclass implements setModel and drives the view updates from the model.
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

public abstract class ActivityLanguageSelectBinding extends ViewDataBinding {

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @Bindable
  protected LanguageSelectModel mModel;

  /**
   * Both view fields come from the subclass's view mapping and never change afterwards.
   */
  protected ActivityLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
  }

  /**
   * Implementations must store the model and schedule a rebind so the checkboxes follow it.
   */
  public abstract void setModel(@Nullable LanguageSelectModel model);

  /**
   * Null until setModel has been called with a model.
   */
  @Nullable
  public LanguageSelectModel getModel() {
    return mModel;
  }

  /**
   * Adds the result to root only when attachToRoot is true, using the default component.
   */
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectBinding>inflateInternal(inflater, R.layout.activity_language_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectBinding>inflateInternal(inflater, R.layout.activity_language_select, null, false, component);
  }

  public static ActivityLanguageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of binding the view against R.layout.activity_language_select, so the view
   * must have been inflated from that layout.
   */
  @Deprecated
  public static ActivityLanguageSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLanguageSelectBinding)bind(component, view, R.layout.activity_language_select);
  }
}
