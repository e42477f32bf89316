/*
 * Binds MainStyleFragment's three views (the style list, the category list and the refresh layout)
 * from a given root view, and clears them again in unbind. A missing or mistyped id throws during
 * construction, and a second unbind throws because target is already null.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class MainStyleFragment_ViewBinding implements Unbinder {
  private MainStyleFragment target;

  public MainStyleFragment_ViewBinding(MainStyleFragment target, View source) {
    this.target = target;

    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.slStyle = Utils.findRequiredViewAsType(source, R.id.sl_style, "field 'slStyle'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
    target.rvCate = null;
    target.slStyle = null;
  }
}
