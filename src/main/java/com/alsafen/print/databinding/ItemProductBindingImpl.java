/*
 * Concrete binding for a product row. It maps the row's fourteen views, tracks changed inputs in a
 * bitmask, and on rebind writes the model's image, name, price, code, category, trademark, spec
 * and check state, plus llHead's visibility, which depends on statue. setModel registers the model
 * as observable in slot 0, so a property notification reaches onChangeModel and sets the bit for
 * that property. setStatue and invalidateAll set their own bits. executeBindings takes and clears
 * the mask under the lock, then computes and writes only the values whose masks match, so a single
 * property change refreshes only its own view.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public class ItemProductBindingImpl extends ItemProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 13 are looked up by resource id; slots 0 to 9 are the tagged views, with
        // slot 0 being the swipeItem root.
        sViewsWithIds.put(R.id.ll_item, 10);
        sViewsWithIds.put(R.id.tv_print, 11);
        sViewsWithIds.put(R.id.tv_copy, 12);
        sViewsWithIds.put(R.id.tv_delete, 13);
    }
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (com.solnevo.base.view.CustomImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.alsafen.print.view.SwipeItemLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.cbPtype.setTag(null);
        this.ivImg.setTag(null);
        this.llHead.setTag(null);
        // mboundView6 to mboundView9 have no public field; they show the code, category, trademark
        // and spec text.
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.swipeItem.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit; every mask in executeBindings includes it, so one
                // pass rewrites all views.
                mDirtyFlags = 0x100L;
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
        // 31 is the model id, 45 is statue and 2 is activityType; any other id returns false.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.bean.ProductBean) variable);
        }
        else if (45 == variableId) {
            setStatue((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivityType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.bean.ProductBean Model) {
        // Moves the listener from the previous model to this one, so later property changes on the
        // new model call onFieldChange with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setStatue(@Nullable java.lang.Boolean Statue) {
        this.mStatue = Statue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setActivityType(@Nullable java.lang.Integer ActivityType) {
        // Records the value without setting a dirty bit or requesting a rebind.
        this.mActivityType = ActivityType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0, the model, is the only slot ever registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.solnevo.printedit.bean.ProductBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.solnevo.printedit.bean.ProductBean Model, int fieldId) {
        // Field id 0 means the whole object changed, so the full model bit is set and every
        // model-derived view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // Each specific property sets only its own bit, following the flag mapping below: 6 is
            // check, 8 is code, 16 is goodsType, 48 is trademark and 43 is spec. For example, a
            // check change sets 0x8, which passes only the 0x109 mask and updates cbPtype alone.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other property id is ignored, so image, name and price, which depend only on the
        // whole-model bit, wait for setModel, a whole-object notification or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock keeps any bits set by a setter during
        // this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean statue = mStatue;
        com.solnevo.printedit.bean.ProductBean model = mModel;
        java.lang.String modelPrice = null;
        java.lang.String stringValueMmodelPrice = null;
        boolean android_databindingSafeUnboxStatue = false;
        int android_databindingSafeUnboxStatueViewVISIBLEViewGONE = 0;
        boolean modelPriceLength0 = false;
        int modelPriceLength = 0;
        java.lang.String android_textStringDespecstandardAndroidStringSpecMspec = null;
        java.lang.String modelGoodsName = null;
        java.lang.String android_textStringDestrademarkTrademarkMtrademark = null;
        java.lang.String android_textStringDesgoodsTypeGoodsTypeMgoodsType = null;
        java.lang.Boolean modelCheck = null;
        boolean android_databindingSafeUnboxModelCheck = false;
        java.lang.String modelSpec = null;
        java.lang.String modelImg = null;
        java.lang.String modelTrademark = null;
        java.lang.String modelGoodsType = null;
        java.lang.String modelCode = null;

        // 0x1f9 combines the model bit, the five per-property bits and the full-refresh bit,
        // leaving out only the statue bit 0x2.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x101L) != 0) {

                // A null model leaves img, price and goodsName null, so the image is set from null
                // and tvName is cleared.
                if (model != null) {
                    // read model.img
                    modelImg = model.getImg();
                    // read model.price
                    modelPrice = model.getPrice();
                    // read model.goodsName
                    modelGoodsName = model.getGoodsName();
                }
                // A null price counts as length 0.
                if (modelPrice != null) {
                    // read model.price.length
                    modelPriceLength = modelPrice.length();
                }


                // read model.price.length > 0
                modelPriceLength0 = modelPriceLength > 0;
            if((dirtyFlags & 0x101L) != 0) {
                if(modelPriceLength0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
            // This runs for the model bit, the spec bit or a full refresh; string concatenation
            // turns a null spec into the text null, so a null model shows the standard label, a
            // colon and null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.spec
                        modelSpec = model.getSpec();
                    }


                    // read @string/standard + ":" + spec
                    android_textStringDespecstandardAndroidStringSpecMspec = ((mboundView9.getResources().getString(com.solnevo.printedit.R.string.standard)) + (":")) + (modelSpec);
            }
            // safeUnbox maps a null check value to false, so the box is left unchecked.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (model != null) {
                        // read model.check
                        modelCheck = model.getCheck();
                    }


                    // read safeUnbox(model.check)
                    android_databindingSafeUnboxModelCheck = androidx.databinding.ViewDataBinding.safeUnbox(modelCheck);
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        // read model.code
                        modelCode = model.getCode();
                    }
            }
            // Worked case: a price of "12.50" has length 5 and becomes "￥12.50", while a null or
            // empty price becomes an empty string.
            if ((dirtyFlags & 0x101L) != 0) {

                    // read model.price.length > 0 ? "￥" + model.price : ""
                    stringValueMmodelPrice = modelPriceLength0 ? "￥"+modelPrice : "";
            }
            if ((dirtyFlags & 0x121L) != 0) {



                    if (model != null) {
                        // read model.goodsType
                        modelGoodsType = model.getGoodsType();
                    }


                    // read @string/category + ":" + goodsType
                    android_textStringDesgoodsTypeGoodsTypeMgoodsType = ((mboundView7.getResources().getString(com.solnevo.printedit.R.string.category)) + (":")) + (modelGoodsType);
            }
            if ((dirtyFlags & 0x141L) != 0) {



                    if (model != null) {
                        // read model.trademark
                        modelTrademark = model.getTrademark();
                    }


                    // read @string/trademark + ":" + trademark
                    android_textStringDestrademarkTrademarkMtrademark = ((mboundView8.getResources().getString(com.solnevo.printedit.R.string.trademark)) + (":")) + (modelTrademark);
            }
        }
        // Only the statue bit or a full refresh reach this block; a null statue unboxes to false,
        // which hides llHead with GONE.
        if ((dirtyFlags & 0x102L) != 0) {

                // read safeUnbox(statue)
                android_databindingSafeUnboxStatue = androidx.databinding.ViewDataBinding.safeUnbox(statue);
            if((dirtyFlags & 0x102L) != 0) {
                if(android_databindingSafeUnboxStatue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(statue) ? View.VISIBLE : View.GONE
                android_databindingSafeUnboxStatueViewVISIBLEViewGONE = ((android_databindingSafeUnboxStatue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each write uses the same mask as the block that computed its value, so a view is only
        // written with a freshly computed value.
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbPtype, android_databindingSafeUnboxModelCheck);
        }
        // Image, name and price share the 0x101 mask, so they always change together.
        if ((dirtyFlags & 0x101L) != 0) {

            com.solnevo.base.view.CustomImageView.setImageUrl(this.ivImg, modelImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, stringValueMmodelPrice);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.llHead.setVisibility(android_databindingSafeUnboxStatueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelCode);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, android_textStringDesgoodsTypeGoodsTypeMgoodsType);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, android_textStringDestrademarkTrademarkMtrademark);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, android_textStringDespecstandardAndroidStringSpecMspec);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): statue
        flag 2 (0x4L): activityType
        flag 3 (0x8L): model.check
        flag 4 (0x10L): model.code
        flag 5 (0x20L): model.goodsType
        flag 6 (0x40L): model.trademark
        flag 7 (0x80L): model.spec
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(statue) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(statue) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.price.length > 0 ? "￥" + model.price : ""
        flag 12 (0x1000L): model.price.length > 0 ? "￥" + model.price : ""
    flag mapping end*/
}
