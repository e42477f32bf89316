/*
 * Keeps one screen's views in step with a PrintPdfModel in both directions, and turns clicks into
 * calls on the model, its dataSet or its activity. When an observable value in the model changes,
 * onFieldChange sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-reads only the values they cover, re-registers what
 * it read and writes the results into the views. Four inverse listeners copy edits back into the
 * model, and _internalCallbackOnClick dispatches seventeen click ids. The constructor's
 * invalidateAll lets the first pass attach every listener.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.PrintPdfModel;

/**
 * Implements the click-callback listener interface, so each OnClickListener wrapper made in the
 * constructor calls back into _internalCallbackOnClick with the fixed id it was built with.
 */
public class ActivityPrintPdfBindingImpl extends ActivityPrintPdfBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have an id but no binding expression to their slots in the
     * bindings array, slots 28 to 33, so mapBindings still finds them for the superclass
     * constructor. sIncludes stays null because this layout has no included bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 28);
        sViewsWithIds.put(R.id.tv_left, 29);
        sViewsWithIds.put(R.id.tv_type, 30);
        sViewsWithIds.put(R.id.viewpager, 31);
        sViewsWithIds.put(R.id.rg_color_type, 32);
        sViewsWithIds.put(R.id.ll_bottom, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views carry bindings but have no field in the superclass, so they are reached only
     * through the slot they were given in the bindings array. The number in each name is that
     * slot; for example, mboundView19 is bindings[19].
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.EditText mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.EditText mboundView8;
    // listeners
    private final View.OnClickListener mCallback39;
    /**
     * Each wrapper carries a fixed id from 1 to 17, and that id, not the field name, picks the
     * branch of _internalCallbackOnClick that runs. For example, mCallback39 is built with id 6
     * and is attached to rbColorType0.
     */
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private InverseBindingListener etColorSizeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of etColorSize, through the watcher attached in the first
        // binding pass, and copies the new text into model.dataSet.printPage. The field is
        // assigned directly, so no setter of PrintSetData runs. If the model or its dataSet is
        // null at that moment, the edit is dropped and lives only in the view.
        @Override
        public void onChange() {
            // Inverse of model.dataSet.printPage
            //         is model.dataSet.printPage = (java.lang.String) callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etColorSize);
            // localize variables for thread safety
            // model.dataSet
            com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
            // model.dataSet != null
            boolean modelDataSetJavaLangObjectNull = false;
            // model
            com.solnevo.printedit.model.PrintPdfModel model = mModel;

            modelDataSetJavaLangObjectNull = (model) != (null);
            if (modelDataSetJavaLangObjectNull) {


                modelDataSet = model.dataSet;

                modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                if (modelDataSetJavaLangObjectNull) {




                    modelDataSet.printPage = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies mboundView19's text into the dataSet through setPrintNum rather than a field write,
     * so whatever setPrintNum does runs on every text change. A null model or dataSet drops the
     * edit.
     */
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.dataSet.printNum
            //         is model.dataSet.setPrintNum((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView19);
            // localize variables for thread safety
            // model.dataSet != null
            boolean modelDataSetJavaLangObjectNull = false;
            // model
            com.solnevo.printedit.model.PrintPdfModel model = mModel;
            // model.dataSet
            com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;

            modelDataSetJavaLangObjectNull = (model) != (null);
            if (modelDataSetJavaLangObjectNull) {


                modelDataSet = model.dataSet;

                modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                if (modelDataSetJavaLangObjectNull) {




                    modelDataSet.setPrintNum(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes mboundView8's text into the model.width ObservableField. That field is registered
     * under local id 5, so when set reports a change, flag 0x20 is raised. The next pass then
     * calls setText on mboundView8 with the same string, and TextViewBindingAdapter.setText leaves
     * a view alone whose text already matches, which ends the round trip.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.width
            //         is model.width.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.PrintPdfModel model = mModel;
            // model.width
            androidx.databinding.ObservableField<java.lang.String> modelWidth = null;
            // model.width != null
            boolean modelWidthJavaLangObjectNull = false;

            modelWidthJavaLangObjectNull = (model) != (null);
            if (modelWidthJavaLangObjectNull) {


                modelWidth = model.width;

                modelWidthJavaLangObjectNull = (modelWidth) != (null);
                if (modelWidthJavaLangObjectNull) {



                    modelWidth.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into model.dataSet.isPagination. That ObservableBoolean is
     * registered under local id 0, so a real change sets flag 0x1, and the next pass rewrites
     * mboundView24's text and re-checks shPagination. CompoundButtonBindingAdapter.setChecked
     * skips the switch when its state already matches. Any null on the three-step path drops the
     * change.
     */
    private InverseBindingListener shPaginationandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.dataSet.isPagination
            //         is model.dataSet.isPagination.set(((boolean) callbackArg_0))
            boolean callbackArg_0 = shPagination.isChecked();
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.PrintPdfModel model = mModel;
            // model.dataSet
            com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
            // model.dataSet != null
            boolean modelDataSetJavaLangObjectNull = false;
            // model.dataSet.isPagination != null
            boolean modelDataSetIsPaginationJavaLangObjectNull = false;
            // model.dataSet.isPagination
            androidx.databinding.ObservableBoolean modelDataSetIsPagination = null;

            modelDataSetJavaLangObjectNull = (model) != (null);
            if (modelDataSetJavaLangObjectNull) {


                modelDataSet = model.dataSet;

                modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                if (modelDataSetJavaLangObjectNull) {


                    modelDataSetIsPagination = modelDataSet.isPagination;

                    modelDataSetIsPaginationJavaLangObjectNull = (modelDataSetIsPagination) != (null);
                    if (modelDataSetIsPaginationJavaLangObjectNull) {




                        modelDataSetIsPagination.set(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 34-slot array, indices 0 to 33, with every view
     * in the layout that has a binding or an id.
     */
    public ActivityPrintPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the superclass 8 as the count of local observable slots, matching ids 0 to 7 in
     * onFieldChange, along with the views it keeps as fields, each cast from its fixed slot. A
     * slot holding a view of another type would throw ClassCastException here.
     */
    private ActivityPrintPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[32]
            , (com.solnevo.base.view.BaseSwitchView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            );
        // Clearing each view's tag removes the binding marker the layout stored there, leaving the
        // tag free for other use. setRootTag below then attaches this binding to the root view so
        // it can be looked up from it.
        this.etColorSize.setTag(null);
        this.ivBottom.setTag(null);
        this.ivTop.setTag(null);
        this.layoutLeft.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.EditText) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.rbColorType0.setTag(null);
        this.rbColorType1.setTag(null);
        this.rbColorType2.setTag(null);
        this.rbColorType3.setTag(null);
        this.shPagination.setTag(null);
        this.tvNewLabel.setTag(null);
        this.tvPage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback47 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mCallback35 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback43 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mCallback42 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback50 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 17);
        mCallback36 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 15);
        mCallback44 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        mCallback49 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 16);
        mCallback37 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback45 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mCallback40 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback38 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mCallback41 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        // Leaves only the invalidate-all bit set and schedules a pass, so the first
        // executeBindings reads every model value and attaches every listener and text watcher.
        // Without this call the views would stay unbound until some other change arrived, and even
        // then no listeners would be attached, since that step is tied to flag 12 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites, rather than ORs, the pending bits with flag 12 alone. Every read block in
        // executeBindings also tests 0x1000, so no earlier pending bit is lost.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes made in a row are gathered into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a change that came in after the
            // last pass took its snapshot. The lock is the same one every writer of mDirtyFlags
            // holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable belongs to this layout. Any other id returns false, so a caller
        // setting variables generically can tell the value was not taken. A value of the wrong
        // type throws ClassCastException in the cast instead of returning false, and null is
        // handed to setModel unchanged.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.PrintPdfModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PrintPdfModel Model) {
        // The model is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new reference. Flag 8 (0x100) is in every read mask of executeBindings, so a
        // new model, or null, makes every bound value be read again. updateRegistration then moves
        // each registration off the old model's observables, or drops it when the new value is
        // null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding object learn that its model variable changed. The views
        // themselves are updated by the rebind requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId reports a change. The id is the
     * first argument executeBindings gave updateRegistration for that observable, so 0 is
     * isPagination, 5 is width and so on, as in the flag mapping at the end. Returning true tells
     * the base class to schedule a rebind, while an id outside 0 to 7 returns false and is
     * ignored. Each cast holds because each id is registered with only one observable type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDataSetIsPagination((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelDataSet((com.solnevo.printedit.model.data.PrintSetData) object, fieldId);
            case 3 :
                return onChangeModelColorSize((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelPage((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelWidth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelDataSize((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelColorMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * The single-value observables report a change with BR._all, so only that id sets the matching
     * flag. Any other field id returns false and causes no rebind. Handlers for ids 1 and 3 to 7
     * below follow the same rule with their own bit.
     */
    private boolean onChangeModelDataSetIsPagination(androidx.databinding.ObservableBoolean ModelDataSetIsPagination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * PrintSetData is handled as an observable with named properties. BR._all marks the whole
     * dataSet (flag 2), while a printPage, printNum or isNum notification marks only flag 9, 10 or
     * 11. For example, a printNum notification sets 0x400, which matches masks 0x1f05 and 0x1504
     * but not 0x1105, 0x1904 or 0x1304, so only mboundView19's text is rewritten. Other property
     * ids return false.
     */
    private boolean onChangeModelDataSet(com.solnevo.printedit.model.data.PrintSetData ModelDataSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.printPage) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.printNum) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.isNum) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColorSize(androidx.databinding.ObservableInt ModelColorSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * page and dataSize both feed tvPage's text through mask 0x1150, so a change to either one
     * rebuilds the counter.
     */
    private boolean onChangeModelPage(androidx.databinding.ObservableInt ModelPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWidth(androidx.databinding.ObservableField<java.lang.String> ModelWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDataSize(androidx.databinding.ObservableInt ModelDataSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColorMode(androidx.databinding.ObservableInt ModelColorMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared in one locked step. A change that lands while
        // this pass is writing views therefore sets fresh bits and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null, since every read below is
        // then skipped: top padding 0, colorSize text "0", page text "1/1", mboundView4 hidden,
        // colorMode 0 so rbColorType0 is checked, isNum false so mboundView22 and mboundView23 are
        // hidden, and pagination off. Text fields receive null.
        java.lang.String modelWidthGet = null;
        int modelStatusBarHeightGet = 0;
        java.lang.String modelDataSetPrintNum = null;
        com.solnevo.printedit.model.PrintPdfModel model = mModel;
        boolean modelDataSetIsNum = false;
        java.lang.String modelColorSizeString = null;
        java.lang.String modelDataSetPrintPage = null;
        boolean modelDataSetIsPaginationGet = false;
        int modelDataSizeGet = 0;
        com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
        androidx.databinding.ObservableBoolean modelDataSetIsPagination = null;
        int modelPageGet = 0;
        int modelDataSizeViewVISIBLEViewGONE = 0;
        int modelColorSizeGet = 0;
        androidx.databinding.ObservableInt modelColorSize = null;
        androidx.databinding.ObservableField<java.lang.String> modelWidth = null;
        androidx.databinding.ObservableInt modelStatusBarHeight = null;
        androidx.databinding.ObservableInt modelColorMode = null;
        int modelColorModeGet = 0;
        androidx.databinding.ObservableInt modelPage = null;
        androidx.databinding.ObservableInt modelDataSize = null;
        boolean modelColorModeEquals0 = false;
        boolean modelColorModeEquals2 = false;
        boolean modelColorModeEquals4 = false;
        boolean modelColorModeEquals5 = false;
        int modelDataSetIsNumViewVISIBLEViewGONE = 0;
        java.lang.String modelPageString = null;
        java.lang.String modelDataSetIsPaginationString = null;

        // 0x1fff covers flags 0 to 12, every bit that onFieldChange, setModel or invalidateAll can
        // set. If none is set, nothing is read here.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1102 is flag 1 (statusBarHeight), flag 8 (model) and flag 12 (invalidate all).
            // Every block below tests the same pattern: the value's own bit plus 0x100 and 0x1000.
            if ((dirtyFlags & 0x1102L) != 0) {

                    if (model != null) {
                        // read model.statusBarHeight
                        modelStatusBarHeight = model.statusBarHeight;
                    }
                    // Ties local id 1 to the observable just read, moving the listener off any
                    // earlier one and unregistering when it is null. This registration is how
                    // later statusBarHeight changes reach onFieldChange.
                    updateRegistration(1, modelStatusBarHeight);


                    if (modelStatusBarHeight != null) {
                        // read model.statusBarHeight.get()
                        modelStatusBarHeightGet = modelStatusBarHeight.get();
                    }
            }
            // 0x1f05 combines flags 0, 2, 8, 9, 10, 11 and 12. Each value under dataSet is reached
            // through model.dataSet, so dataSet must be read whenever any of them needs
            // refreshing.
            if ((dirtyFlags & 0x1f05L) != 0) {


                    if (model != null) {
                        // read model.dataSet
                        modelDataSet = model.dataSet;
                    }
                    // Registering dataSet under id 2 is what lets its printPage, printNum and
                    // isNum notifications reach onChangeModelDataSet.
                    updateRegistration(2, modelDataSet);


                    // 0x1105 re-reads isPagination when its own value changed (flag 0), when
                    // dataSet was replaced (flag 2), or on a model change or full refresh. A
                    // printNum change alone skips it.
                    if ((dirtyFlags & 0x1105L) != 0) {

                            if (modelDataSet != null) {
                                // read model.dataSet.isPagination
                                modelDataSetIsPagination = modelDataSet.isPagination;
                            }
                            // Under id 0 the ObservableBoolean itself is watched, so a set on it
                            // arrives as flag 0 without any dataSet notification.
                            updateRegistration(0, modelDataSetIsPagination);


                            if (modelDataSetIsPagination != null) {
                                // read model.dataSet.isPagination.get()
                                modelDataSetIsPaginationGet = modelDataSetIsPagination.get();
                            }
                        if((dirtyFlags & 0x1105L) != 0) {
                            if(modelDataSetIsPaginationGet) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read model.dataSet.isPagination.get() ? "1,1:2,2:3,3" : "1,2,3:1,2,3"
                        modelDataSetIsPaginationString = ((modelDataSetIsPaginationGet) ? ("1,1:2,2:3,3") : ("1,2,3:1,2,3"));
                    }
                    // 0x1504 reacts to printNum notifications (flag 10). The value comes from
                    // getPrintNum, not a field read.
                    if ((dirtyFlags & 0x1504L) != 0) {

                            if (modelDataSet != null) {
                                // read model.dataSet.printNum
                                modelDataSetPrintNum = modelDataSet.getPrintNum();
                            }
                    }
                    // isNum is a plain field of dataSet, so it is read again only on flag 11, a
                    // whole dataSet change, or a model change or full refresh. A new value shows
                    // up only after a notification carrying BR.isNum or BR._all.
                    if ((dirtyFlags & 0x1904L) != 0) {

                            if (modelDataSet != null) {
                                // read model.dataSet.isNum
                                modelDataSetIsNum = modelDataSet.isNum;
                            }
                        if((dirtyFlags & 0x1904L) != 0) {
                            if(modelDataSetIsNum) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                            // read model.dataSet.isNum ? View.VISIBLE : View.GONE
                            modelDataSetIsNumViewVISIBLEViewGONE = ((modelDataSetIsNum) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // printPage is also a plain field, so it is re-read only on flag 9, a whole
                    // dataSet change, or a model change or full refresh.
                    if ((dirtyFlags & 0x1304L) != 0) {

                            if (modelDataSet != null) {
                                // read model.dataSet.printPage
                                modelDataSetPrintPage = modelDataSet.printPage;
                            }
                    }
            }
            // The int becomes text by string concatenation. For example, a colorSize of 30 becomes
            // "30", and a missing model gives "0".
            if ((dirtyFlags & 0x1108L) != 0) {

                    if (model != null) {
                        // read model.colorSize
                        modelColorSize = model.colorSize;
                    }
                    updateRegistration(3, modelColorSize);


                    if (modelColorSize != null) {
                        // read model.colorSize.get()
                        modelColorSizeGet = modelColorSize.get();
                    }


                    // read "" + model.colorSize.get()
                    modelColorSizeString = "" + (modelColorSizeGet);
            }
            // page and dataSize are read and registered together because tvPage needs both. Both
            // are shown one higher: page 0 with dataSize 4 gives "1/5".
            if ((dirtyFlags & 0x1150L) != 0) {

                    if (model != null) {
                        // read model.page
                        modelPage = model.page;
                    }
                    updateRegistration(4, modelPage);

                    if (model != null) {
                        // read model.dataSize
                        modelDataSize = model.dataSize;
                    }
                    updateRegistration(6, modelDataSize);


                    if (modelPage != null) {
                        // read model.page.get()
                        modelPageGet = modelPage.get();
                    }
                    if (modelDataSize != null) {
                        // read model.dataSize.get()
                        modelDataSizeGet = modelDataSize.get();
                    }


                    // read ((model.page.get() + 1) + "/") + (model.dataSize.get() + 1)
                    modelPageString = (((modelPageGet + 1) + "/") + (modelDataSizeGet + 1));
                // Visibility depends only on dataSize, so the narrower 0x1140 test skips it when
                // only page changed. A dataSize of 0 or less hides mboundView4, and 1 or more
                // shows it.
                if((dirtyFlags & 0x1140L) != 0) {
                    if(modelDataSizeGet > 0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }


                    // read model.dataSize.get() > 0 ? View.VISIBLE : View.GONE
                    modelDataSizeViewVISIBLEViewGONE = ((modelDataSizeGet > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1120L) != 0) {

                    if (model != null) {
                        // read model.width
                        modelWidth = model.width;
                    }
                    // Registering width under id 5 lets set calls from mboundView8's inverse
                    // listener, or from anywhere else, come back as flag 0x20.
                    updateRegistration(5, modelWidth);


                    if (modelWidth != null) {
                        // read model.width.get()
                        modelWidthGet = modelWidth.get();
                    }
            }
            // The four comparisons let one colorMode value check at most one of the four radio
            // buttons. 0, 4, 2 and 5 go to rbColorType0, 1, 2 and 3, and any other value leaves
            // all four unchecked.
            if ((dirtyFlags & 0x1180L) != 0) {

                    if (model != null) {
                        // read model.colorMode
                        modelColorMode = model.colorMode;
                    }
                    updateRegistration(7, modelColorMode);


                    if (modelColorMode != null) {
                        // read model.colorMode.get()
                        modelColorModeGet = modelColorMode.get();
                    }


                // read model.colorMode.get() == 5
                modelColorModeEquals5 = (modelColorModeGet) == (5);
                // read model.colorMode.get() == 4
                modelColorModeEquals4 = (modelColorModeGet) == (4);
                // read model.colorMode.get() == 2
                modelColorModeEquals2 = (modelColorModeGet) == (2);
                // read model.colorMode.get() == 0
                modelColorModeEquals0 = (modelColorModeGet) == (0);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1304L) != 0) {

            // The snapshot is applied from here on. Each write repeats the mask of the read that
            // produced its value, so a view is touched only when one of its inputs changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etColorSize, modelDataSetPrintPage);
        }
        // Listeners and text watchers are attached only on the invalidate-all pass, not on a model
        // change. They read mModel when they fire, so they follow later setModel calls without
        // being attached again.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only the last argument is non-null: the watcher reports each text change to the
            // inverse listener, which writes the text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etColorSize, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etColorSizeandroidTextAttrChanged);
            this.ivBottom.setOnClickListener(mCallback38);
            this.ivTop.setOnClickListener(mCallback36);
            this.layoutLeft.setOnClickListener(mCallback34);
            this.mboundView14.setOnClickListener(mCallback43);
            this.mboundView15.setOnClickListener(mCallback44);
            this.mboundView17.setOnClickListener(mCallback45);
            this.mboundView18.setOnClickListener(mCallback46);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            this.mboundView20.setOnClickListener(mCallback47);
            this.mboundView21.setOnClickListener(mCallback48);
            this.mboundView26.setOnClickListener(mCallback49);
            this.mboundView3.setOnClickListener(mCallback35);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            this.rbColorType0.setOnClickListener(mCallback39);
            this.rbColorType1.setOnClickListener(mCallback42);
            this.rbColorType2.setOnClickListener(mCallback41);
            this.rbColorType3.setOnClickListener(mCallback40);
            // setListeners installs the inverse listener as the checked-attribute callback, so
            // user toggles reach model.dataSet.isPagination.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.shPagination, (android.widget.CompoundButton.OnCheckedChangeListener)null, shPaginationandroidCheckedAttrChanged);
            this.tvNewLabel.setOnClickListener(mCallback50);
            this.tvPage.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x1504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, modelDataSetPrintNum);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            // statusBarHeight becomes llTitle's top padding, and it is 0 when the model or the
            // observable is null.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llTitle, modelStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x1120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelWidthGet);
        }
        if ((dirtyFlags & 0x1140L) != 0) {

            this.mboundView4.setVisibility(modelDataSizeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPage, modelPageString);
        }
        if ((dirtyFlags & 0x1180L) != 0) {

            // Each button gets its own comparison, so one colorMode change sets all four together
            // and unchecks those that no longer match.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbColorType0, modelColorModeEquals0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbColorType1, modelColorModeEquals4);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbColorType2, modelColorModeEquals2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbColorType3, modelColorModeEquals5);
        }
        if ((dirtyFlags & 0x1904L) != 0) {

            // One computed visibility drives both views, so they always show or hide together.
            this.mboundView22.setVisibility(modelDataSetIsNumViewVISIBLEViewGONE);
            this.mboundView23.setVisibility(modelDataSetIsNumViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelColorSizeString);
        }
        if ((dirtyFlags & 0x1105L) != 0) {

            // mboundView24 shows "1,1:2,2:3,3" when isPagination is true and "1,2,3:1,2,3" when it
            // is false, and the switch is checked from the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, modelDataSetIsPaginationString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shPagination, modelDataSetIsPaginationGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id of the wrapper that got the click. Every branch reads mModel at click
        // time and does nothing when the model, or the dataSet or activity it needs, is null. An
        // id with no case is ignored, and the view argument is not used.
        switch(sourceId) {
            // Ids 6 to 9 come from rbColorType0, rbColorType3, rbColorType2 and rbColorType1 and
            // call setColorMode with 0, 5, 2 and 4. executeBindings maps those same values back to
            // those buttons, so the checked button matches the click once the model reports the
            // change.
            case 6: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.setColorMode(0);
                }
                break;
            }
            // Ids 14 and 15, from mboundView20 and mboundView21, call editPrintNum with -1 and 1
            // on the dataSet.
            case 14: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.dataSet
                com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dataSet != null
                boolean modelDataSetJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDataSet = model.dataSet;

                    modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                    if (modelDataSetJavaLangObjectNull) {


                        modelDataSet.editPrintNum(-1);
                    }
                }
                break;
            }
            // Id 2 comes from mboundView3.
            case 2: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onBlueTooth();
                }
                break;
            }
            // Ids 10 and 11, from mboundView14 and mboundView15, call editColorSize with -10 and
            // 10.
            case 10: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.editColorSize(-10);
                }
                break;
            }
            case 9: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.setColorMode(4);
                }
                break;
            }
            // Id 17 comes from tvNewLabel.
            case 17: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toPrint();
                }
                break;
            }
            // Ids 3 and 5, from ivTop and ivBottom, call onEditPage with -1 and 1 on
            // model.activity. The activity is null-checked separately from the model.
            case 3: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.activity
                com.solnevo.printedit.activity.PrintPdfActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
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
            case 15: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.dataSet
                com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dataSet != null
                boolean modelDataSetJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDataSet = model.dataSet;

                    modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                    if (modelDataSetJavaLangObjectNull) {


                        modelDataSet.editPrintNum(1);
                    }
                }
                break;
            }
            // Id 1 comes from layoutLeft and finishes the activity held by the model.
            case 1: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.activity
                com.solnevo.printedit.activity.PrintPdfActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {


                        modelActivity.finish();
                    }
                }
                break;
            }
            case 5: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.activity
                com.solnevo.printedit.activity.PrintPdfActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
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
            // Ids 12 and 13, from mboundView17 and mboundView18, call editPrintPage with -1 and 1
            // on the dataSet.
            case 13: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.dataSet
                com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dataSet != null
                boolean modelDataSetJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDataSet = model.dataSet;

                    modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                    if (modelDataSetJavaLangObjectNull) {


                        modelDataSet.editPrintPage(1);
                    }
                }
                break;
            }
            case 7: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setColorMode(5);
                }
                break;
            }
            case 8: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.setColorMode(2);
                }
                break;
            }
            case 11: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.editColorSize(10);
                }
                break;
            }
            // Id 16 comes from mboundView26.
            case 16: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onMore();
                }
                break;
            }
            case 12: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.dataSet
                com.solnevo.printedit.model.data.PrintSetData modelDataSet = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dataSet != null
                boolean modelDataSetJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDataSet = model.dataSet;

                    modelDataSetJavaLangObjectNull = (modelDataSet) != (null);
                    if (modelDataSetJavaLangObjectNull) {


                        modelDataSet.editPrintPage(-1);
                    }
                }
                break;
            }
            // Id 4 comes from tvPage, the view that also shows the page counter.
            case 4: {
                // field model
                com.solnevo.printedit.model.PrintPdfModel model = mModel;
                // field model.activity
                com.solnevo.printedit.activity.PrintPdfActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.dataSet.isPagination
        flag 1 (0x2L): model.statusBarHeight
        flag 2 (0x4L): model.dataSet
        flag 3 (0x8L): model.colorSize
        flag 4 (0x10L): model.page
        flag 5 (0x20L): model.width
        flag 6 (0x40L): model.dataSize
        flag 7 (0x80L): model.colorMode
        flag 8 (0x100L): model
        flag 9 (0x200L): model.dataSet.printPage
        flag 10 (0x400L): model.dataSet.printNum
        flag 11 (0x800L): model.dataSet.isNum
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): model.dataSize.get() > 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.dataSize.get() > 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.dataSet.isPagination.get() ? "1,1:2,2:3,3" : "1,2,3:1,2,3"
        flag 16 (0x10000L): model.dataSet.isPagination.get() ? "1,1:2,2:3,3" : "1,2,3:1,2,3"
        flag 17 (0x20000L): model.dataSet.isNum ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): model.dataSet.isNum ? View.VISIBLE : View.GONE
    flag mapping end*/
}
