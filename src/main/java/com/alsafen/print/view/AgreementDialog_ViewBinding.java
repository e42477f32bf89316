/*
 * Fills an AgreementDialog's four view fields, among them a MyWebView, from its layout and clears
 * them on unbind. No click listeners are attached here, so any button handling lies with the
 * dialog itself. Binding needs the dialog's content already set, and unbind works only once.
 */
package com.alsafen.print.view;

import com.solnevo.base.view.MyWebView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view is not of the given class,
   * naming the field in the message.
   */
  public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.wbContext = Utils.findRequiredViewAsType(source, R.id.wb_context, "field 'wbContext'", MyWebView.class);
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvAgreement = null;
    target.wbContext = null;
  }
}
