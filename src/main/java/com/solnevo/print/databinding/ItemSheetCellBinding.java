/*
 * Wraps an inflated sheet-cell row, a RelativeLayout holding an edit field, a seek bar and three
 * text views, in one object with typed fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and throws as soon as one is missing, so a returned binding
 * has all five views.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevo.print.R;

public final class ItemSheetCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCut;

  @NonNull
  public final TextView tvTitle;

  private ItemSheetCellBinding(@NonNull RelativeLayout rootView, @NonNull EditText etText,
      @NonNull SeekBar sbSize, @NonNull TextView tvAdd, @NonNull TextView tvCut,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.sbSize = sbSize;
    this.tvAdd = tvAdd;
    this.tvCut = tvCut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params generated from it, while attaching is left
    // to addView below. An attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sheet_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the first
    // child that was not found. For example, if et_text is found but sb_size is not, the message
    // carries the sb_size resource name and etText is dropped.
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      TextView tvCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new ItemSheetCellBinding((RelativeLayout) rootView, etText, sbSize, tvAdd, tvCut,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
