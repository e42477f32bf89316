/*
 * Binds the activity_vip views to a VipModel. It shows a user count, shows the membership date or
 * a fallback message, and gives two option panels backgrounds chosen by the model's vipType. Three
 * observable fields register in slots 0 to 2. Their changes, setModel and invalidateAll set bits
 * in mDirtyFlags, and executeBindings uses those bits to refresh only the affected views. Each
 * panel click passes through an OnClickListener id to _internalCallbackOnClick, which calls
 * onVipType with 0 or 1.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsafen.print.R;

public class ActivityVipBindingImpl extends ActivityVipBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold the views with ids that the parent exposes. Slots 0 to 4 hold the
        // bound views stored below.
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.tv_agreement, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * mboundView3 and mboundView4 are the two option panels. Their backgrounds and click targets
     * are set in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    /**
     * mCallback23 carries sourceId 2 and goes on mboundView4. mCallback22 carries sourceId 1 and
     * goes on mboundView3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull Object[] bindings) {
        // The three tracked fields are vipType, userNum and vipDate, registered through
        // updateRegistration in slots 0, 1 and 2.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[6]
                , (com.solnevo.base.view.TitlebarView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x10, which is part of every mask that executeBindings tests, so the next
                // pass refreshes all views and attaches the listeners.
                mDirtyFlags = 0x10L;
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
        // Only variable id 31 is accepted. Any other id returns false.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.VipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.VipModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 appears in the 0x19, 0x1a and 0x1c masks, so a new model re-reads all three
            // fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vipType, slot 1 is userNum and slot 2 is vipDate. A true result asks the base
        // class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVipType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelUserNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelVipDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVipType(androidx.databinding.ObservableInt ModelVipType, int fieldId) {
        // Only fieldId 0 marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserNum(androidx.databinding.ObservableField<java.lang.String> ModelUserNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVipDate(androidx.databinding.ObservableField<java.lang.String> ModelVipDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        int modelVipTypeGet = 0;
        com.alsafen.print.model.VipModel Model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelUserNum = null;
        java.lang.String modelUserNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelVipDate = null;
        java.lang.String modelVipDateGet = null;
        androidx.databinding.ObservableInt modelVipType = null;
        boolean modelVipDateJavaLangString = false;
        java.lang.String modelVipDate1 = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableDrawableBgColor6Color6C15MboundView3AndroidDrawableDrawableBgB1Line3C15 = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableDrawableBgColor6Color6C15MboundView4AndroidDrawableDrawableBgB1Line3C15 = null;
        boolean modelVipTypeInt0 = false;
        boolean modelVipTypeInt1 = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        // read model.vipType
                        modelVipType = Model.vipType;
                    }
                    // Moves the slot 0 observer to the current vipType. Null drops it when there
                    // is no model.
                    updateRegistration(0, modelVipType);


                    if (modelVipType != null) {
                        // read model.vipType.get()
                        modelVipTypeGet = modelVipType.get();
                    }


                    // read model.vipType == 1
                    modelVipTypeInt0 = (modelVipTypeGet) == (1);


                if((dirtyFlags & 0x19L) != 0) {
                    if(modelVipTypeInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.vipType == 0
                    modelVipTypeInt1 = (modelVipTypeGet) == (0);


                if((dirtyFlags & 0x19L) != 0) {
                    if(modelVipTypeInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read model.vipType == 1 ? R.drawable.bg_color6_color6_c15 : R.drawable.bg_b1_line3_c15
                if(modelVipTypeInt0) {

                        // Each panel gets bg_color6_color6_c15 when vipType matches its value (1
                        // here, 0 for mboundView3) and bg_b1_line3_c15 otherwise. For example,
                        // vipType 1 gives mboundView4 the first drawable and mboundView3 the
                        // second. With no model, the value stays 0, so mboundView3 gets
                        // bg_color6_color6_c15.
                        mboundView4AndroidDrawableDrawableBgColor6Color6C15MboundView4AndroidDrawableDrawableBgB1Line3C15 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_color6_color6_c15);
                }
                else {

                        mboundView4AndroidDrawableDrawableBgColor6Color6C15MboundView4AndroidDrawableDrawableBgB1Line3C15 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_b1_line3_c15);
                }

                    // read model.vipType == 0 ? R.drawable.bg_color6_color6_c15 : R.drawable.bg_b1_line3_c15
                if(modelVipTypeInt1) {

                        mboundView3AndroidDrawableDrawableBgColor6Color6C15MboundView3AndroidDrawableDrawableBgB1Line3C15 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.bg_color6_color6_c15);
                }
                else {

                        mboundView3AndroidDrawableDrawableBgColor6Color6C15MboundView3AndroidDrawableDrawableBgB1Line3C15 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.bg_b1_line3_c15);
                }
            }
            // 0x1a combines userNum with model and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        // read model.userNum
                        modelUserNum = Model.userNum;
                    }
                    // Moves the slot 1 observer to the current userNum.
                    updateRegistration(1, modelUserNum);


                    if (modelUserNum != null) {
                        // read model.userNum.get()
                        modelUserNumGet = modelUserNum.get();
                    }
            }
            // 0x1c combines vipDate with model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        // read model.vipDate
                        modelVipDate = Model.vipDate;
                    }
                    updateRegistration(2, modelVipDate);


                    if (modelVipDate != null) {
                        // read model.vipDate.get()
                        modelVipDateGet = modelVipDate.get();
                    }


                    // read model.vipDate.get().equals("")
                    if (modelVipDateGet != null) {
                        // Only an empty string counts as empty. A null date leaves the flag false.
                        modelVipDateJavaLangString = modelVipDateGet.equals("");
                    }

                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelVipDateJavaLangString) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // An empty date shows the you_haven_t_opened_vip_membership_yet string. Any other value,
        // including null, is shown as is, so null clears mboundView2.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read model.vipDate.get().equals("") ? @string/you_haven_t_opened_vip_membership_yet : model.vipDate.get()
                modelVipDate1 = ((modelVipDateJavaLangString) ? (mboundView2.getResources().getString(R.string.you_haven_t_opened_vip_membership_yet)) : (modelVipDateGet));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelUserNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelVipDate1);
        }
        // Attached only on full rebinds. The callbacks read mModel at click time, so a new model
        // needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback22);
            this.mboundView4.setOnClickListener(mCallback23);
        }
        // Both backgrounds update together because both depend on vipType alone.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3AndroidDrawableDrawableBgColor6Color6C15MboundView3AndroidDrawableDrawableBgB1Line3C15);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4AndroidDrawableDrawableBgColor6Color6C15MboundView4AndroidDrawableDrawableBgB1Line3C15);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // A click made while no model is bound does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.VipModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // mboundView3 passes 0, the same value that gives it the bg_color6_color6_c15
                    // background.
                    int vipType = 0;
                    model.onVipType(vipType);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.VipModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // mboundView4 passes 1, the value that gives it bg_color6_color6_c15.
                    int vipType = 1;
                    model.onVipType(vipType);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.vipType
        flag 1 (0x2L): model.userNum
        flag 2 (0x4L): model.vipDate
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.vipType != 0
        flag 6 (0x40L): model.vipType == 0
        flag 7 (0x80L): model.vipType != 1
        flag 8 (0x100L): model.vipType == 1
        flag 9 (0x200L): model.vipDate.get() is not empty
        flag 10 (0x400L): model.vipDate.get() is empty
    flag mapping end*/
}
