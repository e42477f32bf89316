/*
 * Binds LogoFragment's two RecyclerViews by looking them up by id in the fragment's root view.
 * unbind nulls both fields and can run only once per binding.
 */
package com.alsafen.print.activity.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class LogoFragment_ViewBinding implements Unbinder {
  private LogoFragment target;

  public LogoFragment_ViewBinding(LogoFragment target, View source) {
    this.target = target;

    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.rvLogo = Utils.findRequiredViewAsType(source, R.id.rv_logo, "field 'rvLogo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogoFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCate = null;
    target.rvLogo = null;
  }
}
