/*
 * Binds ExcelListActivity's annotated fields to views under a source view and sends clicks on
 * R.id.tv_add to target.onViewClicked; unbind clears them again.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

public class ExcelListActivity_ViewBinding implements Unbinder {
  private ExcelListActivity target;

  private View tvAddView;

  public ExcelListActivity_ViewBinding(ExcelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelListActivity_ViewBinding(final ExcelListActivity target, View source) {
    this.target = target;

    View view;
    target.rvExcel = Utils.findRequiredViewAsType(source, R.id.rv_excel, "field 'rvExcel'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops a click that arrives straight after a previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    ExcelListActivity target = this.target;
    // A second unbind call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExcel = null;
    target.tvAdd = null;
    target.layoutTitle = null;

    // The kept tvAddView reference lets the listener be removed after the field references are
    // cleared.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
