/*
 * Concrete binding for activity_capture. It finds the eighteen views once, passes them to the
 * abstract base in that class's parameter order, and tracks rebind work with one dirty flag. The
 * layout declares no variables or observables, so setVariable stores nothing, onFieldChange
 * reports no change and executeBindings only clears the flag.
 */
package com.solnevo.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;

public class ActivityCaptureBindingImpl extends ActivityCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 17 to the listed ids; slot 0 is left for the root, which mapBindings
        // identifies by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.capture_preview, 1);
        sViewsWithIds.put(R.id.iv_shadow_top, 2);
        sViewsWithIds.put(R.id.v_center, 3);
        sViewsWithIds.put(R.id.iv_shadow_bottom, 4);
        sViewsWithIds.put(R.id.iv_shadow_left, 5);
        sViewsWithIds.put(R.id.iv_shadow_right, 6);
        sViewsWithIds.put(R.id.capture_crop_view, 7);
        sViewsWithIds.put(R.id.scan_line, 8);
        sViewsWithIds.put(R.id.ll_light, 9);
        sViewsWithIds.put(R.id.tb_light, 10);
        sViewsWithIds.put(R.id.tv_light, 11);
        sViewsWithIds.put(R.id.rl_title, 12);
        sViewsWithIds.put(R.id.layout_left, 13);
        sViewsWithIds.put(R.id.iv_left, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.layout_right, 16);
        sViewsWithIds.put(R.id.tv_right, 17);
    }

    public ActivityCaptureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 18 slots: the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slots are read out of
        // sequence: the second argument, captureCropView, comes from slot 7 and tvTitle from slot
        // 15.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[3]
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
                // Bit 0x1 is the only flag; the all-ones initializer runs after super returns, and
                // this call narrows it to that bit.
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
