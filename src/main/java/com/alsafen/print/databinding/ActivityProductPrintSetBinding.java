/*
 * Declares the typed view fields and the model slot for the product print-set layout, plus the
 * static entry points that inflate or bind that layout. The concrete subclass supplies setModel
 * and all the binding logic. Every inflate and bind overload ends in ViewDataBinding's shared
 * helpers with R.layout.activity_product_print_set, so the returned binding is tied to that
 * layout. The two-argument and four-argument inflate overloads and the one-argument bind only add
 * the default DataBindingComponent before delegating.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.alsafen.print.model.ProductPrintSetModel;
import com.solnevo.print.view.PrintBaseRelativeLayout;

/**
 * Each view field is final and set once in the constructor. Each is annotated non-null, including
 * views that carry no bound data, such as rv and ivLeft.
 */
public abstract class ActivityProductPrintSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAllQty;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContext;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final PrintBaseRelativeLayout rlTicket;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected ProductPrintSetModel mModel;

  /**
   * _localFieldCount is how many observable model fields the subclass tracks. The view arguments
   * arrive already cast from the subclass's bindings array, in the same order as the fields below.
   */
  protected ActivityProductPrintSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAllQty, EditText etContent, ImageView ivBottom, ImageView ivLeft, ImageView ivQr,
      ImageView ivTop, LinearLayout layoutLeft, LinearLayout llBluetooth, LinearLayout llBottom,
      LinearLayout llContext, LinearLayout llParent, LinearLayout llTitle, RelativeLayout rlBg,
      RelativeLayout rlParent, PrintBaseRelativeLayout rlTicket, RecyclerView rv, TextView tvLeft,
      TextView tvName, TextView tvNewLabel, TextView tvPage, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAllQty = etAllQty;
    this.etContent = etContent;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivQr = ivQr;
    this.ivTop = ivTop;
    this.layoutLeft = layoutLeft;
    this.llBluetooth = llBluetooth;
    this.llBottom = llBottom;
    this.llContext = llContext;
    this.llParent = llParent;
    this.llTitle = llTitle;
    this.rlBg = rlBg;
    this.rlParent = rlParent;
    this.rlTicket = rlTicket;
    this.rv = rv;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvNewLabel = tvNewLabel;
    this.tvPage = tvPage;
    this.tvType = tvType;
  }

  /**
   * Abstract so the implementation can also mark its dirty bit and schedule a rebind when the
   * model is stored.
   */
  public abstract void setModel(@Nullable ProductPrintSetModel model);

  @Nullable
  public ProductPrintSetModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityProductPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; when attachToRoot is true the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it through the data binding
    // mapper.
    return ViewDataBinding.<ActivityProductPrintSetBinding>inflateInternal(inflater, R.layout.activity_product_print_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductPrintSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // until the caller adds the root view.
    return ViewDataBinding.<ActivityProductPrintSetBinding>inflateInternal(inflater, R.layout.activity_product_print_set, null, false, component);
  }

  public static ActivityProductPrintSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductPrintSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityProductPrintSetBinding)bind(component, view, R.layout.activity_product_print_set);
  }
}
