/*
 * Binds the single RecyclerView of MyStyleFragment from its layout and releases it again. The
 * constructor fills rvStyle from the root view, and unbind sets it back to null. A second unbind
 * throws.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class MyStyleFragment_ViewBinding implements Unbinder {
  private MyStyleFragment target;

  public MyStyleFragment_ViewBinding(MyStyleFragment target, View source) {
    this.target = target;

    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyStyleFragment target = this.target;
    // Guards against a second unbind, which would otherwise have no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
  }
}
