/*
 * Exposes the WebView of the fragment_my_web layout and the ways to get a binding for it.
 * Inflating creates the layout, and bind attaches to a view already inflated from it. Every
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the matching
 * overload that takes one. All paths therefore end in inflateInternal or ViewDataBinding.bind with
 * the layout id.
 */
package com.solnevo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;

/**
 * Binding for fragment_my_web: the views its users read.
 */
public abstract class FragmentMyWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView wbContext;

  protected FragmentMyWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wbContext) {
    super(_bindingComponent, _root, _localFieldCount);
    // wbContext is the view with id wb_context, found by the subclass before this constructor
    // runs.
    this.wbContext = wbContext;
  }

  @NonNull
  public static FragmentMyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWebBinding>inflateInternal(inflater, R.layout.fragment_my_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached, and its XML layout params are not
    // resolved against a parent, so the caller must add it somewhere.
    return ViewDataBinding.<FragmentMyWebBinding>inflateInternal(inflater, R.layout.fragment_my_web, null, false, component);
  }

  public static FragmentMyWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyWebBinding)bind(component, view, R.layout.fragment_my_web);
  }
}
