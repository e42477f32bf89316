/*
 * Gives typed, non-null handles to seven views of the activity_chinese_search layout: a text
 * field, a title bar, two linear layouts, a RecyclerView and two text views. When no component is
 * passed, the static inflate overloads use DataBindingUtil's default component, and each overload
 * ends in ViewDataBinding.inflateInternal with that layout id. bind wraps a view tree that is
 * already inflated. A subclass supplies the view objects through the protected constructor.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.base.view.TitlebarView;

/**
 * The class declares no bindable variables, so its instances carry views and nothing else.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityChineseSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSel;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llSel;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvChinese;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvStyle;

  /**
   * The subclass casts each view before passing it in. The fields are final, so these references
   * stay fixed for the life of the binding.
   */
  protected ActivityChineseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSel, TitlebarView layoutTitle, LinearLayout llSel, LinearLayout llTitle,
      RecyclerView rvChinese, TextView tvAdd, TextView tvStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSel = etSel;
    this.layoutTitle = layoutTitle;
    this.llSel = llSel;
    this.llTitle = llTitle;
    this.rvChinese = rvChinese;
    this.tvAdd = tvAdd;
    this.tvStyle = tvStyle;
  }

  @NonNull
  public static ActivityChineseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the new view takes layout params from root but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChineseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChineseSearchBinding>inflateInternal(inflater, R.layout.activity_chinese_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChineseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChineseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root view detached and without
    // layout params from any container.
    return ViewDataBinding.<ActivityChineseSearchBinding>inflateInternal(inflater, R.layout.activity_chinese_search, null, false, component);
  }

  public static ActivityChineseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChineseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding that ViewDataBinding.bind returns for this layout id
    // extends this class.
    return (ActivityChineseSearchBinding)bind(component, view, R.layout.activity_chinese_search);
  }
}
