/*
 * Connects YunStyleFragment to the views in its layout and undoes that connection later. The
 * constructor finds the RecyclerView, the SwipeRefreshLayout and the login TextView, and it routes
 * taps on the login text to onViewClicked through a debouncing listener. unbind clears all three
 * fields and removes that listener.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class YunStyleFragment_ViewBinding implements Unbinder {
  private YunStyleFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the fragment's field is
   * cleared.
   */
  private View tvLoginView;

  public YunStyleFragment_ViewBinding(final YunStyleFragment target, View source) {
    this.target = target;

    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
    target.slStyle = Utils.findRequiredViewAsType(source, R.id.sl_style, "field 'slStyle'", SwipeRefreshLayout.class);
    View view;
    // The lookup error message names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login1, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YunStyleFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStyle = null;
    target.slStyle = null;
    target.tvLogin = null;

    // Detaching the listener stops it from holding on to the fragment after unbinding.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
