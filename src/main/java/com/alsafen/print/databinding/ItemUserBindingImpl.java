/*
 * Concrete binding for the item_user row: it maps the inflated view tree into an array, hands six
 * views to the parent constructor, and copies name, email and phone from the PrintUserBean model
 * into three TextViews. Pending work is tracked in mDirtyFlags under the instance lock: setModel
 * sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears the flags. If
 * either bit was set, it rewrites the three texts. requestRebind schedules that later
 * executeBindings pass.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.PrintUserBean;

public class ItemUserBindingImpl extends ItemUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_user, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.iv_del, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root plus the six row views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the bound views, so no
        // leftover tag stays on them.
        this.mboundView0.setTag(null);
        this.tvEmail.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the texts are written even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests the mask 0x3, so this bit alone triggers a full rewrite of
                // the texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a model change or invalidation has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the binding id of "model"
        if (31 == variableId) {
            setModel((PrintUserBean) variable);
        }
        else {
            // Any other id is reported as unused, so the caller knows this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PrintUserBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so a change cannot be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together, so a setModel that runs during
            // binding sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrintUserBean model = mModel;
        String modelPhone = null;
        String modelName = null;
        String modelEmail = null;
        String phoneText = null;
        String emailText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the three values stay null: the name view gets null text, and Java
            // concatenation turns the phone and email lines into the resource label followed by
            // ":null".
            if (model != null) {
                // read model.phone
                modelPhone = model.getPhone();
                // read model.name
                modelName = model.getName();
                // read model.email
                modelEmail = model.getEmail();
            }

            // read @string/phone_number + ":" + model.phone
            phoneText = tvPhone.getResources().getString(com.solnevo.printedit.R.string.phone_number) + ":" + modelPhone;
            // read @string/email_address + ":" + model.email
            emailText = tvEmail.getResources().getString(com.solnevo.printedit.R.string.email_address) + ":" + modelEmail;
        }
        // The same mask is tested again so that all view writes happen after every value has been
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmail, emailText);
            TextViewBindingAdapter.setText(this.tvName, modelName);
            TextViewBindingAdapter.setText(this.tvPhone, phoneText);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
