/*
 * Keeps the views of one screen in step with a YunStyleModel and sends the screen's clicks back to
 * the model's YunStyleFragment. Model changes arrive either through setModel or through the seven
 * observables the model exposes (sel, sortmethod, allCheck, isSelect, uid, checkQty, sort). Each
 * change sets a bit in mDirtyFlags under a lock, and a rebind is then requested. executeBindings
 * takes and clears those bits, re-reads only the observables whose bits are set, re-registers
 * their listeners and writes check state, text, colours, visibility and rotation to the views. Ten
 * click listeners funnel into _internalCallbackOnClick by source id, and text typed into etSel is
 * written back into model.sel through an inverse binding listener.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Acts as the Listener for every click listener it builds, so each click on this layout reaches
 * _internalCallbackOnClick together with the source id that listener was built with.
 */
public class FragmentYunStyleBindingImpl extends FragmentYunStyleBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have an id but no bound expression; rv_style is placed at index 24 of
        // the bindings array, which is where the constructor reads the RecyclerView from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_style, 24);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * ImageView at bindings[10]; a click on it runs source id 5, which calls the fragment's
     * onSel().
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * The LinearLayouts at 11, 14, 17 and 20 are the clickable rows for sort values 1 to 4. In
     * each row the TextView that follows (12, 15, 18, 21) takes its colour from the sort, and the
     * ImageView after it (13, 16, 19, 22) is shown only for the active sort and is rotated by
     * sortmethod.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView11;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView12;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView13;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView14;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView15;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView16;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView17;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView18;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView19;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView20;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView21;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView22;
    /**
     * The TextViews at bindings[5], [6] and [7] have no bound text; they only carry clicks for
     * source ids 2, 3 and 4, which call onCancelSelect, onDelSelect and onUpLoad.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback156;
    /**
     * The number in each listener name is not its source id: mCallback154 to mCallback163 carry
     * ids 1 to 10 in that order, and the id is what _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback160;
    private final android.view.View.OnClickListener mCallback157;
    private final android.view.View.OnClickListener mCallback161;
    private final android.view.View.OnClickListener mCallback158;
    private final android.view.View.OnClickListener mCallback154;
    private final android.view.View.OnClickListener mCallback162;
    private final android.view.View.OnClickListener mCallback159;
    private final android.view.View.OnClickListener mCallback155;
    private final android.view.View.OnClickListener mCallback163;

    public FragmentYunStyleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root view and fills a 25-slot array, indices 0 to 24, because 24
        // (rv_style) is the highest index any view uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentYunStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching localFieldId 0 to 6 in onFieldChange.
        // The remaining arguments hand the base class its named views from indices 3, 9, 2, 1, 24,
        // 8, 4 and 23.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            );
        this.cbStyle.setTag(null);
        this.etSel.setTag(null);
        this.llAll.setTag(null);
        this.llSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.slStyle.setTag(null);
        this.tvAll.setTag(null);
        this.tvLogin1.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback156 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback160 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback157 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback161 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback158 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback154 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback162 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback159 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback155 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback163 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        // Runs last, after every view and listener field is set, because it requests the first
        // rebind. The bit it sets makes that pass bind every view and install the click listeners
        // and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are dropped. Nothing is
                // lost, because 0x100 is part of every mask executeBindings tests (for example
                // 0x181 for sel and 0x1c0 for sort), so every section runs. It also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit (model, observable or full rebind) is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id leaves the binding unchanged and returns false,
        // so the caller knows the variable does not belong to this layout.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.YunStyleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new model can be null. executeBindings then unregisters every observable slot and binds
     * defaults: unchecked, null text, rotation 0, llSelect and slStyle GONE, tvLogin1 VISIBLE and
     * no highlighted sort.
     */
    public void setModel(@androidx.annotation.Nullable com.solnevo.printedit.model.YunStyleModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is part of each observable's mask, so swapping the model re-reads all seven
            // observables and moves every listener registration to the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells anyone observing this binding that its model variable changed; this is separate
        // from the view update requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 sel, 1
        // sortmethod, 2 allCheck, 3 isSelect, 4 uid, 5 checkQty, 6 sort. Any other slot is
        // ignored.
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
                return onChangeModelUid((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelCheckQty((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelSort((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSel(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        // Only a whole-object change (BR._all), which is how the Observable field types report a
        // new value, marks the bit. Other field ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler follows the same pattern with its own bit: 0x2 for sortmethod here, then 0x4
     * allCheck, 0x8 isSelect, 0x10 uid, 0x20 checkQty and 0x40 sort below.
     */
    private boolean onChangeModelSortmethod(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllCheck(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSelect(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUid(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckQty(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSort(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit layout of mDirtyFlags: 0x1 to 0x40 are the seven observables in slot order, 0x80 is
        // a new model and 0x100 is a full rebind. Higher bits are set only on this local copy
        // while branches are chosen.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change reported while this pass runs sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once keeps the whole pass on one model, even if setModel is called
        // meanwhile.
        com.solnevo.printedit.model.YunStyleModel model = mModel;
        java.lang.String modelSel = null;
        androidx.databinding.ObservableField<java.lang.String> modelSel1 = null;
        androidx.databinding.ObservableBoolean modelSortmethod = null;
        boolean modelSortmethodGet = false;
        int modelSortmethod180 = 0;
        boolean modelAllCheck = false;
        androidx.databinding.ObservableBoolean modelAllCheck1 = null;
        androidx.databinding.ObservableBoolean modelIsSelect = null;
        boolean modelIsSelectGet = false;
        int modelIsSelectViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt modelUid = null;
        boolean modelUidEqual0 = false;
        int androidViewViewGONEAndroidViewViewVISIBLE = 0;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        androidx.databinding.ObservableInt modelCheckQty2 = null;
        int modelCheckQty = 0;
        boolean modelCheckQtyEqual0 = false;
        java.lang.String javaLangStringFormatTvAllResourcesGetStringR_string_my_selectedModelCheckQty = null;
        java.lang.String modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty = null;
        androidx.databinding.ObservableInt modelSort2 = null;
        int modelSort = 0;
        boolean modelSort1Equ = false;
        boolean modelSort2Equ = false;
        boolean modelSort3Equ = false;
        boolean modelSort4Equ = false;
        int modelSort1MyColorBlack = 0;
        int modelSort2MyColorBlack = 0;
        int modelSort3MyColorBlack = 0;
        int modelSort4MyColorBlack = 0;
        int modelSort1Visible = 0;
        int modelSort2Visible = 0;
        int modelSort3Visible = 0;
        int modelSort4Visible = 0;

        // 0x1ff is the union of all nine bits, so every read is skipped when nothing is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is sel's bit plus the new-model and full-rebind bits. Each later block uses
            // the same shape with its own observable bit.
            if ((dirtyFlags & 0x181L) != 0) {
                if (model != null) {
                    // read model.sel
                    modelSel1 = model.sel;
                }
                // Called even when model is null. Passing null drops the listener held in slot 0,
                // and passing a different field moves the listener to it, so changes to an old
                // model stop reaching this binding.
                updateRegistration(0, modelSel1);


                // A null field leaves modelSel null, and that null is later bound as etSel's text.
                if (modelSel1 != null) {
                    // read model.sel.get()
                    modelSel = modelSel1.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (model != null) {
                    // read model.sortmethod
                    modelSortmethod = model.sortmethod;
                }
                updateRegistration(1, modelSortmethod);


                // A missing model or field reads as false. True gives 180 degrees and false gives
                // 0; the value is applied later to all four sort arrows.
                if (modelSortmethod != null) {
                    // read model.sortmethod.get()
                    modelSortmethodGet = modelSortmethod.get();
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelSortmethodGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read model.sortmethod.get() ? 180 : 0
                modelSortmethod180 = ((modelSortmethodGet) ? (180) : (0));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (model != null) {
                    // read model.allCheck
                    modelAllCheck1 = model.allCheck;
                }
                updateRegistration(2, modelAllCheck1);


                // A missing allCheck field leaves the value false, so cbStyle is bound unchecked.
                if (modelAllCheck1 != null) {
                    // read model.allCheck.get()
                    modelAllCheck = modelAllCheck1.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (model != null) {
                    // read model.isSelect
                    modelIsSelect = model.isSelect;
                }
                updateRegistration(3, modelIsSelect);


                // isSelect true shows llSelect (VISIBLE); false or missing hides it without
                // keeping its space (GONE).
                if (modelIsSelect != null) {
                    // read model.isSelect.get()
                    modelIsSelectGet = modelIsSelect.get();
                }
                if((dirtyFlags & 0x188L) != 0) {
                    if(modelIsSelectGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read model.isSelect.get()?android.view.View.VISIBLE:android.view.View.GONE
                modelIsSelectViewVISIBLEViewGONE = ((modelIsSelectGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (model != null) {
                    // read model.uid
                    modelUid = model.uid;
                }
                    // A missing uid field is read as 0, so a null model counts as the no-user
                    // case. With uid 0, slStyle is GONE and tvLogin1 is VISIBLE; with any other
                    // value, say 42, the two swap.
                    updateRegistration(4, modelUid);


                // read model.uid.get() == 0
                modelUidEqual0 = ((modelUid != null) ? (modelUid.get()) : (0)) == (0);
                if((dirtyFlags & 0x190L) != 0) {
                    if(modelUidEqual0) {
                            dirtyFlags |= 0x40001000L;
                    }
                    else {
                            dirtyFlags |= 0x20000800L;
                    }
                }


                // read model.uid.get() == 0 ? android.view.View.GONE : android.view.View.VISIBLE
                androidViewViewGONEAndroidViewViewVISIBLE = ((modelUidEqual0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read model.uid.get() == 0 ? android.view.View.VISIBLE : android.view.View.GONE
                androidViewViewVISIBLEAndroidViewViewGONE = ((modelUidEqual0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (model != null) {
                    // read model.checkQty
                    modelCheckQty2 = model.checkQty;
                }
                updateRegistration(5, modelCheckQty2);


                // A missing checkQty reads as 0, which later selects the select_all label.
                if (modelCheckQty2 != null) {
                    // read model.checkQty.get()
                    modelCheckQty = modelCheckQty2.get();
                }


                // read model.checkQty.get() == 0
                modelCheckQtyEqual0 = (modelCheckQty) == (0);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(modelCheckQtyEqual0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            // Bit 0x8000 marks a non-zero count and is what lets the code below
                            // build the counted label; with a zero count that string is never
                            // built.
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (model != null) {
                    // read model.sort
                    modelSort2 = model.sort;
                }
                updateRegistration(6, modelSort2);


                // A missing sort reads as 0. Example: sort 3 makes only the third comparison true,
                // so mboundView18 turns black and mboundView19 is VISIBLE, while the other labels
                // use text2 and their arrows are GONE. A value outside 1 to 4 highlights no row.
                if (modelSort2 != null) {
                    // read model.sort.get()
                    modelSort = modelSort2.get();
                }


                // read model.sort.get()==1
                modelSort1Equ = (modelSort) == (1);
                // read model.sort.get()==2
                modelSort2Equ = (modelSort) == (2);
                // read model.sort.get()==3
                modelSort3Equ = (modelSort) == (3);
                // read model.sort.get()==4
                modelSort4Equ = (modelSort) == (4);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(modelSort1Equ) {
                            dirtyFlags |= 0x110000000L;
                    }
                    else {
                            dirtyFlags |= 0x88000000L;
                    }
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(modelSort2Equ) {
                            dirtyFlags |= 0x404000000L;
                    }
                    else {
                            dirtyFlags |= 0x202000000L;
                    }
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(modelSort3Equ) {
                            dirtyFlags |= 0x100400L;
                    }
                    else {
                            dirtyFlags |= 0x80200L;
                    }
                }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(modelSort4Equ) {
                            dirtyFlags |= 0x404000L;
                    }
                    else {
                            dirtyFlags |= 0x202000L;
                    }
                }


                // read model.sort.get()==1?com.solnevo.print.R.color.black:com.solnevo.printedit.R.color.text2
                modelSort1MyColorBlack = getColorFromResource(this.mboundView12, ((modelSort1Equ) ? (com.solnevo.print.R.color.black) : (com.solnevo.printedit.R.color.text2)));
                // read model.sort.get()==1?android.view.View.VISIBLE:android.view.View.GONE
                modelSort1Visible = ((modelSort1Equ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read model.sort.get()==2?com.solnevo.print.R.color.black:com.solnevo.printedit.R.color.text2
                modelSort2MyColorBlack = getColorFromResource(this.mboundView15, ((modelSort2Equ) ? (com.solnevo.print.R.color.black) : (com.solnevo.printedit.R.color.text2)));
                // read model.sort.get()==2?android.view.View.VISIBLE:android.view.View.GONE
                modelSort2Visible = ((modelSort2Equ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read model.sort.get()==3?android.view.View.VISIBLE:android.view.View.GONE
                modelSort3Visible = ((modelSort3Equ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.sort.get()==3?com.solnevo.print.R.color.black:com.solnevo.printedit.R.color.text2
                modelSort3MyColorBlack = getColorFromResource(this.mboundView18, ((modelSort3Equ) ? (com.solnevo.print.R.color.black) : (com.solnevo.printedit.R.color.text2)));


                // read model.sort.get()==4?com.solnevo.print.R.color.black:com.solnevo.printedit.R.color.text2
                modelSort4MyColorBlack = getColorFromResource(this.mboundView21, ((modelSort4Equ) ? (com.solnevo.print.R.color.black) : (com.solnevo.printedit.R.color.text2)));
                // read model.sort.get()==4?android.view.View.VISIBLE:android.view.View.GONE
                modelSort4Visible = ((modelSort4Equ) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8000L) != 0) {

            // read tvAll.getResources().getString(R.string.my_selected)+"("+model.checkQty.get()
            javaLangStringFormatTvAllResourcesGetStringR_string_my_selectedModelCheckQty = (tvAll.getResources().getString(R.string.my_selected))+"("+(modelCheckQty);
            // read (tvAll.getResources().getString(R.string.my_selected)+"("+model.checkQty.get())+")"
            modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty = javaLangStringFormatTvAllResourcesGetStringR_string_my_selectedModelCheckQty+")";
        }
        // With checkQty 0 the label is the select_all string. With checkQty 3 it is the
        // my_selected string followed by "(3)", built above under bit 0x8000.
        if ((dirtyFlags & 0x1a0L) != 0) {

            // read model.checkQty.get() == 0 ? tvAll.getResources().getString(R.string.select_all) : (tvAll.getResources().getString(R.string.my_selected)+"("+model.checkQty.get())+")"
            modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty = ((modelCheckQtyEqual0) ? (tvAll.getResources().getString(R.string.select_all)) : (modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty));
        }
        else {
            // When checkQty did not change, the label stays null. The setText below uses the same
            // 0x1a0 mask, so tvAll keeps its current text.
            modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty = null;
        }
        // batch finished
        if ((dirtyFlags & 0x1c0L) != 0) {
            // api target 1

            this.mboundView12.setTextColor(modelSort1MyColorBlack);
            // At most one arrow is VISIBLE, because at most one of the four comparisons with 1 to
            // 4 is true.
            this.mboundView13.setVisibility(modelSort1Visible);
            this.mboundView15.setTextColor(modelSort2MyColorBlack);
            this.mboundView16.setVisibility(modelSort2Visible);
            this.mboundView18.setTextColor(modelSort3MyColorBlack);
            this.mboundView19.setVisibility(modelSort3Visible);
            this.mboundView21.setTextColor(modelSort4MyColorBlack);
            this.mboundView22.setVisibility(modelSort4Visible);
        }
        // cbStyle gets no listener here; its state follows allCheck, and a tap on llAll passes the
        // opposite of allCheck to onAllCheck.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbStyle, modelAllCheck);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            this.llSelect.setVisibility(modelIsSelectViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind. The listeners and the watcher do not depend on the model, so
        // they are attached once and read mModel again each time they fire.
        if (((dirtyFlags & 0x100L)) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelandroidTextAttrChanged);
            // Source ids by view: llAll 1, mboundView5 2, mboundView6 3, mboundView7 4,
            // mboundView10 5, the four sort rows 6 to 9, tvLogin1 10.
            this.llAll.setOnClickListener(mCallback154);
            this.mboundView10.setOnClickListener(mCallback158);
            this.mboundView11.setOnClickListener(mCallback159);
            this.mboundView14.setOnClickListener(mCallback160);
            this.mboundView17.setOnClickListener(mCallback161);
            this.mboundView20.setOnClickListener(mCallback162);
            this.mboundView5.setOnClickListener(mCallback155);
            this.mboundView6.setOnClickListener(mCallback156);
            this.mboundView7.setOnClickListener(mCallback157);
            this.tvLogin1.setOnClickListener(mCallback163);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            this.slStyle.setVisibility(androidViewViewGONEAndroidViewViewVISIBLE);
            this.tvLogin1.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            if(getBuildSdkInt() >= 11) {
                // setRotation needs API 11, so on older runtimes the arrows keep their current
                // rotation.
                this.mboundView13.setRotation(modelSortmethod180);
                this.mboundView16.setRotation(modelSortmethod180);
                this.mboundView19.setRotation(modelSortmethod180);
                this.mboundView22.setRotation(modelSortmethod180);
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAll, modelCheckQtyViewTvAllResourcesGetStringRStringSelectAllModelCheckQty);
        }
        // Model text is pushed into etSel. When the change came from typing, the inverse listener
        // has already put that same string into model.sel, so this writes back what the field
        // already shows.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSel, modelSel);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mModel to a local and stops quietly if the model or its getContext() is
        // null. Clicks made before a model is set, or while it has no fragment, do nothing.
        switch(sourceId) {
            // Toggle: with allCheck true the fragment receives onAllCheck(false), and with false
            // it receives true. A missing allCheck field makes the click do nothing.
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext = null;
                // model.allCheck
                androidx.databinding.ObservableBoolean modelAllCheck = null;

                if (model != null) {
                    // read model.context
                    modelContext = model.getContext();

                    if (modelContext != null) {
                        // read model.allCheck
                        modelAllCheck = model.allCheck;

                        if (modelAllCheck != null) {
                            // read model.context.onAllCheck(!model.allCheck.get())
                            modelContext.onAllCheck(!modelAllCheck.get());
                        }
                    }
                }
                break;
            }
            // Clicks on tvLogin1, which is shown only while uid is 0, arrive here.
            case 10: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model1 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext2 = null;

                if (model1 != null) {
                    // read model.context
                    modelContext2 = model1.getContext();

                    if (modelContext2 != null) {
                        // read model.context.onToLogin()
                        modelContext2.onToLogin();
                    }
                }
                break;
            }
            // Clicks on mboundView5 arrive here.
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model2 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext3 = null;

                if (model2 != null) {
                    // read model.context
                    modelContext3 = model2.getContext();

                    if (modelContext3 != null) {
                        // read model.context.onCancelSelect()
                        modelContext3.onCancelSelect();
                    }
                }
                break;
            }
            // Clicks on mboundView6 arrive here.
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model3 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext4 = null;

                if (model3 != null) {
                    // read model.context
                    modelContext4 = model3.getContext();

                    if (modelContext4 != null) {
                        // read model.context.onDelSelect()
                        modelContext4.onDelSelect();
                    }
                }
                break;
            }
            // Clicks on mboundView7 arrive here.
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model4 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext6 = null;

                if (model4 != null) {
                    // read model.context
                    modelContext6 = model4.getContext();

                    if (modelContext6 != null) {
                        // read model.context.onUpLoad()
                        modelContext6.onUpLoad();
                    }
                }
                break;
            }
            // Clicks on the mboundView10 image arrive here.
            case 5: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model5 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext8 = null;

                if (model5 != null) {
                    // read model.context
                    modelContext8 = model5.getContext();

                    if (modelContext8 != null) {
                        // read model.context.onSel()
                        modelContext8.onSel();
                    }
                }
                break;
            }
            // Cases 6 to 9 pass fixed values 1 to 4 from the four sort rows. The highlight and
            // arrows change only once model.sort reports a new value.
            case 6: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model6 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext9 = null;

                if (model6 != null) {
                    // read model.context
                    modelContext9 = model6.getContext();

                    if (modelContext9 != null) {
                        // read model.context.onSort(1)
                        modelContext9.onSort(1);
                    }
                }
                break;
            }
            // Second sort row, mboundView14, passes 2.
            case 7: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model7 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext10 = null;

                if (model7 != null) {
                    // read model.context
                    modelContext10 = model7.getContext();

                    if (modelContext10 != null) {
                        // read model.context.onSort(2)
                        modelContext10.onSort(2);
                    }
                }
                break;
            }
            // Third sort row, mboundView17, passes 3.
            case 8: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model8 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext11 = null;

                if (model8 != null) {
                    // read model.context
                    modelContext11 = model8.getContext();

                    if (modelContext11 != null) {
                        // read model.context.onSort(3)
                        modelContext11.onSort(3);
                    }
                }
                break;
            }
            // Fourth sort row, mboundView20, passes 4.
            case 9: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.YunStyleModel model9 = mModel;
                // model.context
                com.solnevo.printedit.fragment.YunStyleFragment modelContext12 = null;

                if (model9 != null) {
                    // read model.context
                    modelContext12 = model9.getContext();

                    if (modelContext12 != null) {
                        // read model.context.onSort(4)
                        modelContext12.onSort(4);
                    }
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when etSel's text changes. It reads the text as a String and stores it in
        // model.sel, doing nothing if the model or its sel field is null. Java instance
        // initialization assigns this listener before the constructor body runs, so it exists when
        // executeBindings first installs it.
        @Override
        public void onChange() {
            // Inverse of model.sel
            //         is model.sel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSel);
            // localize variables for thread safety
            // model.sel
            androidx.databinding.ObservableField<java.lang.String> modelSel = null;
            // model
            com.solnevo.printedit.model.YunStyleModel model = mModel;

            if (model != null) {

                // read model.sel
                modelSel = model.sel;

                // A changed value makes sel report a change, which marks bit 0x1 and schedules a
                // pass that copies the value back into etSel.
                if (modelSel != null) {
                    // read model.sel.set((java.lang.String) callbackArg_0)
                    modelSel.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
