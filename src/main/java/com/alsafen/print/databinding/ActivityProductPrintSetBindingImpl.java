/*
 * Connects the product print-set screen's views to a ProductPrintSetModel: it fills the views from
 * the model's observable fields and routes sixteen click listeners back to the model or its
 * activity. A dirty mask records what changed: setModel, invalidateAll and the five observed
 * fields (statusBarHeight, page, where, allQty, dataSize) each set their own bit. executeBindings
 * snapshots and clears that mask, re-reads only the sections whose bits are set, re-registers
 * observers and pushes the values to the views. Text typed into etContent flows back into
 * model.where through an inverse listener. Every click first checks that the model, and where it
 * is used, its activity, is non-null.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.alsafen.print.activity.print.ProductPrintSetActivity;
import com.alsafen.print.generated.callback.OnClickListener;
import com.alsafen.print.model.ProductPrintSetModel;
import com.solnevo.print.view.PrintBaseRelativeLayout;

/**
 * Implements OnClickListener.Listener so each shared click listener, built with its own source id,
 * lands in _internalCallbackOnClick.
 */
public class ActivityProductPrintSetBindingImpl extends ActivityProductPrintSetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only referenced, not bound, to slots 19 to 28 of the bindings
     * array; slots 0 to 18 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 19);
        sViewsWithIds.put(R.id.tv_left, 20);
        sViewsWithIds.put(R.id.tv_type, 21);
        sViewsWithIds.put(R.id.ll_context, 22);
        sViewsWithIds.put(R.id.rl_parent, 23);
        sViewsWithIds.put(R.id.rl_bg, 24);
        sViewsWithIds.put(R.id.rl_ticket, 25);
        sViewsWithIds.put(R.id.tv_name, 26);
        sViewsWithIds.put(R.id.rv, 27);
        sViewsWithIds.put(R.id.ll_bottom, 28);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final LinearLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback55;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback56;
    @Nullable
    private final View.OnClickListener mCallback44;
    @Nullable
    private final View.OnClickListener mCallback51;
    @Nullable
    private final View.OnClickListener mCallback49;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback57;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback46;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;
    // Inverse Binding Event Handlers
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etContent's text changes and copies the text into model.where. If the model or
        // its where field is null, the edit is dropped and nothing in the model changes.
        @Override
        public void onChange() {
            // Inverse of model.where.get()
            //         is model.where.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // model.where != null
            boolean modelWhereJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.where
            ObservableField<String> modelWhere = null;
            // model
            ProductPrintSetModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelWhere = model.where;

                modelWhereJavaLangObjectNull = (modelWhere) != (null);
                if (modelWhereJavaLangObjectNull) {
                    modelWhere.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set so nothing counts as clean before the first pass; the
     * constructor's invalidateAll then narrows it to 0x40. Bits: 0x1 statusBarHeight, 0x2 page,
     * 0x4 where, 0x8 allQty, 0x10 dataSize, 0x20 model, 0x40 everything. Bits 0x80 to 0x400 are
     * set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -0x1L;

    public ActivityProductPrintSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 29 views from the root into the bindings array. sIncludes is null, so no
        // included layouts are bound, and sViewsWithIds supplies the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityProductPrintSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of tracked observable fields, matching slots 0 to 4 used by
        // updateRegistration and onFieldChange. Each index picks one base-class view; for example,
        // bindings[15] is etAllQty and bindings[7] is tvPage.
        super(bindingComponent, root, 5
            , (EditText) bindings[15]
            , (EditText) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[19]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[23]
            , (PrintBaseRelativeLayout) bindings[25]
            , (RecyclerView) bindings[27]
            , (TextView) bindings[20]
            , (TextView) bindings[26]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[21]
            );
        // Clears the tags of the bound views once they have been taken from the bindings array;
        // id-only views such as rv and ivLeft are left alone.
        this.etAllQty.setTag(null);
        this.etContent.setTag(null);
        this.ivBottom.setTag(null);
        this.ivQr.setTag(null);
        this.ivTop.setTag(null);
        this.layoutLeft.setTag(null);
        this.llBluetooth.setTag(null);
        this.llParent.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNewLabel.setTag(null);
        this.tvPage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 4);
        // Each listener carries a source id from 1 to 16 that selects a case in
        // _internalCallbackOnClick; the field suffix is always the id plus 43, so mCallback59 uses
        // 16.
        mCallback59 = new OnClickListener(this, 16);
        mCallback55 = new OnClickListener(this, 12);
        mCallback50 = new OnClickListener(this, 7);
        mCallback48 = new OnClickListener(this, 5);
        mCallback56 = new OnClickListener(this, 13);
        mCallback44 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 8);
        mCallback49 = new OnClickListener(this, 6);
        mCallback45 = new OnClickListener(this, 2);
        mCallback57 = new OnClickListener(this, 14);
        mCallback52 = new OnClickListener(this, 9);
        mCallback58 = new OnClickListener(this, 15);
        mCallback46 = new OnClickListener(this, 3);
        mCallback54 = new OnClickListener(this, 11);
        mCallback53 = new OnClickListener(this, 10);
        // Schedules the first executeBindings, which attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x40 alone is enough: every section test in
            // executeBindings includes it, so all values are recomputed and the listeners are
            // reattached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id of the "model" variable
        if (33 == variableId) {
            // The cast throws ClassCastException if another type is passed under this id; any
            // other id returns false and changes nothing.
            setModel((ProductPrintSetModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProductPrintSetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks only the model bit 0x20. Since every section mask includes it, a new model
            // makes all five observable fields be read and registered again, and
            // updateRegistration with a null field drops the old observer.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        // Tells observers of the model property about the change, then schedules the view update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 statusBarHeight, 1 page, 2
        // where, 3 allQty, 4 dataSize. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusBarHeight((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelPage((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelWhere((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelAllQty((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelDataSize((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusBarHeight(ObservableInt ModelStatusBarHeight, int fieldId) {
        // Only fieldId 0, the id an ObservableInt or ObservableField reports from set(), marks a
        // bit. The four handlers below apply the same test, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPage(ObservableInt ModelPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWhere(ObservableField<String> ModelWhere, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllQty(ObservableInt ModelAllQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDataSize(ObservableInt ModelDataSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the mask and clears it under the lock, so a change arriving during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductPrintSetModel model = mModel;
        // These defaults are what the views get when the model or a field is null: top padding 0,
        // page text "1", an empty where, and allQty text "0".
        int modelStatusBarHeightGet = 0;
        int modelPageInt1 = 0;
        int modelDataSizeGet = 0;
        boolean modelDataSizeGreaterThanZero = false;
        String modelWhereGet = null;
        int modelWhereVisibility = 0;
        String modelAllQtyGetJavaLangIntegerToString = null;

        // 0x7f covers the seven change bits. The branch bits from 0x80 up are never set on entry,
        // because only this method sets them and only on its local copy.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 means everything, model, or statusBarHeight; each section below tests its own
            // field bit together with 0x60.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt modelStatusBarHeight = null;
                if (model != null) {
                    // read model.statusBarHeight
                    modelStatusBarHeight = model.statusBarHeight;
                }
                // Registers the current statusBarHeight in slot 0 so that its set() calls reach
                // onFieldChange; a null value unregisters whatever was there before.
                updateRegistration(0, modelStatusBarHeight);

                if (modelStatusBarHeight != null) {
                    // read model.statusBarHeight.get()
                    modelStatusBarHeightGet = modelStatusBarHeight.get();
                }
            }
            // page and dataSize share one section (0x72 = 0x40 | 0x20 | 0x10 | 0x2) because both
            // feed tvPage's text, so both are registered and read together.
            if ((dirtyFlags & 0x72L) != 0) {
                ObservableInt modelPage = null;
                ObservableInt modelDataSize = null;
                if (model != null) {
                    // read model.page
                    modelPage = model.page;
                    // read model.dataSize
                    modelDataSize = model.dataSize;
                }
                updateRegistration(1, modelPage);
                updateRegistration(4, modelDataSize);

                int modelPageGet = 0;
                if (modelPage != null) {
                    // read model.page.get()
                    modelPageGet = modelPage.get();
                }
                if (modelDataSize != null) {
                    // read model.dataSize.get()
                    modelDataSizeGet = modelDataSize.get();
                }

                // read model.page.get() + 1
                modelPageInt1 = modelPageGet + 1;

                // read model.dataSize.get() > 0
                modelDataSizeGreaterThanZero = modelDataSizeGet > 0;
                // Records the chosen page-text form: 0x100 when there is data, 0x80 otherwise.
                // Only 0x100 is tested later, to build the total part. For example, page 0 and
                // dataSize 3 give modelPageInt1 = 1 and set 0x100.
                if (modelDataSizeGreaterThanZero) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // 0x64 means everything, model, or where.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> modelWhere = null;
                if (model != null) {
                    // read model.where
                    modelWhere = model.where;
                }
                updateRegistration(2, modelWhere);

                if (modelWhere != null) {
                    // read model.where.get()
                    modelWhereGet = modelWhere.get();
                }

                // read model.where.get().length() > 0
                boolean modelWhereNotEmpty = (modelWhereGet != null ? modelWhereGet.length() : 0) > 0;
                // A null where and an empty one both count as empty; 0x400 and 0x200 mark the
                // branch and are not tested later.
                if (modelWhereNotEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                // The view whose click has id 9 and calls onDelWhere is shown only while where has
                // text.
                modelWhereVisibility = modelWhereNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt modelAllQty = null;
                if (model != null) {
                    // read model.allQty
                    modelAllQty = model.allQty;
                }
                // Registers allQty in slot 3. The empty-string concatenation turns the int into
                // text, and a null field gives "0".
                updateRegistration(3, modelAllQty);

                // read ("" + (model.allQty.get()))
                modelAllQtyGetJavaLangIntegerToString = "" + (modelAllQty != null ? modelAllQty.get() : 0);
            }
        }
        String pageTotalText = null;
        // Built only when dataSize > 0; for example, dataSize 3 gives "/4".
        if ((dirtyFlags & 0x100L) != 0) {
            // read "/" + (model.dataSize.get() + 1)
            pageTotalText = "/" + (modelDataSizeGet + 1);
        }
        String modelPageText = null;
        if ((dirtyFlags & 0x72L) != 0) {
            // Examples: page 0 with dataSize 3 gives "1/4"; page 2 with dataSize 0 gives "3",
            // because the empty branch is taken and pageTotalText is not used.
            modelPageText = modelPageInt1 + (modelDataSizeGreaterThanZero ? pageTotalText : "");
        }
        // Listeners are attached only on an everything pass. setModel alone does not reattach
        // them, yet clicks still reach a new model because each callback reads mModel at click
        // time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.etAllQty.setOnClickListener(mCallback56);
            // Installs the inverse listener so that edits in etContent write back to model.where;
            // the before, on and after text hooks are left null.
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.ivBottom.setOnClickListener(mCallback50);
            this.ivQr.setOnClickListener(mCallback51);
            this.ivTop.setOnClickListener(mCallback48);
            this.layoutLeft.setOnClickListener(mCallback44);
            this.llBluetooth.setOnClickListener(mCallback45);
            this.llParent.setOnClickListener(mCallback47);
            this.mboundView11.setOnClickListener(mCallback52);
            this.mboundView12.setOnClickListener(mCallback53);
            this.mboundView13.setOnClickListener(mCallback54);
            this.mboundView14.setOnClickListener(mCallback55);
            this.mboundView16.setOnClickListener(mCallback57);
            this.mboundView17.setOnClickListener(mCallback58);
            this.mboundView4.setOnClickListener(mCallback46);
            this.tvNewLabel.setOnClickListener(mCallback59);
            this.tvPage.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.etAllQty, modelAllQtyGetJavaLangIntegerToString);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etContent, modelWhereGet);
            // The same where read drives both etContent's text and the delete view's visibility.
            this.mboundView11.setVisibility(modelWhereVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // llTitle's top padding equals statusBarHeight, and is 0 when the model or the field
            // is null.
            ViewBindingAdapter.setPaddingTop(this.llTitle, modelStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Rewritten whenever page, dataSize, the model or everything is dirty.
            TextViewBindingAdapter.setText(this.tvPage, modelPageText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id the listener was built with; for example, tvPage's listener has id 6
        // and calls activity.onPage(). Cases that go through model.activity do nothing when it is
        // null; the rest need only a non-null model.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // model.activity
                ProductPrintSetActivity modelActivity = null;
                // model
                ProductPrintSetModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 4 belongs to llParent, whose click calls the activity's onToEditPrint.
                    modelActivity = model.activity;

                    if (modelActivity != null) {
                        // activity method
                        modelActivity.onToEditPrint();
                    }
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;
                // model.activity
                ProductPrintSetActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 16 belongs to tvNewLabel.
                    modelActivity = model.activity;

                    if (modelActivity != null) {
                        // activity method
                        modelActivity.onSubmit();
                    }
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 12 belongs to mboundView14 and passes -1 to editAllQty; id 14
                    // (mboundView16) passes 1.
                    model.editAllQty(-1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;
                // model.activity
                ProductPrintSetActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    modelActivity = model.activity;

                    // Id 7 belongs to ivBottom and passes 1 to onEditPage; ivTop's id 5 passes -1.
                    if (modelActivity != null) {
                        // activity method
                        modelActivity.onEditPage(1);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;
                // model.activity
                ProductPrintSetActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    modelActivity = model.activity;

                    if (modelActivity != null) {
                        // activity method
                        modelActivity.onEditPage(-1);
                    }
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 13 belongs to etAllQty, so taps on the quantity field call the model's
                    // onEditAllQtyClick.
                    model.onEditAllQtyClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;
                // model.activity
                ProductPrintSetActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    modelActivity = model.activity;

                    // Id 1 belongs to layoutLeft and finishes the activity, closing the screen.
                    if (modelActivity != null) {
                        // activity method
                        modelActivity.finish();
                    }
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 8 belongs to ivQr.
                    model.onToScan();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                ProductPrintSetActivity modelActivity = null;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    modelActivity = model.activity;

                    if (modelActivity != null) {
                        // activity method
                        modelActivity.onPage();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 2 belongs to llBluetooth.
                    model.onBlueTooth();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.editAllQty(1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 9 belongs to mboundView11, which is shown only while where has text.
                    model.onDelWhere();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 15 belongs to mboundView17.
                    model.onMore();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 10 belongs to mboundView12.
                    model.selList();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 3 belongs to mboundView4.
                    model.onToTemplate();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                ProductPrintSetModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Id 11 belongs to mboundView13.
                    model.onToProductList();
                }
                break;
            }
        }
    }
}
