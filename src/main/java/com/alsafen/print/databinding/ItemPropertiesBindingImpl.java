/*
 * Concrete binding for a property row: it shows the model's name in tvName and uses delType as
 * ivDel's visibility. setModel registers the model as observable, and setDelType and invalidateAll
 * mark their own dirty bits. executeBindings clears the bits under the lock and rewrites only the
 * view whose input changed.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPropertiesBindingImpl extends ItemPropertiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views here: all three views, the root, tvName and ivDel, are
        // located by tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and appears in both masks, 0x5 and 0x6, used by
                // executeBindings.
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
        // 31 is the model id and 13 is the delete type; any other id returns false.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.bean.PropertiesBean) variable);
        }
        else if (13 == variableId) {
            setDelType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.bean.PropertiesBean Model) {
        // Switches the property listener to the new model so that its notifications reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setDelType(@Nullable java.lang.Integer DelType) {
        this.mDelType = DelType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.solnevo.printedit.bean.PropertiesBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.solnevo.printedit.bean.PropertiesBean Model, int fieldId) {
        // Only a whole-object notification, field id 0, refreshes tvName; a notification for a
        // single property returns false and leaves the view as it is.
        if (fieldId == 0) {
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
        // Copying and clearing under the lock keeps any bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.bean.PropertiesBean model = mModel;
        java.lang.String modelName = null;
        java.lang.Integer delType = mDelType;
        int androidDatabindingViewDataBindingSafeUnboxDelType = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // Reads the public name field directly; a null model clears tvName.
                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // delType holds the visibility value applied to ivDel
                androidDatabindingViewDataBindingSafeUnboxDelType = androidx.databinding.ViewDataBinding.safeUnbox(delType);
        }
        // safeUnbox turns a null delType into 0, which is View.VISIBLE, so the icon shows; a value
        // of View.GONE, 8, hides it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivDel.setVisibility(androidDatabindingViewDataBindingSafeUnboxDelType);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): delType
        flag 2 (0x4L): null
    flag mapping end*/
}
