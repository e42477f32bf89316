package com.alsafen.print.activity.print;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;

/**
 * Binds TagStyleActivity's view fields and click handlers by looking each id up in a root view,
 * which the one-argument constructor takes from the activity's decor view. It assigns nine fields
 * and wires four containers to onViewClicked, keeping each container so unbind can detach its
 * listener. unbind must be called at most once: it nulls the activity's fields, removes the click
 * listeners and drops the kept views.
 */
public class TagStyleActivity_ViewBinding implements Unbinder {
  private TagStyleActivity target;

  /**
   * The four containers are kept only so unbind can detach their listeners.
   */
  private View mainStyleView;
  private View yunStyleView;
  private View myStyleView;
  private View selView;

  public TagStyleActivity_ViewBinding(TagStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagStyleActivity_ViewBinding(final TagStyleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here at bind time, and the message names the
    // field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvMainStyle = Utils.findRequiredViewAsType(source, R.id.tv_main_style, "field 'tvMainStyle'", TextView.class);
    target.tvYunStyle = Utils.findRequiredViewAsType(source, R.id.tv_yun_style, "field 'tvYunStyle'", TextView.class);
    target.tvMyStyle = Utils.findRequiredViewAsType(source, R.id.tv_my_style, "field 'tvMyStyle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
    target.etSel = Utils.findRequiredViewAsType(source, R.id.et_sel, "field 'etSel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_main_style, "method 'onViewClicked'");
    mainStyleView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a quick double tap reaches onViewClicked only once. The same setup repeats for each of
    // the four containers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yun_style, "method 'onViewClicked'");
    yunStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_style, "method 'onViewClicked'");
    myStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel, "method 'onViewClicked'");
    selView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagStyleActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvMainStyle = null;
    target.tvYunStyle = null;
    target.tvMyStyle = null;
    target.layoutTitle = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.etSel = null;

    // Removing the listeners drops their references to the activity once the binding is released.
    mainStyleView.setOnClickListener(null);
    mainStyleView = null;
    yunStyleView.setOnClickListener(null);
    yunStyleView = null;
    myStyleView.setOnClickListener(null);
    myStyleView = null;
    selView.setOnClickListener(null);
    selView = null;
  }
}
