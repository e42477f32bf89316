/*
 * Gives typed access to the web view of the activity_help_detail layout and holds a
 * HelpDetailModel variable. Instances are built by inflate with R.layout.activity_help_detail, or
 * by bind on a view already inflated from it. Overloads without a component use DataBindingUtil's
 * default one. wbContext is fixed when the subclass constructs the binding. The model is stored by
 * a concrete setModel and read back through getModel.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;
import com.solnevo.printedit.model.HelpDetailModel;

/**
 * Binding for activity_help_detail: the views its users read and the variables they set.
 */
public abstract class ActivityHelpDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebView wbContext;

  /**
   * Null until setModel runs; the concrete binding reads it to fill the title bar.
   */
  @Bindable
  protected HelpDetailModel mModel;

  protected ActivityHelpDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wbContext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wbContext = wbContext;
  }

  /**
   * Subclasses store the model and mark the binding for a rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable HelpDetailModel model);

  @Nullable
  public HelpDetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityHelpDetailBinding>inflateInternal(inflater, R.layout.activity_help_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<ActivityHelpDetailBinding>inflateInternal(inflater, R.layout.activity_help_detail, null, false, component);
  }

  public static ActivityHelpDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view, and the cast narrows the result to this
    // type.
    return (ActivityHelpDetailBinding)bind(component, view, R.layout.activity_help_detail);
  }
}
