/*
 * Implements the print log binding. The constructor maps six views from the layout into an array,
 * keeps the two that have no public field, and creates two click callbacks numbered 1 and 2.
 * Changes set bits in mDirtyFlags, and executeBindings later reads and clears those bits under a
 * lock. It then re-registers the observed statusBarHeight, sets llT's top padding from it and
 * attaches the click callbacks. A click on ivLeft finishes the model's activity and a click on
 * mboundView3 calls its onClear, each only when the model and its activity are non-null.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.generated.callback.OnClickListener;

public class ActivityPrintLogBindingImpl extends ActivityPrintLogBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only layout_title and rv are listed here by id, in slots 4 and 5; the other four views
        // take slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback64;

    public ActivityPrintLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of six views, one for each slot read in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPrintLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 is model.statusBarHeight, which
        // onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Tags are cleared once the views are mapped into the array.
        this.ivLeft.setTag(null);
        this.llT.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 1);
        mCallback64 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first pass attaches both click listeners and sets the
        // padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. executeBindings tests with mask 0x7 as well as 0x4, so this
                // one bit triggers both the listener attach and the padding update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is handled here; any other id returns false.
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
            // Bit 0x2 marks the model as changed, so the next pass re-reads statusBarHeight from
            // it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the model property, then requests a binding pass instead of
        // running executeBindings directly.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the ObservableInt that executeBindings registers with
            // updateRegistration(0, ...).
            case 0 :
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. ObservableInt.set reports its change
        // this way, so a new height value redoes the padding.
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
        synchronized(this) {
            // Flags are copied and reset inside the lock, so changes that arrive during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStatusBarHeight = 0;
        com.solnevo.printedit.model.PrintLogModel model = mModel;
        androidx.databinding.ObservableInt modelStatusBarHeightGet = null;

        // Any of the three bits re-reads statusBarHeight. For example, a new model gives
        // dirtyFlags 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.statusBarHeight
                    modelStatusBarHeightGet = model.statusBarHeight;
                }
                // Registers the current ObservableInt in slot 0 and replaces any earlier one.
                // Passing null unregisters it, so an old field stops triggering changes.
                updateRegistration(0, modelStatusBarHeightGet);


                // With no model or no field the height stays 0, which sets the top padding to 0.
                if (modelStatusBarHeightGet != null) {
                    // read model.statusBarHeight.get()
                    modelStatusBarHeight = modelStatusBarHeightGet.get();
                }
        }
        // Listeners are attached only on a full invalidation. A model change needs no re-attach,
        // because the callbacks read mModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivLeft.setOnClickListener(mCallback63);
            this.mboundView3.setOnClickListener(mCallback64);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Replaces only llT's top padding and keeps its other paddings.
            ViewBindingAdapter.setPaddingTop(this.llT, modelStatusBarHeight);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 for ivLeft
        // and 2 for mboundView3.
        switch(sourceId) {
            case 1: {
                // model
                com.solnevo.printedit.model.PrintLogModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.PrintLogActivity modelActivity = null;



                // The model is read at click time, so a click before setModel, or after setting a
                // null model, does nothing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The activity field is also read at click time, and a null activity skips the
                    // call.
                    modelActivity = model.activity;

                    boolean modelActivityJavaLangObjectNull = false;


                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.finish();
                    }
                }
                break;
            }
            case 2: {
                // model
                com.solnevo.printedit.model.PrintLogModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.PrintLogActivity modelActivity = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    boolean modelActivityJavaLangObjectNull = false;


                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        // Runs under the same two non-null checks as the ivLeft click.
                        modelActivity.onClear();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusBarHeight
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
