/*
 * Implements the product row binding: it fills the goods name, code and print quantity from a
 * ProductBean and wires the minus and plus taps to the bean's editQty. The bean itself is
 * registered as an observable, so its property change events set dirty bits that executeBindings
 * turns into targeted text updates. Bits are set under a lock and are taken and cleared in one
 * step before any view is touched.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public class ItemProductPrintBindingImpl extends ItemProductPrintBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_del has an id but no binding, so it takes slot 6 after the six bound views 0 to 5,
        // for 7 slots.
        sViewsWithIds.put(R.id.iv_del, 6);
    }
    /**
     * Bits: 0x1 the model or a whole-bean change, 0x2 property id 9, 0x4 property id 41, 0x8 a
     * full refresh. -1 marks all of them until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;

    public ItemProductPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemProductPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: the ProductBean itself, local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.etQty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xf, 0x9, 0xd, 0xb, 0x8), so this
                // single bit refreshes all texts and attaches the listeners.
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
        if (33 == variableId) {
            setModel((com.solnevo.printedit.bean.ProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.solnevo.printedit.bean.ProductBean Model) {
        // Registering before storing moves observation from the old bean to the new one. A null
        // bean just removes it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.solnevo.printedit.bean.ProductBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.solnevo.printedit.bean.ProductBean Model, int fieldId) {
        // fieldId 0 means every property changed. Ids 9 and 41 each map to one bit, and any other
        // id returns false, so no rebind is queued.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPrintQtyInt1 = null;
        int modelPrintQty = 0;
        com.solnevo.printedit.bean.ProductBean model = mModel;
        java.lang.String modelGoodsName = null;
        java.lang.String modelCode = null;

        // Each mask pairs a text with the bits that affect it. 0x9 is the name, refreshed only on
        // a model change or full refresh; 0xd is the quantity, also refreshed on id 41; 0xb is the
        // code, also refreshed on id 9. For example, id 41 alone sets 0x4, so only etQty is
        // rewritten.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {


                if (model != null) {
                    // read Model.goodsName
                    modelGoodsName = model.getGoodsName();
                }
            }
            // A null model leaves the quantity at 0, so etQty shows "0". Otherwise the
            // concatenation turns 3 into "3".
            if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read Model.printQty
                    modelPrintQty = model.getPrintQty();
                }


                // read ("") + (Model.printQty)
                modelPrintQtyInt1 = ("") + (modelPrintQty);
            }
            if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read Model.code
                    modelCode = model.getCode();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQty, modelPrintQtyInt1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelGoodsName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCode);
        }
        // Listeners are attached only on a full refresh, since the same two objects serve every
        // model by reading mModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback42);
            this.mboundView5.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null model makes either tap do nothing. Id 1 (mboundView3) calls editQty(-1) and id 2
        // (mboundView5) calls editQty(1). No bounds on the quantity are checked here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.bean.ProductBean model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.editQty(-1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.bean.ProductBean model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.editQty(1);
                }
                break;
            }
        }
    }
}
