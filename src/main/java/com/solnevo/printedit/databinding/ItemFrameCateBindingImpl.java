/*
 * Colours one frame-category row by whether its FrameCateBean is checked, and shows the category's
 * name. Only model.isCheck is observed, in local slot 0. The name is read through
 * getFrameCateName() and refreshes only when the model is replaced or everything is invalidated.
 * setModel and the isCheck listener set bits in mDirtyFlags, and executeBindings clears them,
 * applies the colours, then the text.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solnevo.print.R;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.bean.FrameCateBean;

/**
 * Binds item_frame_cate: the row and its mark take the checked colours (model.isCheck, watched), the
 * name is model.frameCateName.
 */
public class ItemFrameCateBindingImpl extends ItemFrameCateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * bindings[0] is the row's root and [1] the inner layout whose background is coloured. [2] is
     * the plain view used as the mark, and [3] is tvTag, which the parent class holds.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    /**
     * mapBindings fills a 4-slot array, one slot for each bound view index from 0 to 3.
     */
    public ItemFrameCateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFrameCateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: slot 0 watches model.isCheck so a change to that
        // ObservableBoolean alone triggers a rebind.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // This call comes last, so the first bind sees every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag, so 0x7 covers all three flags and the first bind runs
                // every branch.
                mDirtyFlags = 0x4L;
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
        // Any id but BR.model is refused with false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.bean.FrameCateBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.bean.FrameCateBean Model) {
        // The model is stored before the flag is set, so the rebind reads this model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 for the model; the 0x6 mask lets a new model refresh the name without an
            // isCheck change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsCheck((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsCheck(androidx.databinding.ObservableBoolean ModelIsCheck, int fieldId) {
        // Only a whole-object change (BR._all) of isCheck marks flag 0x1; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change made during the bind raises fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsCheckMboundView2Color = 0;
        int modelIsCheckMboundView1Color = 0;
        int modelIsCheckTvTagColor = 0;
        boolean modelIsCheckGet = false;
        ObservableBoolean modelIsCheck = null;
        java.lang.String modelFrameCateName = null;
        FrameCateBean model = mModel;

        // 0x7 covers every flag, so any change re-reads isCheck and recomputes all three colours.
        // Example: isCheck.set(true) sets 0x1, and 0x1 & 0x7 is not zero, so the colours change;
        // 0x1 & 0x6 = 0, so the name is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.isCheck
                    modelIsCheck = model.isCheck;
                }
                // Re-registering on every bind moves the listener to the new model's isCheck, or
                // drops it when that is null.
                updateRegistration(0, modelIsCheck);

                // A model whose isCheck is null is also read as unchecked.
                if (modelIsCheck != null) {
                    // read model.isCheck.get()
                    modelIsCheckGet = modelIsCheck.get();
                }
                // read model.isCheck.get() ? @color/color6 : @color/b6
                modelIsCheckMboundView2Color = (modelIsCheckGet) ? (getColorFromResource(mboundView2, R.color.color6)) : (getColorFromResource(mboundView2, R.color.b6));
                // read model.isCheck.get() ? @color/white : @color/b6
                modelIsCheckMboundView1Color = (modelIsCheckGet) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.b6));
                // read model.isCheck.get() ? @color/color3 : @color/white
                modelIsCheckTvTagColor = (modelIsCheckGet) ? (getColorFromResource(tvTag, com.solnevo.printedit.R.color.color3)) : (getColorFromResource(tvTag, R.color.white));
            // The read sits inside the 0x7 branch, but 0x6 alone decides it. After a pass that
            // only changes isCheck, modelFrameCateName stays null and is not applied.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.frameCateName
                        modelFrameCateName = model.getFrameCateName();
                    }
            }
        }
        // Colors are applied together whenever isCheck or the model changes; with a null model the
        // unchecked colors are used.
        if ((dirtyFlags & 0x7L) != 0) {
            // Backgrounds are set as drawables made from the resolved colour ints. Checked gives a
            // white row, a color6 mark and color3 text. Unchecked gives row and mark both b6, with
            // white text.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(modelIsCheckMboundView1Color));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(modelIsCheckMboundView2Color));
            this.tvTag.setTextColor(modelIsCheckTvTagColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model sets the text to null, so the row shows no name.
            TextViewBindingAdapter.setText(this.tvTag, modelFrameCateName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isCheck
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
