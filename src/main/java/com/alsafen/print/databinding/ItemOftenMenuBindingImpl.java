/*
 * Concrete binding for the often-menu item: it locates the item's views, records which inputs
 * changed in a bitmask, and on each rebind writes the model's name into tvName and an add or
 * delete icon into ivSet. setModel and invalidateAll set bits and request a rebind.
 * executeBindings then takes and clears the bits under the instance lock and updates both views
 * when the model bit or the full-refresh bit is set. The model is never registered as observable,
 * so only setModel or invalidateAll trigger a refresh.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public class ItemOftenMenuBindingImpl extends ItemOftenMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by tag: ll_menu goes to slot 3 and iv
        // to slot 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_menu, 3);
        sViewsWithIds.put(R.id.iv, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOftenMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array; slots 0 to 2 hold the root, tvName and ivSet, as
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOftenMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the views bound to expressions once the mapping step has located
        // them.
        this.ivSet.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it instead of OR-ing drops any other
                // bits, which changes nothing because 0x2 alone passes the 0x3 mask in
                // executeBindings.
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
        // 31 is the model variable's id; any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.bean.OftenMenuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.bean.OftenMenuBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered for this layout, so no field change is acted on
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.bean.OftenMenuBean model = mModel;
        java.lang.String modelName = null;
        boolean modelIsSelect = false;
        android.graphics.drawable.Drawable ivSetAndroidDrawableTicDelAndroidDrawableTicAdd = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the name stays null and isSelect stays false, so tvName is
                // cleared and ivSet shows menu_add.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.isSelect
                    modelIsSelect = model.isSelect();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.isSelect ? @drawable/menu_del : @drawable/menu_add
                ivSetAndroidDrawableTicDelAndroidDrawableTicAdd = modelIsSelect ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSet.getContext(), R.drawable.menu_del) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSet.getContext(), R.drawable.menu_add);
        }
        // Both views share the 0x3 mask, so they are always written together using the values
        // computed above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSet, ivSetAndroidDrawableTicDelAndroidDrawableTicAdd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isSelect ? @drawable/menu_del : @drawable/menu_add
        flag 3 (0x8L): model.isSelect ? @drawable/menu_del : @drawable/menu_add
    flag mapping end*/
}
