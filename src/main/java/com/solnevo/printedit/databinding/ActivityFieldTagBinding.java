/*
 * Gives typed access to the views of the activity_field_tag layout: a title bar in layoutTitle and
 * a list in rlTag. Instances are built by inflate from R.layout.activity_field_tag, or by bind
 * over a view already inflated from it. Overloads without a component use DataBindingUtil's
 * default component and delegate to the overloads that take one. Both fields are final and are set
 * once by the concrete subclass's constructor, so they refer to the same views for the binding's
 * whole life.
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

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;

/**
 * Binding for activity_field_tag: the views its users read.
 */
public abstract class ActivityFieldTagBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final RecyclerView rlTag;

  protected ActivityFieldTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle,
      RecyclerView rlTag) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views arrive already cast by the subclass, in the order its slots hold them.
    this.layoutTitle = layoutTitle;
    this.rlTag = rlTag;
  }

  @NonNull
  public static ActivityFieldTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFieldTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityFieldTagBinding>inflateInternal(inflater, R.layout.activity_field_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFieldTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFieldTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return ViewDataBinding.<ActivityFieldTagBinding>inflateInternal(inflater, R.layout.activity_field_tag, null, false, component);
  }

  public static ActivityFieldTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFieldTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast narrows the result to
    // this type.
    return (ActivityFieldTagBinding)bind(component, view, R.layout.activity_field_tag);
  }
}
