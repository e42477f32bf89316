/*
 * Binds StyleFragment's name, size and photo views to its fields and forwards debounced taps on
 * the ll_style card to the no-argument onViewClicked. The card is held only here so unbind can
 * remove its listener; unbind then clears the fields and throws if called twice.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class StyleFragment_ViewBinding implements Unbinder {
  private StyleFragment target;

  private View llStyleView;

  /**
   * There is no single-argument constructor, so the caller must pass the fragment's inflated root
   * as source.
   */
  public StyleFragment_ViewBinding(final StyleFragment target, View source) {
    this.target = target;

    View view;
    target.tvStyleName = Utils.findRequiredViewAsType(source, R.id.tv_style_name, "field 'tvStyleName'", TextView.class);
    target.tvStyleWh = Utils.findRequiredViewAsType(source, R.id.tv_style_wh, "field 'tvStyleWh'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_style, "method 'onViewClicked'");
    llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStyleName = null;
    target.tvStyleWh = null;
    target.ivPhoto = null;

    llStyleView.setOnClickListener(null);
    llStyleView = null;
  }
}
