/*
 * Declares the typed binding for the activity_style_set layout. Public final fields hold the
 * layout's views that have ids, mModel holds the bound StyleSetModel, and static inflate and bind
 * methods create a binding from a LayoutInflater or from a view already inflated. A concrete
 * subclass supplies setModel and fills the fields through the protected constructor.
 */
package com.solnevo.printedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.StyleSetModel;

/**
 * Abstract, so instances come only from inflate or bind, which return the concrete binding for
 * this layout.
 */
public abstract class ActivityStyleSetBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is marked non-null.
     */
    @NonNull
    public final EditText etLabelh;
    @NonNull
    public final EditText etLabelw;
    @NonNull
    public final CustomImageView ivBg;
    @NonNull
    public final TitlebarView layoutTitle;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final LinearLayout llDevice;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final CheckedTextView rb0;
    @NonNull
    public final CheckedTextView rb180;
    @NonNull
    public final CheckedTextView rb270;
    @NonNull
    public final CheckedTextView rb90;
    @NonNull
    public final CheckedTextView rbMirror0;
    @NonNull
    public final CheckedTextView rbMirror1;
    @NonNull
    public final CheckedTextView rbMirror2;
    @NonNull
    public final CheckedTextView rbMirror3;
    @NonNull
    public final CheckedTextView rbTail0;
    @NonNull
    public final CheckedTextView rbTail1;
    @NonNull
    public final CheckedTextView rbTail2;
    @NonNull
    public final CheckedTextView rbTail3;
    @NonNull
    public final LinearLayout rgTailDirection;
    @NonNull
    public final RelativeLayout rlVoid;
    @NonNull
    public final Switch shBackground;
    @NonNull
    public final Switch shMirror;
    @NonNull
    public final Switch shReverse;
    @NonNull
    public final TextView tvNewLabel;
    @Bindable
    protected StyleSetModel mModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * register; the remaining arguments are the views, in the same order as the fields.
     */
    protected ActivityStyleSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etLabelh, EditText etLabelw, CustomImageView ivBg, TitlebarView layoutTitle,
        LinearLayout llBg, LinearLayout llDevice, LinearLayout llTitle, CheckedTextView rb0,
        CheckedTextView rb180, CheckedTextView rb270, CheckedTextView rb90,
        CheckedTextView rbMirror0, CheckedTextView rbMirror1, CheckedTextView rbMirror2,
        CheckedTextView rbMirror3, CheckedTextView rbTail0, CheckedTextView rbTail1,
        CheckedTextView rbTail2, CheckedTextView rbTail3, LinearLayout rgTailDirection,
        RelativeLayout rlVoid, Switch shBackground, Switch shMirror, Switch shReverse,
        TextView tvNewLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLabelh = etLabelh;
        this.etLabelw = etLabelw;
        this.ivBg = ivBg;
        this.layoutTitle = layoutTitle;
        this.llBg = llBg;
        this.llDevice = llDevice;
        this.llTitle = llTitle;
        this.rb0 = rb0;
        this.rb180 = rb180;
        this.rb270 = rb270;
        this.rb90 = rb90;
        this.rbMirror0 = rbMirror0;
        this.rbMirror1 = rbMirror1;
        this.rbMirror2 = rbMirror2;
        this.rbMirror3 = rbMirror3;
        this.rbTail0 = rbTail0;
        this.rbTail1 = rbTail1;
        this.rbTail2 = rbTail2;
        this.rbTail3 = rbTail3;
        this.rgTailDirection = rgTailDirection;
        this.rlVoid = rlVoid;
        this.shBackground = shBackground;
        this.shMirror = shMirror;
        this.shReverse = shReverse;
        this.tvNewLabel = tvNewLabel;
    }

    /**
     * Left to the subclass, which knows how the model maps onto these views.
     */
    public abstract void setModel(@Nullable StyleSetModel model);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public StyleSetModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component set through DataBindingUtil.
     */
    @NonNull
    public static ActivityStyleSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStyleSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_style_set into root, attaching it only if attachToRoot is
        // true, and returns the binding for the inflated view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_style_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStyleSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStyleSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the inflated view is returned unattached.
        return ViewDataBinding.<ActivityStyleSetBinding>inflateInternal(inflater, R.layout.activity_style_set, null, false, component);
    }

    /**
     * For a view that was already inflated from activity_style_set.
     */
    public static ActivityStyleSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStyleSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class; the cast assumes the view came from this
        // layout.
        return (ActivityStyleSetBinding)bind(component, view, R.layout.activity_style_set);
    }
}
