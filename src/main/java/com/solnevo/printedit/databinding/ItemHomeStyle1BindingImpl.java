/*
 * Concrete binding for item_home_style1 that turns a PrintStyleBean into the text and visibility
 * of six bound views. setModel sets bit 0x1 and schedules a rebind. executeBindings then reads the
 * template name, width, height, print date, check state and print count from the model in one
 * pass, and writes them out together. isCheck switches between two containers, and the print count
 * is shown as a times suffix only when it is non-zero. The constructor maps eight views and marks
 * everything dirty, so the first pass fills them all.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ItemHomeStyle1BindingImpl extends ItemHomeStyle1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_print is found by id, at slot 7. Slots 0 to 6 hold the views the layout tags for
        // binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_print, 7);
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

    /**
     * mapBindings fills eight slots from the root view before the private constructor casts them.
     */
    public ItemHomeStyle1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyle1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's layout tag right after the view is captured.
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
        invalidateAll();
    }

    /**
     * 0x2 is the rebind-all bit. Together with 0x1 it forms the 0x3 mask tested in
     * executeBindings, so every view refreshes.
     */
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

    /**
     * Only BR.model is accepted. Any other id returns false, telling the caller this layout does
     * not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.print.bean.PrintStyleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies BR.model listeners and asks for a rebind.
     */
    @Override
    public void setModel(@Nullable com.solnevo.print.bean.PrintStyleBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and reset under the lock, so a setModel that arrives mid-pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.print.bean.PrintStyleBean model = mModel;
        java.lang.String modelSize = null;
        java.lang.String printDate = null;
        int modelWidth = 0;
        int modelHeight = 0;
        boolean modelIsCheck = false;
        int modelPrintNum = 0;
        int modelIsCheckViewVisibleViewGone = 0;
        int modelIsCheckViewGoneViewVisible = 0;
        java.lang.String modelTemplateName = null;
        boolean modelPrintNumEqualsInt0 = false;
        java.lang.String modelPrintNumTimes = null;
        java.lang.String modelPrintNumText = null;

        // With a null model every read is skipped and the defaults apply: the size text becomes
        // (0*0), isCheck is false and printNum is 0. With width 40 and height 30, the size text is
        // (40*30).
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.printDate
                    printDate = model.getPrintDate();
                    // read model.width
                    modelWidth = model.getWidth();
                    // read model.height
                    modelHeight = model.getHeight();
                    // read model.templateName
                    modelTemplateName = model.getTemplateName();
                    // read model.isCheck
                    modelIsCheck = model.isCheck();
                    // read model.printNum
                    modelPrintNum = model.getPrintNum();
                }

                // read "(" + model.width + "*" + model.height + ")"
                modelSize = "(" + modelWidth + "*" + modelHeight + ")";
            // When isCheck is true, mboundView6 is shown and mboundView1 hidden. When false, the
            // opposite happens, so exactly one of the two is visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsCheck) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read model.isCheck ? View.VISIBLE : View.GONE
                modelIsCheckViewVisibleViewGone = ((modelIsCheck) ? (View.VISIBLE) : (View.GONE));
                // read model.isCheck ? View.GONE : View.VISIBLE
                modelIsCheckViewGoneViewVisible = ((modelIsCheck) ? (View.GONE) : (View.VISIBLE));
                // read model.printNum == 0
                modelPrintNumEqualsInt0 = (modelPrintNum) == (0);
            // Bit 0x4 is set when printNum is non-zero and gates the string built below. Bit 0x8
            // marks the zero case.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelPrintNumEqualsInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // For example, printNum 3 builds the multiplication sign followed by 3. For printNum 0
        // this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                // read "\u00d7" + model.printNum
                modelPrintNumTimes = "\u00d7" + modelPrintNum;
        }
        // A count of 0 yields an empty string, so the count view shows no text instead of a zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // read model.printNum == 0 ? "" : "\u00d7" + model.printNum
                modelPrintNumText = ((modelPrintNumEqualsInt0) ? ("") : (modelPrintNumTimes));
        }
        // All six views are written together whenever the model bit or the rebind-all bit is set,
        // even if only one model property changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(modelIsCheckViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTemplateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, printDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelPrintNumText);
            this.mboundView6.setVisibility(modelIsCheckViewVisibleViewGone);
        }
    }
    // dirty flags: 0x1 model, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
