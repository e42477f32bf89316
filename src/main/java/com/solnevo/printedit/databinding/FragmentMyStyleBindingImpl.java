/*
 * Connects a list-of-styles layout to a MyStyleFragment model so that model state drives the views
 * and user input reaches the model. Six observable fields of the model (sel, sortmethod, allCheck,
 * isSelect, checkQty, sort) are watched under local ids 0–5, and each change sets one bit in
 * mDirtyFlags. setModel sets bit 0x40 and invalidateAll sets bit 0x80. executeBindings takes and
 * clears those bits, re-reads only the affected fields, and pushes text, checked state,
 * visibility, colours and rotation to the views. Clicks come back through numbered callbacks into
 * _internalCallbackOnClick, and text typed in etSel is written back into model.sel.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Acts as the click-callback target: each callback field holds this object plus a number, and a
 * click arrives here as that number.
 */
public class FragmentMyStyleBindingImpl extends FragmentMyStyleBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are given fixed slots 22–24, so
        // mapBindings places them in the bindings array where the super constructor expects them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_style, 22);
        sViewsWithIds.put(R.id.ll_title, 23);
        sViewsWithIds.put(R.id.rv_style, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // click listeners
    private final android.view.View.OnClickListener mCallback213;
    /**
     * The number passed when each callback is created, not the suffix in its field name, selects
     * the case in _internalCallbackOnClick. For example, mCallback213 carries 7 and ends in
     * onCancelSelect.
     */
    private final android.view.View.OnClickListener mCallback209;
    private final android.view.View.OnClickListener mCallback214;
    private final android.view.View.OnClickListener mCallback210;
    private final android.view.View.OnClickListener mCallback215;
    private final android.view.View.OnClickListener mCallback211;
    private final android.view.View.OnClickListener mCallback207;
    private final android.view.View.OnClickListener mCallback212;
    private final android.view.View.OnClickListener mCallback208;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSelandroidTextAttr = new InverseBindingListener() {
        // Copies the current etSel text into model.sel. Nothing happens when the model or its sel
        // field is null, so text typed before a model is set is not stored.
        @Override
        public void onChange() {
            // Inverse of model.sel.get()
            //         is model.sel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSel);
            // localize variables for thread safety
            // model.sel.set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> modelSel = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.solnevo.printedit.fragment.MyStyleFragment modelObj = mModel;
            // model != null
            modelJavaLangObjectNull = (modelObj) != (null);
            if (modelJavaLangObjectNull) {
                // model.sel
                modelSel = modelObj.sel;
                // Setting sel notifies this binding through local id 0, which sets dirty bit 0x1.
                // The next pass then writes the same text back to etSel.
                if (modelSel != null) { modelSel.set((java.lang.String) callbackArg_0); }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view tree into a 25-slot array, indices 0–24, one slot per tagged
     * or id-mapped view.
     */
    public FragmentMyStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMyStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 must equal the number of observable fields handled in onFieldChange. The
        // casts pick array slots for the public views, for example etSel from slot 1 and cbStyle
        // from slot 17.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the marker tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.cbStyle.setTag(null);
        this.etSel.setTag(null);
        this.llAll.setTag(null);
        this.llSelect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAll.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback213 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback209 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback214 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback210 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback215 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback211 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback207 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback212 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback208 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view and callback field is assigned, because the first binding
        // pass attaches these callbacks to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every block mask in executeBindings, for example 0xc1 =
                // 0x80|0x40|0x1. Setting it alone therefore refreshes every block, including the
                // one-time listener block tested with 0x80. It replaces the old flags rather than
                // OR-ing with them, since it already covers every block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including field-change bits that no binding pass has
            // consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable belongs to this layout; any other id returns false so the caller
        // can tell the variable was not applied.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.fragment.MyStyleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in every field mask, so a new model, or null, causes all six fields to be
     * re-read and their observers moved to the new model's fields. Listeners need no change
     * because click handlers read mModel at click time.
     */
    public void setModel(@Nullable com.solnevo.printedit.fragment.MyStyleFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id matches the id given to updateRegistration in executeBindings, such as 0
        // for sel and 5 for sort. Returning true makes the base class schedule a rebind; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSortmethod((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelAllCheck((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsSelect((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelCheckQty((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelSort((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * The six handlers below share one pattern: only a BR._all notification, which is what the
     * observable wrappers send when their value is set, marks that field's bit. Any other field id
     * is ignored and returns false.
     */
    private boolean onChangeModelSel(androidx.databinding.ObservableField<java.lang.String> ModelSel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSortmethod(androidx.databinding.ObservableBoolean ModelSortmethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllCheck(androidx.databinding.ObservableBoolean ModelAllCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSelect(androidx.databinding.ObservableBoolean ModelIsSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckQty(androidx.databinding.ObservableInt ModelCheckQty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSort(androidx.databinding.ObservableInt ModelSort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the same lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSel = null;
        com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSel1 = null;
        boolean modelSortmethod = false;
        androidx.databinding.ObservableBoolean modelSortmethod1 = null;
        float modelSortmethodRotation = 0f;
        boolean modelAllCheck = false;
        androidx.databinding.ObservableBoolean modelAllCheck1 = null;
        androidx.databinding.ObservableBoolean modelIsSelect = null;
        boolean modelIsSelect1 = false;
        int modelIsSelectVisibility = 0;
        androidx.databinding.ObservableInt modelCheckQty = null;
        int modelCheckQty2 = 0;
        boolean modelCheckQtyEmpty = false;
        androidx.databinding.ObservableInt modelSort = null;
        int modelSortGet = 0;
        boolean modelSortIs1 = false;
        boolean modelSortIs2 = false;
        boolean modelSortIs3 = false;
        boolean modelSortIs4 = false;
        int mboundView4TextColor = 0;
        int mboundView5Visibility = 0;
        int mboundView7TextColor = 0;
        int mboundView8Visibility = 0;
        int mboundView10TextColor = 0;
        int mboundView11Visibility = 0;
        int mboundView13TextColor = 0;
        int mboundView14Visibility = 0;
        java.lang.String tvAllText = null;

        // 0xff covers all eight source bits: six fields, model (0x40) and everything (0x80). Bits
        // set later in this method exist only in the local copy.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.sel
                        modelSel1 = model.sel;
                    }
                    // Moves the id-0 observer to the current sel object, so a replaced model's old
                    // field no longer marks this binding dirty. When the object is null the
                    // observer is only removed.
                    updateRegistration(0, modelSel1);


                    if (modelSel1 != null) {
                        // read model.sel.get()
                        modelSel = modelSel1.get();
                    }
            }
            // sortmethod turns the four arrow images: true gives 180f and false gives 0f,
            // including when the model or field is null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.sortmethod
                        modelSortmethod1 = model.sortmethod;
                    }
                    updateRegistration(1, modelSortmethod1);


                    if (modelSortmethod1 != null) {
                        // read model.sortmethod.get()
                        modelSortmethod = modelSortmethod1.get();
                    }
                // The extra bits record which branch was taken, but only in the local dirtyFlags,
                // since mDirtyFlags was already cleared.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(modelSortmethod) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read model.sortmethod.get() ? 180f : 0f
                    modelSortmethodRotation = (modelSortmethod) ? (180f) : (0f);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.allCheck
                        modelAllCheck1 = model.allCheck;
                    }
                    updateRegistration(2, modelAllCheck1);


                    if (modelAllCheck1 != null) {
                        // read model.allCheck.get()
                        modelAllCheck = modelAllCheck1.get();
                    }
            }
            // isSelect drives llSelect: true gives VISIBLE, and false or a missing field gives
            // GONE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.isSelect
                        modelIsSelect = model.isSelect;
                    }
                    updateRegistration(3, modelIsSelect);


                    if (modelIsSelect != null) {
                        // read model.isSelect.get()
                        modelIsSelect1 = modelIsSelect.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(modelIsSelect1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read model.isSelect.get() ? View.VISIBLE : View.GONE
                    modelIsSelectVisibility = (modelIsSelect1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // A missing model or checkQty reads as 0, which counts as empty and later shows the
            // select_all text.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.checkQty
                        modelCheckQty = model.checkQty;
                    }
                    updateRegistration(4, modelCheckQty);


                    if (modelCheckQty != null) {
                        // read model.checkQty.get()
                        modelCheckQty2 = modelCheckQty.get();
                    }


                    // read model.checkQty.get() == 0
                    modelCheckQtyEmpty = (modelCheckQty2) == (0);
                // 0x800 marks a count of zero and 0x400 a nonzero count. The tvAll step below
                // tests 0x400 so it builds the counted text only when it will be shown.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(modelCheckQtyEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // sort picks one of four option rows: values 1–4 turn that row's text black and show
            // its image. For example, sort == 3 gives mboundView10 black and mboundView11 VISIBLE,
            // with the other three rows in text2 and GONE. Any value outside 1–4, including 0 from
            // a missing model, leaves all four grey and hidden.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.sort
                        modelSort = model.sort;
                    }
                    updateRegistration(5, modelSort);


                    if (modelSort != null) {
                        // read model.sort.get()
                        modelSortGet = modelSort.get();
                    }


                    // read model.sort.get() == 1
                    modelSortIs1 = (modelSortGet) == (1);
                    // read model.sort.get() == 2
                    modelSortIs2 = (modelSortGet) == (2);
                    // read model.sort.get() == 3
                    modelSortIs3 = (modelSortGet) == (3);
                    // read model.sort.get() == 4
                    modelSortIs4 = (modelSortGet) == (4);
                // Like the other branch bits, these four pairs are set only in the local flags and
                // change nothing stored in the object.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(modelSortIs1) {
                            dirtyFlags |= 0x2200000L;
                    }
                    else {
                            dirtyFlags |= 0x1100000L;
                    }
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(modelSortIs2) {
                            dirtyFlags |= 0x28000000L;
                    }
                    else {
                            dirtyFlags |= 0x14000000L;
                    }
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(modelSortIs3) {
                            dirtyFlags |= 0x8200L;
                    }
                    else {
                            dirtyFlags |= 0x4100L;
                    }
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(modelSortIs4) {
                            dirtyFlags |= 0x820000L;
                    }
                    else {
                            dirtyFlags |= 0x410000L;
                    }
                }


                    // read model.sort.get() == 1 ? @color/black : @color/text2
                    mboundView4TextColor = getColorFromResource(mboundView4, modelSortIs1 ? com.solnevo.print.R.color.black : R.color.text2);
                    // read model.sort.get() == 1 ? View.VISIBLE : View.GONE
                    mboundView5Visibility = (modelSortIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read model.sort.get() == 2 ? @color/black : @color/text2
                    mboundView7TextColor = getColorFromResource(mboundView7, modelSortIs2 ? com.solnevo.print.R.color.black : R.color.text2);
                    // read model.sort.get() == 2 ? View.VISIBLE : View.GONE
                    mboundView8Visibility = (modelSortIs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read model.sort.get() == 3 ? View.VISIBLE : View.GONE
                    mboundView11Visibility = (modelSortIs3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read model.sort.get() == 3 ? @color/black : @color/text2
                    mboundView10TextColor = (modelSortIs3) ? (getColorFromResource(mboundView10, com.solnevo.print.R.color.black)) : (getColorFromResource(mboundView10, R.color.text2));
                    // read model.sort.get() == 4 ? @color/black : @color/text2
                    mboundView13TextColor = getColorFromResource(mboundView13, (modelSortIs4) ? com.solnevo.print.R.color.black : R.color.text2);
                    // read model.sort.get() == 4 ? View.VISIBLE : View.GONE
                    mboundView14Visibility = (modelSortIs4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

                // read @string/my_selected + "(" + model.checkQty.get() + ")"
                tvAllText = tvAll.getResources().getString(R.string.my_selected) + "(" + (modelCheckQty2) + ")";
        }
        // Worked example: checkQty 3 sets 0x400, so the text above becomes my_selected followed by
        // "(3)" and is kept here. checkQty 0 sets 0x800 instead, leaving the text null, so
        // select_all is chosen.
        if ((dirtyFlags & 0xd0L) != 0) {

                // read model.checkQty.get() == 0 ? @string/select_all : @string/my_selected + "(" + model.checkQty.get() + ")"
                tvAllText = (modelCheckQtyEmpty) ? (tvAll.getResources().getString(R.string.select_all)) : (tvAllText);
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbStyle, modelAllCheck);
        }
        // The 0x1 bit in this mask also fires after the inverse listener writes user input into
        // sel, so etSel receives its own value back.
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSel, modelSel);
        }
        // Only invalidateAll sets 0x80, so the text watcher and the nine click listeners are
        // attached on the first pass and not repeated on later model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelandroidTextAttr);
            this.llAll.setOnClickListener(mCallback212);
            this.mboundView12.setOnClickListener(mCallback211);
            this.mboundView19.setOnClickListener(mCallback213);
            this.mboundView2.setOnClickListener(mCallback207);
            this.mboundView20.setOnClickListener(mCallback214);
            this.mboundView21.setOnClickListener(mCallback215);
            this.mboundView3.setOnClickListener(mCallback208);
            this.mboundView6.setOnClickListener(mCallback209);
            this.mboundView9.setOnClickListener(mCallback210);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            this.llSelect.setVisibility(modelIsSelectVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            this.mboundView10.setTextColor(mboundView10TextColor);
            this.mboundView11.setVisibility(mboundView11Visibility);
            this.mboundView13.setTextColor(mboundView13TextColor);
            this.mboundView14.setVisibility(mboundView14Visibility);
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView7.setTextColor(mboundView7TextColor);
            this.mboundView8.setVisibility(mboundView8Visibility);
        }
        // setRotation needs API level 11, so the rotation is applied only when the build SDK level
        // is 11 or higher.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                // All four arrow images share one rotation; the highlighted row is shown by
                // visibility, not by rotation.
                this.mboundView11.setRotation(modelSortmethodRotation);
                this.mboundView14.setRotation(modelSortmethodRotation);
                this.mboundView5.setRotation(modelSortmethodRotation);
                this.mboundView8.setRotation(modelSortmethodRotation);
            }
        }
        // tvAll is rewritten whenever checkQty or the model changes, using the text chosen in the
        // two steps above.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAll, tvAllText);
        }
    }
    /**
     * Maps click numbers to model calls: 1 onSel, 2–5 onSort(1)–onSort(4), 6 toggles allCheck, 7
     * onCancelSelect, 8 onDelSelect, 9 onUpLoad. Each case reads mModel once into a local and does
     * nothing when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCancelSelect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The sort rows pass their own index; this row passes 2, matching the row that
                    // the sort == 2 step highlights.
                    model.onSort(2);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onDelSelect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSort(3);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onUpLoad();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSort(4);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSel();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Toggles select-all by passing the opposite of the current allCheck value,
                    // for example true leads to onAllCheck(false). When allCheck is null no call
                    // is made.
                    boolean modelAllCheckGet = false;
                    // model.allCheck
                    androidx.databinding.ObservableBoolean modelAllCheck = model.allCheck;

                    // model.allCheck != null
                    boolean modelAllCheckJavaLangObjectNull = false;
                    // model.allCheck != null
                    modelAllCheckJavaLangObjectNull = (modelAllCheck) != (null);


                    if (modelAllCheckJavaLangObjectNull) {


                        // model.allCheck.get()
                        modelAllCheckGet = modelAllCheck.get();

                        model.onAllCheck(!modelAllCheckGet);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.fragment.MyStyleFragment model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSort(1);
                }
                break;
            }
        }
    }
}
