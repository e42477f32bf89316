/*
 * Binds one style list row: a SavePrintStyleBean model plus the isMain and isSelect flags drive a
 * checkbox, a delete icon and three text views. Each setter stores its value, ORs one bit into
 * mDirtyFlags (model 0x1, isMain 0x2, isSelect 0x4) and requests a rebind, while invalidateAll
 * sets 0x8 to mean everything. executeBindings later takes and clears those bits under the object
 * lock, recomputes only the expressions whose inputs changed and pushes the results to the views.
 * mDirtyFlags is the state shared between the setters and the binding pass, so every read and
 * write of it is synchronized.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ItemStyleBindingImpl extends ItemStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: rl_title lands at index 6 and iv_photo at 7,
     * after the tagged views at 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 6);
        sViewsWithIds.put(R.id.iv_photo, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 8-slot array with the tagged views at
        // their tag index, plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.cbStyle.setTag(null);
        this.ivDel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvStyleName.setTag(null);
        this.tvStyleWh.setTag(null);
        // Ties the root view to this binding so a later lookup on the same root finds this
        // instance.
        setRootTag(root);
        // Forces a first full pass so the views reflect the initial null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone matches each of the masks 0x9, 0xa and 0xc in
                // executeBindings, so every view group is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x8 from invalidateAll, means the views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.print.bean.SavePrintStyleBean) variable);
        }
        else if (BR.isMain == variableId) {
            setIsMain((java.lang.Boolean) variable);
        }
        else if (BR.isSelect == variableId) {
            setIsSelect((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so a pass that sees 0x1 reads the new model.
     * notifyPropertyChanged informs observers of this binding, and requestRebind schedules
     * executeBindings rather than running it here.
     */
    public void setModel(@Nullable SavePrintStyleBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Same pattern as setModel with bit 0x2; null is allowed and is read as false when bound.
     */
    public void setIsMain(@Nullable Boolean IsMain) {
        this.mIsMain = IsMain;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMain);
        super.requestRebind();
    }
    /**
     * Bit 0x4; null is read as false when bound, which hides the checkbox.
     */
    public void setIsSelect(@Nullable Boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags in one locked step: a setter that runs during this pass sets
        // its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.solnevo.print.bean.SavePrintStyleBean model = mModel;
        java.lang.String modelWidthHeight = null;
        boolean modelIsCheck = false;
        java.lang.String modelPrintNUm = null;
        java.lang.String modelProductTypeName = null;
        int modelWidth = 0;
        int modelPrintNum = 0;
        java.lang.Boolean isMain = mIsMain;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsMain = false;
        java.lang.Boolean isSelect = mIsSelect;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelect = false;
        java.lang.String modelHeightjavaLangObjectNullModelNullModel0OrModelPrintNumPrintNum1 = null;
        boolean modelPrintNumJavaLangObjectNullPrintNumPrintNum2 = false;
        int modelHeight = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsMainIntForThreeVisibilityGoneIntForThreeVisibilityVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsSelectIntForThreeVisibilityVisibleIntForThreeVisibilityGone = 0;

        // Mask 0x9 means the model changed or everything was invalidated. With a null model every
        // read is skipped, so the size text becomes "(0*0)", the name null, the checkbox unchecked
        // and printNum 0. Example: width 50 and height 30 give "(50*30)".
        if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    // read model.width
                    modelWidth = model.getWidth();
                    // read model.height
                    modelHeight = model.getHeight();
                    // read model.isCheck()
                    modelIsCheck = model.isCheck();
                    // read model.templateName
                    modelProductTypeName = model.getTemplateName();
                    // read model.printNum
                    modelPrintNum = model.getPrintNum();
                }


                // read '(' + model.width + '*' + model.height + ')'
                modelWidthHeight = ((("("+(modelWidth))+"*")+(modelHeight))+")";
            // read 0 == model.printNum
            modelPrintNumJavaLangObjectNullPrintNumPrintNum2 = ((0) == (modelPrintNum));
            // Marks the branch taken on the local copy only: 0x80 when printNum is 0, 0x40
            // otherwise; the 0x40 bit gates building the count text below.
            if((dirtyFlags & 0x9L) != 0) {
                if(modelPrintNumJavaLangObjectNullPrintNumPrintNum2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // safeUnbox turns a null isMain into false, so the delete icon stays visible unless isMain
        // is true.
        if ((dirtyFlags & 0xaL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isMain)
                androidxDatabindingViewDataBindingSafeUnboxIsMain = androidx.databinding.ViewDataBinding.safeUnbox(isMain);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsMain) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read safeUnbox(isMain) ? android.view.View.GONE : android.view.View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsMainIntForThreeVisibilityGoneIntForThreeVisibilityVisible = ((androidxDatabindingViewDataBindingSafeUnboxIsMain) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null isSelect unboxes to false and the checkbox becomes GONE; only true shows it.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelect)
                androidxDatabindingViewDataBindingSafeUnboxIsSelect = androidx.databinding.ViewDataBinding.safeUnbox(isSelect);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSelect) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read safeUnbox(isSelect) ? android.view.View.VISIBLE : android.view.View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsSelectIntForThreeVisibilityVisibleIntForThreeVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxIsSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Built only when printNum is non-zero, e.g. 3 gives "×3"; for 0 the string is never made.
        if ((dirtyFlags & 0x40L) != 0) {

                // read '×' + model.printNum
                modelPrintNUm = ("×"+(modelPrintNum));
        }
        // Picks empty text for a count of 0, so the null modelPrintNUm left by the skipped branch
        // is never shown.
        if ((dirtyFlags & 0x9L) != 0) {

                // read 0 == model.printNum ? '' : '×' + model.printNum
                modelHeightjavaLangObjectNullModelNullModel0OrModelPrintNumPrintNum1 = ((modelPrintNumJavaLangObjectNullPrintNumPrintNum2) ? ("") : (modelPrintNUm));
        }

        // Model-driven views are written only when the model or a full invalidation is pending;
        // the library adapters skip the write when the text or checked state is already equal.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbStyle, modelIsCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelHeightjavaLangObjectNullModelNullModel0OrModelPrintNumPrintNum1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStyleName, modelProductTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStyleWh, modelWidthHeight);
        }
        // cbStyle's visibility depends only on isSelect, so it is refreshed on 0x4 or 0x8 and not
        // on model changes.
        if ((dirtyFlags & 0xcL) != 0) {

            this.cbStyle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsSelectIntForThreeVisibilityVisibleIntForThreeVisibilityGone);
        }
        // ivDel is GONE for the main style and VISIBLE for every other style.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivDel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsMainIntForThreeVisibilityGoneIntForThreeVisibilityVisible);
        }
    }
}
