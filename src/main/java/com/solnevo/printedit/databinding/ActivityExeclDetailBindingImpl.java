/*
 * Keeps the excel-detail screen in step with an ExeclDetailModel. It shows the model's num, sel,
 * col and page observables, and uses activityType to set one panel's visibility and the submit
 * label. Text typed into etSel is written back into model.sel. Fourteen click sources are routed
 * to model, activity or dialog calls. Setters and observable callbacks OR bits into mDirtyFlags
 * under the object's lock. executeBindings then copies and clears those bits, recomputes only the
 * values whose inputs changed, re-registers on the model's observables and writes the results into
 * the views. Click handlers read mModel when the click happens and do nothing if the model or its
 * activity is null.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ActivityExeclDetailBindingImpl extends ActivityExeclDetailBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 19 to 22 hold views that have ids but no expressions. mapBindings fills slots 0 to
        // 18 from the views' binding tags.
        sViewsWithIds.put(R.id.ll_title, 19);
        sViewsWithIds.put(R.id.layout_title, 20);
        sViewsWithIds.put(R.id.contentView, 21);
        sViewsWithIds.put(R.id.ll_page, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view in slot N of the bindings array that has no id field.
     * Examples: mboundView2 shows model.col, and mboundView4 is the icon whose visibility follows
     * model.sel.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final View.OnClickListener mCallback47;
    /**
     * Each mCallbackN wraps this binding with source id N minus 46. For example, mCallback47 gets
     * id 1 and mCallback59 gets id 13. _internalCallbackOnClick switches on that id, not on the
     * field name.
     */
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each etSel text change, because executeBindings attaches it as the TextWatcher's
        // change listener. It reads the current text and stores it in model.sel. Storing the text
        // notifies model.sel's observers, and this binding is one of them through registration
        // slot 1.
        @Override
        public void onChange() {
            // Inverse of model.sel.get()
            //         is model.sel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSel);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.sel
            androidx.databinding.ObservableField<java.lang.String> modelSel = null;
            // model.sel != null
            boolean modelSelJavaLangObjectNull = false;
            // model
            com.solnevo.printedit.model.ExeclDetailModel model = mModel;



            // If either the model or its sel field is null, the typed text is dropped and nothing
            // is stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSel = model.sel;

                modelSelJavaLangObjectNull = (modelSel) != (null);
                if (modelSelJavaLangObjectNull) {




                    modelSel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityExeclDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots, covering indices 0 to 22. The highest is layout_title's ll_page
        // neighbour at 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityExeclDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is model.num, 1 model.sel, 2 model.col and 3 model.page. These
        // must match the updateRegistration ids in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (com.solnevo.base.view.TitlebarView) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags left on the looked-up views once they have been assigned to
        // fields.
        this.etNum.setTag(null);
        this.etSel.setTag(null);
        this.llAllQty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAdd.setTag(null);
        this.tvCut.setTag(null);
        this.tvDown.setTag(null);
        this.tvPage.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback59 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mCallback55 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback50 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback48 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback56 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mCallback51 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback49 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback57 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        mCallback52 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback60 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mCallback58 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mCallback54 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback53 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        // Before this call mDirtyFlags holds all ones. From here on it holds only 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38 and
                // 0x3f). So this one bit forces every value to be recomputed and every listener to
                // be attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a leftover branch bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.ExeclDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.ExeclDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in masks 0x30 to 0x38, so a new model recomputes all model-derived
            // values and moves all four registrations. Click listeners are not reattached, since
            // that needs 0x20. Clicks still reach the new model because handlers read mModel when
            // clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCol((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNum(androidx.databinding.ObservableField<java.lang.String> ModelNum, int fieldId) {
        // Only BR._all is handled. That is the id ObservableField.set notifies with, so any set on
        // model.num lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 only matches mask 0x31, so a change to num refreshes etNum's text
                    // and nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSel(androidx.databinding.ObservableField<java.lang.String> ModelSel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches mask 0x32. A change to sel refreshes etSel's text and the
                    // visibility of mboundView4.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCol(androidx.databinding.ObservableField<java.lang.String> ModelCol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches mask 0x34, which refreshes only mboundView2's text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPage(androidx.databinding.ObservableInt ModelPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 matches mask 0x38, which refreshes only tvPage. ObservableInt.set
                    // also notifies with BR._all.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made while views are
            // being updated sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. With a null model, the texts are null, tvPage shows
        // "0" and activityType is taken as 0.
        java.lang.String modelNumGet = null;
        com.solnevo.printedit.model.ExeclDetailModel model = mModel;
        int ModelTypeViewGONE = 0;
        int modelTypeView0 = 0;
        java.lang.String stringValueOfModelPageGet = null;
        int modelPageGet = 0;
        java.lang.String modelColGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNum = null;
        java.lang.String javaLangStringTvSubmitAndroidStringPrintExec = null;
        androidx.databinding.ObservableInt modelPage = null;
        androidx.databinding.ObservableField<java.lang.String> modelCol = null;
        java.lang.String modelSelGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelSel = null;
        int modelSelGetEmptyViewGONEViewVISIBLE = 0;
        boolean modelTypeViewIs1 = false;
        boolean modelTypeViewIs0 = false;
        boolean modelSelGetIsEmpty = false;
        boolean modelSelGetIsNull = false;

        // Mask 0x3f covers flags 0 to 5. The higher bits are set only inside this pass, on the
        // local copy.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                    // activityType is read as a plain int and is never registered. A change to it
                    // shows only after setModel or invalidateAll.
                    if (model != null) {
                        // read model.activityType
                        modelTypeView0 = model.activityType;
                    }


                    // read model.activityType == 1
                    modelTypeViewIs1 = (modelTypeView0) == (1);
                    // read model.activityType == 0
                    modelTypeViewIs0 = (modelTypeView0) == (0);
                // Bits 0x40 to 0x200 record which branch was taken, on the local copy only. No
                // later test reads them.
                if((dirtyFlags & 0x30L) != 0) {
                    if(modelTypeViewIs1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(modelTypeViewIs0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.activityType == 1 ? View.VISIBLE : View.GONE
                    ModelTypeViewGONE = ((modelTypeView0) == (1)) ? (0) : (8);
                    // read model.activityType == 0 ? @string/print_execl : @string/complete
                    javaLangStringTvSubmitAndroidStringPrintExec = ((modelTypeView0) == (0)) ? (tvSubmit.getResources().getString(R.string.print_execl)) : (tvSubmit.getResources().getString(R.string.complete));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.num
                        modelNum = model.num;
                    }
                    // Moves slot 0's listener to the current model.num, dropping the old
                    // observable, or registers nothing if it is null. Without this, later num.set
                    // calls would not reach onChangeModelNum.
                    updateRegistration(0, modelNum);


                    if (modelNum != null) {
                        // read model.num.get()
                        modelNumGet = modelNum.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.sel
                        modelSel = model.sel;
                    }
                    // Slot 1 tracks model.sel, so that both program sets and the etSel write-back
                    // mark bit 0x2.
                    updateRegistration(1, modelSel);


                    if (modelSel != null) {
                        // read model.sel.get()
                        modelSelGet = modelSel.get();
                    }


                    // read model.sel.get() == null
                    modelSelGetIsNull = (modelSelGet) == (null);
                // 0x1000 (sel is not null) enables the equals("") check below, and 0x2000 records
                // a null value.
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelSelGetIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.col
                        modelCol = model.col;
                    }
                    // Slot 2 tracks model.col, so its changes reach onChangeModelCol.
                    updateRegistration(2, modelCol);


                    if (modelCol != null) {
                        // read model.col.get()
                        modelColGet = modelCol.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.page
                        modelPage = model.page;
                    }
                    // Slot 3 tracks model.page, the only ObservableInt here.
                    updateRegistration(3, modelPage);


                if (modelPage != null) {
                    // read model.page.get()
                    modelPageGet = modelPage.get();
                }
                // read ("") + (model.page.get())
                stringValueOfModelPageGet = ("") + (modelPageGet);
            }
        }
        // This block runs only when sel was recomputed in this pass and was not null, because
        // 0x1000 is set only just above.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (modelSelGet != null) {
                    // read model.sel.get().equals("")
                    modelSelGetIsEmpty = modelSelGet.equals("");
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read model.sel.get() == null ? true : model.sel.get().equals("")
                modelSelGetIsEmpty = (modelSelGetIsNull) ? (true) : (modelSelGetIsEmpty);
            if((dirtyFlags & 0x32L) != 0) {
                if(modelSelGetIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // hide the delete icon while the selection text is null or empty
                modelSelGetEmptyViewGONEViewVISIBLE = (modelSelGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // etNum's text is refreshed when num changes or the model is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, modelNumGet);
        }
        // Only invalidateAll sets 0x20, so click listeners and the text watcher are attached once
        // per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.etNum.setOnClickListener(mCallback52);
            // Only the inverse listener is passed, so every etSel edit goes through
            // etSelandroidTextAttrChanged into model.sel.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelandroidTextAttrChanged);
            // Click routing by source id: mboundView1 to 1 (column dialog), mboundView12 to 9
            // (onPage), mboundView15 to 11, 16 to 12, 17 to 13 (row add, edit, delete),
            // mboundView4 to 2 (onDel), 5 to 3 (onSel), 6 to 4 (onToQR), etNum to 6 (onNum), tvAdd
            // to 5, tvCut to 7, tvDown to 10, tvTop to 8, tvSubmit to 14 (submit).
            this.mboundView1.setOnClickListener(mCallback47);
            this.mboundView12.setOnClickListener(mCallback55);
            this.mboundView15.setOnClickListener(mCallback57);
            this.mboundView16.setOnClickListener(mCallback58);
            this.mboundView17.setOnClickListener(mCallback59);
            this.mboundView4.setOnClickListener(mCallback48);
            this.mboundView5.setOnClickListener(mCallback49);
            this.mboundView6.setOnClickListener(mCallback50);
            this.tvAdd.setOnClickListener(mCallback51);
            this.tvCut.setOnClickListener(mCallback53);
            this.tvDown.setOnClickListener(mCallback56);
            this.tvSubmit.setOnClickListener(mCallback60);
            this.tvTop.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The text and the delete icon's visibility are written together, so the icon always
            // matches the sel value just bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSel, modelSelGet);
            this.mboundView4.setVisibility(modelSelGetEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both values come from activityType and change only when the model is replaced or on
            // a full invalidation.
            this.llAllQty.setVisibility(ModelTypeViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, javaLangStringTvSubmitAndroidStringPrintExec);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView2 shows model.col as it is. A null model or a null col shows null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelColGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // tvPage gets the string built above, never null, so a missing page shows "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPage, stringValueOfModelPageGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Opens the activity's bottomColDialog. The click does nothing if the model, its
            // activity or the dialog is null. An id outside 1 to 14 matches no case and is
            // ignored.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity.bottomColDialog
                com.solnevo.print.view.BottomMenuDialog modelActivityBottomColDialog = null;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivityBottomColDialog = modelActivity.bottomColDialog;

                        if (modelActivityBottomColDialog != null) {
                            modelActivityBottomColDialog.show();
                        }
                    }
                }
                break;
            }
            // Id 13 comes from mboundView17 and deletes a row through the activity.
            case 13: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onDelRow();
                    }
                }
                break;
            }
            // Id 9 comes from mboundView12 and calls onPage.
            case 9: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onPage();
                    }
                }
                break;
            }
            // Id 4 comes from mboundView6. This is the only case that calls the model directly, so
            // it needs a non-null model but not an activity.
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onToQR();
                }
                break;
            }
            // Id 2 comes from mboundView4, the icon that is visible only while sel is non-empty.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onDel();
                    }
                }
                break;
            }
            // Id 3 comes from mboundView5 and calls onSel.
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onSel();
                    }
                }
                break;
            }
            // Id 10 comes from tvDown and passes +1. Id 8 from tvTop passes -1 to the same
            // onEditPage method.
            case 10: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onEditPage(1);
                    }
                }
                break;
            }
            // Id 5 comes from tvAdd and passes +1. Id 7 from tvCut passes -1 to onEditNum.
            case 5: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onEditNum(1);
                    }
                }
                break;
            }
            // Id 11 comes from mboundView15 and adds a new row.
            case 11: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onNewRow();
                    }
                }
                break;
            }
            // Id 12 comes from mboundView16 and calls onEditRow.
            case 12: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onEditRow();
                    }
                }
                break;
            }
            // Id 6 comes from a click on etNum, which opens onNum instead of editing the text in
            // place.
            case 6: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onNum();
                    }
                }
                break;
            }
            // Id 14 comes from tvSubmit. Its label reads print_execl or complete, depending on
            // activityType.
            case 14: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.submit();
                    }
                }
                break;
            }
            // This is the -1 counterpart of id 10. It is wired to tvTop.
            case 8: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onEditPage(-1);
                    }
                }
                break;
            }
            // This is the -1 counterpart of id 5. It is wired to tvCut.
            case 7: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.ExeclDetailActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.ExeclDetailModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                                modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.onEditNum(-1);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.num
        flag 1 (0x2L): model.sel
        flag 2 (0x4L): model.col
        flag 3 (0x8L): model.page
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.activityType == 1 is false
        flag 7 (0x80L): model.activityType == 1 is true
        flag 8 (0x100L): model.activityType == 0 is false
        flag 9 (0x200L): model.activityType == 0 is true
        flag 10 (0x400L): model.sel.get() empty is false
        flag 11 (0x800L): model.sel.get() empty is true
        flag 12 (0x1000L): model.sel.get() == null is false
        flag 13 (0x2000L): model.sel.get() == null is true
    flag mapping end*/
}
