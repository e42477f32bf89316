/*
 * Binds the activity_help layout to a HelpModel. The tab strip and pager are found by id, while a
 * row in slot 3 and its text in slot 4 are driven by the model. executeBindings reads model.device
 * into the text and model.devicevisibility into the row's visibility. It registers both
 * observables in slots 0 and 1, so later changes reach onFieldChange and mark their own dirty
 * bits. A tap on the row goes through mCallback1 to _internalCallbackOnClick, which reads mModel
 * at that moment and shows model.deviceBottom.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * The tabs by id; the device row shows model.device while model.devicevisibility, and a tap opens
 * model.deviceBottom.
 */
public class ActivityHelpBindingImpl extends ActivityHelpBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tl and vp take slots 1 and 2. Slots 3 and 4 hold the bound row and text, which are
        // resolved without an id entry here.
        sViewsWithIds.put(R.id.tl, 1);
        sViewsWithIds.put(R.id.vp, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 5: the root, tab strip, pager, row and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: model.device in slot 0, model.devicevisibility in slot 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, but flag 3 also falls inside executeBindings' 0xf mask. A full
                // invalidate therefore refreshes text and visibility as well as attaching the
                // click listener.
                mDirtyFlags = 0x8L;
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
        // 31 is the same id that setModel passes to notifyPropertyChanged. Any other id yields
        // false, telling the caller the variable was not handled.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.model.HelpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.HelpModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 2 is inside the 0xf mask but not 0x8. A new model therefore updates text and
            // visibility without setting the listener again, and the listener reads mModel when
            // clicked anyway.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported with fieldId 0 mark anything dirty. Any other field id returns
        // false and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Slot 0 is model.device and slot 1 is model.devicevisibility, so each change sets its
            // own bit. For example, a visibility change ORs in 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the bind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.HelpModel model = mModel;
        String modelDeviceGet = null;
        // Defaults to GONE, so a null model or a null devicevisibility hides the row.
        int modelDevicevisibilityViewVISIBLEViewGONE = android.view.View.GONE;

        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.ObservableField<String> modelDevice = model != null ? model.device : null;
            // Registers slot 0 to the current model's device field. If the model was replaced, the
            // old observable stops driving this binding.
            updateRegistration(0, modelDevice);
            if (modelDevice != null) {
                modelDeviceGet = modelDevice.get();
            }
            androidx.databinding.ObservableBoolean modelDevicevisibility = model != null ? model.devicevisibility : null;
            updateRegistration(1, modelDevicevisibility);
            // Only a non-null observable that holds true shows the row. With devicevisibility
            // false, the value stays GONE.
            if (modelDevicevisibility != null && modelDevicevisibility.get()) {
                modelDevicevisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
            }
            // With a null model or a null device value, the text is set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDeviceGet);
            this.mboundView3.setVisibility(modelDevicevisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only after invalidateAll (flag 3). setModel alone never sets this bit.
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.solnevo.printedit.model.HelpModel model = mModel;
        // The null checks make a tap before setModel, or with no deviceBottom, do nothing.
        if (model != null && model.deviceBottom != null) {
            model.deviceBottom.show();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.device
        flag 1 (0x2L): model.devicevisibility
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
