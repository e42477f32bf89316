/*
 * Concrete binding for item_chinese2. It maps the root LinearLayout, the check box and the text
 * view into a three-slot array, and keeps a bit mask of pending work. setModel sets bit 0x1,
 * setType sets 0x2, and invalidateAll sets 0x4. Each of these then schedules a rebind.
 * executeBindings clears the whole mask and copies the model's value into the text view.
 * setVariable lets generic code reach the two setters by the same ids that they report through
 * notifyPropertyChanged.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

/**
 * Views found by id; the model's value is bound to the text, the type is kept for the screen's own code.
 */
public class ItemChinese2BindingImpl extends ItemChinese2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_chinese, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChinese2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, cb_chinese at 1 and tv_text at 2, matching
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChinese2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4, separate from the two variable bits, to force a full pass. The
                // constructor calls this, so the all-ones starting value is replaced before the
                // first pass.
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
        // Sends id 31 to setModel and id 49 to setType, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong class throws a ClassCastException at the cast.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.bean.CheckBean) variable);
        }
        else if (49 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting the flag and notifying, so listeners and the next pass see
     * the new model. Passing null is allowed, but the text view then keeps its old text.
     */
    public void setModel(@Nullable com.solnevo.printedit.bean.CheckBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Example: from a clean mask, setType(2) turns mDirtyFlags from 0 to 0x2, notifies id 49 and
     * schedules a pass. That pass rewrites the text from the current model even though only the
     * type changed.
     */
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared under the lock before views are touched, so a setter that runs
        // during the update sets a new bit and schedules another pass. No bit is tested, so every
        // pass rewrites the text whenever a model is present.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The entry's value is the text beside its check box.
        if (mModel != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, mModel.getValue());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
