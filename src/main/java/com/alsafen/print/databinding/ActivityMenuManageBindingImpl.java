/*
 * Binds the menu-management layout. A static table assigns five view ids to slots 1–5 of a
 * six-slot array, and mapBindings fills that array from the root view. The private constructor
 * then hands the typed views to the base binding and keeps slot 0 as the root LinearLayout. The
 * model is the only variable it accepts, and executeBindings only clears the dirty flags, so no
 * view is updated from the model here.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsafen.print.R;

public class ActivityMenuManageBindingImpl extends ActivityMenuManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes the private constructor reads, and slot 0 stays
        // reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.sv_index, 2);
        sViewsWithIds.put(R.id.tv_reset, 3);
        sViewsWithIds.put(R.id.dg_often, 4);
        sViewsWithIds.put(R.id.dg_all, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMenuManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root at index 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMenuManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared. The views go in the base constructor's
        // parameter order, not slot order: dg_all from slot 5 comes first and the title bar from
        // slot 1 comes third.
        super(bindingComponent, root, 0
            , (com.alsafen.print.view.DragGridView) bindings[5]
            , (com.alsafen.print.view.DragGridView) bindings[4]
            , (com.solnevo.base.view.TitlebarView) bindings[1]
            , (com.alsafen.print.view.DragForScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending rebind, and requestRebind leads to executeBindings, which
                // resets the flags to 0.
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
        // Any other id returns false to tell the caller this layout has no such variable.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.MenuManageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.MenuManageModel Model) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
