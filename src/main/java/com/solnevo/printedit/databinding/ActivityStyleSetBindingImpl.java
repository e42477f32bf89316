/*
 * Holds the views of the style settings screen and passes each one up to ActivityStyleSetBinding.
 * These are two edit texts, an image, a title bar, several layouts, twelve checked text views,
 * three switches and a text view, each found by id. The constructor maps 26 slots, where slot 0 is
 * the root and slots 1 to 25 are the ids in the table below, then marks everything dirty. A
 * StyleSetModel can be set through variable id 31 or setModel. executeBindings writes nothing to
 * the views, so the model is only stored for the screen's own code to read.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Views found by id; the variables are kept for the screen's own code.
 */
public class ActivityStyleSetBindingImpl extends ActivityStyleSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index is the slot the view lands in, and the constructor casts slot N to the type
        // of the Nth view parameter of the superclass. If an id moves or a view changes type in
        // only one of these places, the cast throws ClassCastException during construction.
        sViewsWithIds.put(R.id.et_labelh, 1);
        sViewsWithIds.put(R.id.et_labelw, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.ll_bg, 5);
        sViewsWithIds.put(R.id.ll_device, 6);
        sViewsWithIds.put(R.id.ll_title, 7);
        sViewsWithIds.put(R.id.rb_0, 8);
        sViewsWithIds.put(R.id.rb_180, 9);
        sViewsWithIds.put(R.id.rb_270, 10);
        sViewsWithIds.put(R.id.rb_90, 11);
        sViewsWithIds.put(R.id.rb_mirror0, 12);
        sViewsWithIds.put(R.id.rb_mirror1, 13);
        sViewsWithIds.put(R.id.rb_mirror2, 14);
        sViewsWithIds.put(R.id.rb_mirror3, 15);
        sViewsWithIds.put(R.id.rb_tail0, 16);
        sViewsWithIds.put(R.id.rb_tail1, 17);
        sViewsWithIds.put(R.id.rb_tail2, 18);
        sViewsWithIds.put(R.id.rb_tail3, 19);
        sViewsWithIds.put(R.id.rg_tail_direction, 20);
        sViewsWithIds.put(R.id.rl_void, 21);
        sViewsWithIds.put(R.id.sh_background, 22);
        sViewsWithIds.put(R.id.sh_mirror, 23);
        sViewsWithIds.put(R.id.sh_reverse, 24);
        sViewsWithIds.put(R.id.tv_new_label, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStyleSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest index plus one: the root and the 25 ids in
        // sViewsWithIds give 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityStyleSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.solnevo.base.view.CustomImageView) bindings[3]
            , (com.solnevo.base.view.TitlebarView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.CheckedTextView) bindings[15]
            , (android.widget.CheckedTextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[17]
            , (android.widget.CheckedTextView) bindings[18]
            , (android.widget.CheckedTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[23]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so the binding
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 31 is the variable id for model. Any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.model.StyleSetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.StyleSetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any invalidate-all bit that is already set. A model set right after
            // construction therefore leaves 0x3 pending: 0x2 from invalidateAll plus 0x1 from
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since no view reads the model. After this, hasPendingBindings
            // returns false until the next setModel or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
