/*
 * Adapts one SavePrintStyleBean to a list row: the template name, a "(width*height)" size string,
 * the print date and a "×n" print count go into four text views, and the bean's id chooses which
 * of two blocks is shown. setModel and invalidateAll record what changed as bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes those bits under the lock, recomputes the text
 * and visibility values, and writes all six bound views together. The id and count checks also add
 * derived bits to the local flags, and only the 0x10 bit is read again afterwards.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Binds one home-list item to a SavePrintStyleBean: name, "(w*h)" size, print date and print count,
 * plus two blocks whose visibility depends on whether the model's id is -1.
 */
public class ItemHomeStyleBindingImpl extends ItemHomeStyleBinding {

    /**
     * No other layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no expression; mapBindings stores iv_photo in slot 7 and
        // iv_print in slot 8, and the constructor passes those two to the superclass as
        // ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 7);
        sViewsWithIds.put(R.id.iv_print, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public ItemHomeStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slots 0–6 hold the bound views and slots 7–8 the
        // two id-only images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Each bound view is cast from its slot, and its tag is cleared once the view is held in a
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the row even while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means "refresh all" and is kept apart from the 0x1 set by setModel;
                // executeBindings accepts either bit through the 0x3 mask.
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
        // Only BR.model belongs to this layout; any other id leaves the binding unchanged and
        // returns false.
        if (BR.model == variableId) {
            setModel((com.solnevo.print.bean.SavePrintStyleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.solnevo.print.bean.SavePrintStyleBean Model) {
        // The field is written before the flag is raised, so a later rebind reads the new bean.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the bean do not trigger a rebind; the
        // row updates only through setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock; a setModel call made during
        // this pass raises fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelId = 0;
        java.lang.String modelPrintDate = null;
        java.lang.String modelTemplateName = null;
        com.solnevo.print.bean.SavePrintStyleBean model = mModel;
        int modelPrintNum = 0;
        int modelWidth = 0;
        int modelHeight = 0;
        java.lang.String modelWInSingleQuotesXModelHInSingleQuotes = null;
        boolean modelPrintNumEqualsZero = false;
        boolean modelIdEqualsMinusOne = false;
        int mboundView1VISIBLEVISIBLEGONE = 0;
        int mboundView6VISIBLEVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: size "(0*0)", id 0 (so mboundView1 shows
                // and mboundView6 is gone), count text empty and name and date null.
                if (model != null) {
                    // read model.printDate
                    modelPrintDate = model.getPrintDate();
                    // read model.width
                    modelWidth = model.getWidth();
                    // read model.height
                    modelHeight = model.getHeight();
                    // read model.templateName
                    modelTemplateName = model.getTemplateName();
                    // read model.id
                    modelId = model.getId();
                    // read model.printNum
                    modelPrintNum = model.getPrintNum();
                }


                // read ("(") + (model.width)
                modelWInSingleQuotesXModelHInSingleQuotes = ("(") + (modelWidth);
                // read (model.id) == (-1)
                modelIdEqualsMinusOne = (modelId) == (-1);
                // read (model.printNum) == (0)
                modelPrintNumEqualsZero = (modelPrintNum) == (0);
            // The id branch adds 0x8/0x80 or 0x4/0x40 to the local copy; only the count branch's
            // 0x10 is tested later in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIdEqualsMinusOne) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x10 is added only for a non-zero print count and decides below whether the "×"
                // text is built.
                if(modelPrintNumEqualsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ((("(") + (model.width)) + ("*")) + (model.height) + (")")
                modelWInSingleQuotesXModelHInSingleQuotes = (((modelWInSingleQuotesXModelHInSingleQuotes) + ("*")) + (modelHeight)) + (")");
                // read (model.id == -1 ? View.GONE : View.VISIBLE)
                mboundView1VISIBLEVISIBLEGONE = ((modelIdEqualsMinusOne) ? (View.GONE) : (View.VISIBLE));
                // read (model.id == -1 ? View.VISIBLE : View.GONE)
                mboundView6VISIBLEVISIBLEGONE = ((modelIdEqualsMinusOne) ? (View.VISIBLE) : (View.GONE));
        }

        java.lang.String modelPrintNumInSingleQuotes = null;
        java.lang.String modelPrintNumEqualsZeroText = null;
        // Example: a print count of 3 gives "×3"; with a count of 0 this string stays null.
        if ((dirtyFlags & 0x10L) != 0) {

                // read ("×") + (model.printNum)
                modelPrintNumInSingleQuotes = ("×") + (modelPrintNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read (model.printNum == 0 ? "" : "×" + model.printNum)
                modelPrintNumEqualsZeroText = ((modelPrintNumEqualsZero) ? ("") : (modelPrintNumInSingleQuotes));
        }
        // All six views are written together whenever the model changed or a full refresh was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(mboundView1VISIBLEVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTemplateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelWInSingleQuotesXModelHInSingleQuotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPrintDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelPrintNumEqualsZeroText);
            this.mboundView6.setVisibility(mboundView6VISIBLEVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
