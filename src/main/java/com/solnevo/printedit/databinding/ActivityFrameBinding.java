/*
 * Gives typed access to the two lists of the activity_frame layout, rvCate and rvFrame. Instances
 * come from inflate, which builds the tree from R.layout.activity_frame, or from bind, which wraps
 * a view already inflated from it. Overloads without a component argument pass DataBindingUtil's
 * default component. Both fields are set once by the subclass's constructor and never change
 * afterwards.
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
 * Binding for activity_frame: the views its users read.
 */
public abstract class ActivityFrameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvFrame;

  protected ActivityFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCate,
      RecyclerView rvFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCate = rvCate;
    // The two lists arrive in slot order, rvCate before rvFrame.
    this.rvFrame = rvFrame;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, null, false, component);
  }

  public static ActivityFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view, and the cast narrows it to
    // this type.
    return (ActivityFrameBinding)bind(component, view, R.layout.activity_frame);
  }
}
