/*
 * Concrete binding for item_font that turns the font model and the type value into view state.
 * Each setter records a bit in mDirtyFlags and asks for a rebind. executeBindings later copies and
 * clears those bits, then updates only the views whose inputs changed. The font name goes to the
 * TextView at binding slot 2, and type decides whether llFont or that TextView is visible. The
 * constructor maps five views, clears their binding tags and marks everything dirty, so the first
 * pass fills every view.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ItemFontBindingImpl extends ItemFontBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_image, 3);
        sViewsWithIds.put(R.id.cv_progress, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings fills an array of five slots from the root view. The private constructor then
     * casts each slot to its view type.
     */
    public ItemFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.moos.library.CircleProgressView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags the layout left for lookup, so they no longer show through View.getTag.
        this.llFont.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with the root view, so a later bind on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x8, the rebind-all bit, makes both the 0x9 and 0xc masks in executeBindings match,
     * so every bound view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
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
     * Sends a BR variable id to its typed setter and returns false for ids this layout does not
     * declare. A null value for type fails when the Integer is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.print.bean.FontBean) variable);
        }
        else if (BR.img == variableId) {
            setImg((String) variable);
        }
        else if (BR.type == variableId) {
            setType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies listeners of BR.model and schedules a rebind.
     */
    @Override
    public void setModel(@Nullable com.solnevo.print.bean.FontBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setImg(@Nullable String Img) {
        this.mImg = Img;
    }
    /**
     * Follows the same steps as setModel, but with bit 0x4 and BR.type.
     */
    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change callback never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock. A setter that runs during this
        // pass therefore marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.print.bean.FontBean model = mModel;
        int type = mType;
        java.lang.String modelFontName = null;
        boolean typeEqualsInt1 = false;
        boolean typeEqualsInt0 = false;
        int typeEqualsInt1ViewVisibleViewGone = 0;
        int typeEqualsInt0ViewVisibleViewGone = 0;

        // The 0x9 mask means the model bit or the rebind-all bit is set. A null model leaves the
        // font name null, which clears the text.
        if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    // read model.fontName
                    modelFontName = model.getFontName();
                }
        }
        // The 0xc mask means the type bit or the rebind-all bit is set. For example, type 0 makes
        // llFont VISIBLE and the text GONE, type 1 does the reverse, and any other value, such as
        // 2, hides both.
        if ((dirtyFlags & 0xcL) != 0) {
                // read type == 1
                typeEqualsInt1 = (type) == (1);
                // read type == 0
                typeEqualsInt0 = (type) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(typeEqualsInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(typeEqualsInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read type == 1 ? View.VISIBLE : View.GONE
            typeEqualsInt1ViewVisibleViewGone = ((typeEqualsInt1) ? (View.VISIBLE) : (View.GONE));
            // read type == 0 ? View.VISIBLE : View.GONE
            typeEqualsInt0ViewVisibleViewGone = ((typeEqualsInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // The two visibilities are applied together, so they always come from the same type value.
        if ((dirtyFlags & 0xcL) != 0) {
            this.llFont.setVisibility(typeEqualsInt0ViewVisibleViewGone);
            this.mboundView2.setVisibility(typeEqualsInt1ViewVisibleViewGone);
        }
        // When the model changes, the name is written through TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelFontName);
        }
    }
    // dirty flags: 0x1 model, 0x4 type, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
