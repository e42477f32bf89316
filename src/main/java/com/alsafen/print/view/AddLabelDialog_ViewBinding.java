/*
 * Wires an AddLabelDialog to its layout: the constructor looks up each required view under the
 * source root, stores it in the dialog's fields and attaches click handlers, and unbind later
 * undoes both. Seventeen dialog fields are filled, and ten clickable views all route to the
 * dialog's single onViewClicked method, so the clicked view passed in is the only thing that tells
 * those buttons apart. Three of the ten also fill dialog fields, and all ten are kept in private
 * fields here so unbind can detach their listeners. Binding must happen after the dialog's content
 * view exists, and unbind works only once per binding.
 */
package com.alsafen.print.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;

public class AddLabelDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private AddLabelDialog target;

  /**
   * These ten views are held so unbind can remove each click listener and then drop the view;
   * cancel and the six cut/add buttons have no dialog field, so these are their only references.
   */
  private View newLabelView;
  private View voidView;
  private View bgView;
  private View cancelView;
  private View horizontalCutView;
  private View horizontalAddView;
  private View verticalCutView;
  private View verticalAddView;
  private View tailCutView;
  private View tailAddView;

  /**
   * Binds against the dialog window's decor view, so the dialog's content must already be set;
   * otherwise the required lookups fail.
   */
  public AddLabelDialog_ViewBinding(AddLabelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source by id; a required view that is missing, or of the wrong
   * class, makes it throw, and the quoted text names the field or method in that error.
   */
  public AddLabelDialog_ViewBinding(final AddLabelDialog target, View source) {
    this.target = target;

    // Scratch variable reused for every view that also gets a click listener, so each can be cast
    // into a field and remembered below.
    View view;
    target.shBackground = Utils.findRequiredViewAsType(source, R.id.sh_background, "field 'shBackground'", Switch.class);
    target.shMirror = Utils.findRequiredViewAsType(source, R.id.sh_mirror, "field 'shMirror'", Switch.class);
    target.shReverse = Utils.findRequiredViewAsType(source, R.id.sh_reverse, "field 'shReverse'", Switch.class);
    target.etTail = Utils.findRequiredViewAsType(source, R.id.et_tail, "field 'etTail'", EditText.class);
    target.rgTailDirection = Utils.findRequiredViewAsType(source, R.id.rg_tail_direction, "field 'rgTailDirection'", RadioGroup.class);
    target.etHorizontal = Utils.findRequiredViewAsType(source, R.id.et_horizontal, "field 'etHorizontal'", EditText.class);
    target.etVertical = Utils.findRequiredViewAsType(source, R.id.et_vertical, "field 'etVertical'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'etLabelName'", EditText.class);
    target.etLabelw = Utils.findRequiredViewAsType(source, R.id.et_labelw, "field 'etLabelw'", EditText.class);
    target.etLabelh = Utils.findRequiredViewAsType(source, R.id.et_labelh, "field 'etLabelh'", EditText.class);
    // Found untyped first because the same view feeds both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_new_label, "field 'tvNewLabel' and method 'onViewClicked'");
    target.tvNewLabel = Utils.castView(view, R.id.tv_new_label, "field 'tvNewLabel'", TextView.class);
    newLabelView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method, so the dialog must branch on
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.rgPrintDirection = Utils.findRequiredViewAsType(source, R.id.rg_print_direction, "field 'rgPrintDirection'", RadioGroup.class);
    target.rgPaperType = Utils.findRequiredViewAsType(source, R.id.rg_paper_type, "field 'rgPaperType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_void, "field 'rlVoid' and method 'onViewClicked'");
    target.rlVoid = Utils.castView(view, R.id.rl_void, "field 'rlVoid'", RelativeLayout.class);
    voidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'llPaperType'", LinearLayout.class);
    // Cancel has no dialog field; only the listener is bound, and the view reference exists solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The horizontal, vertical and tail cut/add buttons follow the same pattern as cancel:
    // listener only, no dialog field.
    view = Utils.findRequiredView(source, R.id.tv_horizontal_cut, "method 'onViewClicked'");
    horizontalCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_horizontal_add, "method 'onViewClicked'");
    horizontalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical_cut, "method 'onViewClicked'");
    verticalCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical_add, "method 'onViewClicked'");
    verticalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tail_cut, "method 'onViewClicked'");
    tailCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tail_add, "method 'onViewClicked'");
    tailAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled, making any
    // later call fail fast.
    AddLabelDialog target = this.target;
    // A second unbind ends here with a clear exception instead of a NullPointerException on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields lets the views be released even if the dialog object stays
    // referenced.
    target.shBackground = null;
    target.shMirror = null;
    target.shReverse = null;
    target.etTail = null;
    target.rgTailDirection = null;
    target.etHorizontal = null;
    target.etVertical = null;
    target.tvTitle = null;
    target.etLabelName = null;
    target.etLabelw = null;
    target.etLabelh = null;
    target.tvNewLabel = null;
    target.rgPrintDirection = null;
    target.rgPaperType = null;
    target.rlVoid = null;
    target.ivBg = null;
    target.llPaperType = null;

    // Removing each listener drops the anonymous class's captured reference to target, which would
    // otherwise keep the dialog reachable from its views.
    newLabelView.setOnClickListener(null);
    newLabelView = null;
    voidView.setOnClickListener(null);
    voidView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    horizontalCutView.setOnClickListener(null);
    horizontalCutView = null;
    horizontalAddView.setOnClickListener(null);
    horizontalAddView = null;
    verticalCutView.setOnClickListener(null);
    verticalCutView = null;
    verticalAddView.setOnClickListener(null);
    verticalAddView = null;
    tailCutView.setOnClickListener(null);
    tailCutView = null;
    tailAddView.setOnClickListener(null);
    tailAddView = null;
  }
}
