/*
 * Typed access to the activity_capture layout. It exposes its eighteen views as final fields, from
 * the root container through the shadow images, scan line, light toggle and title row. Static
 * inflate and bind factories go through ViewDataBinding with the activity_capture layout id. The
 * concrete instance is an ActivityCaptureBindingImpl, which finds each view and passes them to the
 * protected constructor.
 */
package com.solnevo.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;

public abstract class ActivityCaptureBinding extends ViewDataBinding {
  /**
   * Root view of the layout, taken from slot 0 of the Impl's bindings array.
   */
  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  /**
   * A SurfaceView draws through its own Surface, not through normal view drawing, so its content
   * is supplied through that surface.
   */
  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivShadowBottom;

  @NonNull
  public final ImageView ivShadowLeft;

  @NonNull
  public final ImageView ivShadowRight;

  @NonNull
  public final ImageView ivShadowTop;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final ToggleButton tbLight;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCenter;

  /**
   * Parameters come in alphabetical field order rather than layout order, so the Impl picks each
   * from its slot: ivLeft from slot 14 and vCenter from slot 3.
   */
  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout captureContainer, RelativeLayout captureCropView, SurfaceView capturePreview,
      ImageView ivLeft, ImageView ivShadowBottom, ImageView ivShadowLeft, ImageView ivShadowRight,
      ImageView ivShadowTop, LinearLayout layoutLeft, LinearLayout layoutRight,
      LinearLayout llLight, RelativeLayout rlTitle, ImageView scanLine, ToggleButton tbLight,
      TextView tvLight, TextView tvRight, TextView tvTitle, View vCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.capturePreview = capturePreview;
    this.ivLeft = ivLeft;
    this.ivShadowBottom = ivShadowBottom;
    this.ivShadowLeft = ivShadowLeft;
    this.ivShadowRight = ivShadowRight;
    this.ivShadowTop = ivShadowTop;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.llLight = llLight;
    this.rlTitle = rlTitle;
    this.scanLine = scanLine;
    this.tbLight = tbLight;
    this.tvLight = tvLight;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component; the shorter overloads pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent layout
    // params until it is added to a container.
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_capture.
   */
  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivityCaptureBinding)bind(component, view, R.layout.activity_capture);
  }
}
