/*
 * Typed access to the activity_barcode_scanning layout. It exposes the layout's views as final
 * fields and offers static inflate and bind factories that go through ViewDataBinding with that
 * layout id. The concrete instance is an ActivityBarcodeScanningBindingImpl, which finds each view
 * and passes them to the protected constructor.
 */
package com.solnevo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.ViewfinderView;
import com.solnevo.base.R;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityBarcodeScanningBinding extends ViewDataBinding {
  /**
   * Root view of the layout, taken from slot 0 of the Impl's bindings array.
   */
  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llLight;

  /**
   * The preview, viewfinder and overlay types come from the com.kathline.barcode library; this
   * class only holds references to them.
   */
  @NonNull
  public final CameraSourcePreview previewView;

  @NonNull
  public final ToggleButton tbLight;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Fields are assigned in parameter order; _localFieldCount is the number of observables the
   * binding watches, which the Impl passes as 0.
   */
  protected ActivityBarcodeScanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout captureContainer, GraphicOverlay graphicOverlay,
      TitlebarView layoutTitle, LinearLayout llLight, CameraSourcePreview previewView,
      ToggleButton tbLight, TextView tvLight, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureContainer = captureContainer;
    this.graphicOverlay = graphicOverlay;
    this.layoutTitle = layoutTitle;
    this.llLight = llLight;
    this.previewView = previewView;
    this.tbLight = tbLight;
    this.tvLight = tvLight;
    this.viewfinderView = viewfinderView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component; the shorter overloads pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBarcodeScanningBinding>inflateInternal(inflater, R.layout.activity_barcode_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent layout
    // params until it is added to a container.
    return ViewDataBinding.<ActivityBarcodeScanningBinding>inflateInternal(inflater, R.layout.activity_barcode_scanning, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_barcode_scanning.
   */
  @NonNull
  public static ActivityBarcodeScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBarcodeScanningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivityBarcodeScanningBinding)bind(component, view, R.layout.activity_barcode_scanning);
  }
}
