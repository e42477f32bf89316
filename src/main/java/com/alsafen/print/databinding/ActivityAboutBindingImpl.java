/*
 * Builds the about screen's binding from an inflated view. mapBindings walks the tree once into a
 * 14-slot array: the root goes to slot 0 and each id in sViewsWithIds to its number. The
 * constructor hands slots 1 to 13 up as the public fields. There are no bound expressions:
 * setModel stores the model and marks it dirty, and executeBindings only clears the flags.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

/**
 * Views found by id; the variables are kept for the screen's own code.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array, so the numbers here must match the
        // indexes the constructor reads.
        sViewsWithIds.put(R.id.account_deletion_divider, 1);
        sViewsWithIds.put(R.id.ll_account_deletion, 2);
        sViewsWithIds.put(R.id.ll_call, 3);
        sViewsWithIds.put(R.id.ll_e_mail, 4);
        sViewsWithIds.put(R.id.ll_officical_website, 5);
        sViewsWithIds.put(R.id.ll_online_support, 6);
        sViewsWithIds.put(R.id.ll_updata, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.tv_agreement1, 9);
        sViewsWithIds.put(R.id.tv_beian, 10);
        sViewsWithIds.put(R.id.tv_call, 11);
        sViewsWithIds.put(R.id.tv_updata, 12);
        sViewsWithIds.put(R.id.tv_version, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing in the layout watches the model's contents, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind() of the same view returns it
        // instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the model bit 0x1 is dropped. The value only needs
                // to be non-zero, so that hasPendingBindings reports true and the rebind runs.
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
        // 31 is BR.model; any other id returns false and leaves the binding unchanged.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.AboutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alsafen.print.model.AboutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 31 changed, then schedules
        // executeBindings.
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
            // Nothing is bound, so the only effect is clearing the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
