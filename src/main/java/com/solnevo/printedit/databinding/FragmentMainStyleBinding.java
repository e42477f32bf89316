/*
 * Exposes the views with ids in the fragment_main_style layout (an EditText, two RecyclerViews and
 * a SwipeRefreshLayout) as final fields, and holds a MainStyleFragment as the bound variable.
 * Instances come from a static inflate method or from bind on a view already inflated from
 * R.layout.fragment_main_style. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.printedit.R;
import com.solnevo.printedit.fragment.MainStyleFragment;

public abstract class FragmentMainStyleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSel;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SwipeRefreshLayout slStyle;

  /**
   * The bound variable is the MainStyleFragment itself; getModel returns null until a subclass's
   * setModel assigns it.
   */
  @Bindable
  protected MainStyleFragment mModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is how many observables that
   * subclass tracks.
   */
  protected FragmentMainStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSel, RecyclerView rvCate, RecyclerView rvStyle, SwipeRefreshLayout slStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSel = etSel;
    this.rvCate = rvCate;
    this.rvStyle = rvStyle;
    this.slStyle = slStyle;
  }

  public abstract void setModel(MainStyleFragment model);

  public MainStyleFragment getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMainStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentMainStyleBinding>inflateInternal(inflater, R.layout.fragment_main_style, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentMainStyleBinding>inflateInternal(inflater, R.layout.fragment_main_style, null, false, component);
  }

  public static FragmentMainStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_main_style, so its layout id resolves
    // to this binding type.
    return (FragmentMainStyleBinding)bind(component, view, R.layout.fragment_main_style);
  }
}
