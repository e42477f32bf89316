/*
 * Gives typed access to the views of the activity_feed_back layout, which are a title bar, a title
 * row and a list, and holds a FeedBackModel variable. Callers get an instance from inflate, which
 * builds the view tree from R.layout.activity_feed_back, or from bind, which wraps a view already
 * built from that layout. Each overload without a component argument forwards DataBindingUtil's
 * default component, so all entry points end in the same ViewDataBinding helpers. The view fields
 * are fixed once by the constructor. The model lives in mModel, is written by a concrete setModel
 * and is read back by getModel.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.FeedBackModel;

/**
 * Binding for activity_feed_back: the views its implementation passes up and its variables.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds whatever setModel last stored and stays null until a model is set; getModel returns it
   * unchanged.
   */
  @Bindable
  protected FeedBackModel mModel;

  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarView layoutTitle,
      LinearLayout llTitle,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTitle = llTitle;
    this.rv = rv;
  }

  /**
   * Subclasses store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable FeedBackModel model);

  @Nullable
  public FeedBackModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding helper which binding to build for the view, and the cast
    // narrows that result to this type.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
