/*
 * Pushes a LogoBean's full_url into the logo image view and tracks pending work in a bit mask.
 * setModel sets bit 0x1 and invalidateAll sets 0x2, and executeBindings snapshots and clears the
 * mask under a lock before reading the model. Either bit causes the image to be set again, so both
 * a new instance and a replaced model refresh the view on the next rebind.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ItemLogoBindingImpl extends ItemLogoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 2 of the bindings array is reserved for ll_logo, found by its id; index 0 is the
        // root and index 1 the image view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_logo, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots (root, image view and ll_logo) are filled by mapBindings before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnevo.base.view.CustomImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.ivLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the mask starts as all ones and is narrowed here to just 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so any earlier model bit is replaced, but 0x2 alone
                // still satisfies the 0x3 test in executeBindings.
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
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.bean.LogoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.bean.LogoBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel that races this pass leaves its
            // bit set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.bean.LogoBean model = mModel;
        java.lang.String modelFull_url = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the url null, and that null is still passed to setImageUrl.
                if (model != null) {
                    // read model.full_url
                    modelFull_url = model.getFull_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CustomImageView.setImageUrl(this.ivLogo, modelFull_url);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
