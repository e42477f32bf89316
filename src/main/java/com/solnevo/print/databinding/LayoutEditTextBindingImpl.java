/*
 * Builds the concrete binding for the text-edit layout by mapping the inflated tree into a 25-slot
 * array. It passes the named views to the parent constructor and keeps eleven child bindings for
 * layouts included in four containers. With no variables and no observed fields, its own binding
 * pass only clears the dirty flag. Invalidation, pending checks, lifecycle owner and execution are
 * forwarded to the eleven children in one fixed order. The constructor finishes with invalidateAll
 * to queue the first rebind.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.R;

public class LayoutEditTextBindingImpl extends LayoutEditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Container slot 1 holds module_context and module_data_type in slots 5 and 6. Slot 2
        // holds six includes in slots 7 to 12, slot 3 holds module_rotation and
        // module_reverse_printing in slots 13 and 14, and slot 4 holds layout_edit_move_layout in
        // slot 15. Slot 0 is the root, so 25 covers slots 0 through 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"module_context", "module_data_type"},
            new int[] {5, 6},
            new int[] {R.layout.module_context, R.layout.module_data_type});
        sIncludes.setIncludes(2, 
            new String[] {"module_size", "module_font_style", "module_alignmen", "module_auto_wrap", "module_word_space", "module_line_space"},
            new int[] {7, 8, 9, 10, 11, 12},
            new int[] {R.layout.module_size, R.layout.module_font_style, R.layout.module_alignmen, R.layout.module_auto_wrap, R.layout.module_word_space, R.layout.module_line_space});
        sIncludes.setIncludes(3, 
            new String[] {"module_rotation", "module_reverse_printing"},
            new int[] {13, 14},
            new int[] {R.layout.module_rotation, R.layout.module_reverse_printing});
        sIncludes.setIncludes(4, 
            new String[] {"layout_edit_move_layout"},
            new int[] {15},
            new int[] {R.layout.layout_edit_move_layout});
        // Views with an id but no binding expression take slots 16 through 24, after the root, the
        // four containers and the eleven include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_title, 16);
        sViewsWithIds.put(R.id.rb_title1, 17);
        sViewsWithIds.put(R.id.rb_title2, 18);
        sViewsWithIds.put(R.id.rb_title3, 19);
        sViewsWithIds.put(R.id.rb_title4, 20);
        sViewsWithIds.put(R.id.sv_edit, 21);
        sViewsWithIds.put(R.id.tv_font, 22);
        sViewsWithIds.put(R.id.sh_lock, 23);
        sViewsWithIds.put(R.id.sh_print, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Child binding from slot 5, the module_context include inside container slot 1.
     */
    @NonNull
    private final com.solnevo.print.databinding.ModuleContextBinding mboundView1;
    /**
     * Child binding from slot 6, the second include inside container slot 1.
     */
    @NonNull
    private final com.solnevo.print.databinding.ModuleDataTypeBinding mboundView11;
    /**
     * Child bindings from slots 7 to 12, the six includes inside container slot 2 in their
     * declared order.
     */
    @NonNull
    private final com.solnevo.print.databinding.ModuleSizeBinding mboundView2;
    @NonNull
    private final com.solnevo.print.databinding.ModuleFontStyleBinding mboundView21;
    @NonNull
    private final com.solnevo.print.databinding.ModuleAlignmenBinding mboundView22;
    @NonNull
    private final com.solnevo.print.databinding.ModuleAutoWrapBinding mboundView23;
    @NonNull
    private final com.solnevo.print.databinding.ModuleWordSpaceBinding mboundView24;
    @NonNull
    private final com.solnevo.print.databinding.ModuleLineSpaceBinding mboundView25;
    /**
     * Child bindings from slots 13 and 14, inside container slot 3.
     */
    @NonNull
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView3;
    @NonNull
    private final com.solnevo.print.databinding.ModuleReversePrintingBinding mboundView31;
    /**
     * Child binding from slot 15, the only include inside container slot 4.
     */
    @NonNull
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView4;

    /**
     * mapBindings walks root with the include and id tables above and returns the 25-entry array
     * that the private constructor reads by index.
     */
    public LayoutEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because onFieldChange observes nothing. The four containers are
        // slots 1 to 4, rbTitle1 to rbTitle4 are slots 17 to 20 and rgTitle is 16. shLock and
        // shPrint are 23 and 24, svEdit is 21 and tvFont is 22.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[16]
            , (com.solnevo.base.view.BaseSwitchView) bindings[23]
            , (com.solnevo.base.view.BaseSwitchView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the lookup tags of the containers and the root after mapBindings has used them to
        // find these views.
        this.layoutEdit1.setTag(null);
        this.layoutEdit2.setTag(null);
        this.layoutEdit3.setTag(null);
        this.layoutEdit4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each child is cast from its slot and registered with setContainedBinding, so this
        // binding's executeBindings drives the child's rebinding. A slot holding a binding of
        // another type would fail at the cast.
        this.mboundView1 = (com.solnevo.print.databinding.ModuleContextBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.solnevo.print.databinding.ModuleDataTypeBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.solnevo.print.databinding.ModuleSizeBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.solnevo.print.databinding.ModuleFontStyleBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.solnevo.print.databinding.ModuleAlignmenBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.solnevo.print.databinding.ModuleAutoWrapBinding) bindings[10];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.solnevo.print.databinding.ModuleWordSpaceBinding) bindings[11];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.solnevo.print.databinding.ModuleLineSpaceBinding) bindings[12];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[13];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (com.solnevo.print.databinding.ModuleReversePrintingBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[15];
        setContainedBinding(this.mboundView4);
        // Stores this binding on the root view, so a later bind on that view can reuse it instead
        // of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag. It is written under the lock that executeBindings and
        // hasPendingBindings also take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Every child is invalidated too, so one call marks the whole tree dirty before
        // requestRebind schedules a single pass.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the own flag, then the children in the same order as invalidateAll. The first
        // child reporting pending work ends the check, so the later children are not asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared in this layout, every id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all eleven children after the parent stores it, so each included
        // module follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock first. The children then execute in declaration
        // order, each through executeBindingsOn, within this single pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
