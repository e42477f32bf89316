/*
 * Builds the arc-text edit panel binding from a 23-slot array that data binding fills by walking
 * the inflated view tree. Slot 0 is the root, slots 1 to 4 are the four edit containers, 5 to 13
 * are the bindings of layouts included inside those containers, and 14 to 22 are views found by
 * id. The constructor stores these, then registers each included binding as contained. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding's own dirty flags and then on all nine included bindings in the same order.
 */
package com.solnevo.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.print.R;

public class LayoutEditArcTextBindingImpl extends LayoutEditArcTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 23 slots passed to mapBindings below. Each setIncludes call names a
        // container slot, the include tags inside it, the slots their bindings land in, and their
        // layouts. For example, the two includes in container 1 go to slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"module_context", "module_data_type"},
            new int[] {5, 6},
            new int[] {R.layout.module_context, R.layout.module_data_type});
        sIncludes.setIncludes(2, 
            new String[] {"module_border_width", "module_size", "module_font_style", "module_word_space"},
            new int[] {7, 8, 9, 10},
            new int[] {R.layout.module_border_width, R.layout.module_size, R.layout.module_font_style,
                R.layout.module_word_space});
        sIncludes.setIncludes(3, 
            new String[] {"module_rotation", "module_reverse_printing"},
            new int[] {11, 12},
            new int[] {R.layout.module_rotation, R.layout.module_reverse_printing});
        sIncludes.setIncludes(4, 
            new String[] {"layout_edit_move_layout"},
            new int[] {13},
            new int[] {R.layout.layout_edit_move_layout});
        // Id slots 14 through 22 start after the last include slot, 13, so ids and includes never
        // share an index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_title, 14);
        sViewsWithIds.put(R.id.rb_title1, 15);
        sViewsWithIds.put(R.id.rb_title2, 16);
        sViewsWithIds.put(R.id.rb_title3, 17);
        sViewsWithIds.put(R.id.rb_title4, 18);
        sViewsWithIds.put(R.id.sv_edit, 19);
        sViewsWithIds.put(R.id.tv_font, 20);
        sViewsWithIds.put(R.id.sh_lock, 21);
        sViewsWithIds.put(R.id.sh_print, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each included binding field is filled from slots 5 through 13, in declaration order, and is
     * never reassigned.
     */
    @NonNull
    private final com.solnevo.print.databinding.ModuleContextBinding mboundView1;
    @Nullable
    private final com.solnevo.print.databinding.ModuleDataTypeBinding mboundView11;
    @Nullable
    private final com.solnevo.print.databinding.ModuleBorderWidthBinding mboundView2;
    @Nullable
    private final com.solnevo.print.databinding.ModuleSizeBinding mboundView21;
    @Nullable
    private final com.solnevo.print.databinding.ModuleFontStyleBinding mboundView22;
    @Nullable
    private final com.solnevo.print.databinding.ModuleWordSpaceBinding mboundView23;
    @Nullable
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView3;
    @Nullable
    private final com.solnevo.print.databinding.ModuleReversePrintingBinding mboundView31;
    @Nullable
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView4;

    public LayoutEditArcTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutEditArcTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots out of order because the superclass constructor takes the views
        // grouped by type. That is why the radio buttons come from slots 15 to 18 before the group
        // from slot 14.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[14]
            , (com.solnevo.base.view.BaseSwitchView) bindings[21]
            , (com.solnevo.base.view.BaseSwitchView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that data binding used to find these containers and the root while
        // mapping.
        this.layoutEdit1.setTag(null);
        this.layoutEdit2.setTag(null);
        this.layoutEdit3.setTag(null);
        this.layoutEdit4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnevo.print.databinding.ModuleContextBinding) bindings[5];
        // Registering a child makes this binding its containing binding, so the child's rebind
        // requests are routed through this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.solnevo.print.databinding.ModuleDataTypeBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.solnevo.print.databinding.ModuleBorderWidthBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.solnevo.print.databinding.ModuleSizeBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.solnevo.print.databinding.ModuleFontStyleBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.solnevo.print.databinding.ModuleWordSpaceBinding) bindings[10];
        setContainedBinding(this.mboundView23);
        this.mboundView3 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[11];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (com.solnevo.print.databinding.ModuleReversePrintingBinding) bindings[12];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        // Runs last, once every included field is assigned, because invalidateAll calls into each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The binding's own flags drop to bit 1. Each child is then invalidated and a
                // rebind is requested.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in the same fixed order and stops at the first one with pending
        // work. A result of true means at least one of the ten bindings is dirty.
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
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to all nine included bindings as well, so each one observes with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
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
        synchronized(this) {
            // Flags are cleared under the lock before the children run. If invalidateAll is called
            // while they execute, it sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each included binding then executes its own bindings, in the order they were registered.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
