/*
 * Keeps a style-list screen in step with a MainStyleFragment model. The search text is bound both
 * ways to model.sel, and the sort rows take their text colour and indicator visibility from
 * model.sort. The indicator icons rotate by model.sortmethod, and clicks go to the model's onSel
 * and onSort. setModel and the observable callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for sel, sortmethod and sort, 0x8 for
 * the model itself and 0x10 for a full refresh.
 */
package com.solnevo.printedit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.fragment.MainStyleFragment;

/**
 * Implements the generated click-callback listener so each wrapped OnClickListener forwards to
 * _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentMainStyleBindingImpl extends FragmentMainStyleBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, with their slot in the bindings
     * array, so mapBindings can still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 17 come after slots 0 to 14, which hold the root and the views that carry
        // expressions, making the 18 slots passed to mapBindings.
        sViewsWithIds.put(R.id.rv_cate, 15);
        sViewsWithIds.put(R.id.sl_style, 16);
        sViewsWithIds.put(R.id.rv_style, 17);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The code treats slots 3 to 14 as four groups of a LinearLayout click target, a TextView that
     * gets a colour and an ImageView indicator; mboundView2 is an ImageView wired to onSel.
     */
    private final TextView mboundView10;
    private final ImageView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final ImageView mboundView14;
    private final ImageView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final ImageView mboundView8;
    private final LinearLayout mboundView9;
    /**
     * Each callback wraps a source id from 1 to 5 set in the constructor, and that id, not the
     * field name, picks the action in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    // writes the edited text of etSel back into model.sel
    private InverseBindingListener etSelandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher attached in executeBindings on each text change; if the model
        // or its sel field is null, the edit is dropped.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etSel);
            MainStyleFragment model = mModel;
            if (model != null) {
                ObservableField<String> modelSel = model.sel;
                if (modelSel != null) {
                    // Setting sel fires onChangeModelSel, which schedules setText on etSel again;
                    // TextViewBindingAdapter.setText skips text that has not changed, so the round
                    // trip does not loop.
                    modelSel.set(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills the 18-slot array by binding tag and by the id
     * table above, and the private constructor then casts each slot to its view type.
     */
    public FragmentMainStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMainStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields (sel, sortmethod, sort) that updateRegistration
        // tracks under local ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.etSel.setTag(null);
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
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        // Source ids: 1 calls onSel, and 2 to 5 call onSort with 0, 2, 3 and 4; executeBindings
        // decides which view gets which listener.
        mCallback6 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which is also the pass that attaches the text watcher and
        // the click listeners.
        invalidateAll();
    }

    /**
     * Sets only 0x10, which every mask in executeBindings includes, so the next pass reads every
     * model field and also attaches the listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value.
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
     * Only BR.model is accepted; any other id returns false and changes nothing, and a value of
     * another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.fragment.MainStyleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8, which all three value masks include, so the next pass reads sel, sortmethod and
     * sort from the new model and moves the registrations to its fields. With a null model the
     * pass uses defaults: empty text, no rotation, and the sort-0 row shown as selected.
     */
    @Override
    public void setModel(@Nullable com.solnevo.printedit.fragment.MainStyleFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's own model property about the change before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under local id 0, 1 or 2 fires; returning true makes
     * the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSortmethod((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSort((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSel(androidx.databinding.ObservableField<java.lang.String> ModelSel, int fieldId) {
        // Only a whole-value change (BR._all, which an ObservableField sends on set) marks the
        // field dirty; any other property id returns false.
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
    private boolean onChangeModelSort(androidx.databinding.ObservableInt ModelSort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. Each value is read only when its mask matches: 0x19 for sel, 0x1a
     * for sortmethod and 0x1c for sort. Each mask is its own bit plus the model bit and the
     * full-refresh bit, and the same masks then pick which view setters run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when their block is skipped; their setters below are skipped
        // by the same mask, so the defaults are never written in that case.
        java.lang.String modelSelGet = null;
        com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
        int modelSortGet = 0;
        androidx.databinding.ObservableInt modelSort = null;
        boolean modelSortmethodGet = false;
        int modelSortmethodRotation = 0;
        androidx.databinding.ObservableField<java.lang.String> modelSel = null;
        androidx.databinding.ObservableBoolean modelSortmethod = null;
        boolean modelSort3 = false;
        boolean modelSort4 = false;
        boolean modelSort0 = false;
        boolean modelSort2 = false;
        int modelSort3Visibility = 0;
        int modelSort3TextColor = 0;
        int modelSort4Visibility = 0;
        int modelSort4TextColor = 0;
        int modelSort0Visibility = 0;
        int modelSort0TextColor = 0;
        int modelSort2Visibility = 0;
        int modelSort2TextColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {
                            // read model.sel
                            modelSel = model.sel;
                        }
                        // Runs even when modelSel is null, so a previous model's field stops being
                        // watched; a non-null field is watched under local id 0, which leads to
                        // onChangeModelSel.
                        updateRegistration(0, modelSel);

                        if (modelSel != null) {
                            // read model.sel.get()
                            modelSelGet = modelSel.get();
                        }
                }
                // Example: sortmethod true gives a rotation of 180, and false or a missing field
                // gives 0, which the icons get below.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (model != null) {
                            // read model.sortmethod
                            modelSortmethod = model.sortmethod;
                        }
                        updateRegistration(1, modelSortmethod);

                        if (modelSortmethod != null) {
                            // read model.sortmethod.get()
                            modelSortmethodGet = modelSortmethod.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(modelSortmethodGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        // read model.sortmethod.get() ? 180 : 0
                        modelSortmethodRotation = ((modelSortmethodGet) ? (180) : (0));
                }
                // Example: sort = 3 makes mboundView10 black and mboundView11 VISIBLE, while the
                // rows for 0, 2 and 4 get text2 and GONE. A value outside 0, 2, 3 and 4, such as
                // 1, leaves every row text2 and every indicator hidden.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (model != null) {
                            // read model.sort
                            modelSort = model.sort;
                        }
                        updateRegistration(2, modelSort);

                        if (modelSort != null) {
                            // read model.sort.get()
                            modelSortGet = modelSort.get();
                        }


                        // read model.sort.get() == 3
                        modelSort3 = (modelSortGet) == (3);
                        // read model.sort.get() == 4
                        modelSort4 = (modelSortGet) == (4);
                        // read model.sort.get() == 0
                        modelSort0 = (modelSortGet) == (0);
                        // read model.sort.get() == 2
                        modelSort2 = (modelSortGet) == (2);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelSort3) {
                                dirtyFlags |= 0x400040L;
                        }
                        else {
                                dirtyFlags |= 0x200020L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelSort4) {
                                dirtyFlags |= 0x500L;
                        }
                        else {
                                dirtyFlags |= 0x280L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelSort0) {
                                dirtyFlags |= 0x5000L;
                        }
                        else {
                                dirtyFlags |= 0x2800L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelSort2) {
                                dirtyFlags |= 0x140000L;
                        }
                        else {
                                dirtyFlags |= 0xa0000L;
                        }
                    }

                    // GONE means hidden indicators take no space in their row.
                    if(modelSort3) {
                        modelSort3Visibility = android.view.View.VISIBLE;
                    } else {
                        modelSort3Visibility = android.view.View.GONE;
                    }
                        // read model.sort.get() == 3 ? black : text2
                        modelSort3TextColor = ((modelSort3) ? (getColorFromResource(mboundView10, com.solnevo.print.R.color.black)) : (getColorFromResource(mboundView10, R.color.text2)));

                    if(modelSort4) {
                        modelSort4Visibility = android.view.View.VISIBLE;
                    } else {
                        modelSort4Visibility = android.view.View.GONE;
                    }
                        // read model.sort.get() == 4 ? black : text2
                        modelSort4TextColor = ((modelSort4) ? (getColorFromResource(mboundView13, com.solnevo.print.R.color.black)) : (getColorFromResource(mboundView13, R.color.text2)));

                        // read model.sort.get() == 0 ? black : text2
                        modelSort0TextColor = ((modelSort0) ? (getColorFromResource(mboundView4, com.solnevo.print.R.color.black)) : (getColorFromResource(mboundView4, R.color.text2)));
                    if(modelSort0) {
                            modelSort0Visibility = android.view.View.VISIBLE;
                    }
                    else {
                            modelSort0Visibility = android.view.View.GONE;
                    }

                        // read model.sort.get() == 2 ? black : text2
                        modelSort2TextColor = ((modelSort2) ? (getColorFromResource(mboundView7, com.solnevo.print.R.color.black)) : (getColorFromResource(mboundView7, R.color.text2)));
                    if(modelSort2) {
                        modelSort2Visibility = android.view.View.VISIBLE;
                    } else {
                        modelSort2Visibility = android.view.View.GONE;
                    }
                }
        }
        // Writes sel into etSel when sel, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSel, modelSelGet);
        }
        // Only a full refresh attaches the watcher and click listeners, so edits and clicks reach
        // the model only after the pass that follows invalidateAll, which the constructor calls.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change listener is given, and it copies the text into model.sel.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelandroidTextAttrChanged);
            // mboundView12 calls onSort(4), mboundView2 calls onSel, mboundView3 calls onSort(0),
            // mboundView6 calls onSort(2) and mboundView9 calls onSort(3).
            this.mboundView12.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView10.setTextColor(modelSort3TextColor);
            this.mboundView11.setVisibility(modelSort3Visibility);
            this.mboundView13.setTextColor(modelSort4TextColor);
            this.mboundView14.setVisibility(modelSort4Visibility);
            this.mboundView4.setTextColor(modelSort0TextColor);
            this.mboundView5.setVisibility(modelSort0Visibility);
            this.mboundView7.setTextColor(modelSort2TextColor);
            this.mboundView8.setVisibility(modelSort2Visibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setRotation exists from API 11, so older builds skip it; the same angle goes to
            // mboundView11, mboundView14 and mboundView8.
            if (getBuildSdkInt() >= 11) {

                this.mboundView11.setRotation(modelSortmethodRotation);
                this.mboundView14.setRotation(modelSortmethodRotation);
                this.mboundView8.setRotation(modelSortmethodRotation);
            }
        }
    }
    /**
     * With no model set, a click does nothing. The sort ids pass the fixed values 0, 2, 3 and 4,
     * the same values whose rows executeBindings colours.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
                if (model != null) {
                    model.onSel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
                if (model != null) {
                    model.onSort(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
                if (model != null) {
                    model.onSort(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
                if (model != null) {
                    model.onSort(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.solnevo.printedit.fragment.MainStyleFragment model = mModel;
                if (model != null) {
                    model.onSort(4);
                }
                break;
            }
        }
    }
}
