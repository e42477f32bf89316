/*
 * Shows one print-log row by copying a PrintLogBean's printTime, printLabel and printNum into
 * three text views under the root. The model is the only input: setModel sets mask bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads the model and writes all three texts whenever
 * either bit is present. No fields inside the bean are observed, so edits to a bean that is
 * already set reach the views only after setModel or invalidateAll is called again.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnevo.printedit.BR;

public class ItemPrintLogBindingImpl extends ItemPrintLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPrintLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots found through binding tags, as no id map is given: the root LinearLayout at 0
        // and the time, label and count text views at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPrintLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the model is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask starts as all ones and is narrowed here to 0x2, which still passes the
                // 0x3 test.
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
        if (BR.model == variableId) {
            setModel((com.solnevo.print.bean.PrintLogBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.solnevo.print.bean.PrintLogBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners on this binding that the model changed, and
        // requestRebind then queues the pass that reads it.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setModel during this pass leaves
            // its bit set for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelPrintLabel = null;
        java.lang.String stringStringModelPrintNum = null;
        java.lang.String stringModelPrintNum = null;
        int modelPrintNum = 0;
        java.lang.String modelPrintTime = null;
        com.solnevo.print.bean.PrintLogBean model = mModel;

        // Bits 0x1 and 0x2 both lead here. For printNum 12 the count text becomes "x12", and
        // prefixing the empty string leaves it as "x12".
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the time and label null and the count at 0, so the third
                // view shows x0.
                if (model != null) {
                    // read model.printTime
                    modelPrintTime = model.getPrintTime();
                    // read model.printLabel
                    modelPrintLabel = model.getPrintLabel();
                    // read model.printNum
                    modelPrintNum = model.getPrintNum();
                }

                // read ("x") + (model.printNum)
                stringModelPrintNum = ("x") + (modelPrintNum);


                // read ("") + (stringModelPrintNum)
                stringStringModelPrintNum = ("") + (stringModelPrintNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelPrintTime);
            TextViewBindingAdapter.setText(this.mboundView2, modelPrintLabel);
            TextViewBindingAdapter.setText(this.mboundView3, stringStringModelPrintNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
