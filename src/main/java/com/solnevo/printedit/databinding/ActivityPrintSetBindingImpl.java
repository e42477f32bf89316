/*
 * Binds a print-settings screen to a PrintSetModel. It looks up the layout's views once, observes
 * seven LiveData values of the model, and turns their current values into visibilities, texts and
 * switch states on each rebind. Every change sets bits in one shared dirty mask, and
 * executeBindings takes and clears that mask under the object lock, then recomputes only the view
 * groups whose bits are set. Fourteen click listeners share one dispatcher that maps a numeric
 * source id to a model call. Two text watchers copy edited text back into the data set held by the
 * model, and every model access is skipped while no model is set.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.generated.callback.OnClickListener;
import com.solnevo.printedit.model.PrintSetData;
import com.solnevo.printedit.model.PrintSetModel;

/**
 * Implements OnClickListener.Listener so that each click listener built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ActivityPrintSetBindingImpl extends ActivityPrintSetBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 28 to 34 of the
     * bindings array; mapBindings fills the other slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the cast applied to it in the private constructor; for
        // example, slot 29 is passed on as an ImageView and slot 31 as a FrameLayout.
        sViewsWithIds.put(R.id.ll_title, 28);
        sViewsWithIds.put(R.id.iv_left, 29);
        sViewsWithIds.put(R.id.tv_left, 30);
        sViewsWithIds.put(R.id.rl_parent, 31);
        sViewsWithIds.put(R.id.rl_bg, 32);
        sViewsWithIds.put(R.id.rl_ticket, 33);
        sViewsWithIds.put(R.id.ll_bottom, 34);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Views held only by this class and not by the parent binding; each one is assigned once from
     * its slot in the constructor.
     */
    @NonNull
    private final View viewMultipleTop;
    @NonNull
    private final View viewExcelDivider;
    @NonNull
    private final LinearLayout llBluetooth;
    @NonNull
    private final LinearLayout llMultipleRow;
    @NonNull
    private final TextView tvPrintPageMinus;
    /**
     * Two-way field: executeBindings writes the data set's print page into it, and
     * etPrintPageTextListener copies user edits back.
     */
    @NonNull
    private final EditText etPrintPage;
    @NonNull
    private final TextView tvPrintPagePlus;
    @NonNull
    private final TextView tvPrintNumMinus;
    /**
     * Two-way field paired with etPrintNumTextListener, in the same way as etPrintPage.
     */
    @NonNull
    private final EditText etPrintNum;
    @NonNull
    private final LinearLayout llMultipleToggle;
    @NonNull
    private final TextView tvPrintNumPlus;
    @NonNull
    private final View viewPaginationDivider;
    @NonNull
    private final LinearLayout llPaginationRow;
    @NonNull
    private final TextView tvPaginationText;
    @NonNull
    private final LinearLayout llPagination;
    @NonNull
    private final LinearLayout llLabel;
    @NonNull
    private final LinearLayout llExcelContent;
    // click callbacks
    private final View.OnClickListener mOnNextPageClick;
    /**
     * Each listener carries the source id it was given in the constructor (1 to 14), and
     * _internalCallbackOnClick switches on that id, so an id and its case must stay in step.
     */
    private final View.OnClickListener mOnPageDialogClick;
    private final View.OnClickListener mOnPaginationClick;
    private final View.OnClickListener mOnPrintPageMinusClick;
    private final View.OnClickListener mOnExcelContentClick;
    private final View.OnClickListener mOnBackClick;
    private final View.OnClickListener mOnLabelDialogClick;
    private final View.OnClickListener mOnPrintPagePlusClick;
    private final View.OnClickListener mOnExcelSelClick;
    private final View.OnClickListener mOnSubmitClick;
    private final View.OnClickListener mOnBluetoothClick;
    private final View.OnClickListener mOnPrintNumMinusClick;
    private final View.OnClickListener mOnPrevPageClick;
    private final View.OnClickListener mOnPrintNumPlusClick;

    // listeners
    private InverseBindingListener etPrintPageTextListener = new InverseBindingListener() {
        // Runs after each text change in etPrintPage. It reads the current text and stores it
        // through setPrintPage on the data set's current value, and it stops without effect if the
        // model, the LiveData or its value is null. Only the setter runs here; no new value is set
        // on the LiveData itself.
        @Override
        public void onChange() {
            // Inverse of model.getDataSet().getValue().getPrintPage()
            //         is model.getDataSet().getValue().setPrintPage(text)
            String modelGetDataSetPrintPageGet = TextViewBindingAdapter.getTextString(etPrintPage);
            // model != null
            boolean modelJavaLangObjectNotNull = false;
            // model.getDataSet()
            androidx.lifecycle.LiveData<com.solnevo.printedit.model.PrintSetData> modelGetDataSet = null;
            // model.getDataSet().getValue()
            com.solnevo.printedit.model.PrintSetData modelGetDataSetValue = null;
            // model
            com.solnevo.printedit.model.PrintSetModel model = mModel;

            // mModel is read once into a local, so the whole lookup chain works on one model
            // reference.
            modelJavaLangObjectNotNull = (model) != (null);
            if (modelJavaLangObjectNotNull) {

                modelGetDataSet = model.getDataSet();

                if (modelGetDataSet != null) {
                    // read model.getDataSet().getValue()
                    modelGetDataSetValue = modelGetDataSet.getValue();

                    // While the data set has no value yet, typed text is not stored anywhere.
                    if (modelGetDataSetValue != null) {
                        // read model.getDataSet().getValue().setPrintPage(text)
                        modelGetDataSetValue.setPrintPage(modelGetDataSetPrintPageGet);
                    }
                }
            }
        }
    };
    private InverseBindingListener etPrintNumTextListener = new InverseBindingListener() {
        // Same flow as the print-page listener, but for etPrintNum and setPrintNum; an edit made
        // while the data set has no value is not kept.
        @Override
        public void onChange() {
            // Inverse of model.getDataSet().getValue().getPrintNum()
            //         is model.getDataSet().getValue().setPrintNum(text)
            String modelGetDataSetPrintNumGet = TextViewBindingAdapter.getTextString(etPrintNum);
            // model != null
            boolean modelJavaLangObjectNotNull = false;
            // model.getDataSet()
            androidx.lifecycle.LiveData<com.solnevo.printedit.model.PrintSetData> modelGetDataSet = null;
            // model.getDataSet().getValue()
            com.solnevo.printedit.model.PrintSetData modelGetDataSetValue = null;
            // model
            com.solnevo.printedit.model.PrintSetModel model = mModel;

            modelJavaLangObjectNotNull = (model) != (null);
            if (modelJavaLangObjectNotNull) {

                modelGetDataSet = model.getDataSet();

                if (modelGetDataSet != null) {
                    // read model.getDataSet().getValue()
                    modelGetDataSetValue = modelGetDataSet.getValue();

                    if (modelGetDataSetValue != null) {
                        // read model.getDataSet().getValue().setPrintNum(text)
                        modelGetDataSetValue.setPrintNum(modelGetDataSetPrintNumGet);
                    }
                }
            }
        }
    };
    /**
     * Bit mask of pending changes. Bits 0x1 to 0x40 match local field ids 0 to 6 of onFieldChange,
     * 0x80 stands for the model variable and 0x100 for a full rebind. It starts at -1 with all
     * bits set, and the invalidateAll call in the constructor replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Looks up 35 views under root (slots 0 to 34), using sViewsWithIds for the slots without
     * expressions, and passes the resulting array to the private constructor.
     */
    public ActivityPrintSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Fills the parent's fields and this class's own views from the slot array. The 7 passed to
     * super is the number of observed local fields, matching ids 0 to 6 in onFieldChange.
     */
    private ActivityPrintSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (com.solnevo.print.view.PrintBaseRelativeLayout) bindings[33]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the lookup markers from the views once the views are held in
        // fields.
        this.ivBottom.setTag(null);
        this.ivTop.setTag(null);
        this.layoutLeft.setTag(null);
        this.llPrintNum.setTag(null);
        this.llSelectExcelContent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewMultipleTop = (android.view.View) bindings[10];
        this.viewMultipleTop.setTag(null);
        this.viewExcelDivider = (android.view.View) bindings[12];
        this.viewExcelDivider.setTag(null);
        this.llMultipleRow = (android.widget.LinearLayout) bindings[14];
        this.llMultipleRow.setTag(null);
        this.tvPrintPageMinus = (android.widget.TextView) bindings[15];
        this.tvPrintPageMinus.setTag(null);
        this.etPrintPage = (android.widget.EditText) bindings[16];
        this.etPrintPage.setTag(null);
        this.tvPrintPagePlus = (android.widget.TextView) bindings[17];
        this.tvPrintPagePlus.setTag(null);
        this.tvPrintNumMinus = (android.widget.TextView) bindings[18];
        this.tvPrintNumMinus.setTag(null);
        this.etPrintNum = (android.widget.EditText) bindings[19];
        this.etPrintNum.setTag(null);
        this.llBluetooth = (android.widget.LinearLayout) bindings[2];
        this.llBluetooth.setTag(null);
        this.tvPrintNumPlus = (android.widget.TextView) bindings[20];
        this.tvPrintNumPlus.setTag(null);
        this.viewPaginationDivider = (android.view.View) bindings[21];
        this.viewPaginationDivider.setTag(null);
        this.llPaginationRow = (android.widget.LinearLayout) bindings[22];
        this.llPaginationRow.setTag(null);
        this.tvPaginationText = (android.widget.TextView) bindings[23];
        this.tvPaginationText.setTag(null);
        this.llPagination = (android.widget.LinearLayout) bindings[24];
        this.llPagination.setTag(null);
        this.llLabel = (android.widget.LinearLayout) bindings[26];
        this.llLabel.setTag(null);
        this.llMultipleToggle = (android.widget.LinearLayout) bindings[7];
        this.llMultipleToggle.setTag(null);
        this.llExcelContent = (android.widget.LinearLayout) bindings[8];
        this.llExcelContent.setTag(null);
        this.shExcelContent.setTag(null);
        this.shPagination.setTag(null);
        this.tvNewLabel.setTag(null);
        this.tvPage.setTag(null);
        this.tvType.setTag(null);
        // Stores this binding on root so it can be found again from the root view.
        setRootTag(root);
        // listeners
        mOnNextPageClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        // Ids must be unique per listener: 5 and 3 move the page, 9 and 8 step the print page, and
        // 11 and 10 step the print number.
        mOnPageDialogClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mOnPaginationClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mOnPrintPageMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mOnExcelContentClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mOnBackClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mOnLabelDialogClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mOnPrintPagePlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mOnExcelSelClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mOnSubmitClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mOnBluetoothClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mOnPrintNumMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mOnPrevPageClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mOnPrintNumPlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        // Sets the full-rebind bit, so the first executeBindings attaches all listeners and fills
        // every bound view.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x100 rather than ORing it in. Each group mask used in
     * executeBindings (0x181, 0x182, 0x184, 0x185, 0x188, 0x1a0, 0x1d0) includes 0x100, so one
     * pass recomputes every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Schedules a pass of executeBindings.
        requestRebind();
    }

    /**
     * Reports true while any bit is left in the mask; executeBindings resets the mask to 0 when it
     * starts.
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
     * Only BR.model is accepted. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The cast throws ClassCastException if an object that is not a PrintSetModel is
            // passed for BR.model.
            setModel((com.solnevo.printedit.model.PrintSetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model before marking bit 0x80, so the next executeBindings reads it. Because
     * 0x80 is in every group mask, a new model refreshes all model-driven views and re-registers
     * each LiveData observer. A null model is allowed; for example, llMultipleRow is then shown,
     * the pagination row is hidden and tvPage shows "1".
     */
    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.PrintSetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes. localFieldId
     * is the first argument given to that registration and selects the handler that sets the
     * matching bit. Returning true requests a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivityType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsExcelContent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelDataSet((androidx.lifecycle.LiveData<com.solnevo.printedit.model.PrintSetData>) object, fieldId);
            case 3 :
                return onChangeModelConnectedDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelCurrentPageIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelIsDataMultiple((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelDataSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0, bit 0x1. Only a whole-object change (BR._all) counts, and that is how a LiveData
     * change is reported.
     */
    private boolean onChangeModelActivityType(androidx.lifecycle.LiveData<java.lang.Integer> ModelActivityType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, bit 0x2, for the excel-content flag; it feeds the 0x182 group.
     */
    private boolean onChangeModelIsExcelContent(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsExcelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2, bit 0x4, for the data set; it feeds both the 0x184 and the 0x185 groups.
     */
    private boolean onChangeModelDataSet(androidx.lifecycle.LiveData<com.solnevo.printedit.model.PrintSetData> ModelDataSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3, bit 0x8, for the connected device name shown in tvType.
     */
    private boolean onChangeModelConnectedDeviceName(androidx.lifecycle.LiveData<java.lang.String> ModelConnectedDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4, bit 0x10, for the page index; it shares group 0x1d0 with field 6.
     */
    private boolean onChangeModelCurrentPageIndex(androidx.lifecycle.LiveData<java.lang.Integer> ModelCurrentPageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5, bit 0x20, for the multiple-data flag in group 0x1a0.
     */
    private boolean onChangeModelIsDataMultiple(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsDataMultiple, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6, bit 0x40, for the data size, which is combined with the page index in tvPage.
     */
    private boolean onChangeModelDataSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelDataSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes values for each dirty group, registering every
     * LiveData it reads so that later changes come back through onFieldChange. Then it pushes
     * those values into the views, again group by group. Each group mask is its field bit plus
     * 0x80 and 0x100; for example, a device-name change alone sets 0x8, so only the 0x188 group
     * reads the name and sets tvType.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and is applied on the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrintSetModel model = mModel;
        LiveData<Integer> modelActivityType = null;
        Integer modelActivityTypeValue = null;
        // model.activityType == 1
        boolean activityTypeIsOne = false;
        int llMultipleRowVisibility = 0;
        boolean modelIsExcelContentValue = false;
        // visible while excel content is on
        int excelContentVisibility = 0;
        // hidden while excel content is on
        int printNumVisibility = 0;
        String textPaginationText = null;
        boolean modelDataSetNotNum = false;
        boolean modelDataSetPagination = false;
        String stringModelDataSetPrintNum = null;
        String stringModelDataSetPrintPage = null;
        String modelConnectedDeviceNameValue = null;
        Integer modelDataSizeValue = null;
        int currentPageNumber = 0;
        boolean dataSizeGtZero = false;
        int dataMultipleVisibility = 0;

        // 0x1ff covers bits 0x1 through 0x100; when none of them is set, every computed value
        // keeps its default.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                if (model != null) {
                    // read model.activityType
                    modelActivityType = model.getActivityType();
                }
                // Registering under id 0 on each pass replaces any earlier observer, with null
                // when there is no model, so the LiveData of a replaced model stops triggering
                // rebinds.
                updateLiveDataRegistration(0, modelActivityType);

                if (modelActivityType != null) {
                    // read model.activityType.getValue()
                    modelActivityTypeValue = modelActivityType.getValue();
                }

                // safeUnbox turns a null Integer into 0, so a missing activity type counts as not
                // 1. For example, value 1 hides llMultipleRow, while 0, 2 or null show it.
                activityTypeIsOne = ViewDataBinding.safeUnbox(modelActivityTypeValue) == 1;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (activityTypeIsOne) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                llMultipleRowVisibility = activityTypeIsOne ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Boolean> modelIsExcelContent = null;

                if (model != null) {
                    // read model.isExcelContent()
                    modelIsExcelContent = model.isExcelContent();
                }
                updateLiveDataRegistration(1, modelIsExcelContent);

                // A null LiveData or a null value unboxes to false.
                modelIsExcelContentValue = ViewDataBinding.safeUnbox(modelIsExcelContent != null ? modelIsExcelContent.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (modelIsExcelContentValue) {
                            dirtyFlags |= 0x404000L;
                    }
                    else {
                            dirtyFlags |= 0x202000L;
                    }
                }

                // The two visibilities are always opposite: with the flag true the excel selector
                // and its divider show and llPrintNum is hidden, and with false it is the reverse.
                excelContentVisibility = modelIsExcelContentValue ? View.VISIBLE : View.GONE;
                printNumVisibility = modelIsExcelContentValue ? View.GONE : View.VISIBLE;
            }

            // The activity-type bit is part of this mask because the pagination-row visibility
            // below combines it with the numbered flag. The narrower 0x184 check inside limits
            // text and switch values to data-set, model or full changes.
            if ((dirtyFlags & 0x185L) != 0) {
                LiveData<PrintSetData> modelDataSet = null;
                PrintSetData modelDataSetValue = null;

                if (model != null) {
                    // read model.getDataSet()
                    modelDataSet = model.getDataSet();
                }
                updateLiveDataRegistration(2, modelDataSet);

                if (modelDataSet != null) {
                    // read model.getDataSet().getValue()
                    modelDataSetValue = modelDataSet.getValue();
                }

                // Values stay null or false when the data set has no value, which clears both edit
                // texts and unchecks the pagination switch.
                if ((dirtyFlags & 0x184L) != 0) {

                    if (modelDataSetValue != null) {
                        modelDataSetPagination = modelDataSetValue.isPagination();
                        stringModelDataSetPrintNum = modelDataSetValue.getPrintNum();
                        stringModelDataSetPrintPage = modelDataSetValue.getPrintPage();
                    }
                    if ((dirtyFlags & 0x184L) != 0) {
                        if (modelDataSetPagination) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // The label text depends only on the pagination flag; with no data set value
                    // the flag stays false and the second string is used.
                    textPaginationText = modelDataSetPagination ? "1,1:2,2:3,3" : "1,2,3:1,2,3";
                }

                boolean modelDataSetNum = false;
                if (modelDataSetValue != null) {
                    // read model.getDataSet().getValue().isNum()
                    modelDataSetNum = modelDataSetValue.isNum();
                }
                // A null data set value counts as not numbered, which hides the pagination row
                // further down.
                modelDataSetNotNum = !modelDataSetNum;
                if ((dirtyFlags & 0x185L) != 0) {
                    if (modelDataSetNotNum) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> modelConnectedDeviceName = null;

                if (model != null) {
                    // read model.connectedDeviceName
                    modelConnectedDeviceName = model.getConnectedDeviceName();
                }
                updateLiveDataRegistration(3, modelConnectedDeviceName);

                if (modelConnectedDeviceName != null) {
                    // read model.connectedDeviceName.getValue()
                    modelConnectedDeviceNameValue = modelConnectedDeviceName.getValue();
                }
            }

            // Page index and data size form one group (0x1d0) because tvPage shows both of them
            // together.
            if ((dirtyFlags & 0x1d0L) != 0) {
                LiveData<Integer> modelCurrentPageIndex = null;
                MutableLiveData<Integer> modelDataSize = null;

                if (model != null) {
                    // read model.getCurrentPageIndex()
                    modelCurrentPageIndex = model.getCurrentPageIndex();
                    // read model.getDataSize()
                    modelDataSize = model.getDataSize();
                }
                updateLiveDataRegistration(4, modelCurrentPageIndex);
                updateLiveDataRegistration(6, modelDataSize);

                Integer modelCurrentPageIndexValue = modelCurrentPageIndex != null ? modelCurrentPageIndex.getValue() : null;
                if (modelDataSize != null) {
                    // read model.getDataSize().getValue()
                    modelDataSizeValue = modelDataSize.getValue();
                }

                // safeUnbox maps a null index or a null size to 0.
                int modelCurrentPageIndexValueInt = ViewDataBinding.safeUnbox(modelCurrentPageIndexValue);
                int modelDataSizeValueInt = ViewDataBinding.safeUnbox(modelDataSizeValue);
                // The index is shown one-based, so index 2 becomes page 3.
                currentPageNumber = modelCurrentPageIndexValueInt + 1;
                // Only a positive size adds the total to the page text, through the 0x400 bit.
                dataSizeGtZero = modelDataSizeValueInt > 0;
                if ((dirtyFlags & 0x1d0L) != 0) {
                    if (dataSizeGtZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                MutableLiveData<Boolean> modelIsDataMultiple = null;

                if (model != null) {
                    // read model.isDataMultiple()
                    modelIsDataMultiple = model.isDataMultiple();
                }
                updateLiveDataRegistration(5, modelIsDataMultiple);

                // A null LiveData or a null value unboxes to false, which hides both multiple-data
                // views.
                boolean modelIsDataMultipleValue = ViewDataBinding.safeUnbox(modelIsDataMultiple != null ? modelIsDataMultiple.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (modelIsDataMultipleValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                dataMultipleVisibility = modelIsDataMultipleValue ? View.VISIBLE : View.GONE;
            }
        }

        // the activity type is only needed here when the data set is numbered
        if ((dirtyFlags & 0x800000L) != 0) {

            if (model != null) {
                modelActivityType = model.getActivityType();
            }
            updateLiveDataRegistration(0, modelActivityType);

            if (modelActivityType != null) {
                modelActivityTypeValue = modelActivityType.getValue();
            }
            activityTypeIsOne = ViewDataBinding.safeUnbox(modelActivityTypeValue) == 1;
            if ((dirtyFlags & 0x181L) != 0) {
                if (activityTypeIsOne) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // Built only when the size was positive, so it never holds "/null"; a size of 5 gives
        // "/5".
        String stringModelDataSize = (dirtyFlags & 0x400L) != 0 ? "/" + modelDataSizeValue : null;
        // Null when the 0x1d0 group is clean, and it is then not applied. For example, index 2
        // with size 5 gives "3/5", while index 0 with size 0 or null gives "1".
        String textPage = (dirtyFlags & 0x1d0L) != 0 ? currentPageNumber + (dataSizeGtZero ? stringModelDataSize : "") : null;

        int paginationRowVisibility = 0;
        if ((dirtyFlags & 0x185L) != 0) {
            // The row is hidden when the data set is not numbered or the activity type is 1, and
            // it is shown only when both conditions are false.
            boolean hidePaginationRow = modelDataSetNotNum || activityTypeIsOne;
            if ((dirtyFlags & 0x185L) != 0) {
                if (hidePaginationRow) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The same visibility is applied to the pagination row and its divider.
            paginationRowVisibility = hidePaginationRow ? View.GONE : View.VISIBLE;
        }

        // Listeners and text watchers are attached only on a full rebind (bit 0x100). A model
        // change alone does not re-attach them, because they read mModel at click or edit time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivBottom.setOnClickListener(mOnNextPageClick);
            this.ivTop.setOnClickListener(mOnPrevPageClick);
            this.layoutLeft.setOnClickListener(mOnBackClick);
            this.llSelectExcelContent.setOnClickListener(mOnExcelSelClick);
            this.tvPrintPageMinus.setOnClickListener(mOnPrintPageMinusClick);
            // The inverse listener is passed as the change hook, so every edit of etPrintPage is
            // copied into the data set; etPrintNum below is handled the same way.
            TextViewBindingAdapter.setTextWatcher(this.etPrintPage, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPrintPageTextListener);
            this.tvPrintPagePlus.setOnClickListener(mOnPrintPagePlusClick);
            this.tvPrintNumMinus.setOnClickListener(mOnPrintNumMinusClick);
            TextViewBindingAdapter.setTextWatcher(this.etPrintNum, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPrintNumTextListener);
            this.llBluetooth.setOnClickListener(mOnBluetoothClick);
            this.tvPrintNumPlus.setOnClickListener(mOnPrintNumPlusClick);
            this.llPagination.setOnClickListener(mOnPaginationClick);
            this.llLabel.setOnClickListener(mOnLabelDialogClick);
            this.llExcelContent.setOnClickListener(mOnExcelContentClick);
            this.tvNewLabel.setOnClickListener(mOnSubmitClick);
            this.tvPage.setOnClickListener(mOnPageDialogClick);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.llPrintNum.setVisibility(printNumVisibility);
            this.llSelectExcelContent.setVisibility(excelContentVisibility);
            this.viewExcelDivider.setVisibility(excelContentVisibility);
            // The excel switch mirrors the same flag that drives the three visibilities above.
            CompoundButtonBindingAdapter.setChecked(this.shExcelContent, modelIsExcelContentValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The divider above the toggle and the toggle itself share one visibility.
            this.viewMultipleTop.setVisibility(dataMultipleVisibility);
            this.llMultipleToggle.setVisibility(dataMultipleVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.llMultipleRow.setVisibility(llMultipleRowVisibility);
        }
        // Setting a text that differs from the one shown also runs the text watchers attached
        // above, which store the same string back through the setters.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.etPrintPage, stringModelDataSetPrintPage);
            TextViewBindingAdapter.setText(this.etPrintNum, stringModelDataSetPrintNum);
            TextViewBindingAdapter.setText(this.tvPaginationText, textPaginationText);
            // The pagination switch and the label text above it follow the same isPagination
            // value.
            CompoundButtonBindingAdapter.setChecked(this.shPagination, modelDataSetPagination);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            // Uses the visibility computed after the derived-flag steps, from the numbered flag
            // and the activity type.
            this.viewPaginationDivider.setVisibility(paginationRowVisibility);
            this.llPaginationRow.setVisibility(paginationRowVisibility);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {
            // tvPage is also a click target (source id 4), so its text and its listener are set in
            // separate groups.
            TextViewBindingAdapter.setText(this.tvPage, textPage);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // A null device name leaves tvType empty.
            TextViewBindingAdapter.setText(this.tvType, modelConnectedDeviceNameValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given in the constructor. Every case reads mModel at click
        // time and does nothing while it is null, and an id with no case is ignored. Ids 2, 4, 7
        // and 13 send navigation events, while the other ids call model methods directly.
        switch(sourceId) {
            // Id 1 comes from layoutLeft.
            case 1: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.sendFinish();
                }
                break;
            }
            // Id 13 comes from llLabel.
            case 13: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.toNavigation(com.solnevo.printedit.model.PrintSetNavigation.LABEL_DIALOG_SHOW);
                }
                break;
            }
            // Id 5 comes from ivBottom and moves the page by +1; id 3 from ivTop uses -1.
            case 5: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.changePageRelative(1);
                }
                break;
            }
            // Id 4 comes from tvPage, the same view that shows the page text.
            case 4: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.toNavigation(com.solnevo.printedit.model.PrintSetNavigation.PAGE_DIALOG_SHOW);
                }
                break;
            }
            // Id 2 comes from llBluetooth.
            case 2: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.toNavigation(com.solnevo.printedit.model.PrintSetNavigation.BLUETOOTH_TO);
                }
                break;
            }
            // Id 12 comes from llPagination; the pagination switch and label are refreshed only
            // once the data set's LiveData reports a change.
            case 12: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.setPagination();
                }
                break;
            }
            // Id 9 comes from tvPrintPagePlus and passes +1; id 8 passes -1.
            case 9: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.editPrintPage(1);
                }
                break;
            }
            // Id 11 comes from tvPrintNumPlus and passes +1.
            case 11: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.editPrintNum(1);
                }
                break;
            }
            // Id 10 comes from tvPrintNumMinus and passes -1.
            case 10: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.editPrintNum(-1);
                }
                break;
            }
            // Id 3 comes from ivTop.
            case 3: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.changePageRelative(-1);
                }
                break;
            }
            // Id 6 comes from llExcelContent; the excel views update through the isExcelContent
            // LiveData, field 1.
            case 6: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.setExcelContent();
                }
                break;
            }
            // Id 8 comes from tvPrintPageMinus.
            case 8: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.editPrintPage(-1);
                }
                break;
            }
            // Id 7 comes from llSelectExcelContent, which is visible only while excel content is
            // on.
            case 7: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.toNavigation(com.solnevo.printedit.model.PrintSetNavigation.EXCEL_SEL);
                }
                break;
            }
            // Id 14 comes from tvNewLabel.
            case 14: {
                // model
                com.solnevo.printedit.model.PrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNotNull = false;

                modelJavaLangObjectNotNull = (model) != (null);
                if (modelJavaLangObjectNotNull) {

                    model.onSubmitClicked();
                }
                break;
            }
        }
    }
}
