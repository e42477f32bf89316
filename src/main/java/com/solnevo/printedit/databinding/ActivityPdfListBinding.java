/*
 * Gives typed access to the list rvExcel in the activity_pdf_list layout and holds a
 * PdfListActivity variable named activity. Instances come from inflate with
 * R.layout.activity_pdf_list, or from bind on a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component. The list field is fixed at construction. The
 * activity reference is stored by a concrete setActivity and returned by getActivity.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.PdfListActivity;

/**
 * Binding for activity_pdf_list: the views its users read and the variables they set.
 */
public abstract class ActivityPdfListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExcel;

  /**
   * Null until setActivity is called; getActivity returns this field as stored.
   */
  @Bindable
  protected PdfListActivity mActivity;

  protected ActivityPdfListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvExcel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Receives the list that the concrete subclass resolved from the layout.
    this.rvExcel = rvExcel;
  }

  /**
   * Subclasses store the activity and schedule a rebind. Null is accepted.
   */
  public abstract void setActivity(@Nullable PdfListActivity activity);

  @Nullable
  public PdfListActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityPdfListBinding>inflateInternal(inflater, R.layout.activity_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root.
    return ViewDataBinding.<ActivityPdfListBinding>inflateInternal(inflater, R.layout.activity_pdf_list, null, false, component);
  }

  public static ActivityPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast narrows it to this type.
    return (ActivityPdfListBinding)bind(component, view, R.layout.activity_pdf_list);
  }
}
