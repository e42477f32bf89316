/*
 * Declares the binding type for the fragment_yun_style layout. It exposes eight views and a
 * YunStyleModel variable, while a subclass supplies setModel and the binding logic. The static
 * inflate and bind helpers build instances through the data binding layer, using the default
 * component unless one is given.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.YunStyleModel;

public abstract class FragmentYunStyleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CheckBox cbStyle;

  @NonNull
  public final EditText etSel;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SwipeRefreshLayout slStyle;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLogin1;

  /**
   * Holds the current model for getModel; only subclasses assign it, through setModel.
   */
  @Bindable
  protected YunStyleModel mModel;

  /**
   * The views arrive already found in the inflated layout, and _localFieldCount tells the base
   * class how many observable fields the subclass will watch.
   */
  protected FragmentYunStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbStyle, EditText etSel, LinearLayout llAll, LinearLayout llSelect,
      RecyclerView rvStyle, SwipeRefreshLayout slStyle, TextView tvAll, TextView tvLogin1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbStyle = cbStyle;
    this.etSel = etSel;
    this.llAll = llAll;
    this.llSelect = llSelect;
    this.rvStyle = rvStyle;
    this.slStyle = slStyle;
    this.tvAll = tvAll;
    this.tvLogin1 = tvLogin1;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable YunStyleModel model);

  @Nullable
  public YunStyleModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentYunStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYunStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYunStyleBinding>inflateInternal(inflater, R.layout.fragment_yun_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYunStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYunStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the new view tree is not attached to anything; the
    // caller adds binding.getRoot() where it is needed.
    return ViewDataBinding.<FragmentYunStyleBinding>inflateInternal(inflater, R.layout.fragment_yun_style, null, false, component);
  }

  public static FragmentYunStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYunStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_yun_style.
    return (FragmentYunStyleBinding)bind(component, view, R.layout.fragment_yun_style);
  }
}
