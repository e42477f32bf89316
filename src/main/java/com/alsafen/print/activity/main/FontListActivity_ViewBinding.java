/*
 * Butter Knife binding that fills FontListActivity's title bar and font container fields from the
 * layout, and clears them on unbind.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

public class FontListActivity_ViewBinding implements Unbinder {
  private FontListActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public FontListActivity_ViewBinding(FontListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontListActivity_ViewBinding(FontListActivity target, View source) {
    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FontListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.llFont = null;
  }
}
