/*
 * Holds typed references to the views of activity_tattoo_printedit and a TicketPrintEditModel
 * variable. The views include seven image views, twelve linear layouts, a PrintRelativeLayout, a
 * ViewPager and an editable title. Static inflate and bind methods turn the layout, or a view
 * already inflated from it, into the concrete binding. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_tattoo_printedit, and bind goes through
 * ViewDataBinding.bind with the same id. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so both paths share one default.
 */
package com.alsafen.print.databinding;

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

import com.alsafen.print.R;
import com.solnevo.print.view.PrintRelativeLayout;
import com.solnevo.printedit.model.TicketPrintEditModel;

/**
 * Binding for activity_tattoo_printedit: the views its implementation passes up and its variables.
 */
public abstract class ActivityTattooPrinteditBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and set once by the constructor, so the reference
   * never changes while the binding exists and callers may cache it.
   */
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
   * Declared with its own PrintRelativeLayout type rather than RelativeLayout, so callers can
   * reach that class's methods without a cast.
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
   * Although named like a text view, this field is an EditText, so callers can edit its contents.
   * Code that treats it as a TextView still works, because EditText extends TextView.
   */
  @NonNull
  public final EditText tvTitle;

  /**
   * v1 to v3 are typed only as View, so callers get just the base View methods unless they cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written by the subclass's setModel and read back by getModel. It is null until a model is set,
   * so code using it must handle that case.
   */
  @Bindable
  protected TicketPrintEditModel mModel;

  /**
   * The thirty views must come in exactly this order, because the assignments below copy each one
   * into its field by name. Neighbours of the same type, such as the seven ImageViews or the
   * twelve LinearLayouts, could be swapped without a compile error and would silently put the
   * wrong view behind a field. _localFieldCount is passed on unchanged to ViewDataBinding.
   */
  protected ActivityTattooPrinteditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom,
      ImageView ivLeft,
      ImageView ivPrintChoice,
      ImageView ivPrintShare,
      ImageView ivRight,
      ImageView ivTop,
      ImageView ivUnlock,
      LinearLayout layoutLeft,
      LinearLayout llEdit,
      LinearLayout llPrint,
      LinearLayout llPrintAlignment,
      LinearLayout llPrintAttribute,
      LinearLayout llPrintChoice,
      LinearLayout llPrintLock,
      LinearLayout llPrintRestore,
      LinearLayout llPrintUnlock,
      LinearLayout llPrintWithdraw,
      LinearLayout llSave,
      LinearLayout llTitle,
      PrintRelativeLayout rlPrint,
      RelativeLayout rlRight1,
      TextView tvLeft,
      TextView tvPage,
      TextView tvPrintChoice,
      TextView tvScaleLayout,
      EditText tvTitle,
      View v1,
      View v2,
      View v3,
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

  /**
   * Returns only the stored field, so it gives back whatever setModel last stored, or null.
   */
  @Nullable
  public TicketPrintEditModel getModel() {
    return mModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root only
   * lends layout parameters.
   */
  @NonNull
  public static ActivityTattooPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTattooPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrinteditBinding>inflateInternal(inflater, R.layout.activity_tattoo_printedit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent-derived layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityTattooPrinteditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTattooPrinteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrinteditBinding>inflateInternal(inflater, R.layout.activity_tattoo_printedit, null, false, component);
  }

  /**
   * For a view already inflated from activity_tattoo_printedit; it uses the default component.
   */
  public static ActivityTattooPrinteditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTattooPrinteditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTattooPrinteditBinding)bind(component, view, R.layout.activity_tattoo_printedit);
  }
}
