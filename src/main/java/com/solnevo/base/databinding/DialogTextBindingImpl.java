/*
 * Concrete binding for the text dialog. setModel marks the binding dirty and schedules a rebind.
 * executeBindings then copies the model's title, text and button labels into four TextViews and
 * wires the two buttons to the model's dialog. Values are read once per rebind and no field is
 * observed, so changes inside the model reach the views only after setModel or invalidateAll runs
 * again.
 */
package com.solnevo.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the model's title, text and button labels to the dialog's views and the buttons to the
 * dialog's onConfirm / onCancel.
 */
public class DialogTextBindingImpl extends DialogTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title, text, confirm and cancel take slots 1 to 4, and the root takes slot 0, giving the
        // size 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solnevo.base.R.id.tv_title, 1);
        sViewsWithIds.put(com.solnevo.base.R.id.tv_text, 2);
        sViewsWithIds.put(com.solnevo.base.R.id.tv_confirm, 3);
        sViewsWithIds.put(com.solnevo.base.R.id.tv_cancel, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView tvTitle;
    private final android.widget.TextView tvText;
    private final android.widget.TextView tvConfirm;
    private final android.widget.TextView tvCancel;

    public DialogTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the model is registered for change tracking, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvText = (android.widget.TextView) bindings[2];
        this.tvConfirm = (android.widget.TextView) bindings[3];
        this.tvCancel = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets bit 0x2 while setModel sets 0x1. executeBindings clears both
                // and does the same work for either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the same id setModel notifies with. Any other id is refused by returning false.
        if (31 == variableId) {
            setModel((com.solnevo.base.model.TextDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.base.model.TextDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new model now, but the views change only when the
        // scheduled rebind runs.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, under the lock. A setModel that arrives during the update
            // therefore marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        com.solnevo.base.model.TextDialogModel model = mModel;
        // With no model, the views keep their current text and click listeners.
        if (model == null) return;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model.title.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, model.text.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, model.confirm.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, model.cancel.get());
        // The listeners capture this model. After setModel with another one, taps still reach the
        // old model's dialog until the next rebind replaces them.
        this.tvConfirm.setOnClickListener(v -> model.dialog.onConfirm());
        this.tvCancel.setOnClickListener(v -> model.dialog.onCancel());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
