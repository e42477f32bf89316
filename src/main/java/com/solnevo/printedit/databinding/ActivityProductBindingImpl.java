/*
 * Binds the product screen's layout to a ProductModel. Two click listeners forward taps on tvStyle
 * and tvAdd to the model's activity, and tvAdd's visibility follows model.activityType. The
 * mDirtyFlags mask is shared between threads: setModel and invalidateAll change it under
 * synchronized(this), and executeBindings takes and clears it. Listeners are attached on a full
 * invalidate. Visibility is recomputed when either a model change or a full invalidate is pending.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.generated.callback.OnClickListener;

public class ActivityProductBindingImpl extends ActivityProductBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 3 to 6 of the bindings array.
        // Slots 1 and 2 hold tvStyle and tvAdd, which carry click and visibility bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.iv_product, 5);
        sViewsWithIds.put(R.id.ll_attribute, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ActivityProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 slots, 0 to 6, and slot 0 is the RelativeLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps bindings slots to base-class fields: 5 to ivProduct, 4 to layoutTitle, 6 to
        // llAttribute, 3 to llTitle, 2 to tvAdd, 1 to tvStyle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.solnevo.base.view.TitlebarView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdd.setTag(null);
        this.tvStyle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the mask to 0x2 only, yet executeBindings still recomputes visibility, because its
        // 0x3 test also matches 0x2.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable id is accepted; any other id changes nothing and returns false.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.ProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.ProductModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // A model change sets 0x1, which triggers the visibility update but not listener
            // reattachment.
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
        long dirtyFlags = 0;
        // Takes the mask and clears it under the lock, so bits set during this pass lead to a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelActivityTypeInt0 = 0;
        int modelActivityTypeTvStyleTvAddTvEditVISIBLEGONE = 0;

        com.solnevo.printedit.model.ProductModel model = mModel;
        // The 0x3 mask covers a model change (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {





                // A null model leaves activityType at 0, so tvAdd stays VISIBLE. For example,
                // activityType 2 makes the comparison false and gives GONE.
                if (model != null) {
                    // read model.activityType
                    modelActivityTypeInt0 = model.activityType;
                }
                // read model.activityType == 0
                boolean modelActivityTypeInt0Boolean0 = (modelActivityTypeInt0) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelActivityTypeInt0Boolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.activityType == 0 ? View.VISIBLE : View.GONE
                modelActivityTypeTvStyleTvAddTvEditVISIBLEGONE = ((modelActivityTypeInt0Boolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate. Handlers read mModel at click time, so
        // no reattach is needed when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAdd.setOnClickListener(mCallback2);
            this.tvStyle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only tvAdd's visibility is bound; tvStyle's visibility is not touched here.
            this.tvAdd.setVisibility(modelActivityTypeTvStyleTvAddTvEditVISIBLEGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // tvStyle click calls onToStyle only when both the model and its activity are
            // non-null; otherwise nothing happens.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.ProductModel model = mModel;
                // model.activity
                com.solnevo.printedit.activity.ProductCodeActivity modelActivity = null;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Reads the activity field at click time, so a later change to model.activity
                    // is seen without rebinding.
                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onToStyle();
                    }
                }
                break;
            }
            // tvAdd click runs the same two null checks, then calls onAdd.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.ProductModel model = mModel;
                // model.activity
                com.solnevo.printedit.activity.ProductCodeActivity modelActivity = null;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onAdd();
                    }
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
        flag 2 (0x4L): model.activityType == 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.activityType == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
