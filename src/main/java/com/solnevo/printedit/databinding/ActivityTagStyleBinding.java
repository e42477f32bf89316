/*
 * Exposes the views of the activity_tag_style layout as final fields and holds a TagStyleModel as
 * the bound variable. Callers get an instance from a static inflate method, which inflates
 * R.layout.activity_tag_style, or from bind on a view already inflated from that layout. Overloads
 * without a component argument pass DataBindingUtil's default component.
 * ActivityTagStyleBindingImpl implements setModel and applies the model's state to these view
 * fields.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.TagStyleModel;

public abstract class ActivityTagStyleBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llMainStyle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMainStyle;

  @NonNull
  public final TextView tvMyStyle;

  @NonNull
  public final TextView tvYunStyle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Assigned in ActivityTagStyleBindingImpl.setModel, which also schedules a rebind; getModel
   * returns null until a model is set.
   */
  @Bindable
  protected TagStyleModel mModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is how many observables the
   * binding can track, and the subclass passes 1.
   */
  protected ActivityTagStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle, LinearLayout llMainStyle, LinearLayout llTitle,
      TextView tvMainStyle, TextView tvMyStyle, TextView tvYunStyle, View v1, View v2, View v3,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llMainStyle = llMainStyle;
    this.llTitle = llTitle;
    this.tvMainStyle = tvMainStyle;
    this.tvMyStyle = tvMyStyle;
    this.tvYunStyle = tvYunStyle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.viewpager = viewpager;
  }

  /**
   * Implementations must store the model and request a rebind so the views reflect it.
   */
  public abstract void setModel(TagStyleModel model);

  public TagStyleModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTagStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityTagStyleBinding>inflateInternal(inflater, R.layout.activity_tag_style, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityTagStyleBinding>inflateInternal(inflater, R.layout.activity_tag_style, null, false, component);
  }

  public static ActivityTagStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTagStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_tag_style, so its layout id resolves to
    // this binding type.
    return (ActivityTagStyleBinding)bind(component, view, R.layout.activity_tag_style);
  }
}
