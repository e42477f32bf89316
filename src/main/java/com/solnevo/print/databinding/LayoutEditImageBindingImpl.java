/*
 * Builds the layout_edit_image binding by mapping the inflated view tree into a fixed-size array
 * and passing its slots to the parent's constructor. Two included layouts, a rotation module and
 * the move layout, become child bindings. Every invalidate, pending check, lifecycle change and
 * binding pass is forwarded to them. The layout declares no variables or observed fields, so the
 * only state here is one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public class LayoutEditImageBindingImpl extends LayoutEditImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in all. Slot 1 hosts module_rotation, whose binding lands in slot 3, and
        // slot 2 hosts layout_edit_move_layout in slot 4. Slots 1 and 2 are the containers later
        // stored as layoutEdit2 and layoutEdit3.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"module_rotation"},
            new int[] {3},
            new int[] {R.layout.module_rotation});
        sIncludes.setIncludes(2, 
            new String[] {"layout_edit_move_layout"},
            new int[] {4},
            new int[] {R.layout.layout_edit_move_layout});
        // Views found by id fill slots 5 to 18. Slot 0 is the root, and slots 1 to 4 belong to the
        // includes above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_title, 5);
        sViewsWithIds.put(R.id.rb_title1, 6);
        sViewsWithIds.put(R.id.rb_title2, 7);
        sViewsWithIds.put(R.id.rb_title3, 8);
        sViewsWithIds.put(R.id.sv_edit, 9);
        sViewsWithIds.put(R.id.layout_edit1, 10);
        sViewsWithIds.put(R.id.tv_image_path, 11);
        sViewsWithIds.put(R.id.rv_color_type, 12);
        sViewsWithIds.put(R.id.et_color_size, 13);
        sViewsWithIds.put(R.id.tv_color_cut, 14);
        sViewsWithIds.put(R.id.tv_color_add, 15);
        sViewsWithIds.put(R.id.sh_lock_scale, 16);
        sViewsWithIds.put(R.id.sh_lock, 17);
        sViewsWithIds.put(R.id.sh_print, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView1;
    @NonNull
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView2;

    public LayoutEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in the static block. For example, etColorSize reads
        // slot 13, the slot given to R.id.et_color_size. Both places must change together, or a
        // cast fails at runtime. Zero observed fields are passed because nothing here listens for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.solnevo.base.view.BaseSwitchView) bindings[17]
            , (com.solnevo.base.view.BaseSwitchView) bindings[16]
            , (com.solnevo.base.view.BaseSwitchView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        // These containers and the root were found through binding tags rather than ids, so their
        // tags are cleared once mapped.
        this.layoutEdit2.setTag(null);
        this.layoutEdit3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[3];
        // Makes the included binding a child, so its rebinds are driven from this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Runs last, so the first binding pass covers this binding and both children after every
        // field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock, the same lock hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when the own flag is clear, and only after the lock is released.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in this layout, every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flag is cleared: rotation module first, then the move layout.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
