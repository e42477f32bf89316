/*
 * Fills CheckDialog's five view fields from its layout when the dialog binds itself, and nulls
 * them on unbind. Click handling is left to the dialog's initEvent, which attaches listeners to
 * the bound buttons. The one-argument constructor searches the window's decor view, so the content
 * view must be set first.
 */
package com.alsafen.print.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class CheckDialog_ViewBinding implements Unbinder {
  private CheckDialog target;

  public CheckDialog_ViewBinding(CheckDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class makes the matching lookup throw, naming the field in
   * the message.
   */
  public CheckDialog_ViewBinding(CheckDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.cbText = Utils.findRequiredViewAsType(source, R.id.cb_text, "field 'cbText'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckDialog target = this.target;
    // A second call fails here since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.cbText = null;
  }
}
