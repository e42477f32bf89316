/*
 * Binds AgreementActivity's annotated fields to views found under a source view and routes clicks
 * on R.id.tv_complete to target.onViewClicked. Construction does all lookups at once, and unbind
 * reverses them.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View tvCompleteView;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // This constructor uses the Activity's window decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvHaveRead = Utils.findRequiredViewAsType(source, R.id.tv_have_read, "field 'tvHaveRead'", TextView.class);
    target.tbAgreement = Utils.findRequiredViewAsType(source, R.id.tb_agreement, "field 'tbAgreement'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvCompleteView = view;
    // DebouncingOnClickListener drops a click that arrives straight after a previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.tvText = null;
    target.tvHaveRead = null;
    target.tbAgreement = null;

    // The kept view reference lets the listener be removed after the field references are cleared.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
