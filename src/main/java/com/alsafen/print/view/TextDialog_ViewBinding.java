/*
 * Looks up the TextDialog's views by id and assigns them to its fields, then clears them again on
 * unbind. ButterKnife.bind(dialog) reaches this class by its name.
 */
package com.alsafen.print.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class TextDialog_ViewBinding implements Unbinder {
  private TextDialog target;

  public TextDialog_ViewBinding(TextDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public TextDialog_ViewBinding(TextDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // No cast is needed here because the v1 field is a plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TextDialog target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvText = null;
    target.v1 = null;
    target.tvTitle = null;
  }
}
