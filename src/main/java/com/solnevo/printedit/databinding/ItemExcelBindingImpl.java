/*
 * Concrete binding for item_excel that captures the root, the two image views found by id and the
 * TextView in slot 3, and writes the model string into that TextView. Three dirty bits are used:
 * 0x1 when the model changes, 0x2 when the type changes and 0x4 for invalidateAll. setVariable
 * sends id 31 to setModel and id 49 to setType. Each setter stores its value, marks its bit,
 * notifies and requests a pass; executeBindings then clears the bits and sets the text from
 * mModel. The type is stored, but no view reads it.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Views found by id; the row shows the file's name (binding_3).
 */
public class ItemExcelBindingImpl extends ItemExcelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from this map. Slot 3 is not in it, yet it is still filled, so
        // mapBindings must be asked for 4 slots.
        sViewsWithIds.put(R.id.iv_del, 1);
        sViewsWithIds.put(R.id.iv_sel, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemExcelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemExcelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is kept privately because it is the only view whose content this class writes.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside the two variable bits, so a full invalidate is distinguished
                // from a single change.
                mDirtyFlags = 0x4L;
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
        // Ids 31 and 49 match the ids that setModel and setType notify; an unknown id returns
        // false and changes nothing.
        if (31 == variableId) {
            setModel((java.lang.String) variable);
        }
        else if (49 == variableId) {
            // A non-Integer value under id 49 throws ClassCastException at this cast.
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.String Model) {
        this.mModel = Model;
        synchronized(this) {
            // If both setters run after invalidateAll, the flags read 0x4 | 0x1 | 0x2 = 0x7, and
            // one executeBindings clears them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Raised even though no view reads mType, so a type change alone still triggers a pass
            // that rewrites the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens under the lock before the view is touched, so a setter that runs
            // during the text update marks a new pass instead of being lost. The text is then set
            // on every pass, whichever bit was raised.
            mDirtyFlags = 0;
        }
        // The file's name (binding_3).
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
