/*
 * Gives typed access to the fragment_logo layout through rvCate and rvLogo, its two RecyclerViews.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_logo. bind
 * goes through the library's bind with the same layout id, so the object returned is made by the
 * library and not by this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.printedit.R;

/**
 * Binding for fragment_logo: the views its users read.
 */
public abstract class FragmentLogoBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it names the same view for the whole life of
   * the binding.
   */
  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvLogo;

  /**
   * The subclass passes the views it located, and they are stored as given.
   */
  protected FragmentLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCate,
      RecyclerView rvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCate = rvCate;
    this.rvLogo = rvLogo;
  }

  @NonNull
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; with attachToRoot true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params, and the caller must add
    // the view itself.
    return ViewDataBinding.<FragmentLogoBinding>inflateInternal(inflater, R.layout.fragment_logo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentLogoBinding>inflateInternal(inflater, R.layout.fragment_logo, null, false, component);
  }

  public static FragmentLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_logo layout, since the library
    // builds the binding for that layout id.
    return (FragmentLogoBinding)bind(component, view, R.layout.fragment_logo);
  }
}
