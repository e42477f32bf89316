/*
 * Holds typed references to the home screen's views and its HomeModel, and provides static
 * factories that either inflate R.layout.fragment_home or wrap a view already inflated from it.
 * The abstract setModel is implemented by a subclass that pushes model values into the views.
 * getModel only returns whatever that subclass last stored in mModel.
 */
package com.alsafen.print.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.alsafen.print.model.HomeModel;
import com.youth.banner.Banner;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner blHead;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvOften;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvName;

  // Written by the subclass's setModel and returned by getModel. It is null until a model is set.
  @Bindable
  protected HomeModel mModel;

  // Receives views already located in the inflated hierarchy. The local field count tells the base
  // class how many observables the subclass may register at once.
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner blHead, LinearLayout llRecord, LinearLayout llTitle, RecyclerView rvOften,
      RecyclerView rvStyle, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blHead = blHead;
    this.llRecord = llRecord;
    this.llTitle = llTitle;
    this.rvOften = rvOften;
    this.rvStyle = rvStyle;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable HomeModel model);

  @Nullable
  public HomeModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the application's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated from fragment_home elsewhere. The cast assumes the binding found
    // for that layout id is this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
