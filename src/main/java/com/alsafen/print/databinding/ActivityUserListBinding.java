/*
 * Holds typed references to the views of the activity_user_list layout and the UserListModel bound
 * to it. The layout includes a DrawerLayout with left and right panels, a RecyclerView inside a
 * SwipeRefreshLayout, and date and search controls. The static inflate and bind methods all
 * resolve to R.layout.activity_user_list through ViewDataBinding, using the default component when
 * none is passed. Subclasses implement setModel, which must store mModel and schedule a rebind.
 * The view fields are final and are assigned once in the constructor.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsafen.print.R;
import com.alsafen.print.model.UserListModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityUserListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSel;

  @NonNull
  public final TitlebarView layoutTitle;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBeginDate;

  @NonNull
  public final LinearLayout llEndDate;

  /**
   * Although the name begins with ll, this field is a RelativeLayout, unlike llRightDrawer.
   */
  @NonNull
  public final RelativeLayout llLeftDrawer;

  @NonNull
  public final LinearLayout llRightDrawer;

  @NonNull
  public final LinearLayout llSel;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final SwipeRefreshLayout slUser;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvEndDate;

  @Bindable
  protected UserListModel mModel;

  /**
   * The local field count tells the base class how many observable values a subclass will
   * register; the view references are stored exactly as passed in.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSel, TitlebarView layoutTitle, LinearLayout llAdd, LinearLayout llBeginDate,
      LinearLayout llEndDate, RelativeLayout llLeftDrawer, LinearLayout llRightDrawer,
      LinearLayout llSel, DrawerLayout mainDrawerLayout, RecyclerView rvUser,
      SwipeRefreshLayout slUser, TextView tvBeginDate, TextView tvDate1, TextView tvDate3,
      TextView tvDate4, TextView tvDate5, TextView tvEndDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSel = etSel;
    this.layoutTitle = layoutTitle;
    this.llAdd = llAdd;
    this.llBeginDate = llBeginDate;
    this.llEndDate = llEndDate;
    this.llLeftDrawer = llLeftDrawer;
    this.llRightDrawer = llRightDrawer;
    this.llSel = llSel;
    this.mainDrawerLayout = mainDrawerLayout;
    this.rvUser = rvUser;
    this.slUser = slUser;
    this.tvBeginDate = tvBeginDate;
    this.tvDate1 = tvDate1;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvEndDate = tvEndDate;
  }

  /**
   * Implementations must store the model and request a rebind, or the views keep the values of the
   * previous model.
   */
  public abstract void setModel(@Nullable UserListModel model);

  @Nullable
  public UserListModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_list under root and attaches it only when attachToRoot is
    // true, returning the binding created for that layout.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a window or container.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, null, false, component);
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.activity_user_list.
    return (ActivityUserListBinding)bind(component, view, R.layout.activity_user_list);
  }
}
