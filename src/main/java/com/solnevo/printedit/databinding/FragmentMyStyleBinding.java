/*
 * Declares the typed view fields and the bindable MyStyleFragment model for the fragment_my_style
 * layout, plus static factories that inflate or bind that layout. The data binding runtime creates
 * the concrete subclass from the layout id given to inflateInternal or bind, and that subclass
 * must implement setModel. The constructor only stores the view references it is handed.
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
import com.solnevo.printedit.fragment.MyStyleFragment;

public abstract class FragmentMyStyleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbStyle;

  @NonNull
  public final EditText etSel;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SwipeRefreshLayout slStyle;

  @NonNull
  public final TextView tvAll;

  /**
   * Read by getModel and written by the subclass's setModel.
   */
  @Bindable
  protected MyStyleFragment mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views come from
   * the slots filled when the layout is mapped.
   */
  protected FragmentMyStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbStyle, EditText etSel, LinearLayout llAll, LinearLayout llSelect,
      LinearLayout llTitle, RecyclerView rvStyle, SwipeRefreshLayout slStyle, TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbStyle = cbStyle;
    this.etSel = etSel;
    this.llAll = llAll;
    this.llSelect = llSelect;
    this.llTitle = llTitle;
    this.rvStyle = rvStyle;
    this.slStyle = slStyle;
    this.tvAll = tvAll;
  }

  public abstract void setModel(@Nullable MyStyleFragment model);

  @Nullable
  public MyStyleFragment getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyStyleBinding>inflateInternal(inflater, R.layout.fragment_my_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<FragmentMyStyleBinding>inflateInternal(inflater, R.layout.fragment_my_style, null, false, component);
  }

  public static FragmentMyStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_my_style layout; the result is cast to
    // this type.
    return (FragmentMyStyleBinding)bind(component, view, R.layout.fragment_my_style);
  }
}
