/*
 * Wires the about screen's views into its AboutActivity. The constructor looks up each view by id
 * under a root view and stores five of them in the activity's fields. It attaches a debouncing
 * click listener to ten views, and all of them call the activity's single onViewClicked(View),
 * which must tell them apart by id. The binding keeps its own reference to each clickable view so
 * that unbind can later detach those listeners and drop the fields it set.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvVersionView;

  private View llCallView;

  private View llAccountDeletionView;

  private View tvBeianView;

  private View llUpdataView;

  private View llOfficalWebsiteView;

  private View tvAgreementView;

  private View tvAgreement1View;

  private View llOnlineSupportView;

  private View llEMailView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs or the required views will not be found.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredView throws when an id is absent, so any layout used with this
   * activity must contain every id looked up here; the description string names the field or
   * method that needed it.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // tv_version is both a field and a click source, so it is found once, cast to TextView, and
    // kept in tvVersionView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views only get a field and no listener, so the binding keeps no reference
    // of its own to them.
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the activity has no field for them, and unbind is the
    // only place their listeners are removed.
    view = Utils.findRequiredView(source, R.id.ll_account_deletion, "method 'onViewClicked'");
    llAccountDeletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'onViewClicked'");
    tvBeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata, "method 'onViewClicked'");
    llUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_officical_website, "method 'onViewClicked'");
    llOfficalWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
    tvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_support, "method 'onViewClicked'");
    llOnlineSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_e_mail, "method 'onViewClicked'");
    llEMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing the target first makes a second unbind fail loudly instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCopyright = null;
    target.tvCall = null;
    target.tvUpdata = null;
    target.llCall = null;

    // Each stored view loses its listener before the reference is dropped, so the anonymous
    // listeners no longer hold the activity.
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llAccountDeletionView.setOnClickListener(null);
    llAccountDeletionView = null;
    tvBeianView.setOnClickListener(null);
    tvBeianView = null;
    llUpdataView.setOnClickListener(null);
    llUpdataView = null;
    llOfficalWebsiteView.setOnClickListener(null);
    llOfficalWebsiteView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement1View.setOnClickListener(null);
    tvAgreement1View = null;
    llOnlineSupportView.setOnClickListener(null);
    llOnlineSupportView = null;
    llEMailView.setOnClickListener(null);
    llEMailView = null;
  }
}
