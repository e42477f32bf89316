/*
 * Concrete binding for dialog_print_edit, with no variables or expressions to evaluate. Its
 * constructor collects the root and the six views with ids through mapBindings, passes them to the
 * base, tags the root with this binding and marks it dirty. invalidateAll sets the single bit in
 * mDirtyFlags, hasPendingBindings reads it, and executeBindings clears it without changing any
 * view.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public class DialogPrintEditBindingImpl extends DialogPrintEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root at index 0. For instance, et_ettext
        // lands in bindings[4] and becomes etEttext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_down, 1);
        sViewsWithIds.put(R.id.rl_context, 2);
        sViewsWithIds.put(R.id.ll_etcontext, 3);
        sViewsWithIds.put(R.id.et_ettext, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_etconfirm, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The -1 start makes hasPendingBindings return true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogPrintEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 7 slots: one for the root and one per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPrintEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so a rebind is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (_localFieldCount is 0), so no change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
