/*
 * Gives typed access to the views of the activity_ticket_printedit layout and to the
 * TicketPrintEditModel bound to it, and offers static entry points that either inflate that layout
 * or wrap a view already inflated from it. A concrete subclass passes every view into the
 * protected constructor and implements setModel, which stores into mModel; getModel just reads
 * that field back. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_ticket_printedit.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solnevo.print.view.PrintRelativeLayout;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.TicketPrintEditModel;

public abstract class ActivityTicketPrinteditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPrintChoice;

  @NonNull
  public final ImageView ivPrintShare;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llPrintAlignment;

  @NonNull
  public final LinearLayout llPrintAttribute;

  @NonNull
  public final LinearLayout llPrintChoice;

  @NonNull
  public final LinearLayout llPrintLock;

  @NonNull
  public final LinearLayout llPrintRestore;

  @NonNull
  public final LinearLayout llPrintUnlock;

  @NonNull
  public final LinearLayout llPrintWithdraw;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as the library's PrintRelativeLayout rather than a plain RelativeLayout, so callers can
   * reach its own methods without a cast.
   */
  @NonNull
  public final PrintRelativeLayout rlPrint;

  @NonNull
  public final RelativeLayout rlRight1;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPrintChoice;

  @NonNull
  public final TextView tvScaleLayout;

  /**
   * Declared as an EditText, so the title in this layout accepts typed input even though the field
   * carries the same tv prefix as the plain text views.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected TicketPrintEditModel mModel;

  /**
   * The _localFieldCount handed to the superclass sizes its table of observed fields, one slot per
   * observable value the subclass watches; the view arguments are kept in final fields and never
   * replaced.
   */
  protected ActivityTicketPrinteditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBottom, ImageView ivLeft, ImageView ivPrintChoice,
      ImageView ivPrintShare, ImageView ivRight, ImageView ivTop, ImageView ivUnlock,
      LinearLayout layoutLeft, LinearLayout llEdit, LinearLayout llPrint,
      LinearLayout llPrintAlignment, LinearLayout llPrintAttribute, LinearLayout llPrintChoice,
      LinearLayout llPrintLock, LinearLayout llPrintRestore, LinearLayout llPrintUnlock,
      LinearLayout llPrintWithdraw, LinearLayout llSave, LinearLayout llTitle,
      PrintRelativeLayout rlPrint, RelativeLayout rlRight1, TextView tvLeft, TextView tvPage,
      TextView tvPrintChoice, TextView tvScaleLayout, EditText tvTitle, View v1, View v2, View v3,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivPrintChoice = ivPrintChoice;
    this.ivPrintShare = ivPrintShare;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivUnlock = ivUnlock;
    this.layoutLeft = layoutLeft;
    this.llEdit = llEdit;
    this.llPrint = llPrint;
    this.llPrintAlignment = llPrintAlignment;
    this.llPrintAttribute = llPrintAttribute;
    this.llPrintChoice = llPrintChoice;
    this.llPrintLock = llPrintLock;
    this.llPrintRestore = llPrintRestore;
    this.llPrintUnlock = llPrintUnlock;
    this.llPrintWithdraw = llPrintWithdraw;
    this.llSave = llSave;
    this.llTitle = llTitle;
    this.rlPrint = rlPrint;
    this.rlRight1 = rlRight1;
    this.tvLeft = tvLeft;
    this.tvPage = tvPage;
    this.tvPrintChoice = tvPrintChoice;
    this.tvScaleLayout = tvScaleLayout;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.viewpager = viewpager;
  }

  public abstract void setModel(@Nullable TicketPrintEditModel model);

  @Nullable
  public TicketPrintEditModel getModel() {
    // Returns null until a model has been set, or after setModel(null).
    return mModel;
  }

  @NonNull
  public static ActivityTicketPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ticket_printedit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTicketPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; the type argument
    // fixes the result type.
    return ViewDataBinding.<ActivityTicketPrinteditBinding>inflateInternal(inflater, R.layout.activity_ticket_printedit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketPrinteditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is detached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ticket_printedit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTicketPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketPrinteditBinding>inflateInternal(inflater, R.layout.activity_ticket_printedit, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_ticket_printedit; the default
   * component is filled in.
   */
  public static ActivityTicketPrinteditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTicketPrinteditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a general ViewDataBinding; the cast holds because the layout id given selects
    // this layout's binding class.
    return (ActivityTicketPrinteditBinding)bind(component, view, R.layout.activity_ticket_printedit);
  }
}
