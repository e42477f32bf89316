/*
 * Exposes the close icon, zoomable PhotoView and save label of the dialog_image layout as public
 * fields, and offers static inflate and bind entry points that return a concrete binding. Each
 * overload without a component argument forwards to its deprecated sibling with DataBindingUtil's
 * default component. All creation paths end in inflateInternal or bind with R.layout.dialog_image.
 * The layout declares no variables, so callers work with the views only through these fields.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.PhotoView;
import com.solnevo.printedit.R;

@SuppressWarnings("unchecked")
public abstract class DialogImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final TextView tvSave;

  /**
   * Subclasses pass in views they have already located in the inflated hierarchy; the local field
   * count tells the base class how many observable registration slots to reserve.
   */
  protected DialogImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, PhotoView ivPhoto, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.tvSave = tvSave;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the new view is returned unattached.
    return ViewDataBinding.<DialogImageBinding>inflateInternal(inflater, R.layout.dialog_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied; the caller must add the
    // returned root view itself.
    return ViewDataBinding.<DialogImageBinding>inflateInternal(inflater, R.layout.dialog_image, null, false, component);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_image layout; the base bind picks the binding
    // class from the layout id.
    return (DialogImageBinding)bind(component, view, R.layout.dialog_image);
  }
}
