/*
 * Binds the print log screen's layout to a PrintLogModel. It looks up the layout's views once,
 * then wires two click listeners that forward to the model. A bit mask, mDirtyFlags, guarded by
 * synchronized(this), records what must be rebound. setModel and invalidateAll set bits and
 * request a rebind, and executeBindings later takes and clears the mask. Click handlers read
 * mModel at the moment of each click, so they follow whatever setModel last stored.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.generated.callback.OnClickListener;

public class ActivityPrintLog1BindingImpl extends ActivityPrintLog1Binding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go to slots 3 to 6 of the array
        // mapBindings fills. The constructor's casts show slots 0 to 2 hold the root, ivLeft and
        // mboundView2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_t, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.sl, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;

    public ActivityPrintLog1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings is the array length, slots 0 to 6, one for each view the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPrintLog1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // Resets the tags on the views in slots 0 to 2 to null once they have been located.
        this.ivLeft.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        // Replaces the all-ones initial mask with just 0x2, the bit that makes executeBindings
        // attach both listeners, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a model change or a full invalidate, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable id is handled; any other id leaves state unchanged and returns
        // false.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.PrintLogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.PrintLogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. executeBindings tests only 0x2, so the rebind
            // requested here does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a setModel racing with this pass sets bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.PrintLogModel model = mModel;
        // Listeners are attached only on a full invalidate (0x2), not when just the model changes,
        // because the handlers look up mModel themselves on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivLeft.setOnClickListener(mCallback32);
            this.mboundView2.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // ivLeft click calls onBackClicked; with a null model the click is ignored.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLogModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onBackClicked();
                }
                break;
            }
            // Slot-2 text click calls onClearLogClicked, and it too is ignored while the model is
            // null.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLogModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onClearLogClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
