/*
 * Connects SetPassWord1Activity to its layout. The two password fields and two eye icons are
 * assigned to the activity's fields. The eye icons and the complete button get debouncing click
 * listeners that forward the tapped view to onViewClicked. The three clickable views are kept here
 * so unbind can remove their listeners, and unbind may run only once.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class SetPassWord1Activity_ViewBinding implements Unbinder {
  private SetPassWord1Activity target;

  private View ivEyeView;

  private View ivEyeAgainView;

  private View tvCompleteView;

  /**
   * Looks up views under the window's decor view, so the activity's content must already be set.
   */
  public SetPassWord1Activity_ViewBinding(SetPassWord1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPassWord1Activity_ViewBinding(final SetPassWord1Activity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_again, "field 'ivEyeAgain' and method 'onViewClicked'");
    target.ivEyeAgain = Utils.castView(view, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
    ivEyeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_complete has no field in the activity, so tvCompleteView is the only reference to it and
    // the only way to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPassWord1Activity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordAgain = null;
    target.ivEye = null;
    target.ivEyeAgain = null;

    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivEyeAgainView.setOnClickListener(null);
    ivEyeAgainView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
