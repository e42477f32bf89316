/*
 * View binding for the activity_ticket_printedit_compare layout. It finds seven required views
 * under a LinearLayout root and keeps them in final fields. inflate creates the view tree and
 * hands it to bind. bind looks up each view by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevo.print.view.PrintRelativeLayout;
import com.solnevo.print.view.composecanvas.PrintRelativeLayoutComposeTest;
import com.solnevo.printedit.R;

public final class ActivityTicketPrinteditCompareBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPreviewCompare;

  @NonNull
  public final Button btnReloadCompare;

  @NonNull
  public final ImageView ivPreviewLegacy;

  @NonNull
  public final ImageView ivPreviewTest;

  @NonNull
  public final PrintRelativeLayout rlPrintLegacy;

  @NonNull
  public final PrintRelativeLayoutComposeTest rlPrintTest;

  @NonNull
  public final TextView tvCompareTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityTicketPrinteditCompareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreviewCompare, @NonNull Button btnReloadCompare,
      @NonNull ImageView ivPreviewLegacy, @NonNull ImageView ivPreviewTest,
      @NonNull PrintRelativeLayout rlPrintLegacy,
      @NonNull PrintRelativeLayoutComposeTest rlPrintTest, @NonNull TextView tvCompareTitle) {
    this.rootView = rootView;
    this.btnPreviewCompare = btnPreviewCompare;
    this.btnReloadCompare = btnReloadCompare;
    this.ivPreviewLegacy = ivPreviewLegacy;
    this.ivPreviewTest = ivPreviewTest;
    this.rlPrintLegacy = rlPrintLegacy;
    this.rlPrintTest = rlPrintTest;
    this.tvCompareTitle = tvCompareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketPrinteditCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketPrinteditCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, and adds the view
    // below. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ticket_printedit_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, not the parent, so its cast to LinearLayout applies
    // to the layout's root.
    return bind(root);
  }

  @NonNull
  public static ActivityTicketPrinteditCompareBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left early it holds the id that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path.
    missingId: {
      id = R.id.btn_preview_compare;
      // Searches rootView's descendants by id; a null result means no view with that id exists
      // under rootView.
      Button btnPreviewCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewCompare == null) {
        break missingId;
      }

      id = R.id.btn_reload_compare;
      Button btnReloadCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadCompare == null) {
        break missingId;
      }

      id = R.id.iv_preview_legacy;
      ImageView ivPreviewLegacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewLegacy == null) {
        break missingId;
      }

      id = R.id.iv_preview_test;
      ImageView ivPreviewTest = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewTest == null) {
        break missingId;
      }

      id = R.id.rl_print_legacy;
      PrintRelativeLayout rlPrintLegacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrintLegacy == null) {
        break missingId;
      }

      id = R.id.rl_print_test;
      PrintRelativeLayoutComposeTest rlPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (rlPrintTest == null) {
        break missingId;
      }

      id = R.id.tv_compare_title;
      TextView tvCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the cast needs rootView to be a LinearLayout.
      return new ActivityTicketPrinteditCompareBinding((LinearLayout) rootView, btnPreviewCompare,
          btnReloadCompare, ivPreviewLegacy, ivPreviewTest, rlPrintLegacy, rlPrintTest,
          tvCompareTitle);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws if the
    // id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
