/*
 * Assigns YunLoginDialog's confirm button, two input fields and eye icon from its window, and
 * clears them on unbind. ButterKnife.bind(dialog) finds this class by name.
 */
package com.alsafen.print.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class YunLoginDialog_ViewBinding implements Unbinder {
  private YunLoginDialog target;

  public YunLoginDialog_ViewBinding(YunLoginDialog target) {
    // Uses the decor view as root, so lookups only succeed after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YunLoginDialog_ViewBinding(YunLoginDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
  }

  @Override
  public void unbind() {
    YunLoginDialog target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.etNum = null;
    target.etPwd = null;
    target.ivEye = null;
  }
}
