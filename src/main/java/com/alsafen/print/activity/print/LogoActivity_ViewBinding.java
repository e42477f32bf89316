/*
 * Connects LogoActivity's pager, tab layout and title bar fields to the views with the matching
 * ids. They are looked up in the window's decor view when no root view is passed, and unbind nulls
 * all three.
 */
package com.alsafen.print.activity.print;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.google.android.material.tabs.TabLayout;

public class LogoActivity_ViewBinding implements Unbinder {
  private LogoActivity target;

  public LogoActivity_ViewBinding(LogoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoActivity_ViewBinding(LogoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is absent or of another
    // type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tlLogo = Utils.findRequiredViewAsType(source, R.id.tl_logo, "field 'tlLogo'", TabLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    LogoActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tlLogo = null;
    target.layoutTitle = null;
  }
}
