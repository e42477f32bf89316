/*
 * Connects FieldStyleListActivity's three bound view fields to the views with the matching ids. It
 * looks them up in the window's decor view unless a root view is given, and unbind clears them
 * again.
 */
package com.alsafen.print.activity.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

public class FieldStyleListActivity_ViewBinding implements Unbinder {
  private FieldStyleListActivity target;

  public FieldStyleListActivity_ViewBinding(FieldStyleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FieldStyleListActivity_ViewBinding(FieldStyleListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
    target.slStyle = Utils.findRequiredViewAsType(source, R.id.sl_style, "field 'slStyle'", SwipeRefreshLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    FieldStyleListActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
    target.slStyle = null;
    target.layoutTitle = null;
  }
}
