/*
 * Keeps a label-printing settings dialog's views in step with a PrintLabelModel and its
 * PrintLabelData, in both directions. When the model changes, onFieldChange ORs bits into
 * mDirtyFlags. executeBindings later takes a snapshot of those bits, clears them, and touches only
 * the views whose bit masks overlap the snapshot. Input flows back two ways:
 * InverseBindingListener fields copy switch states and offset text into the model, and every click
 * is routed by a numeric source id into _internalCallbackOnClick, which calls PrintLabelData
 * editing methods or the model's dialog. The model's integer type decides which sections of the
 * layout are visible.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Serves as the Listener for every click callback it creates, so all clickable views share one
 * dispatch method keyed by source id.
 */
public class DialogPrintLaberBindingImpl extends DialogPrintLaberBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array, so
     * mapBindings can still place them; slots 36 to 38 are later handed to the superclass
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 36);
        sViewsWithIds.put(R.id.sv, 37);
        sViewsWithIds.put(R.id.rg_print_direction, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Visible only when model.type is 1; otherwise set to GONE in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView13 to mboundView17 form a one-of-five choice on paperType: 13 is checked at 0, 17
     * at 1, 14 at 2, 15 at 3 and 16 at 4, and clicking each sets that same value.
     */
    @NonNull
    private final android.widget.CheckedTextView mboundView13;
    @NonNull
    private final android.widget.CheckedTextView mboundView14;
    @NonNull
    private final android.widget.CheckedTextView mboundView15;
    @NonNull
    private final android.widget.CheckedTextView mboundView16;
    @NonNull
    private final android.widget.CheckedTextView mboundView17;
    /**
     * Clicking lowers darkness by one through editDarkness(-1); mboundView19 shows the result.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Shows the text "auto" resource when darkness is 0; otherwise it shows darkness plus 4, so
     * darkness 3 displays as "7".
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Switch bound both ways to model.isPrice: setChecked pushes the observable value in, and the
     * listener below pushes user toggles back.
     */
    @NonNull
    private final com.solnevo.base.view.BaseSwitchView mboundView2;
    /**
     * Runs when the switch's checked state changes and copies it into model.isPrice. It skips
     * silently if the model or the observable is null. Setting the ObservableBoolean fires
     * onChangeModelIsPrice, which schedules one more pass that writes the same value back.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isPrice.get()
            //         is model.isPrice.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model.isPrice
            androidx.databinding.ObservableBoolean modelIsPrice = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isPrice != null
            boolean modelIsPriceJavaLangObjectNull = false;



            // mModel is read once into a local, so a concurrent setModel cannot swap the model
            // between the null check and the write.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsPrice = model.isPrice;

                modelIsPriceJavaLangObjectNull = (modelIsPrice) != (null);
                if (modelIsPriceJavaLangObjectNull) {
                    modelIsPrice.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Clicking raises darkness by one through editDarkness(1).
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * mboundView21 and mboundView23 step speed by -1 and +1, and mboundView22 between them shows
     * the result.
     */
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Visible when type is 0, 1 or 2; hidden (GONE) for any other type, including 3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Clicking nudges the horizontal offset by -1.0 via setEditHorizontalOffset; mboundView27
     * nudges it by +1.0.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Free-text field holding model.data.horizontalOffset as a String; typed text flows back
     * through the listener below.
     */
    @NonNull
    private final android.widget.EditText mboundView26;
    /**
     * Copies the EditText's current text into data.horizontalOffset on every text change. The
     * assignment is a plain field write, so nothing here sets a dirty bit or starts a rebind.
     */
    private androidx.databinding.InverseBindingListener mboundView26androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.horizontalOffset
            //         is model.data.horizontalOffset = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            // localize variables for thread safety
            // model.data
            com.solnevo.printedit.model.data.PrintLabelData modelData = null;
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.data;

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {




                    // Stores the raw string with no parsing, so an empty or non-numeric entry is
                    // kept exactly as typed.
                    modelData.horizontalOffset = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Clicking nudges the vertical offset by -1.0 via setEditVerticalOffset; mboundView30 nudges
     * it by +1.0.
     */
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Free-text field for model.data.verticalOffset, written back by the listener below.
     */
    @NonNull
    private final android.widget.EditText mboundView29;
    /**
     * Mirrors the horizontal offset listener: it copies the text straight into data.verticalOffset
     * and does nothing when model or data is null.
     */
    private androidx.databinding.InverseBindingListener mboundView29androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.verticalOffset
            //         is model.data.verticalOffset = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView29);
            // localize variables for thread safety
            // model.data
            com.solnevo.printedit.model.data.PrintLabelData modelData = null;
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.data;

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {




                    modelData.verticalOffset = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Switch bound both ways to the observable model.isFJ.
     */
    @NonNull
    private final com.solnevo.base.view.BaseSwitchView mboundView3;
    /**
     * Copies the switch state into model.isFJ. The ObservableBoolean set triggers
     * onChangeModelIsFJ, which marks bit 0x4 for the next pass.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isFJ.get()
            //         is model.isFJ.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model.isFJ
            androidx.databinding.ObservableBoolean modelIsFJ = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.isFJ != null
            boolean modelIsFJJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsFJ = model.isFJ;

                modelIsFJJavaLangObjectNull = (modelIsFJ) != (null);
                if (modelIsFJJavaLangObjectNull) {
                    modelIsFJ.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final android.widget.TextView mboundView30;
    /**
     * Hidden (GONE) when type is 2 or 3 and visible otherwise; mboundView8 uses the same value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Switch for data.isSleepState; its model-to-view block runs on mask 0x3012, so the
     * isSleepState property bit 0x1000 refreshes it.
     */
    @NonNull
    private final com.solnevo.base.view.BaseSwitchView mboundView33;
    /**
     * Writes the switch state into data.isSleepState as a plain field assignment, so no change
     * event is raised from here.
     */
    private androidx.databinding.InverseBindingListener mboundView33androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.isSleepState
            //         is model.data.isSleepState = (boolean) callbackArg_0
            boolean callbackArg_0 = mboundView33.isChecked();
            // localize variables for thread safety
            // model.data
            com.solnevo.printedit.model.data.PrintLabelData modelData = null;
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.data;

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {




                    modelData.isSleepState = ((boolean) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Visible only when type is 3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * mboundView5 and mboundView7 step darkness1 by -1 and +1; mboundView6 shows darkness1 plus
     * one, so an internal 0 reads as "1".
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shares mboundView32's visibility value: GONE for type 2 or 3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Each mCallbackN wraps this object with source id N minus 7 (mCallback8 carries 1 and
     * mCallback28 carries 21); the id selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Copies the shReverse switch state into data.isInColor by direct field write. In the other
     * direction, shReverse is refreshed only when bit 0x2, 0x10 or 0x2000 is dirty, since
     * isInColor has no property bit of its own.
     */
    private androidx.databinding.InverseBindingListener shReverseandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.isInColor
            //         is model.data.isInColor = (boolean) callbackArg_0
            boolean callbackArg_0 = shReverse.isChecked();
            // localize variables for thread safety
            // model.data
            com.solnevo.printedit.model.data.PrintLabelData modelData = null;
            // model
            com.solnevo.printedit.model.PrintLabelModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.data;

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {




                    modelData.isInColor = ((boolean) (callbackArg_0));
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 type, 0x2 whole data, 0x4 isFJ, 0x8 isPrice, 0x10 model replaced, 0x20
     * darkness1, 0x40 direction, 0x80 paperType, 0x100 darkness, 0x200 speed, 0x400
     * horizontalOffset, 0x800 verticalOffset, 0x1000 isSleepState, 0x2000 full refresh. Bits above
     * 0x2000 are only ever set on the local copy inside executeBindings. The starting value -1L
     * marks everything dirty until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings to collect 39 views (slots 0 to 38) from the inflated root, using the
     * static id table for slots that carry no binding tag.
     */
    public DialogPrintLaberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the collected views; slot indices here must match the ones mapBindings produced, or
     * the casts fail at runtime.
     */
    private DialogPrintLaberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares four observable local fields, matching cases 0 to 3 in onFieldChange and
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[38]
            , (com.solnevo.base.view.BaseSwitchView) bindings[31]
            , (android.widget.ScrollView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, so the tag is
        // free again once the view is held in a field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.CheckedTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.CheckedTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckedTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.CheckedTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.CheckedTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.solnevo.base.view.BaseSwitchView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.EditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.EditText) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (com.solnevo.base.view.BaseSwitchView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (com.solnevo.base.view.BaseSwitchView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rb0.setTag(null);
        this.rb180.setTag(null);
        this.rb270.setTag(null);
        this.rb90.setTag(null);
        this.shReverse.setTag(null);
        this.tvCancel.setTag(null);
        this.tvNewLabel.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // root.
        setRootTag(root);
        // listeners
        mCallback27 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 20);
        // Callback objects are created once here and reused; executeBindings attaches them only
        // during a full refresh.
        mCallback15 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback16 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback28 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 21);
        mCallback9 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback25 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 18);
        mCallback13 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback26 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 19);
        mCallback23 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 16);
        mCallback11 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mCallback12 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback24 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 17);
        mCallback17 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mCallback21 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mCallback20 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mCallback10 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 15);
        mCallback18 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        // Schedules the first full pass, which both fills every view from the model and wires all
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x2000. Every block mask in executeBindings
     * includes 0x2000, so the next pass recomputes everything, and the listener-wiring block runs
     * only on this bit.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against observable callbacks that may arrive on other
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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
     * Accepts only BR.model and returns false for any other id, so callers setting variables by id
     * can tell it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setModel((com.solnevo.printedit.model.PrintLabelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and marks 0x10. That bit sits in the masks of every model-derived block
     * (type, data, isFJ, isPrice), so all values are re-read and re-registered, while listener
     * wiring is left alone.
     */
    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.PrintLabelModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding know that its model variable changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable to its handler by the local id it was
     * registered under in executeBindings; an unknown id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is model.type, registered through updateRegistration(0, modelType).
                return onChangeModelType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelData((com.solnevo.printedit.model.data.PrintLabelData) object, fieldId);
            case 2 :
                return onChangeModelIsFJ((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsPrice((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Any change notification from the ObservableInt arrives as BR._all; it marks bit 0x1 and
     * returns true so the framework schedules a rebind.
     */
    private boolean onChangeModelType(androidx.databinding.ObservableInt ModelType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each PrintLabelData property id to its own bit, so changing one setting re-reads only
     * that setting. For example, a speed change sets 0x200, which matches only masks 0x3ff2 and
     * 0x2212. Unlisted property ids return false and cause no rebind.
     */
    private boolean onChangeModelData(com.solnevo.printedit.model.data.PrintLabelData ModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.darkness1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.direction) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.paperType) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.darkness) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.speed) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.horizontalOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.verticalOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.isSleepState) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is handled, so any change on the isFJ observable marks 0x4.
     */
    private boolean onChangeModelIsFJ(androidx.databinding.ObservableBoolean ModelIsFJ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as isFJ, marking 0x8 for model.isPrice.
     */
    private boolean onChangeModelIsPrice(androidx.databinding.ObservableBoolean ModelIsPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending updates. It reads model values only for dirty groups, records which side of
     * each condition was taken as extra local bits, computes derived values only for branches that
     * will use them, then writes to the views. All reads tolerate a null model or null data by
     * falling back to 0, false or null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.PrintLabelModel model = mModel;
        androidx.databinding.ObservableInt modelType = null;
        int modelTypeGet = 0;
        boolean modelTypeInt0 = false;
        boolean modelTypeInt1 = false;
        boolean modelTypeInt2 = false;
        boolean modelTypeInt3 = false;
        boolean modelTypeInt0ModelTypeInt1 = false;
        boolean modelTypeInt3ModelTypeInt2 = false;
        boolean modelTypeInt0ModelTypeInt1ModelTypeInt2 = false;
        int modelTypeInt1ViewVISIBLEViewGONE = 0;
        int modelTypeInt3ViewVISIBLEViewGONE = 0;
        int modelTypeInt3ModelTypeInt2ViewGONEViewVISIBLE = 0;
        int modelTypeInt0ModelTypeInt1ModelTypeInt2ViewVISIBLEViewGONE = 0;
        com.solnevo.printedit.model.data.PrintLabelData modelData = null;
        int modelDataDarkness1 = 0;
        java.lang.String javaLangStringModelDataDarkness1Int1 = null;
        java.lang.String modelDataHorizontalOffset = null;
        java.lang.String modelDataVerticalOffset = null;
        int modelDataSpeed = 0;
        boolean modelDataSpeedInt0 = false;
        java.lang.String javaLangStringModelDataSpeed = null;
        java.lang.String modelDataSpeedInt0AutoJavaLangStringModelDataSpeed = null;
        int modelDataDirection = 0;
        boolean modelDataDirectionInt0 = false;
        boolean modelDataDirectionInt1 = false;
        boolean modelDataDirectionInt2 = false;
        boolean modelDataDirectionInt3 = false;
        int modelDataDarkness = 0;
        boolean modelDataDarknessInt0 = false;
        java.lang.String javaLangStringModelDataDarknessInt4 = null;
        java.lang.String modelDataDarknessInt0AutoJavaLangStringModelDataDarknessInt4 = null;
        boolean modelDataIsSleepState = false;
        boolean modelDataIsInColor = false;
        int modelDataPaperType = 0;
        boolean modelDataPaperTypeInt0 = false;
        boolean modelDataPaperTypeInt1 = false;
        boolean modelDataPaperTypeInt2 = false;
        boolean modelDataPaperTypeInt3 = false;
        boolean modelDataPaperTypeInt4 = false;
        androidx.databinding.ObservableBoolean modelIsFJ = null;
        boolean modelIsFJGet = false;
        androidx.databinding.ObservableBoolean modelIsPrice = null;
        boolean modelIsPriceGet = false;

        // 0x3fff covers every model-related bit, so nothing below it is read when no bit 0x0 to
        // 0x2000 is set.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask 0x2011 is type, model replaced, or full refresh.
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (model != null) {
                        // read model.type
                        modelType = model.type;
                    }
                    // Ties local id 0 to whatever model.type now is (possibly null), so later
                    // changes on that ObservableInt reach onChangeModelType.
                    updateRegistration(0, modelType);


                    // A null model or null type leaves modelTypeGet at 0, so the layout falls back
                    // to the type 0 arrangement.
                    if (modelType != null) {
                        // read model.type.get()
                        modelTypeGet = modelType.get();
                    }


                    // read (model.type.get()) == (0)
                    modelTypeInt0 = (modelTypeGet) == (0);
                    // read (model.type.get()) == (1)
                    modelTypeInt1 = (modelTypeGet) == (1);
                    // read (model.type.get()) == (3)
                    modelTypeInt3 = (modelTypeGet) == (3);
                // These branch bits record which side each comparison took, so that type==2 is
                // computed later only when a ternary will read it. For type 3, 0x28000 is set and
                // 0x4000 is not, so the first type==2 check is skipped.
                if((dirtyFlags & 0x2011L) != 0) {
                    if(modelTypeInt0) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x2011L) != 0) {
                    if(modelTypeInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x2011L) != 0) {
                    if(modelTypeInt3) {
                            dirtyFlags |= 0x28000L;
                    }
                    else {
                            dirtyFlags |= 0x14000L;
                    }
                }


                    // read (model.type.get()) == (1) ? View.VISIBLE : View.GONE
                    modelTypeInt1ViewVISIBLEViewGONE = ((modelTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (model.type.get()) == (3) ? View.VISIBLE : View.GONE
                    modelTypeInt3ViewVISIBLEViewGONE = ((modelTypeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x3ff2 joins every data property bit with data, model and full refresh; data is
            // re-read and re-registered under local id 1.
            if ((dirtyFlags & 0x3ff2L) != 0) {

                    if (model != null) {
                        // read model.data
                        modelData = model.data;
                    }
                    // Registers the current data object for property callbacks. A new
                    // PrintLabelData instance therefore replaces the one watched before.
                    updateRegistration(1, modelData);

                // Mask 0x2032: darkness1, data, model or full refresh.
                if ((dirtyFlags & 0x2032L) != 0) {

                        if (modelData != null) {
                            // read model.data.getDarkness1()
                            modelDataDarkness1 = modelData.getDarkness1();
                        }


                        // read ("") + ((model.data.getDarkness1()) + (1))
                        javaLangStringModelDataDarkness1Int1 = ("") + ((modelDataDarkness1) + (1));
                }
                if ((dirtyFlags & 0x2412L) != 0) {

                        if (modelData != null) {
                            // read model.data.horizontalOffset
                            modelDataHorizontalOffset = modelData.horizontalOffset;
                        }
                }
                // Mask 0x2212 ties the speed display to the speed bit.
                if ((dirtyFlags & 0x2212L) != 0) {

                        if (modelData != null) {
                            // read model.data.getSpeed()
                            modelDataSpeed = modelData.getSpeed();
                        }


                        // read (model.data.getSpeed()) == (0)
                        modelDataSpeedInt0 = (modelDataSpeed) == (0);
                    // A speed of 0 sets 0x80000 so the "auto" text is used; any other speed sets
                    // 0x40000, so the numeric string is built below.
                    if((dirtyFlags & 0x2212L) != 0) {
                        if(modelDataSpeedInt0) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
                // Each comparison feeds one rotation button; a direction outside 0 to 3 leaves all
                // four unchecked.
                if ((dirtyFlags & 0x2052L) != 0) {

                        if (modelData != null) {
                            // read model.data.direction
                            modelDataDirection = modelData.direction;
                        }


                        // read (model.data.direction) == (2)
                        modelDataDirectionInt2 = (modelDataDirection) == (2);
                        // read (model.data.direction) == (0)
                        modelDataDirectionInt0 = (modelDataDirection) == (0);
                        // read (model.data.direction) == (3)
                        modelDataDirectionInt3 = (modelDataDirection) == (3);
                        // read (model.data.direction) == (1)
                        modelDataDirectionInt1 = (modelDataDirection) == (1);
                }
                // Darkness uses the same auto-or-number split as speed, choosing between branch
                // bits 0x20000000 and 0x10000000.
                if ((dirtyFlags & 0x2112L) != 0) {

                        if (modelData != null) {
                            // read model.data.getDarkness()
                            modelDataDarkness = modelData.getDarkness();
                        }


                        // read (model.data.getDarkness()) == (0)
                        modelDataDarknessInt0 = (modelDataDarkness) == (0);
                    if((dirtyFlags & 0x2112L) != 0) {
                        if(modelDataDarknessInt0) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                }
                // Mask 0x3012 includes bit 0x1000, so toggling isSleepState through its property
                // id refreshes the switch.
                if ((dirtyFlags & 0x3012L) != 0) {

                        if (modelData != null) {
                            // read model.data.isSleepState
                            modelDataIsSleepState = modelData.isSleepState;
                        }
                }
                if ((dirtyFlags & 0x2812L) != 0) {

                        if (modelData != null) {
                            // read model.data.verticalOffset
                            modelDataVerticalOffset = modelData.verticalOffset;
                        }
                }
                // Mask 0x2012 has no isInColor-specific bit; this value is re-read only when data,
                // model or full refresh is dirty.
                if ((dirtyFlags & 0x2012L) != 0) {

                        if (modelData != null) {
                            // read model.data.isInColor
                            modelDataIsInColor = modelData.isInColor;
                        }
                }
                // At most one of the five comparisons is true, so at most one paper-type view is
                // checked; a value outside 0 to 4 checks none.
                if ((dirtyFlags & 0x2092L) != 0) {

                        if (modelData != null) {
                            // read model.data.getPaperType()
                            modelDataPaperType = modelData.getPaperType();
                        }


                        // read (model.data.getPaperType()) == (3)
                        modelDataPaperTypeInt3 = (modelDataPaperType) == (3);
                        // read (model.data.getPaperType()) == (0)
                        modelDataPaperTypeInt0 = (modelDataPaperType) == (0);
                        // read (model.data.getPaperType()) == (2)
                        modelDataPaperTypeInt2 = (modelDataPaperType) == (2);
                        // read (model.data.getPaperType()) == (4)
                        modelDataPaperTypeInt4 = (modelDataPaperType) == (4);
                        // read (model.data.getPaperType()) == (1)
                        modelDataPaperTypeInt1 = (modelDataPaperType) == (1);
                }
            }
            // Mask 0x2014 re-reads model.isFJ and registers it under local id 2; a null observable
            // reads as false.
            if ((dirtyFlags & 0x2014L) != 0) {

                    if (model != null) {
                        // read model.isFJ
                        modelIsFJ = model.isFJ;
                    }
                    updateRegistration(2, modelIsFJ);


                    if (modelIsFJ != null) {
                        // read model.isFJ.get()
                        modelIsFJGet = modelIsFJ.get();
                    }
            }
            // Mask 0x2018 does the same for model.isPrice under local id 3.
            if ((dirtyFlags & 0x2018L) != 0) {

                    if (model != null) {
                        // read model.isPrice
                        modelIsPrice = model.isPrice;
                    }
                    updateRegistration(3, modelIsPrice);


                    if (modelIsPrice != null) {
                        // read model.isPrice.get()
                        modelIsPriceGet = modelIsPrice.get();
                    }
            }
        }
        // values below are only computed for the branch that will use them
        if ((dirtyFlags & 0x4000L) != 0) {

                // read (model.type.get()) == (2)
                modelTypeInt2 = (modelTypeGet) == (2);
        }
        // Bit 0x40000 exists only when speed is non-zero, so the plain number string is built only
        // then; speed 5 gives "5".
        if ((dirtyFlags & 0x40000L) != 0) {

                // read ("") + (model.data.getSpeed())
                javaLangStringModelDataSpeed = ("") + (modelDataSpeed);
        }
        // Bit 0x10000000 exists only for non-zero darkness; darkness 1 gives "5" because 4 is
        // added.
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read ("") + ((model.data.getDarkness()) + (4))
                javaLangStringModelDataDarknessInt4 = ("") + ((modelDataDarkness) + (4));
        }

        // type is 0 or 1. When true, 0x800000 is set, and the type==2 check behind bit 0x400000 is
        // skipped because the later ternary short-circuits.
        if ((dirtyFlags & 0x2011L) != 0) {

                // read (model.type.get()) == (0) ? true : (model.type.get()) == (1)
                modelTypeInt0ModelTypeInt1 = ((modelTypeInt0) ? (true) : (modelTypeInt1));
            if((dirtyFlags & 0x2011L) != 0) {
                if(modelTypeInt0ModelTypeInt1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // type is 3 or 2. For type 2, modelTypeInt2 was already computed under 0x4000, because
        // type==3 was false and the 0x14000 branch was set.
        if ((dirtyFlags & 0x2011L) != 0) {

                // read (model.type.get()) == (3) ? true : (model.type.get()) == (2)
                modelTypeInt3ModelTypeInt2 = ((modelTypeInt3) ? (true) : (modelTypeInt2));
            if((dirtyFlags & 0x2011L) != 0) {
                if(modelTypeInt3ModelTypeInt2) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read ((model.type.get()) == (3) ? true : (model.type.get()) == (2)) ? View.GONE : View.VISIBLE
                modelTypeInt3ModelTypeInt2ViewGONEViewVISIBLE = ((modelTypeInt3ModelTypeInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses mboundView22's resources to fetch the "auto" string only when speed is 0.
        if ((dirtyFlags & 0x2212L) != 0) {

                // read (model.data.getSpeed()) == (0) ? @string/auto : ("") + (model.data.getSpeed())
                modelDataSpeedInt0AutoJavaLangStringModelDataSpeed = ((modelDataSpeedInt0) ? (mboundView22.getResources().getString(R.string.auto)) : (javaLangStringModelDataSpeed));
        }
        // Darkness text uses mboundView19's resources for "auto" when darkness is 0, and otherwise
        // uses the +4 string built above.
        if ((dirtyFlags & 0x2112L) != 0) {

                // read (model.data.getDarkness()) == (0) ? @string/auto : ("") + ((model.data.getDarkness()) + (4))
                modelDataDarknessInt0AutoJavaLangStringModelDataDarknessInt4 = ((modelDataDarknessInt0) ? (mboundView19.getResources().getString(R.string.auto)) : (javaLangStringModelDataDarknessInt4));
        }
        // Bit 0x400000 means type was neither 0 nor 1, so type==2 must be known for the ternary
        // below.
        if ((dirtyFlags & 0x400000L) != 0) {

                // read (model.type.get()) == (2)
                modelTypeInt2 = (modelTypeGet) == (2);
        }
        // type is 0, 1 or 2, built by chaining the earlier results. Tracing type 2: Int0Int1 is
        // false, so bit 0x400000 makes Int2 true above, and the result is VISIBLE.
        if ((dirtyFlags & 0x2011L) != 0) {

                // read ((model.type.get()) == (0) ? true : (model.type.get()) == (1)) ? true : (model.type.get()) == (2)
                modelTypeInt0ModelTypeInt1ModelTypeInt2 = ((modelTypeInt0ModelTypeInt1) ? (true) : (modelTypeInt2));
            if((dirtyFlags & 0x2011L) != 0) {
                if(modelTypeInt0ModelTypeInt1ModelTypeInt2) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                // read (type is 0, 1 or 2) ? View.VISIBLE : View.GONE
                modelTypeInt0ModelTypeInt1ModelTypeInt2ViewVISIBLEViewGONE = ((modelTypeInt0ModelTypeInt1ModelTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies all five visibility values together. Type 1 shows mboundView1, 24, 32 and 8 and
        // hides 4. Type 3 shows 4 and hides 24, 32 and 8.
        if ((dirtyFlags & 0x2011L) != 0) {

            this.mboundView1.setVisibility(modelTypeInt1ViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(modelTypeInt0ModelTypeInt1ModelTypeInt2ViewVISIBLEViewGONE);
            this.mboundView32.setVisibility(modelTypeInt3ModelTypeInt2ViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(modelTypeInt3ViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(modelTypeInt3ModelTypeInt2ViewGONEViewVISIBLE);
        }
        // Refreshes the five paper-type check marks whenever paperType, data, model or full
        // refresh is dirty.
        if ((dirtyFlags & 0x2092L) != 0) {

            this.mboundView13.setChecked(modelDataPaperTypeInt0);
            this.mboundView14.setChecked(modelDataPaperTypeInt2);
            this.mboundView15.setChecked(modelDataPaperTypeInt3);
            this.mboundView16.setChecked(modelDataPaperTypeInt4);
            this.mboundView17.setChecked(modelDataPaperTypeInt1);
        }
        // Runs only on a full refresh (0x2000), so click callbacks and inverse watchers are
        // attached once and not re-added on each model change.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView13.setOnClickListener(mCallback14);
            this.mboundView14.setOnClickListener(mCallback15);
            this.mboundView15.setOnClickListener(mCallback16);
            this.mboundView16.setOnClickListener(mCallback17);
            this.mboundView17.setOnClickListener(mCallback18);
            this.mboundView18.setOnClickListener(mCallback19);
            // Attaches the inverse listener, so user toggles reach model.isPrice; the null leaves
            // no extra checked-change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            this.mboundView20.setOnClickListener(mCallback20);
            this.mboundView21.setOnClickListener(mCallback21);
            this.mboundView23.setOnClickListener(mCallback22);
            this.mboundView25.setOnClickListener(mCallback23);
            // Adds a text watcher whose only job is to fire the inverse listener after each edit,
            // keeping data.horizontalOffset in step with typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView26androidTextAttrChanged);
            this.mboundView27.setOnClickListener(mCallback24);
            this.mboundView28.setOnClickListener(mCallback25);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView29, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView29androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            this.mboundView30.setOnClickListener(mCallback26);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView33, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView33androidCheckedAttrChanged);
            this.mboundView5.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback9);
            this.rb0.setOnClickListener(mCallback10);
            this.rb180.setOnClickListener(mCallback12);
            this.rb270.setOnClickListener(mCallback13);
            this.rb90.setOnClickListener(mCallback11);
            // Attaches the inverse listener that writes shReverse's state into data.isInColor.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.shReverse, (android.widget.CompoundButton.OnCheckedChangeListener)null, shReverseandroidCheckedAttrChanged);
            // The cancel and new-label views use ids 20 and 21, which act on model.dialog rather
            // than on data.
            this.tvCancel.setOnClickListener(mCallback27);
            this.tvNewLabel.setOnClickListener(mCallback28);
        }
        // The following blocks push model values into views. Each one runs only when its mask
        // overlaps the snapshot taken at the start.
        if ((dirtyFlags & 0x2112L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, modelDataDarknessInt0AutoJavaLangStringModelDataDarknessInt4);
        }
        if ((dirtyFlags & 0x2018L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelIsPriceGet);
        }
        if ((dirtyFlags & 0x2212L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, modelDataSpeedInt0AutoJavaLangStringModelDataSpeed);
        }
        if ((dirtyFlags & 0x2412L) != 0) {

            // The adapter is given the stored horizontalOffset string; a null string from null
            // data passes straight through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, modelDataHorizontalOffset);
        }
        if ((dirtyFlags & 0x2812L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, modelDataVerticalOffset);
        }
        if ((dirtyFlags & 0x2014L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, modelIsFJGet);
        }
        // Mask 0x3012 matches the read block above, so the switch updates on the isSleepState
        // property bit.
        if ((dirtyFlags & 0x3012L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView33, modelDataIsSleepState);
        }
        if ((dirtyFlags & 0x2032L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringModelDataDarkness1Int1);
        }
        // Direction 0 checks rb0, 1 checks rb90, 2 checks rb180 and 3 checks rb270, matching the
        // values their clicks set.
        if ((dirtyFlags & 0x2052L) != 0) {

            this.rb0.setChecked(modelDataDirectionInt0);
            this.rb180.setChecked(modelDataDirectionInt2);
            this.rb270.setChecked(modelDataDirectionInt3);
            this.rb90.setChecked(modelDataDirectionInt1);
        }
        if ((dirtyFlags & 0x2012L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shReverse, modelDataIsInColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id baked into its callback object. Each case re-reads
        // mModel at click time and does nothing if the model or the field it needs is null.
        switch(sourceId) {
            // Id 20 (tvCancel) dismisses the dialog held by the model.
            case 20: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.printedit.dialog.PrintLabelDialog modelDialog = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDialog = model.dialog;

                    modelDialogJavaLangObjectNull = (modelDialog) != (null);
                    if (modelDialogJavaLangObjectNull) {


                        modelDialog.dismiss();
                    }
                }
                break;
            }
            // Id 8 (mboundView14) selects paper type 2.
            case 8: {
                // localize variables for thread safety
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setPaperType((2));
                    }
                }
                break;
            }
            // Id 2 (mboundView7) raises darkness1 by one.
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editDarkness1((1));
                    }
                }
                break;
            }
            // Id 16 (mboundView25) nudges the horizontal offset by -1.0.
            case 16: {
                // localize variables for thread safety
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setEditHorizontalOffset((-1.0));
                    }
                }
                break;
            }
            // Id 18 (mboundView28) nudges the vertical offset by -1.0.
            case 18: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setEditVerticalOffset((-1.0));
                    }
                }
                break;
            }
            // Id 6 (rb270) sets direction 3.
            case 6: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setDirection((3));
                    }
                }
                break;
            }
            // Id 1 (mboundView5) lowers darkness1 by one.
            case 1: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editDarkness1((-1));
                    }
                }
                break;
            }
            // Id 7 (mboundView13) selects paper type 0.
            case 7: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setPaperType((0));
                    }
                }
                break;
            }
            // Id 19 (mboundView30) nudges the vertical offset by +1.0.
            case 19: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setEditVerticalOffset((1.0));
                    }
                }
                break;
            }
            // Id 12 (mboundView18) lowers darkness by one.
            case 12: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editDarkness((-1));
                    }
                }
                break;
            }
            // Id 5 (rb180) sets direction 2.
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setDirection((2));
                    }
                }
                break;
            }
            // Id 9 (mboundView15) selects paper type 3.
            case 9: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setPaperType((3));
                    }
                }
                break;
            }
            // Id 21 (tvNewLabel) calls onAddLabel on the model's dialog.
            case 21: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.printedit.dialog.PrintLabelDialog modelDialog = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDialog = model.dialog;

                    modelDialogJavaLangObjectNull = (modelDialog) != (null);
                    if (modelDialogJavaLangObjectNull) {


                        modelDialog.onAddLabel();
                    }
                }
                break;
            }
            // Id 4 (rb90) sets direction 1.
            case 4: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setDirection((1));
                    }
                }
                break;
            }
            // Id 10 (mboundView16) selects paper type 4.
            case 10: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setPaperType((4));
                    }
                }
                break;
            }
            // Id 14 (mboundView21) lowers speed by one.
            case 14: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editSpeed((-1));
                    }
                }
                break;
            }
            // Id 15 (mboundView23) raises speed by one.
            case 15: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editSpeed((1));
                    }
                }
                break;
            }
            // Id 13 (mboundView20) raises darkness by one.
            case 13: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.editDarkness((1));
                    }
                }
                break;
            }
            // Id 17 (mboundView27) nudges the horizontal offset by +1.0.
            case 17: {
                // localize variables for thread safety
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setEditHorizontalOffset((1.0));
                    }
                }
                break;
            }
            // Id 11 (mboundView17) selects paper type 1.
            case 11: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setPaperType((1));
                    }
                }
                break;
            }
            // Id 3 (rb0) sets direction 0.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data
                com.solnevo.printedit.model.data.PrintLabelData modelData = null;
                // model
                com.solnevo.printedit.model.PrintLabelModel model = mModel;
                // model.data != null
                boolean modelDataJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelData = model.data;

                    modelDataJavaLangObjectNull = (modelData) != (null);
                    if (modelDataJavaLangObjectNull) {



                        modelData.setDirection((0));
                    }
                }
                break;
            }
        }
    }
}
