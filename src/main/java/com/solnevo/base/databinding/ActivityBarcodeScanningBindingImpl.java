/*
 * Concrete binding for activity_barcode_scanning. It finds the views once, hands them to the
 * abstract base and tracks rebind work with a single dirty flag. The layout declares no variables
 * or observables, so setVariable stores nothing, onFieldChange reports no change and
 * executeBindings only clears the flag.
 */
package com.solnevo.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;

public class ActivityBarcodeScanningBindingImpl extends ActivityBarcodeScanningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 7 of the bindings array; slot 0 is left for the root, which
        // mapBindings identifies by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.viewfinderView, 2);
        sViewsWithIds.put(R.id.graphic_overlay, 3);
        sViewsWithIds.put(R.id.ll_light, 4);
        sViewsWithIds.put(R.id.tb_light, 5);
        sViewsWithIds.put(R.id.tv_light, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
    }

    public ActivityBarcodeScanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBarcodeScanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers: slot 3 (graphic_overlay) becomes graphicOverlay and slot
        // 7 (layout_title) becomes layoutTitle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.kathline.barcode.GraphicOverlay) bindings[3]
            , (com.solnevo.base.view.TitlebarView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.kathline.barcode.CameraSourcePreview) bindings[1]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.kathline.barcode.ViewfinderView) bindings[2]
            );
        // The root's tag is needed only while mapping, so it is cleared, and setRootTag then
        // records this binding on the root view.
        this.captureContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the layout's only flag; the field initializer, run right after super
                // returns, set every bit, and this narrows it to that one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, since only that method
            // clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout declares no variables.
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
            // With nothing to apply, a pass only resets the flag, under the same lock that
            // invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
