/*
 * Builds the concrete binding for the edit-sheet layout by mapping every view of the inflated tree
 * into a slot array. It hands the named views to the parent constructor and keeps three child
 * bindings for the included layouts. The layout declares no variables and observes no fields, so
 * its own binding pass only clears its dirty flag. Invalidation, pending checks, the lifecycle
 * owner and execution are each forwarded to the three children in the same order. The constructor
 * ends with invalidateAll, which queues the first rebind.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public class LayoutEditSheetBindingImpl extends LayoutEditSheetBinding {

    /**
     * The includes inside container slot 1 are module_border_width, whose binding lands in slot 4.
     * Slot 2 holds module_rotation in slot 5, and slot 3 holds layout_edit_move_layout in slot 6.
     * The size 22 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 7 through 21 to views that carry an id but no binding expression. Slots 0 to 6
     * hold the root, the three containers and the three included bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"module_border_width"},
            new int[] {4},
            new int[] {R.layout.module_border_width});
        sIncludes.setIncludes(2, 
            new String[] {"module_rotation"},
            new int[] {5},
            new int[] {R.layout.module_rotation});
        sIncludes.setIncludes(3, 
            new String[] {"layout_edit_move_layout"},
            new int[] {6},
            new int[] {R.layout.layout_edit_move_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_title, 7);
        sViewsWithIds.put(R.id.rb_title1, 8);
        sViewsWithIds.put(R.id.rb_title2, 9);
        sViewsWithIds.put(R.id.rb_title3, 10);
        sViewsWithIds.put(R.id.sv_edit, 11);
        sViewsWithIds.put(R.id.et_row, 12);
        sViewsWithIds.put(R.id.tv_row_cut, 13);
        sViewsWithIds.put(R.id.tv_row_add, 14);
        sViewsWithIds.put(R.id.rv_row, 15);
        sViewsWithIds.put(R.id.et_col, 16);
        sViewsWithIds.put(R.id.tv_col_cut, 17);
        sViewsWithIds.put(R.id.tv_col_add, 18);
        sViewsWithIds.put(R.id.rv_col, 19);
        sViewsWithIds.put(R.id.sh_lock, 20);
        sViewsWithIds.put(R.id.sh_print, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnevo.print.databinding.ModuleBorderWidthBinding mboundView1;
    @NonNull
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView2;
    @NonNull
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView3;

    /**
     * mapBindings walks root and fills a 22-entry array indexed by the slot numbers above, which
     * the private constructor then reads by position.
     */
    public LayoutEditSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutEditSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example etCol comes from slot 16 and etRow
        // from slot 12, matching their entries in sViewsWithIds, and rvCol is slot 19 while rvRow
        // is slot 15.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.solnevo.base.view.BaseSwitchView) bindings[20]
            , (com.solnevo.base.view.BaseSwitchView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the lookup tags of the containers and the root only after mapBindings has already
        // used them to find these views.
        this.layoutEdit1.setTag(null);
        this.layoutEdit2.setTag(null);
        this.layoutEdit3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included binding is linked with setContainedBinding, so its rebinding is driven
        // from this binding's executeBindings rather than scheduled on its own.
        this.mboundView1 = (com.solnevo.print.databinding.ModuleBorderWidthBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        // Stores this binding on the root view, so a later bind on the same view can return this
        // instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used. It is written under the same lock that executeBindings and
        // hasPendingBindings use when they read or clear it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the own flag first and then the children in order; the first child with pending
        // work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three children as well, so any LiveData they observe follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the children run. executeBindingsOn then runs
        // each child's pending bindings inside this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
