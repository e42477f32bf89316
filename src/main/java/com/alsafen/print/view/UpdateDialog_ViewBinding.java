/*
 * Binds UpdateDialog's confirm, cancel and web view fields from its window and nulls them on
 * unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.alsafen.print.view;

import com.solnevo.base.view.MyWebView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searches from the decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.wbContext = Utils.findRequiredViewAsType(source, R.id.wb_context, "field 'wbContext'", MyWebView.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // Clearing twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
    target.wbContext = null;
  }
}
