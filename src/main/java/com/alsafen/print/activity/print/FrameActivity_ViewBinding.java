/*
 * Connects FrameActivity's category and frame lists to the views with the matching ids, searching
 * the decor view unless a root view is given. unbind clears both fields.
 */
package com.alsafen.print.activity.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  public FrameActivity_ViewBinding(FrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrameActivity_ViewBinding(FrameActivity target, View source) {
    this.target = target;

    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rv_frame, "field 'rvFrame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrameActivity target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCate = null;
    target.rvFrame = null;
  }
}
