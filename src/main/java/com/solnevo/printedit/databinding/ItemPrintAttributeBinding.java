/*
 * Wraps the item_print_attribute layout, whose root must be a LinearLayout holding two text views,
 * tv_context and tv_text; it has no data variables. inflate builds the tree and hands it to bind,
 * which locates both children and fails straight away when either is absent.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevo.printedit.R;

public final class ItemPrintAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvText;

  private ItemPrintAttributeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContext,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvContext = tvContext;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so the returned root is the
    // new LinearLayout and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_print_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view, and that name goes into the exception message.
    missingId: {
      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemPrintAttributeBinding((LinearLayout) rootView, tvContext, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
