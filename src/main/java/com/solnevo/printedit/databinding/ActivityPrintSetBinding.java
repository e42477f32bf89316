/*
 * Declares the binding for the activity_print_set layout: seventeen views with ids, including
 * image, text and switch widgets and a PrintBaseRelativeLayout, plus one bindable PrintSetModel.
 * The subclass passes the views to the protected constructor and implements setModel, while
 * getModel returns whatever mModel holds. The static inflate and bind overloads all resolve to
 * R.layout.activity_print_set. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.view.PrintBaseRelativeLayout;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintSetModel;

public abstract class ActivityPrintSetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llPrintNum;
    @NonNull
    public final LinearLayout llSelectExcelContent;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RelativeLayout rlBg;
    /**
     * Despite its name, rlParent is typed as a FrameLayout.
     */
    @NonNull
    public final FrameLayout rlParent;
    /**
     * rlTicket is typed as PrintBaseRelativeLayout from the print module, not as a plain
     * RelativeLayout.
     */
    @NonNull
    public final PrintBaseRelativeLayout rlTicket;
    @NonNull
    public final Switch shExcelContent;
    @NonNull
    public final Switch shPagination;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvNewLabel;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final TextView tvType;

    /**
     * The field is protected so the subclass's setModel can assign it; it stays null until
     * something does.
     */
    @Bindable
    protected PrintSetModel mModel;

    /**
     * The parameter order must match the order in which the subclass passes the views. Each view
     * is stored in a final field, so it cannot be swapped after construction.
     */
    protected ActivityPrintSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBottom, ImageView ivLeft, ImageView ivTop, LinearLayout layoutLeft
        , LinearLayout llBottom, LinearLayout llPrintNum, LinearLayout llSelectExcelContent
        , LinearLayout llTitle, RelativeLayout rlBg, FrameLayout rlParent
        , PrintBaseRelativeLayout rlTicket, Switch shExcelContent, Switch shPagination
        , TextView tvLeft, TextView tvNewLabel, TextView tvPage, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBottom = ivBottom;
        this.ivLeft = ivLeft;
        this.ivTop = ivTop;
        this.layoutLeft = layoutLeft;
        this.llBottom = llBottom;
        this.llPrintNum = llPrintNum;
        this.llSelectExcelContent = llSelectExcelContent;
        this.llTitle = llTitle;
        this.rlBg = rlBg;
        this.rlParent = rlParent;
        this.rlTicket = rlTicket;
        this.shExcelContent = shExcelContent;
        this.shPagination = shPagination;
        this.tvLeft = tvLeft;
        this.tvNewLabel = tvNewLabel;
        this.tvPage = tvPage;
        this.tvType = tvType;
    }

    /**
     * This method is abstract here; the subclass decides how the model is stored and which bound
     * views are refreshed.
     */
    public abstract void setModel(@Nullable PrintSetModel model);

    @Nullable
    public PrintSetModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent lets the root take that parent's layout params; attachToParent
        // decides whether the root is also added to the parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPrintSetBinding>inflateInternal(inflater, R.layout.activity_print_set, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToParent false gives a detached root without a container's
        // layout params.
        return ViewDataBinding.<ActivityPrintSetBinding>inflateInternal(inflater, R.layout.activity_print_set, null, false, component);
    }
    public static ActivityPrintSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so the view must be the root of an activity_print_set
        // layout.
        return (ActivityPrintSetBinding)bind(component, view, R.layout.activity_print_set);
    }
}
