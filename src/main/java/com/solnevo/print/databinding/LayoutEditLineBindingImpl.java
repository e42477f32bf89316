/*
 * Builds the layout_edit_line binding by mapping the view tree into twenty-one slots and handing
 * them to the parent's constructor. Three included layouts become child bindings: line width,
 * rotation and the move layout. They receive every invalidate, pending check, lifecycle change and
 * binding pass in one fixed order. The layout has no variables or observed fields, so one dirty
 * flag is its only state.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public class LayoutEditLineBindingImpl extends LayoutEditLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts two includes, module_line_width bound into slot 3 and module_rotation into
        // slot 4. Slot 2 hosts layout_edit_move_layout in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"module_line_width", "module_rotation"},
            new int[] {3, 4},
            new int[] {R.layout.module_line_width, R.layout.module_rotation});
        sIncludes.setIncludes(2, 
            new String[] {"layout_edit_move_layout"},
            new int[] {5},
            new int[] {R.layout.layout_edit_move_layout});
        // Id lookups fill slots 6 to 20. Here layout_edit2 is one of them at slot 18, whereas
        // layoutEdit1 and layoutEdit3 come from include host slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_title, 6);
        sViewsWithIds.put(R.id.rb_title1, 7);
        sViewsWithIds.put(R.id.rb_title2, 8);
        sViewsWithIds.put(R.id.rb_title3, 9);
        sViewsWithIds.put(R.id.sv_edit, 10);
        sViewsWithIds.put(R.id.rg_stype, 11);
        sViewsWithIds.put(R.id.rb_stype0, 12);
        sViewsWithIds.put(R.id.rb_stype1, 13);
        sViewsWithIds.put(R.id.sb_interval, 14);
        sViewsWithIds.put(R.id.tv_interval_cut, 15);
        sViewsWithIds.put(R.id.et_interval, 16);
        sViewsWithIds.put(R.id.tv_interval_add, 17);
        sViewsWithIds.put(R.id.layout_edit2, 18);
        sViewsWithIds.put(R.id.sh_lock, 19);
        sViewsWithIds.put(R.id.sh_print, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnevo.print.databinding.ModuleLineWidthBinding mboundView1;
    @NonNull
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView2;
    @NonNull
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView3;

    public LayoutEditLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutEditLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot numbers above. For example, layoutEdit2 reads slot 18 and
        // etInterval reads slot 16. If the two disagree, a ClassCastException is thrown at
        // construction or the wrong view is bound.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.SeekBar) bindings[14]
            , (com.solnevo.base.view.BaseSwitchView) bindings[19]
            , (com.solnevo.base.view.BaseSwitchView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        // Only the tag-located containers and the root have their tags cleared. layoutEdit2 was
        // found by id and is left alone.
        this.layoutEdit1.setTag(null);
        this.layoutEdit3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field numbers do not follow slots: mboundView3 holds the rotation module from slot 4,
        // and mboundView2 holds the move layout from slot 5.
        this.mboundView1 = (com.solnevo.print.databinding.ModuleLineWidthBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Runs after all fields and children are set, so the first pass reaches every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pending pass. It is written under the same lock that
                // executeBindings uses to clear it.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView3.invalidateAll();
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
        // Checked in the order line width, rotation, move layout, the same order used in every
        // forwarding method here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and its value discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child needs the owner too, or lifecycle-aware observers inside it would not be tied
        // to it.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so an invalidate arriving during their pass marks
            // the flag again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
