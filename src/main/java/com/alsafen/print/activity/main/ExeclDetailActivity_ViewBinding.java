/*
 * Butter Knife binding for ExeclDetailActivity. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches click listeners that all call onViewClicked. unbind
 * clears those fields and detaches the listeners, and it may run only once.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

/**
 * Holds the bound activity until unbind sets it to null.
 */
public class ExeclDetailActivity_ViewBinding implements Unbinder {
  private ExeclDetailActivity target;

  /**
   * Keeps the clickable views so unbind can remove their listeners. tv_down, tv_add and tv_cut
   * have no field on the activity and are referenced only here.
   */
  private View tvTopView;
  private View tvPageView;
  private View tvSubmitView;
  private View tvDownView;
  private View tvAddView;
  private View tvCutView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public ExeclDetailActivity_ViewBinding(ExeclDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExeclDetailActivity_ViewBinding(final ExeclDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    // findRequiredView plus castView fetch the view once and use it both for the field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another too quickly,
    // then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.tv_page, "field 'tvPage'", TextView.class);
    tvPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.llLong = Utils.findRequiredViewAsType(source, R.id.ll_long, "field 'llLong'", LinearLayout.class);
    target.llAllQty = Utils.findRequiredViewAsType(source, R.id.ll_all_qty, "field 'llAllQty'", LinearLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // Bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cut, "method 'onViewClicked'");
    tvCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExeclDetailActivity target = this.target;
    // A second call fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the views.
    target.contentView = null;
    target.etStart = null;
    target.etEnd = null;
    target.tvTop = null;
    target.tvPage = null;
    target.tvSubmit = null;
    target.llPage = null;
    target.llLong = null;
    target.llAllQty = null;
    target.etNum = null;

    // Removing the listeners drops the references they hold to the activity.
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvPageView.setOnClickListener(null);
    tvPageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCutView.setOnClickListener(null);
    tvCutView = null;
  }
}
