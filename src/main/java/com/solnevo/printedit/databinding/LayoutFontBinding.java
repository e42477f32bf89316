/*
 * View binding for layout_font: inflates or wraps the layout and exposes its root LinearLayout,
 * its font RecyclerView and its title TextView. inflate delegates to bind, which looks up each
 * required child by id and throws as soon as one is absent, so a returned instance has non-null
 * fields.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevo.printedit.R;

public final class LayoutFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final TextView tvTitle;

  private LayoutFontBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFont,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvFont = rvFont;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself; passing attachToParent
    // true therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a break out of this block names exactly the missing view.
    missingId: {
      id = R.id.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFontBinding((LinearLayout) rootView, rvFont, tvTitle);
    }
    // Turns the numeric id into its resource name for the error message, so the exception shows
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
