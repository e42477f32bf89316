/*
 * Binds the print edit-text layout by filling a five-slot array and passing the four id-bearing
 * views to the abstract parent. The root LinearLayout goes into its own field. There are no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public class ActivityPrintEdittextBindingImpl extends ActivityPrintEdittextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids here start at 1, and the size of 5 passed to mapBindings must
        // be the highest slot plus one.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.et_context, 2);
        sViewsWithIds.put(R.id.rl_sar, 3);
        sViewsWithIds.put(R.id.bt_sar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPrintEdittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPrintEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; each cast must match the slot set above,
        // e.g. slot 4 is the record button.
        super(bindingComponent, root, 0
            , (com.alsafen.view.AudioRecordButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.solnevo.base.view.TitlebarView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark a pending pass, because executeBindings has nothing to
                // set.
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
        // Reports success for any variable id although nothing is stored, so setting a variable by
        // id never fails here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
