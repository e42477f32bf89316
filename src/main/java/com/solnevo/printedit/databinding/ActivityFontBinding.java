/*
 * Gives typed access to the views of the activity_font layout: a title bar, its surrounding row,
 * two RecyclerViews and the tvDefault TextView. Every inflate and bind overload ends in the
 * ViewDataBinding helpers with R.layout.activity_font. The subclass fills the view fields once,
 * through the constructor.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;

public abstract class ActivityFontBinding extends ViewDataBinding {

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvDefault;

  /**
   * Receives the views already located by the subclass; the local field count is how many
   * observable fields the layout watches.
   */
  protected ActivityFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llTitle, RecyclerView rv, RecyclerView rv1,
      TextView tvDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.rv = rv;
    this.rv1 = rv1;
    this.tvDefault = tvDefault;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFontBinding>inflateInternal(inflater, R.layout.activity_font, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, so the caller must add the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFontBinding>inflateInternal(inflater, R.layout.activity_font, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the cast in the overload below
   * assumes the view came from activity_font.
   */
  public static ActivityFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFontBinding)bind(component, view, R.layout.activity_font);
  }
}
