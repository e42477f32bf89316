/*
 * Connects TicketPrintEditActivity to its layout. Ten views are looked up and stored in the
 * activity's fields, and 21 views get click listeners that all forward to the activity's single
 * onViewClicked method, which must tell them apart by the view it receives. All lookups run once,
 * in the constructor, against one root view. unbind then reverses the work: it clears the
 * activity's fields, detaches each listener and drops the binding's own references. The binding's
 * per-view fields exist only so that unbind can reach the clickable views again, and a second
 * unbind fails.
 */
package com.alsafen.print.activity.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;
import com.solnevo.print.view.PrintRelativeLayout;

public class TicketPrintEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and reset to null by unbind; that null is how a
   * repeated unbind is detected.
   */
  private TicketPrintEditActivity target;

  /**
   * Each View field below holds one view that received a click listener and is kept so unbind can
   * detach it; only tvPage also has a field in the activity, so the other 20 are reachable from
   * here alone.
   */
  private View tvPageView;

  private View ivTopView;

  private View ivBottomView;

  private View layoutLeftView;

  private View ivRightView;

  private View rlRight1View;

  private View llPrintAlignmentView;

  private View llPrintBigView;

  private View llPrintSmallView;

  private View llPrintRotateView;

  private View llPrintDelView;

  private View llPrintWithdrawView;

  private View llPrintRestoreView;

  private View llPrintChoiceView;

  private View llPrintCopyView;

  private View llPrintLockView;

  private View llPrintUnlockView;

  private View llPrintAttributeView;

  private View llPrintView;

  private View llSaveView;

  private View ivPrintShareView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must already be in the
   * activity's content; calling this before setContentView makes the first required lookup fail.
   */
  public TicketPrintEditActivity_ViewBinding(TicketPrintEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is not found under source, and the
   * AsType variants also throw when the view is of another class. The quoted strings only describe
   * the field or method in that error. Binding stops at the first failure, leaving later fields
   * unset.
   */
  public TicketPrintEditActivity_ViewBinding(final TicketPrintEditActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so each listener is attached to the view just found.
    View view;
    target.rlPrint = Utils.findRequiredViewAsType(source, R.id.rl_print, "field 'rlPrint'", PrintRelativeLayout.class);
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvScaleLayout = Utils.findRequiredViewAsType(source, R.id.tv_scale_layout, "field 'tvScaleLayout'", TextView.class);
    target.ivUnlock = Utils.findRequiredViewAsType(source, R.id.iv_unlock, "field 'ivUnlock'", ImageView.class);
    // tv_page is both a field and a click target, so it is found once untyped, then cast for the
    // field, and the same instance is kept in tvPageView.
    view = Utils.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.tv_page, "field 'tvPage'", TextView.class);
    tvPageView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. Every listener here passes the clicked view on, so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrintChoice = Utils.findRequiredViewAsType(source, R.id.iv_print_choice, "field 'ivPrintChoice'", ImageView.class);
    target.tvPrintChoice = Utils.findRequiredViewAsType(source, R.id.tv_print_choice, "field 'tvPrintChoice'", TextView.class);
    // From here on the ids are bound for clicks only; the activity has no field for them, so the
    // descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "method 'onViewClicked'");
    ivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_left, "method 'onViewClicked'");
    layoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right1, "method 'onViewClicked'");
    rlRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_alignment, "method 'onViewClicked'");
    llPrintAlignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_big, "method 'onViewClicked'");
    llPrintBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_small, "method 'onViewClicked'");
    llPrintSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_rotate, "method 'onViewClicked'");
    llPrintRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_del, "method 'onViewClicked'");
    llPrintDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_withdraw, "method 'onViewClicked'");
    llPrintWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_restore, "method 'onViewClicked'");
    llPrintRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_choice, "method 'onViewClicked'");
    llPrintChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_copy, "method 'onViewClicked'");
    llPrintCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_lock, "method 'onViewClicked'");
    llPrintLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_unlock, "method 'onViewClicked'");
    llPrintUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print_attribute, "method 'onViewClicked'");
    llPrintAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_print is a separate id from the ll_print_* action buttons above and is bound the same
    // way.
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onViewClicked'");
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print_share, "method 'onViewClicked'");
    ivPrintShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketPrintEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that runs after unbind must not use
    // them.
    target.rlPrint = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.viewpager = null;
    target.tvScaleLayout = null;
    target.ivUnlock = null;
    target.tvPage = null;
    target.ivPrintChoice = null;
    target.tvPrintChoice = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // keeps the activity reachable from the view; nulling the field alone would leave that link in
    // place.
    tvPageView.setOnClickListener(null);
    tvPageView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    ivBottomView.setOnClickListener(null);
    ivBottomView = null;
    layoutLeftView.setOnClickListener(null);
    layoutLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlRight1View.setOnClickListener(null);
    rlRight1View = null;
    llPrintAlignmentView.setOnClickListener(null);
    llPrintAlignmentView = null;
    llPrintBigView.setOnClickListener(null);
    llPrintBigView = null;
    llPrintSmallView.setOnClickListener(null);
    llPrintSmallView = null;
    llPrintRotateView.setOnClickListener(null);
    llPrintRotateView = null;
    llPrintDelView.setOnClickListener(null);
    llPrintDelView = null;
    llPrintWithdrawView.setOnClickListener(null);
    llPrintWithdrawView = null;
    llPrintRestoreView.setOnClickListener(null);
    llPrintRestoreView = null;
    llPrintChoiceView.setOnClickListener(null);
    llPrintChoiceView = null;
    llPrintCopyView.setOnClickListener(null);
    llPrintCopyView = null;
    llPrintLockView.setOnClickListener(null);
    llPrintLockView = null;
    llPrintUnlockView.setOnClickListener(null);
    llPrintUnlockView = null;
    llPrintAttributeView.setOnClickListener(null);
    llPrintAttributeView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    ivPrintShareView.setOnClickListener(null);
    ivPrintShareView = null;
  }
}
