/*
 * Binds a selectable category chip: the TemplateCateBean's templateCateName sets the tag text, and
 * isCheck picks the colours of two background views and of the text. Setters raise bit 0x1 (model)
 * or 0x2 (isCheck) in mDirtyFlags and request a rebind, and invalidateAll raises 0x4.
 * executeBindings consumes the bits under the lock and refreshes only the views whose inputs
 * changed.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.bean.TemplateCateBean;

public class ItemStyleCateChildBindingImpl extends ItemStyleCateChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemStyleCateChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the inner layout, the coloured block and the tag text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStyleCateChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so this one flag refreshes the text and all
                // three colours.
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
            setModel((com.solnevo.printedit.bean.TemplateCateBean) variable);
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
    public void setModel(@Nullable TemplateCateBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x2; a null value later gets the unchecked colours.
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
        com.solnevo.printedit.bean.TemplateCateBean model = mModel;
        java.lang.String modelTemplateCateName = null;
        int colorWhiteColor6ColorWhiteB6 = 0;
        java.lang.Boolean isCheck = mIsCheck;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsCheck = false;
        int colorColor6ColorB6 = 0;
        int colorWhiteColor6Color3ColorColor6Color3OrModelColorWhiteB6 = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves the name null, which clears the tag text.
                if (model != null) {
                    // read model.templateCateName
                    modelTemplateCateName = model.getTemplateCateName();
                }
        }
        // safeUnbox turns null into false. Checked gives mboundView2 color6, tvTag text color3 and
        // mboundView1 white; unchecked gives b6, white and b6. Each colour is resolved through the
        // context of the view it is applied to.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isCheck)
                androidxDatabindingViewDataBindingSafeUnboxIsCheck = androidx.databinding.ViewDataBinding.safeUnbox(isCheck);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsCheck) {
                        // These bits only mark the branch taken on the local copy; the colours are
                        // resolved directly below.
                        dirtyFlags |= 0x150L;
                }
                else {
                        dirtyFlags |= 0xa8L;
                }
            }
                // read safeUnbox(isCheck) ? @color/color6 : @color/b6
                colorColor6ColorB6 = getColorFromResource(mboundView2, androidxDatabindingViewDataBindingSafeUnboxIsCheck ? R.color.color6 : R.color.b6);

                // read safeUnbox(isCheck) ? @color/color3 : @color/white
                colorWhiteColor6Color3ColorColor6Color3OrModelColorWhiteB6 = getColorFromResource(tvTag, androidxDatabindingViewDataBindingSafeUnboxIsCheck ? com.solnevo.printedit.R.color.color3 : R.color.white);

                // read safeUnbox(isCheck) ? @color/white : @color/b6
                colorWhiteColor6ColorWhiteB6 = getColorFromResource(mboundView1, androidxDatabindingViewDataBindingSafeUnboxIsCheck ? R.color.white : R.color.b6);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, modelTemplateCateName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each colour is wrapped in a ColorDrawable, replacing any background the layout set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorWhiteColor6ColorWhiteB6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorColor6ColorB6));
            // The text colour changes in the same step as the two backgrounds, on any isCheck
            // change or full invalidation.
            this.tvTag.setTextColor(colorWhiteColor6Color3ColorColor6Color3OrModelColorWhiteB6);
        }
    }
}
