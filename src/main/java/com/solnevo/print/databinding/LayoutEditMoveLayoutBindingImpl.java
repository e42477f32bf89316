/*
 * Concrete binding for a layout whose root LinearLayout holds 17 ImageViews found by id. The
 * static table gives each id a slot in the array that mapBindings fills, and the private
 * constructor passes slots 1 to 17 to the superclass in that same order. The layout has no
 * variables or observable fields, so the rebind cycle only moves a dirty flag: the constructor's
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

/**
 * Views found by id; nothing is bound by expression.
 */
public class LayoutEditMoveLayoutBindingImpl extends LayoutEditMoveLayoutBinding {

    /**
     * Null because no included layouts are tracked.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index that the private constructor casts; slot 0 is
        // reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_average_h, 1);
        sViewsWithIds.put(R.id.iv_average_v, 2);
        sViewsWithIds.put(R.id.iv_bottom_align, 3);
        sViewsWithIds.put(R.id.iv_center, 4);
        sViewsWithIds.put(R.id.iv_center_h, 5);
        sViewsWithIds.put(R.id.iv_center_v, 6);
        sViewsWithIds.put(R.id.iv_left_align, 7);
        sViewsWithIds.put(R.id.iv_move_bottom, 8);
        sViewsWithIds.put(R.id.iv_move_down, 9);
        sViewsWithIds.put(R.id.iv_move_left, 10);
        sViewsWithIds.put(R.id.iv_move_right, 11);
        sViewsWithIds.put(R.id.iv_move_top, 12);
        sViewsWithIds.put(R.id.iv_move_up, 13);
        sViewsWithIds.put(R.id.iv_right_align, 14);
        sViewsWithIds.put(R.id.iv_tier_down, 15);
        sViewsWithIds.put(R.id.iv_tier_up, 16);
        sViewsWithIds.put(R.id.iv_top_align, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutEditMoveLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root slot 0 plus the 17 id slots, because bindings[17] is read
        // below. The count must stay greater than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutEditMoveLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the tag that mapBindings used to find the root; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks a rebind as pending until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and discarded, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flag is what ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
