/*
 * Connects FieldTagActivity's grid and title bar fields to the views with the matching ids, found
 * in the window's decor view unless a root view is given. unbind nulls them again.
 */
package com.alsafen.print.activity.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

public class FieldTagActivity_ViewBinding implements Unbinder {
  private FieldTagActivity target;

  public FieldTagActivity_ViewBinding(FieldTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FieldTagActivity_ViewBinding(FieldTagActivity target, View source) {
    this.target = target;

    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    FieldTagActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTag = null;
    target.layoutTitle = null;
  }
}
