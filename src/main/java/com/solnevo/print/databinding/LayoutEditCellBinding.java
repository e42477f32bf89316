/*
 * Declares typed references to the views of the cell editing layout and the static ways to obtain
 * them. inflate builds the layout_edit_cell view tree and returns its binding, while bind wraps a
 * view already inflated from that layout. Subclasses supply the views through the constructor,
 * which stores each in a public final field, so callers reach the row and column editors, switches
 * and title radios directly. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.solnevo.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.view.BaseSwitchView;
import com.solnevo.print.R;

public abstract class LayoutEditCellBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCol;
    @NonNull
    public final EditText etRow;
    @NonNull
    public final LinearLayout layoutEdit1;
    @NonNull
    public final LinearLayout layoutEdit2;
    @NonNull
    public final LinearLayout layoutEdit3;
    @NonNull
    public final LinearLayout layoutEdit4;
    @NonNull
    public final LinearLayout layoutEdit5;
    @NonNull
    public final RadioButton rbTitle1;
    @NonNull
    public final RadioButton rbTitle2;
    @NonNull
    public final RadioButton rbTitle3;
    @NonNull
    public final RadioButton rbTitle4;
    @NonNull
    public final RadioButton rbTitle5;
    @NonNull
    public final RadioGroup rgTitle;
    @NonNull
    public final RecyclerView rvCol;
    @NonNull
    public final RecyclerView rvRow;
    @NonNull
    public final BaseSwitchView shLock;
    @NonNull
    public final BaseSwitchView shPrint;
    @NonNull
    public final NestedScrollView svEdit;
    @NonNull
    public final TextView tvColAdd;
    @NonNull
    public final TextView tvColCut;
    @NonNull
    public final TextView tvFont;
    @NonNull
    public final TextView tvMerge;
    @NonNull
    public final TextView tvRowAdd;
    @NonNull
    public final TextView tvRowCut;
    @NonNull
    public final TextView tvSplit;
    /**
     * Parameters follow alphabetical field order, from etCol to tvSplit. Many share a type, so a
     * subclass that swaps two EditTexts or TextViews still compiles but wires the wrong view.
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected LayoutEditCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etCol, EditText etRow, LinearLayout layoutEdit1, LinearLayout layoutEdit2,
        LinearLayout layoutEdit3, LinearLayout layoutEdit4, LinearLayout layoutEdit5,
        RadioButton rbTitle1, RadioButton rbTitle2, RadioButton rbTitle3, RadioButton rbTitle4,
        RadioButton rbTitle5, RadioGroup rgTitle, RecyclerView rvCol, RecyclerView rvRow,
        BaseSwitchView shLock, BaseSwitchView shPrint, NestedScrollView svEdit, TextView tvColAdd,
        TextView tvColCut, TextView tvFont, TextView tvMerge, TextView tvRowAdd, TextView tvRowCut,
        TextView tvSplit) {
        // The base class must be built first so it holds the component and root before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.etCol = etCol;
        this.etRow = etRow;
        this.layoutEdit1 = layoutEdit1;
        this.layoutEdit2 = layoutEdit2;
        this.layoutEdit3 = layoutEdit3;
        this.layoutEdit4 = layoutEdit4;
        this.layoutEdit5 = layoutEdit5;
        this.rbTitle1 = rbTitle1;
        this.rbTitle2 = rbTitle2;
        this.rbTitle3 = rbTitle3;
        this.rbTitle4 = rbTitle4;
        this.rbTitle5 = rbTitle5;
        this.rgTitle = rgTitle;
        this.rvCol = rvCol;
        this.rvRow = rvRow;
        this.shLock = shLock;
        this.shPrint = shPrint;
        this.svEdit = svEdit;
        this.tvColAdd = tvColAdd;
        this.tvColCut = tvColCut;
        this.tvFont = tvFont;
        this.tvMerge = tvMerge;
        this.tvRowAdd = tvRowAdd;
        this.tvRowCut = tvRowCut;
        this.tvSplit = tvSplit;
    }

    /**
     * root may be null, and attachToRoot decides whether the inflated tree is added to it, as with
     * LayoutInflater.
     */
    @NonNull
    public static LayoutEditCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates R.layout.layout_edit_cell with the given component and returns the
     * binding typed for this layout.
     */
    @NonNull
    @Deprecated
    public static LayoutEditCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutEditCellBinding>inflateInternal(inflater, R.layout.layout_edit_cell, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout is inflated unattached and gets no parent layout params.
     */
    @NonNull
    public static LayoutEditCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEditCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false for the parent, so the returned binding's root is detached.
        return ViewDataBinding.<LayoutEditCellBinding>inflateInternal(inflater, R.layout.layout_edit_cell, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static LayoutEditCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutEditCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for layout_edit_cell, which is why the cast to
        // this type holds.
        return (LayoutEditCellBinding)bind(component, view, R.layout.layout_edit_cell);
    }
}
