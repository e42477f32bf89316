/*
 * Binds a collapsible category row: the TempCateBean's templateCateName fills the tag text, and
 * the isCheck flag expands or collapses the nested list and turns an arrow icon. setModel and
 * setIsCheck store their value, set bit 0x1 or 0x2 in mDirtyFlags and request a rebind, while
 * invalidateAll sets 0x4 to force everything. executeBindings takes and clears the bits under the
 * lock, recomputes only the affected values and writes them to the views.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.bean.TempCateBean;

public class ItemStyleCateBindingImpl extends ItemStyleCateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemStyleCateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the arrow image, the tag text and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStyleCateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rv.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so this one flag refreshes the text and the
                // expand state.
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
        // Returns false for unknown ids; a wrongly typed value throws ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.bean.TempCateBean) variable);
        }
        else if (BR.isCheck == variableId) {
            setIsCheck((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before raising bit 0x1, so the next pass reads the new model.
     */
    public void setModel(@Nullable TempCateBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x2; a null value later counts as collapsed.
     */
    public void setIsCheck(@Nullable Boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCheck);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter called mid-pass schedules a new pass
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.solnevo.printedit.bean.TempCateBean model = mModel;
        java.lang.String modelTemplateCateName = null;
        java.lang.Boolean isCheck = mIsCheck;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsCheck = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsCheckIntForThreeVisibilityVisibleIntForThreeVisibilityGone = 0;
        float androidxDatabindingViewDataBindingSafeUnboxIsCheckFloat270f0f = 0.0f;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves the name null, which clears the tag text.
                if (model != null) {
                    // read model.templateCateName
                    modelTemplateCateName = model.getTemplateCateName();
                }
        }
        // safeUnbox reads null as false. Expanded (true) gives a VISIBLE list and the arrow at 0
        // degrees; collapsed gives a GONE list and the arrow at 270 degrees.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isCheck)
                androidxDatabindingViewDataBindingSafeUnboxIsCheck = androidx.databinding.ViewDataBinding.safeUnbox(isCheck);
            if((dirtyFlags & 0x6L) != 0) {
                // These bits only mark the branch on the local copy; the values below are computed
                // directly from the unboxed flag.
                if(androidxDatabindingViewDataBindingSafeUnboxIsCheck) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isCheck) ? android.view.View.VISIBLE : android.view.View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsCheckIntForThreeVisibilityVisibleIntForThreeVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxIsCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isCheck) ? 0f : 270f
                androidxDatabindingViewDataBindingSafeUnboxIsCheckFloat270f0f = ((androidxDatabindingViewDataBindingSafeUnboxIsCheck) ? (0.0f) : (270.0f));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, modelTemplateCateName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // View.setRotation exists only from API 11, so on older devices the arrow keeps its
            // unrotated state.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setRotation(androidxDatabindingViewDataBindingSafeUnboxIsCheckFloat270f0f);
            }
            // The list is shown or hidden on every API level.
            this.rv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsCheckIntForThreeVisibilityVisibleIntForThreeVisibilityGone);
        }
    }
}
