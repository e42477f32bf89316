/*
 * Connects the inflated barcode editing layout to a binding object. A static table places the
 * included sub-layouts in their containers, and an id table gives each named view a slot in a
 * 27-entry array. The constructor fills the base class view fields and seven included bindings
 * from that array, then marks everything dirty. Invalidation, pending checks, lifecycle owner and
 * binding execution are each passed on to the seven included bindings in one fixed order. It holds
 * no variables of its own, and its single dirty flag only drives rebinding of the included
 * layouts.
 */
package com.solnevo.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Its state is the root view, the seven included bindings and one dirty-flag word; the named views
 * live in the base class.
 */
public class LayoutEditBarcodeBindingImpl extends LayoutEditBarcodeBinding  {

    /**
     * For each container slot, 1 to 4, this lists the include names, the array slots that receive
     * their bindings, and their layout resources. For example, module_size, module_alignmen and
     * module_font_style inside container 2 land at slots 7, 8 and 9. The size 27 is 1 root + 4
     * containers + 7 includes + 15 id-mapped views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id instead of by tag, mapped to slots 12 to 26, so rg_title lands at 12 and
     * sh_print at 26. A slot changed here must also change in the constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Container 1 holds two includes, whose bindings go to slots 5 (module_context) and 6
        // (module_data_type).
        sIncludes.setIncludes(1, 
            new String[] {"module_context", "module_data_type"},
            new int[] {5, 6},
            new int[] {com.solnevo.print.R.layout.module_context,
                com.solnevo.print.R.layout.module_data_type});
        sIncludes.setIncludes(2, 
            new String[] {"module_size", "module_alignmen", "module_font_style"},
            new int[] {7, 8, 9},
            new int[] {com.solnevo.print.R.layout.module_size,
                com.solnevo.print.R.layout.module_alignmen,
                com.solnevo.print.R.layout.module_font_style});
        sIncludes.setIncludes(3, 
            new String[] {"module_rotation"},
            new int[] {10},
            new int[] {com.solnevo.print.R.layout.module_rotation});
        sIncludes.setIncludes(4, 
            new String[] {"layout_edit_move_layout"},
            new int[] {11},
            new int[] {com.solnevo.print.R.layout.layout_edit_move_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solnevo.print.R.id.rg_title, 12);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title1, 13);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title2, 14);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title3, 15);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title4, 16);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_title5, 17);
        sViewsWithIds.put(com.solnevo.print.R.id.sv_edit, 18);
        sViewsWithIds.put(com.solnevo.print.R.id.layout_edit3, 19);
        sViewsWithIds.put(com.solnevo.print.R.id.tv_coding, 20);
        sViewsWithIds.put(com.solnevo.print.R.id.rg_location, 21);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_location0, 22);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_location1, 23);
        sViewsWithIds.put(com.solnevo.print.R.id.rb_location2, 24);
        sViewsWithIds.put(com.solnevo.print.R.id.sh_lock, 25);
        sViewsWithIds.put(com.solnevo.print.R.id.sh_print, 26);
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
    private final com.solnevo.print.databinding.ModuleAlignmenBinding mboundView21;
    @Nullable
    private final com.solnevo.print.databinding.ModuleFontStyleBinding mboundView22;
    @Nullable
    private final com.solnevo.print.databinding.ModuleRotationBinding mboundView3;
    @Nullable
    private final com.solnevo.print.databinding.LayoutEditMoveLayoutBinding mboundView4;

    /**
     * mapBindings walks the view tree under root and fills a 27-slot array using both static
     * tables before the private constructor reads it. Slot 0 is the root LinearLayout.
     */
    public LayoutEditBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutEditBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked. Arguments must follow
        // the base constructor's parameter order: the third LinearLayout is slot 19 (layout_edit3,
        // found by id), not slot 3, and the radio buttons start with slots 22 to 24 before 13 to
        // 17.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[12]
            , (com.solnevo.base.view.BaseSwitchView) bindings[25]
            , (com.solnevo.base.view.BaseSwitchView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Only the four containers found by tag get their tag cleared. layoutEdit3 came from the
        // id table, so it is left alone.
        this.layoutEdit1.setTag(null);
        this.layoutEdit2.setTag(null);
        this.layoutEdit4.setTag(null);
        this.layoutEdit5.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included binding is cast from its include slot and registered with
        // setContainedBinding, which ties it to this parent binding. mboundView1 is slot 5,
        // module_context inside container 1.
        this.mboundView1 = (com.solnevo.print.databinding.ModuleContextBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.solnevo.print.databinding.ModuleDataTypeBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.solnevo.print.databinding.ModuleSizeBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.solnevo.print.databinding.ModuleAlignmenBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.solnevo.print.databinding.ModuleFontStyleBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        this.mboundView3 = (com.solnevo.print.databinding.ModuleRotationBinding) bindings[10];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.solnevo.print.databinding.LayoutEditMoveLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView4);
        // The closing invalidateAll lowers mDirtyFlags from all ones to 0x1 and schedules the
        // first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings clearing it at the same moment.
        // After setting the flag, every include is invalidated too, so requestRebind leads to a
        // full pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as its own flag or any include reports work, checked in declared
        // order. It returns false only when all eight are clean.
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
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner, possibly null, goes to super and to every include, so included layouts
        // follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no observable fields registered, there is never a change to report, so this always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored, because this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the includes run. An invalidation arriving
        // during the pass then sets it again and triggers another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
