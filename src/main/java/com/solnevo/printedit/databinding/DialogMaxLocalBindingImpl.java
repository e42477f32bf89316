/*
 * Binds the max-local dialog to a MaxLocalModel: the agreement check box mirrors model.isCheck,
 * and tapping the LinearLayout in slot 1 calls model.onCheck(). The check box has no inverse
 * listener, so this click is the way the UI reports back to the model here. Swapping the model or
 * a change to isCheck sets dirty bits, which executeBindings consumes on the next pass.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class DialogMaxLocalBindingImpl extends DialogMaxLocalBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Warning, cancel and confirm have ids but no expressions, so they take slots 3–5. Slots
        // 0–2 hold the root, the clickable LinearLayout and the check box, and the constructor
        // clears their tags.
        sViewsWithIds.put(R.id.tv_warning, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogMaxLocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMaxLocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, holds model.isCheck.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tbAgreement.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own forces both blocks in executeBindings to run, because masks
                // 0x7 and 0x4 both include it; it also attaches the click listener.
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
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.MaxLocalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2 and requests a rebind. Since 0x2 lies in mask 0x7, the next
     * pass re-reads isCheck and re-registers slot 0 on the new model's field.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.MaxLocalModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsCheck((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsCheck(androidx.databinding.ObservableBoolean ModelIsCheck, int fieldId) {
        // Only a whole-value notification (BR._all) sets 0x1; other field ids return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits raised during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.MaxLocalModel model = mModel;
        boolean modelIsCheckGet = false;

        // Example: after setModel(null) the flags are 0x2, so the mask matches. isCheck is null
        // and registration 0 is dropped, which leaves modelIsCheckGet false and the box unchecked.
        if ((dirtyFlags & 0x7L) != 0) {



                // read model.isCheck
                ObservableBoolean modelIsCheck = null;
                if (model != null) {
                    // read model.isCheck
                    modelIsCheck = model.isCheck;
                }
                updateRegistration(0, modelIsCheck);


                if (modelIsCheck != null) {
                    // read model.isCheck.get()
                    modelIsCheckGet = modelIsCheck.get();
                }
        }
        // The listener is attached only on a full invalidation; it reads mModel at click time, so
        // it keeps working after a model swap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbAgreement, modelIsCheckGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.solnevo.printedit.model.MaxLocalModel model = mModel;



        // A click with no model set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isCheck
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
