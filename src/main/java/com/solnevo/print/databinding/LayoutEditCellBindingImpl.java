/*
 * Connects the inflated cell editing layout to its binding object. A static table places ten
 * included sub-layouts in five containers, and an id table gives twenty named views slots in a
 * 36-entry array. The constructor passes 25 views to the base class, stores the root, and
 * registers ten included bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each repeat their work on all ten includes in the same order, so one call here
 * keeps every sub-layout in step. Its one dirty flag only decides whether the includes need a
 * pass.
 */
package com.solnevo.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class holds only the root LinearLayout, ten included bindings and mDirtyFlags. It has no
 * data variables or observable fields.
 */
public class LayoutEditCellBindingImpl extends LayoutEditCellBinding  {

    /**
     * The 36 slots are 1 root + 5 containers + 10 includes + 20 id-mapped views. Each setIncludes
     * call says which container slot holds which includes, and at which slots their bindings go.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Container 1 receives module_context at slot 6 and module_data_type at slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"module_context", "module_data_type"},
            new int[] {6, 7},
            new int[] {com.solnevo.print.R.layout.module_context,
                com.solnevo.print.R.layout.module_data_type});
        // Container 2 holds five includes in order: module_size at 8, module_font_style at 9,
        // module_horizontal_alignmen at 10, module_vertical_alignmen at 11 and module_auto_wrap at
        // 12.
        sIncludes.setIncludes(2, 
            new String[] {"module_size", "module_font_style", "module_horizontal_alignmen",
                            "module_vertical_alignmen", "module_auto_wrap"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {com.solnevo.print.R.layout.module_size,
                com.solnevo.print.R.layout.module_font_style,
                com.solnevo.print.R.layout.module_horizontal_alignmen,
                com.solnevo.print.R.layout.module_vertical_alignmen,
                com.solnevo.print.R.layout.module_auto_wrap});
        // Containers 3, 4 and 5 each hold a single include, at slots 13, 14 and 15.
        sIncludes.setIncludes(3, 
            new String[] {"module_border_width"},
            new int[] {13},
            new int[] {com.solnevo.print.R.layout.module_border_width});
        sIncludes.setIncludes(4, 
            new String[] {"module_rotation"},
            new int[] {14},
            new int[] {com.solnevo.print.R.layout.module_rotation});
        sIncludes.setIncludes(5, 
            new String[] {"layout_edit_move_layout"},
            new int[] {15},
            new int[] {com.solnevo.print.R.layout.layout_edit_move_layout});
        // Views looked up by id fill slots 16 to 35. For example, et_row is 26 and et_col is 30,
        // and the constructor must read each from exactly these slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solnevo.print.R.id.rg_title, 16);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title1, 17);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title2, 18);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title3, 19);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title4, 20);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title5, 21);
        sViewsWithIds.put(com.solnevo.print.R.id.sv_edit, 22);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_font, 23);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_merge, 24);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_split, 25);
        sViewsWithIds.put(com.solnevo.print.R.id.et_row, 26);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_row_cut, 27);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_row_add, 28);
        sViewsWithIds.put(com.solnevo.print.R.id.rv_row, 29);
        sViewsWithIds.put(com.solnevo.print.R.id.et_col, 30);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_col_cut, 31);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_col_add, 32);
        sViewsWithIds.put(com.solnevo.print.R.id.rv_col, 33);
        sViewsWithIds.put(com.solnevo.print.R.id.sh_lock, 34);
        sViewsWithIds.put(com.solnevo.print.R.id.sh_print, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.solnevo.print.databinding.ModuleContextBinding mboundView1;
    @Nullable
    private final com.solnevo.print.databinding.ModuleDataTypeBinding mboundView11;
    @Nullable
    private final com.solnevo.print.databinding.ModuleSizeBinding mboundView2;
    @Nullable
    private final com.solnevo.print.databinding.ModuleFontStyleBinding mboundView21;
    @Nullable
    private final com.solnevo.print.databinding.ModuleHorizontalAlignmenBinding mboundView22;
    @Nullable
    private final com.solnevo.print.databinding.ModuleVerticalAlignmenBinding mboundView23;
    @Nullable
    private final com.solnevo.print.databinding.ModuleAutoWrapBinding mboundView24;
    @Nullable
    private final com.solnevo.print.databinding.ModuleBorderWidthBinding mboundView3;
    @Nullable
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView4;
    @Nullable
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView5;

    /**
     * mapBindings fills the 36-slot array from the view tree under root, using sIncludes and
     * sViewsWithIds. The private constructor then reads the typed views out of it.
     */
    public LayoutEditCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private LayoutEditCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameter order, not slot order. etCol
        // comes from slot 30 before etRow from 26, and rvCol (33) precedes rvRow (29). The 0 says
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.solnevo.base.view.BaseSwitchView) bindings[34]
            , (com.solnevo.base.view.BaseSwitchView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            );
        // All five containers were located by tag, so each one's tag is cleared after mapping.
        this.layoutEdit1.setTag(null);
        this.layoutEdit2.setTag(null);
        this.layoutEdit3.setTag(null);
        this.layoutEdit4.setTag(null);
        this.layoutEdit5.setTag(null);
        // Slot 0 is the root view. Its tag is cleared the same way.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each include is cast from its slot and registered with setContainedBinding as a child of
        // this binding. Slots 6 to 15 map in order to mboundView1 through mboundView5.
        this.mboundView1 = (com.solnevo.print.databinding.ModuleContextBinding) bindings[6];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.solnevo.print.databinding.ModuleDataTypeBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.solnevo.print.databinding.ModuleSizeBinding) bindings[8];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.solnevo.print.databinding.ModuleFontStyleBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        // mboundView22 is slot 10, the third include of container 2, so the digit in the field
        // name does not match the slot number.
        this.mboundView22 = (com.solnevo.print.databinding.ModuleHorizontalAlignmenBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.solnevo.print.databinding.ModuleVerticalAlignmenBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.solnevo.print.databinding.ModuleAutoWrapBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView3 = (com.solnevo.print.databinding.ModuleBorderWidthBinding) bindings[13];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[14];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[15];
        setContainedBinding(this.mboundView5);
        // setRootTag marks the root with this binding. invalidateAll then cuts the flags from all
        // ones to 0x1 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock executeBindings uses to clear it. All ten includes
        // are then invalidated, so requestRebind leads to a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flag first, then each include in declared order, and returns at the first
        // one with work. A result of false means all eleven are clean.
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
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to super and to each of the ten includes, so none is left on an
        // older lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered here, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the includes run, so an invalidateAll arriving mid-pass sets
        // it again and another pass follows.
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
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
