/*
 * Binds a product add/edit screen to a ProductAddModel. It copies twelve text properties of
 * model.data into the screen's views and writes each edit back through inverse listeners. It also
 * sets the title and save label from model.statue and model.activityType, and sends ten click
 * listeners to model methods. Field notifications, setModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose masks match. Observers on model.data (slot 0) and model.statue
 * (slot 1) are attached inside executeBindings, so no notification is seen before the first bind
 * has run.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;
import com.alsafen.print.model.ProductAddModel;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.printedit.bean.ProductBean;

public class ActivityProductAddBindingImpl extends ActivityProductAddBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing nested
     * to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings find ll_title by its id and store it in slot 26, the last of the 27 slots,
     * from where the private constructor hands it to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Views held only by this class, each cast in the constructor from the bindings slot that
     * matches its name suffix. Views the base class exposes, such as etBarcode or title, go to
     * super instead.
     */
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final EditText mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final EditText mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final EditText mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final EditText mboundView18;
    @NonNull
    private final EditText mboundView19;
    @NonNull
    private final ImageView mboundView20;
    @NonNull
    private final EditText mboundView21;
    @NonNull
    private final EditText mboundView22;
    @NonNull
    private final ImageView mboundView23;
    @NonNull
    private final EditText mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final EditText mboundView9;
    // listeners
    private final View.OnClickListener mCallback79;
    /**
     * Each listener carries the source id it was given in the constructor, and
     * _internalCallbackOnClick switches on that id. The number in a field name is not the id:
     * mCallback73 forwards id 1.
     */
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback76;
    private final View.OnClickListener mCallback75;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback73;
    private final View.OnClickListener mCallback81;
    // Inverse Binding Event Handlers
    private InverseBindingListener etBarcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.code
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etBarcode);
            // mModel is read once into a local. If the model or model.data is null, the typed text
            // is dropped and nothing is stored.
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setCode(callbackArg_0);
                }
            }
        }
    };
    /**
     * Every inverse listener below follows the same pattern as the barcode one: it reads the
     * view's current text as a String and passes it to one ProductBean setter, doing nothing when
     * the model or its data is null.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.goodsName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setGoodsName(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.trademark
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setTrademark(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.punit
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setPunit(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView16androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.price
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView16);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setPrice(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView18androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.price2
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView18);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setPrice2(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.manuName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView19);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setManuName(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView21androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.manuAddress
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView21);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setManuAddress(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.area
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView22);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setArea(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView24androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.note
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView24);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setNote(callbackArg_0);
                }
            }
        }
    };
    /**
     * mboundView4 is a TextView rather than an EditText, yet it gets the same text watcher, so any
     * text set on it is also written to goodsType.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.goodsType
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setGoodsType(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.spec
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            ProductAddModel model = mModel;
            if (model != null) {
                ProductBean modelData = model.data;
                if (modelData != null) {
                    modelData.setSpec(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 27-slot array, slots 0 to 26, which the private
     * constructor casts into typed fields. A view of the wrong type at a slot would throw
     * ClassCastException there.
     */
    public ActivityProductAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityProductAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for model.data and slot 1 for
        // model.statue, matching updateRegistration and onFieldChange. The remaining arguments
        // pass the base class its views from fixed slots.
        super(bindingComponent, root, 2
            , (EditText) bindings[7]
            , (EditText) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[26]
            , (TitlebarView) bindings[1]
            );
        // Clearing each bound view's tag removes the marker that mapBindings used to locate it.
        // This is done once for every bound view.
        this.etBarcode.setTag(null);
        this.etName.setTag(null);
        this.ivBarcode.setTag(null);
        this.ivImage.setTag(null);
        this.ivImageDel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (EditText) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (EditText) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (EditText) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (EditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the root.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 7);
        // Each listener forwards a click to _internalCallbackOnClick with the fixed source id
        // given here. The ids 1 to 10 must stay in step with the cases of that switch.
        mCallback74 = new OnClickListener(this, 2);
        mCallback82 = new OnClickListener(this, 10);
        mCallback76 = new OnClickListener(this, 4);
        mCallback75 = new OnClickListener(this, 3);
        mCallback77 = new OnClickListener(this, 5);
        mCallback80 = new OnClickListener(this, 8);
        mCallback78 = new OnClickListener(this, 6);
        mCallback73 = new OnClickListener(this, 1);
        mCallback81 = new OnClickListener(this, 9);
        // This only requests the first full bind, so views stay empty until executeBindings runs.
        // mDirtyFlags starts with every bit set and is replaced here by 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so all views reload and the one-time watchers, click listeners and fixed labels
                // are installed again.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. It is read under the same lock that executeBindings
            // uses to clear the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding unchanged and returns false, which tells the caller this
        // layout has no such variable. A value of the wrong type at id 33 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 33: id of the "model" variable
        if (33 == variableId) {
            setModel((ProductAddModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ProductAddModel Model) {
        // Bit 0x4 marks a replaced model, and every model-derived mask contains it, so all text,
        // the save label and the title are recomputed on the next pass. A null model is accepted:
        // later reads give null text, activityType 0 and statue 0.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        // requestRebind schedules executeBindings instead of running it here, so several setModel
        // calls or field changes before the next frame fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration and fieldId is the property id from
        // the notification. Returning true marks the binding dirty so a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((ProductBean) object, fieldId);
            case 1 :
                return onChangeModelStatue((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelData(ProductBean ModelData, int fieldId) {
        // fieldId 0 means any property may have changed. Its bit 0x1 is in every model.data mask,
        // so all twelve text views refresh. The named ids below set narrower bits: a goodsType
        // notification with id 17 sets 0x8, and only mask 0x40d, for mboundView4, matches it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // goodsType
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // code
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // spec
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // trademark
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // punit
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // manuName
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // area
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id returns false. price, price2, manuAddress, note and goodsName have
        // no bit of their own, so their views refresh only on 0x1, 0x4 or 0x400.
        return false;
    }
    private boolean onChangeModelStatue(ObservableInt ModelStatue, int fieldId) {
        // Only a whole-value notification (fieldId 0), which ObservableInt.set sends, sets 0x2.
        // That bit is read only through mask 0x406, for the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared in one locked step. A change arriving while views are updated
        // sets new bits and is bound on a later pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        ProductAddModel model = mModel;
        // title text
        String modelStatueIsTrueMNewModelStatueIsTrueMEdit = null;
        // save button text
        String mboundView25ResourcesGetStringModelActivityTypeEqual2UseGoodsSaveGoods = null;
        // Each value stays null unless its mask matches and model.data is non-null. A null passed
        // to TextViewBindingAdapter.setText shows as empty text.
        String modelDataArea = null;
        String modelDataSpec1 = null;
        String modelDataGoodsType = null;
        String modelDataPrice2 = null;
        String modelDataPrice = null;
        String modelDataManuAddress = null;
        String modelDataNote = null;
        String modelDataGoodsName = null;
        String modelDataPunit = null;
        String modelDataTrademark = null;
        String modelDataManuName = null;
        String modelDataCode1 = null;

        // 0x7ff covers every input bit from 0x1 to 0x400. The branch bits above that are only set
        // inside this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // activityType is a plain field with no observer, so it is re-read only when the model
            // is replaced (0x4) or on a full rebind (0x400). Example: activityType 2 picks
            // use_goods for mboundView25, and any other value, including a null model's 0, picks
            // save_goods.
            if ((dirtyFlags & 0x404L) != 0) {

                    // read model.activityType == 2
                    boolean modelActivityTypeEqual2 = (model != null ? model.activityType : 0) == 2;
                if((dirtyFlags & 0x404L) != 0) {
                    if(modelActivityTypeEqual2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    mboundView25ResourcesGetStringModelActivityTypeEqual2UseGoodsSaveGoods = mboundView25.getResources().getString(modelActivityTypeEqual2 ? R.string.use_goods : R.string.save_goods);
            }
            // 0x7fd is every input bit except 0x2, so a change to statue alone skips re-reading
            // model.data.
            if ((dirtyFlags & 0x7fdL) != 0) {

                    // read model.data
                    ProductBean modelData = null;
                    if (model != null) {
                        modelData = model.data;
                    }
                    // Moves the slot-0 observer to whatever object model.data holds now. After the
                    // model or its data is replaced, the previous data object's notifications no
                    // longer reach onFieldChange; a null detaches the observer.
                    updateRegistration(0, modelData);

                // A getter runs only when its own bit, 0x1, 0x4 or 0x400 is set. Example: an area
                // change sets 0x200 and matches 0x605, so only getArea is called. The other locals
                // stay null, but their setText masks miss too, so those views keep their text.
                if ((dirtyFlags & 0x605L) != 0 && modelData != null) {
                        modelDataArea = modelData.getArea();
                }
                if ((dirtyFlags & 0x425L) != 0 && modelData != null) {
                        modelDataSpec1 = modelData.getSpec();
                }
                // These five getters share mask 0x405 because their properties have no bit of
                // their own. They are read on a whole-data change, a new model or a full rebind.
                if ((dirtyFlags & 0x405L) != 0 && modelData != null) {
                        modelDataPrice2 = modelData.getPrice2();
                        modelDataPrice = modelData.getPrice();
                        modelDataManuAddress = modelData.getManuAddress();
                        modelDataNote = modelData.getNote();
                        modelDataGoodsName = modelData.getGoodsName();
                }
                if ((dirtyFlags & 0x485L) != 0 && modelData != null) {
                        modelDataPunit = modelData.getPunit();
                }
                if ((dirtyFlags & 0x445L) != 0 && modelData != null) {
                        modelDataTrademark = modelData.getTrademark();
                }
                if ((dirtyFlags & 0x505L) != 0 && modelData != null) {
                        modelDataManuName = modelData.getManuName();
                }
                if ((dirtyFlags & 0x415L) != 0 && modelData != null) {
                        modelDataCode1 = modelData.getCode();
                }
                if ((dirtyFlags & 0x40dL) != 0 && modelData != null) {
                        modelDataGoodsType = modelData.getGoodsType();
                }
            }
            // Runs on 0x2, 0x4 or 0x400. Re-registering slot 1 follows a replaced statue object
            // the same way slot 0 follows model.data.
            if ((dirtyFlags & 0x406L) != 0) {

                    // read model.statue
                    ObservableInt modelStatue = null;
                    if (model != null) {
                        modelStatue = model.statue;
                    }
                    updateRegistration(1, modelStatue);

                    // read 0 == model.statue
                    boolean modelStatueIsTrue = (modelStatue != null ? modelStatue.get() : 0) == 0;
                if((dirtyFlags & 0x406L) != 0) {
                    if(modelStatueIsTrue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // The title is the new or edit prefix followed by the goods string, chosen by
                    // statue == 0. Example: statue 1 gives the m_edit text plus goods. m_new and
                    // m_edit come from the printedit module's R class, goods from this app's.
                    modelStatueIsTrueMNewModelStatueIsTrueMEdit = title.getResources().getString(modelStatueIsTrue ? com.solnevo.printedit.R.string.m_new : com.solnevo.printedit.R.string.m_edit)
                            + title.getResources().getString(R.string.goods);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x415L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etBarcode, modelDataCode1);
        }
        // Runs only on a full rebind, which in this class comes from invalidateAll. It installs
        // the text watchers that drive the inverse listeners and the click listeners, and sets
        // labels that need no model data.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.etBarcode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etBarcodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            this.ivBarcode.setOnClickListener(mCallback76);
            this.ivImage.setOnClickListener(mCallback73);
            this.ivImageDel.setOnClickListener(mCallback74);
            this.mboundView10.setOnClickListener(mCallback77);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            this.mboundView12.setOnClickListener(mCallback78);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            this.mboundView14.setOnClickListener(mCallback79);
            // The price labels and hints are one shared resource string with a literal 1 or 2
            // appended, so the two price fields differ only by that digit.
            TextViewBindingAdapter.setText(this.mboundView15, mboundView15.getResources().getString(com.solnevo.printedit.R.string.m_price) + "1");
            this.mboundView16.setHint(mboundView16.getResources().getString(R.string.enter_price) + "1");
            TextViewBindingAdapter.setTextWatcher(this.mboundView16, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            TextViewBindingAdapter.setText(this.mboundView17, mboundView17.getResources().getString(com.solnevo.printedit.R.string.m_price) + "2");
            this.mboundView18.setHint(mboundView18.getResources().getString(R.string.enter_price) + "2");
            TextViewBindingAdapter.setTextWatcher(this.mboundView18, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView19, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            this.mboundView20.setOnClickListener(mCallback80);
            TextViewBindingAdapter.setTextWatcher(this.mboundView21, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView21androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView22, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView22androidTextAttrChanged);
            this.mboundView23.setOnClickListener(mCallback81);
            TextViewBindingAdapter.setTextWatcher(this.mboundView24, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView24androidTextAttrChanged);
            this.mboundView25.setOnClickListener(mCallback82);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback75);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Setting text here fires the watchers installed above, which call the matching setter on
        // model.data. TextViewBindingAdapter.setText returns early when the content is unchanged,
        // which stops a model value from looping straight back.
        if ((dirtyFlags & 0x405L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etName, modelDataGoodsName);
            TextViewBindingAdapter.setText(this.mboundView16, modelDataPrice);
            TextViewBindingAdapter.setText(this.mboundView18, modelDataPrice2);
            TextViewBindingAdapter.setText(this.mboundView21, modelDataManuAddress);
            TextViewBindingAdapter.setText(this.mboundView24, modelDataNote);
        }
        if ((dirtyFlags & 0x445L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView11, modelDataTrademark);
        }
        if ((dirtyFlags & 0x485L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView13, modelDataPunit);
        }
        if ((dirtyFlags & 0x505L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView19, modelDataManuName);
        }
        if ((dirtyFlags & 0x605L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView22, modelDataArea);
        }
        // mboundView25 is the view whose click calls onSaveProduct. Its label changes only through
        // mask 0x404.
        if ((dirtyFlags & 0x404L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView25, mboundView25ResourcesGetStringModelActivityTypeEqual2UseGoodsSaveGoods);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, modelDataGoodsType);
        }
        if ((dirtyFlags & 0x425L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView9, modelDataSpec1);
        }
        // Whenever this mask matches, the title string was just built above, so setCenterTitle
        // gets the combined text and not the initial null.
        if ((dirtyFlags & 0x406L) != 0) {
            // api target 1

            this.title.setCenterTitle(modelStatueIsTrueMNewModelStatueIsTrueMEdit);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // model
        ProductAddModel model = mModel;

        // sourceId is the id fixed for each OnClickListener in the constructor. Every case does
        // nothing when mModel was null at entry. Ids map to views as follows: 1 ivImage, 2
        // ivImageDel, 3 mboundView5, 4 ivBarcode, 5 mboundView10, 6 mboundView12, 7 mboundView14,
        // 8 mboundView20, 9 mboundView23, 10 mboundView25.
        switch(sourceId) {
            // Ids 5, 7, 6, 8 and 9 all call onToProperties, passing 1, 2, 3, 4 and 5 from
            // mboundView10, 14, 12, 20 and 23 in that order. So view 12 passes 3 and view 14
            // passes 2.
            case 7: {
                if (model != null) {
                    model.onToProperties(2);
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.onDelImg();
                }
                break;
            }
            case 10: {
                if (model != null) {
                    model.onSaveProduct();
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.onToScan();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.onToProductType();
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.onToProperties(1);
                }
                break;
            }
            case 8: {
                if (model != null) {
                    model.onToProperties(4);
                }
                break;
            }
            case 6: {
                if (model != null) {
                    model.onToProperties(3);
                }
                break;
            }
            // The ivImage tap shows model.bottomImgDialog. If that dialog is null, the tap does
            // nothing.
            case 1: {
                if (model != null) {
                    // model.bottomImgDialog
                    BottomMenuDialog modelBottomImgDialog = model.bottomImgDialog;
                    if (modelBottomImgDialog != null) {
                        modelBottomImgDialog.show();
                    }
                }
                break;
            }
            case 9: {
                if (model != null) {
                    model.onToProperties(5);
                }
                break;
            }
        }
    }
}
