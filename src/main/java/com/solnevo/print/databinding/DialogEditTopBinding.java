/*
 * Binds the dialog_edit_top layout: a LinearLayout root whose eight LinearLayout descendants are
 * found by id and kept as final public fields. inflate creates the layout and defers to bind. bind
 * checks the ids one by one in a fixed order, stops at the first one absent, and reports its
 * resource name in a NullPointerException. A binding is therefore only returned when all eight
 * views exist, and it never changes afterwards.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevo.print.R;

public final class DialogEditTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrintAttribute;

  @NonNull
  public final LinearLayout llPrintBig;

  @NonNull
  public final LinearLayout llPrintCopy;

  @NonNull
  public final LinearLayout llPrintDel;

  @NonNull
  public final LinearLayout llPrintHorizontalFlip;

  @NonNull
  public final LinearLayout llPrintRotate;

  @NonNull
  public final LinearLayout llPrintSmall;

  @NonNull
  public final LinearLayout llPrintVerticalFlip;

  private DialogEditTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrintAttribute, @NonNull LinearLayout llPrintBig,
      @NonNull LinearLayout llPrintCopy, @NonNull LinearLayout llPrintDel,
      @NonNull LinearLayout llPrintHorizontalFlip, @NonNull LinearLayout llPrintRotate,
      @NonNull LinearLayout llPrintSmall, @NonNull LinearLayout llPrintVerticalFlip) {
    this.rootView = rootView;
    this.llPrintAttribute = llPrintAttribute;
    this.llPrintBig = llPrintBig;
    this.llPrintCopy = llPrintCopy;
    this.llPrintDel = llPrintDel;
    this.llPrintHorizontalFlip = llPrintHorizontalFlip;
    this.llPrintRotate = llPrintRotate;
    this.llPrintSmall = llPrintSmall;
    this.llPrintVerticalFlip = llPrintVerticalFlip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's root rather than parent. The
    // manual addView then does the attaching, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_edit_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when the chain breaks, id names the first
      // view not found. Later ids are never checked.
      id = R.id.ll_print_attribute;
      // findChildViewById searches rootView's descendants, not rootView itself, so the root's own
      // id cannot satisfy a lookup.
      LinearLayout llPrintAttribute = ViewBindings.findChildViewById(rootView, id);
      if (llPrintAttribute == null) {
        break missingId;
      }

      id = R.id.ll_print_big;
      LinearLayout llPrintBig = ViewBindings.findChildViewById(rootView, id);
      if (llPrintBig == null) {
        break missingId;
      }

      id = R.id.ll_print_copy;
      LinearLayout llPrintCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPrintCopy == null) {
        break missingId;
      }

      id = R.id.ll_print_del;
      LinearLayout llPrintDel = ViewBindings.findChildViewById(rootView, id);
      if (llPrintDel == null) {
        break missingId;
      }

      id = R.id.ll_print_horizontal_flip;
      LinearLayout llPrintHorizontalFlip = ViewBindings.findChildViewById(rootView, id);
      if (llPrintHorizontalFlip == null) {
        break missingId;
      }

      id = R.id.ll_print_rotate;
      LinearLayout llPrintRotate = ViewBindings.findChildViewById(rootView, id);
      if (llPrintRotate == null) {
        break missingId;
      }

      id = R.id.ll_print_small;
      LinearLayout llPrintSmall = ViewBindings.findChildViewById(rootView, id);
      if (llPrintSmall == null) {
        break missingId;
      }

      id = R.id.ll_print_vertical_flip;
      LinearLayout llPrintVerticalFlip = ViewBindings.findChildViewById(rootView, id);
      if (llPrintVerticalFlip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's top view to be
      // a LinearLayout.
      return new DialogEditTopBinding((LinearLayout) rootView, llPrintAttribute, llPrintBig,
          llPrintCopy, llPrintDel, llPrintHorizontalFlip, llPrintRotate, llPrintSmall,
          llPrintVerticalFlip);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing ll_print_del yields a name ending in id/ll_print_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
