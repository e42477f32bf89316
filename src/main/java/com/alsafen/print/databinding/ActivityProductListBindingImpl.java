/*
 * Binds a product-list screen to a ProductListModel and its ProductListData. The screen has a
 * search box, five sort headers, filter rows and an action bar. setModel, invalidateAll and the
 * change handlers each set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings
 * then takes and clears those bits, recomputes only the values whose masks match, and writes only
 * those values to views. Text typed into three fields flows back into the data object through
 * inverse listeners, and every click goes through one dispatch method keyed by an integer source
 * id. Until setModel supplies a model, every read falls back to null, 0 or false: sort 0 is
 * highlighted, the login prompt shows and clicks do nothing.
 */
package com.alsafen.print.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;
import com.alsafen.print.model.ProductListData;
import com.alsafen.print.model.ProductListModel;
import com.solnevo.base.view.TitlebarView;

/**
 * Implements the click callback interface so that one method, _internalCallbackOnClick, receives
 * every click from the wrappers built in the constructor.
 */
public class ActivityProductListBindingImpl extends ActivityProductListBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other bound layouts, so mapBindings has nothing to
     * inflate and attach for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots here: ll_left_drawer,
        // ll_title, sl_style, rv_product and ll_right_drawer take slots 51 to 55. The private
        // constructor passes those slots to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_left_drawer, 51);
        sViewsWithIds.put(R.id.ll_title, 52);
        sViewsWithIds.put(R.id.sl_style, 53);
        sViewsWithIds.put(R.id.rv_product, 54);
        sViewsWithIds.put(R.id.ll_right_drawer, 55);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Views reached only through this class are held in private final fields named after their
     * slot in the bindings array, so mboundView11 is bindings[11]. Search executeBindings for a
     * field name to find its role: for example, mboundView23 gets its visibility from model.statue
     * and its click from source id 10.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.RelativeLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.ImageView mboundView35;
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.ImageView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.ImageView mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.ImageView mboundView44;
    @NonNull
    private final android.widget.LinearLayout mboundView45;
    @NonNull
    private final android.widget.LinearLayout mboundView46;
    @NonNull
    private final android.widget.EditText mboundView47;
    @NonNull
    private final android.widget.EditText mboundView48;
    @NonNull
    private final android.widget.TextView mboundView49;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView50;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Each click wrapper holds this binding and a source id equal to its field number minus 38, so
     * mCallback54 carries 16 and mCallback39 carries 1. The wrappers are created once in the
     * constructor and attached to views only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    /**
     * Copies text typed into etContent back to model.data.where through setWhere. When no model or
     * no data object is set, the edit is dropped and only the view keeps the text.
     */
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.where
            //         is model.data.setWhere((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // Reads mModel once into a local, so a setModel call on another thread cannot swap the
            // model between the null check and the write.
            com.alsafen.print.model.ProductListModel model = mModel;
            if (model != null) {
                com.alsafen.print.model.ProductListData modelData = model.data;
                if (modelData != null) {
                    modelData.setWhere(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back path as the etContent listener, this time from the EditText mboundView47
     * into data.priceBegin.
     */
    private InverseBindingListener mboundView47androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.priceBegin
            //         is model.data.setPriceBegin((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView47);
            com.alsafen.print.model.ProductListModel model = mModel;
            if (model != null) {
                com.alsafen.print.model.ProductListData modelData = model.data;
                if (modelData != null) {
                    modelData.setPriceBegin(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back path again, from the EditText mboundView48 into data.priceEnd. A null model
     * or null data drops the edit.
     */
    private InverseBindingListener mboundView48androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.priceEnd
            //         is model.data.setPriceEnd((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView48);
            com.alsafen.print.model.ProductListModel model = mModel;
            if (model != null) {
                com.alsafen.print.model.ProductListData modelData = model.data;
                if (modelData != null) {
                    modelData.setPriceEnd(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an array of 56 slots, 0 to 55, using the
     * layout's binding tags and sViewsWithIds. The private constructor then takes typed views out
     * of that array.
     */
    public ActivityProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the superclass how many observable slots to track. It matches cases 0 to 5
        // in onFieldChange and the first argument of each updateRegistration call in
        // executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[53]
            , (com.solnevo.base.view.TitlebarView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags that mapBindings used to locate each bound view. setRootTag below then
        // tags the root so the binding can be found again from its root view.
        this.cbPtype.setTag(null);
        this.etContent.setTag(null);
        this.ivQr.setTag(null);
        this.llAll.setTag(null);
        this.llHead.setTag(null);
        this.mainDrawerLayout.setTag(null);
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
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.ImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.ImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.ImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.ImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.EditText) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.EditText) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        this.tvAll.setTag(null);
        this.tvLogin1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.alsafen.print.generated.callback.OnClickListener(this, 9);
        // Source ids run from 1 to 27, one per clickable view, and each id picks a case in
        // _internalCallbackOnClick. An id added here does nothing until a matching case exists
        // there.
        mCallback54 = new com.alsafen.print.generated.callback.OnClickListener(this, 16);
        mCallback40 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.alsafen.print.generated.callback.OnClickListener(this, 17);
        mCallback41 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.alsafen.print.generated.callback.OnClickListener(this, 10);
        mCallback63 = new com.alsafen.print.generated.callback.OnClickListener(this, 25);
        mCallback56 = new com.alsafen.print.generated.callback.OnClickListener(this, 18);
        mCallback43 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback52 = new com.alsafen.print.generated.callback.OnClickListener(this, 14);
        mCallback39 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback45 = new com.alsafen.print.generated.callback.OnClickListener(this, 7);
        mCallback57 = new com.alsafen.print.generated.callback.OnClickListener(this, 19);
        mCallback49 = new com.alsafen.print.generated.callback.OnClickListener(this, 11);
        mCallback60 = new com.alsafen.print.generated.callback.OnClickListener(this, 22);
        mCallback59 = new com.alsafen.print.generated.callback.OnClickListener(this, 21);
        mCallback64 = new com.alsafen.print.generated.callback.OnClickListener(this, 26);
        mCallback58 = new com.alsafen.print.generated.callback.OnClickListener(this, 20);
        mCallback53 = new com.alsafen.print.generated.callback.OnClickListener(this, 15);
        mCallback65 = new com.alsafen.print.generated.callback.OnClickListener(this, 27);
        mCallback51 = new com.alsafen.print.generated.callback.OnClickListener(this, 13);
        mCallback46 = new com.alsafen.print.generated.callback.OnClickListener(this, 8);
        mCallback62 = new com.alsafen.print.generated.callback.OnClickListener(this, 24);
        mCallback50 = new com.alsafen.print.generated.callback.OnClickListener(this, 12);
        mCallback44 = new com.alsafen.print.generated.callback.OnClickListener(this, 6);
        mCallback42 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback61 = new com.alsafen.print.generated.callback.OnClickListener(this, 23);
        // Marks everything dirty for the first pass. No view is written until the scheduled rebind
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value of mDirtyFlags.
                // The 0x20000 bit alone is enough because every input mask tested in
                // executeBindings contains it, so a single bit forces every value to be recomputed
                // and every listener to be attached.
                mDirtyFlags = 0x20000L;
        }
        // Schedules the pass rather than running it, so calling invalidateAll several times in a
        // row still leads to a single executeBindings.
        requestRebind();
    }

    /**
     * Checks only this binding's own flags, since sIncludes is null and there are no child
     * bindings to ask. Any bit left set, including one set after the last pass began, counts as
     * pending.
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
     * Lets callers that know only a variable id set the model. Any other id returns false, meaning
     * the variable does not belong to this layout. Passing an object that is not a
     * ProductListModel for id 31 makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31: model variable id
        if (31 == variableId) {
            setModel((com.alsafen.print.model.ProductListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.ProductListModel Model) {
        // The field is written outside the lock; the bit set next is what makes the change visible
        // to the next pass.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 appears in the mask of every model block: 0x20041, 0x3ffc2, 0x20044,
            // 0x20048, 0x20050 and 0x20060. So the next pass rereads allCheck, data, checkQty,
            // statusBarHeight, uid and statue, and moves its listeners to the new model's
            // observables.
            mDirtyFlags |= 0x40L;
        }
        // Notifies anything observing this binding that variable 31 changed. The views themselves
        // are updated by the rebind requested next.
        notifyPropertyChanged(31);
        // Only schedules executeBindings, so setting the model several times in a row still leads
        // to one pass. It does not reattach click wrappers, and it need not, because they read
        // mModel at click time.
        super.requestRebind();
    }

    /**
     * Called when an observable registered by updateRegistration fires. localFieldId is the slot
     * given at registration: 0 allCheck, 1 data, 2 checkQty, 3 statusBarHeight, 4 uid, 5 statue.
     * Returning true asks the superclass to schedule a rebind; an unknown slot returns false and
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAllCheck((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelData((com.alsafen.print.model.ProductListData) object, fieldId);
            case 2 :
                return onChangeModelCheckQty((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelUid((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelStatue((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0, a change of the observable's whole value. It sets 0x1, which
     * drives the checkbox update and no other output.
     */
    private boolean onChangeModelAllCheck(androidx.databinding.ObservableBoolean ModelAllCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id that ProductListData notifies to one dirty bit. Each bit is tested by
     * one block in executeBindings: 0x80 listQty and the title, 0x100 where, 0x200 sort, 0x400
     * sortmethod, 0x800 productType, 0x1000 trademark, 0x2000 spec, 0x4000 area, 0x8000 priceBegin
     * and 0x10000 priceEnd. Any id not listed returns false and triggers no rebind.
     */
    private boolean onChangeModelData(com.alsafen.print.model.ProductListData ModelData, int fieldId) {
        // Id 0 means every property may have changed. It sets 0x2, which every data mask in
        // executeBindings contains, so all data-driven views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 on a whole-value change. That bit drives only the tvAll text, which shows either
     * the selected count or the select-all label.
     */
    private boolean onChangeModelCheckQty(androidx.databinding.ObservableInt ModelCheckQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which is used only for the top padding of llHead.
     */
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which switches between tvLogin1 and mboundView2 in the uid block.
     */
    private boolean onChangeModelUid(androidx.databinding.ObservableInt ModelUid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which drives the paired visibility of mboundView23 and mboundView24.
     */
    private boolean onChangeModelStatue(androidx.databinding.ObservableBoolean ModelStatue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below recomputes a value only when its mask shares a bit with the snapshot. A
     * value that is not recomputed keeps its default, but it is never written, because each write
     * at the end tests the same mask as its block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change arriving during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsafen.print.model.ProductListModel model = mModel;
        boolean modelAllCheckGet = false;
        boolean dataListQtyEmpty = false;
        boolean modelCheckQtyZero = false;
        java.lang.String dataTrademark = null;
        android.graphics.drawable.Drawable dataTrademarkDrawable = null;
        java.lang.String dataProductType = null;
        android.graphics.drawable.Drawable dataProductTypeDrawable = null;
        java.lang.String dataArea = null;
        android.graphics.drawable.Drawable dataAreaDrawable = null;
        java.lang.String dataSpec = null;
        android.graphics.drawable.Drawable dataSpecDrawable = null;
        java.lang.String dataPriceBegin = null;
        java.lang.String dataPriceEnd = null;
        java.lang.String dataListQty = null;
        java.lang.String dataWhere = null;
        int whereClearVisibility = 0;
        int sortRotation = 0;
        int sort0Visibility = 0;
        int sort1Visibility = 0;
        int sort2Visibility = 0;
        int sort3Visibility = 0;
        int sort4Visibility = 0;
        int sort0TextColor = 0;
        int sort1TextColor = 0;
        int sort2TextColor = 0;
        int sort3TextColor = 0;
        int sort4TextColor = 0;
        int modelCheckQtyGet = 0;
        int modelStatusBarHeightGet = 0;
        int loggedOutVisibility = 0;
        int loginVisibility = 0;
        int statueVisibility = 0;
        int statueOffVisibility = 0;

        // Bits 0x1 to 0x20000 (mask 0x3ffff) are the input bits set by the handlers, setModel and
        // invalidateAll. The large constants OR-ed in below go only into the local copy and are
        // never stored back into mDirtyFlags; two of them are tested after the blocks.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            if ((dirtyFlags & 0x20041L) != 0) {
                androidx.databinding.ObservableBoolean modelAllCheck = null;
                if (model != null) {
                    // read model.allCheck
                    modelAllCheck = model.allCheck;
                }
                // Moves the slot-0 listener to the current allCheck observable and drops the old
                // one, so an observable replaced on the model no longer triggers rebinds. A null
                // value just unregisters.
                updateRegistration(0, modelAllCheck);
                if (modelAllCheck != null) {
                    // read model.allCheck.get()
                    modelAllCheckGet = modelAllCheck.get();
                }
            }
            // This mask contains every data bit plus 0x40 and 0x2. A new model or a whole-data
            // change therefore enters every sub-block, while a single property notification enters
            // only its own sub-block.
            if ((dirtyFlags & 0x3ffc2L) != 0) {
                com.alsafen.print.model.ProductListData modelData = null;
                if (model != null) {
                    // read model.data
                    modelData = model.data;
                }
                // Registering on the data object itself is what routes its property notifications
                // to onChangeModelData through slot 1.
                updateRegistration(1, modelData);

                if ((dirtyFlags & 0x21042L) != 0) {
                    if (modelData != null) {
                        dataTrademark = modelData.getTrademark();
                    }
                    // The empty test uses equals(""), so a trademark made only of spaces counts as
                    // set and shows the delete icon.
                    boolean dataTrademarkEmpty = false;
                    if (dataTrademark != null) {
                        dataTrademarkEmpty = dataTrademark.equals("");
                    }
                    if ((dirtyFlags & 0x21042L) != 0) {
                        dirtyFlags |= dataTrademarkEmpty ? 34359738368L : 17179869184L;
                    }
                    // an empty value shows the "next" arrow, anything else the delete icon
                    dataTrademarkDrawable = dataTrademarkEmpty
                            ? AppCompatResources.getDrawable(mboundView38.getContext(), com.solnevo.print.R.drawable.icon_next)
                            : AppCompatResources.getDrawable(mboundView38.getContext(), com.solnevo.printedit.R.drawable.icon_edit_mydel);
                }
                // Runs for a sort change (0x200), a new model or a whole-data change. It sets the
                // visibility of five arrow images and the colour of five labels together.
                if ((dirtyFlags & 0x20242L) != 0) {
                    int dataSort = 0;
                    if (modelData != null) {
                        dataSort = modelData.getSort();
                    }
                    // Only sort values 0 to 4 can make one of these flags true. Any other value
                    // hides all five arrows and gives all five labels the text2 colour.
                    boolean sortIs2 = dataSort == 2;
                    boolean sortIs0 = dataSort == 0;
                    boolean sortIs3 = dataSort == 3;
                    boolean sortIs1 = dataSort == 1;
                    boolean sortIs4 = dataSort == 4;
                    if ((dirtyFlags & 0x20242L) != 0) {
                        dirtyFlags |= sortIs2 ? 612489549322387456L : 306244774661193728L;
                    }
                    if ((dirtyFlags & 0x20242L) != 0) {
                        dirtyFlags |= sortIs0 ? 9009398277996544L : 4504699138998272L;
                    }
                    if ((dirtyFlags & 0x20242L) != 0) {
                        dirtyFlags |= sortIs3 ? 2814749767106560L : 1407374883553280L;
                    }
                    if ((dirtyFlags & 0x20242L) != 0) {
                        dirtyFlags |= sortIs1 ? 139586437120L : 69793218560L;
                    }
                    if ((dirtyFlags & 0x20242L) != 0) {
                        dirtyFlags |= sortIs4 ? 2305843009347911680L : 1152921504673955840L;
                    }
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. Example: sort 2 shows
                    // mboundView16 and makes mboundView15 black. mboundView10, 13, 19 and 22 are
                    // hidden, and labels 9, 12, 18 and 21 use text2.
                    sort2Visibility = sortIs2 ? 0 : 8;
                    sort2TextColor = getColorFromResource(mboundView15,
                            sortIs2 ? com.solnevo.print.R.color.black : R.color.text2);
                    sort0Visibility = sortIs0 ? 0 : 8;
                    sort0TextColor = getColorFromResource(mboundView9,
                            sortIs0 ? com.solnevo.print.R.color.black : R.color.text2);
                    sort3Visibility = sortIs3 ? 0 : 8;
                    sort3TextColor = getColorFromResource(mboundView18,
                            sortIs3 ? com.solnevo.print.R.color.black : R.color.text2);
                    sort1TextColor = getColorFromResource(mboundView12,
                            sortIs1 ? com.solnevo.print.R.color.black : R.color.text2);
                    sort1Visibility = sortIs1 ? 0 : 8;
                    sort4Visibility = sortIs4 ? 0 : 8;
                    sort4TextColor = getColorFromResource(mboundView21,
                            sortIs4 ? com.solnevo.print.R.color.black : R.color.text2);
                }
                if ((dirtyFlags & 0x20442L) != 0) {
                    boolean dataSortmethod = false;
                    if (modelData != null) {
                        dataSortmethod = modelData.getSortmethod();
                    }
                    if ((dirtyFlags & 0x20442L) != 0) {
                        dirtyFlags |= dataSortmethod ? 33554432L : 16777216L;
                    }
                    // A true sortmethod turns the arrows 180 degrees and false leaves them at 0.
                    // All five arrows get the same angle, but only the one left visible by the
                    // sort block shows it.
                    sortRotation = dataSortmethod ? 180 : 0;
                }
                // Same empty test and icon choice as the trademark block, for the product type
                // row. mboundView34 gets the text and mboundView35 gets icon_next when it is empty
                // or icon_edit_mydel otherwise.
                if ((dirtyFlags & 0x20842L) != 0) {
                    if (modelData != null) {
                        dataProductType = modelData.getProductType();
                    }
                    boolean dataProductTypeEmpty = false;
                    if (dataProductType != null) {
                        dataProductTypeEmpty = dataProductType.equals("");
                    }
                    if ((dirtyFlags & 0x20842L) != 0) {
                        dirtyFlags |= dataProductTypeEmpty ? 524288L : 262144L;
                    }
                    dataProductTypeDrawable = dataProductTypeEmpty
                            ? AppCompatResources.getDrawable(mboundView35.getContext(), com.solnevo.print.R.drawable.icon_next)
                            : AppCompatResources.getDrawable(mboundView35.getContext(), com.solnevo.printedit.R.drawable.icon_edit_mydel);
                }
                // Only whether listQty is empty is kept here. The text in parentheses is built
                // after the blocks, and only when the non-empty bit 0x40000000000 was set in this
                // pass.
                if ((dirtyFlags & 0x200c2L) != 0) {
                    if (modelData != null) {
                        dataListQty = modelData.getListQty();
                    }
                    if (dataListQty != null) {
                        dataListQtyEmpty = dataListQty.equals("");
                    }
                    if ((dirtyFlags & 0x200c2L) != 0) {
                        dirtyFlags |= dataListQtyEmpty ? 0x80000000000L : 0x40000000000L;
                    }
                }
                // priceBegin needs no derived value, so it is read only when 0x8000, 0x40 or 0x2
                // is set. Otherwise it stays null and is not written to mboundView47.
                if ((dirtyFlags & 0x28042L) != 0 && modelData != null) {
                    dataPriceBegin = modelData.getPriceBegin();
                }
                // Area uses the same empty test and icon choice: the text goes to mboundView43 and
                // the icon to mboundView44.
                if ((dirtyFlags & 0x24042L) != 0) {
                    if (modelData != null) {
                        dataArea = modelData.getArea();
                    }
                    boolean dataAreaEmpty = false;
                    if (dataArea != null) {
                        dataAreaEmpty = dataArea.equals("");
                    }
                    if ((dirtyFlags & 0x24042L) != 0) {
                        dirtyFlags |= dataAreaEmpty ? 140737488355328L : 70368744177664L;
                    }
                    dataAreaDrawable = dataAreaEmpty
                            ? AppCompatResources.getDrawable(mboundView44.getContext(), com.solnevo.print.R.drawable.icon_next)
                            : AppCompatResources.getDrawable(mboundView44.getContext(), com.solnevo.printedit.R.drawable.icon_edit_mydel);
                }
                // Like priceBegin, priceEnd is read only under its own mask, 0x30042, and goes to
                // mboundView48 unchanged.
                if ((dirtyFlags & 0x30042L) != 0 && modelData != null) {
                    dataPriceEnd = modelData.getPriceEnd();
                }
                // Spec uses the same empty test and icon choice: the text goes to mboundView40 and
                // the icon to mboundView41.
                if ((dirtyFlags & 0x22042L) != 0) {
                    if (modelData != null) {
                        dataSpec = modelData.getSpec();
                    }
                    boolean dataSpecEmpty = false;
                    if (dataSpec != null) {
                        dataSpecEmpty = dataSpec.equals("");
                    }
                    if ((dirtyFlags & 0x22042L) != 0) {
                        dirtyFlags |= dataSpecEmpty ? 8388608L : 4194304L;
                    }
                    dataSpecDrawable = dataSpecEmpty
                            ? AppCompatResources.getDrawable(mboundView41.getContext(), com.solnevo.print.R.drawable.icon_next)
                            : AppCompatResources.getDrawable(mboundView41.getContext(), com.solnevo.printedit.R.drawable.icon_edit_mydel);
                }
                if ((dirtyFlags & 0x20142L) != 0) {
                    if (modelData != null) {
                        dataWhere = modelData.getWhere();
                    }
                    // A null where counts as length 0. The clear icon mboundView5 is therefore
                    // hidden for null and for "", and shown once there is at least one character.
                    boolean dataWhereNotEmpty = (dataWhere != null ? dataWhere.length() : 0) > 0;
                    if ((dirtyFlags & 0x20142L) != 0) {
                        dirtyFlags |= dataWhereNotEmpty ? 536870912L : 268435456L;
                    }
                    whereClearVisibility = dataWhereNotEmpty ? 0 : 8;
                }
            }
            if ((dirtyFlags & 0x20044L) != 0) {
                androidx.databinding.ObservableInt modelCheckQty = null;
                if (model != null) {
                    // read model.checkQty
                    modelCheckQty = model.checkQty;
                }
                // Slot 2 now follows the current checkQty observable. Without this call, later
                // count changes would not reach onChangeModelCheckQty.
                updateRegistration(2, modelCheckQty);
                if (modelCheckQty != null) {
                    modelCheckQtyGet = modelCheckQty.get();
                }
                // This flag later chooses the tvAll text: zero gives the select_all string, and
                // any other count gives my_selected followed by the count in parentheses.
                modelCheckQtyZero = modelCheckQtyGet == 0;
                if ((dirtyFlags & 0x20044L) != 0) {
                    dirtyFlags |= modelCheckQtyZero ? 0x200000000L : 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x20048L) != 0) {
                androidx.databinding.ObservableInt modelStatusBarHeight = null;
                if (model != null) {
                    // read model.statusBarHeight
                    modelStatusBarHeight = model.statusBarHeight;
                }
                // A missing model or observable leaves the height at 0, which sets llHead's top
                // padding to zero.
                updateRegistration(3, modelStatusBarHeight);
                if (modelStatusBarHeight != null) {
                    modelStatusBarHeightGet = modelStatusBarHeight.get();
                }
            }
            if ((dirtyFlags & 0x20050L) != 0) {
                androidx.databinding.ObservableInt modelUid = null;
                if (model != null) {
                    // read model.uid
                    modelUid = model.uid;
                }
                updateRegistration(4, modelUid);
                // A null uid observable counts as uid 0, the same as a stored 0.
                boolean modelUidZero = (modelUid != null ? modelUid.get() : 0) == 0;
                if ((dirtyFlags & 0x20050L) != 0) {
                    dirtyFlags |= modelUidZero ? 35184374185984L : 17592187092992L;
                }
                // uid 0 shows tvLogin1 and hides mboundView2, and any other uid does the reverse.
                // The two visibilities are always opposite.
                loginVisibility = modelUidZero ? 0 : 8;
                loggedOutVisibility = modelUidZero ? 8 : 0;
            }
            if ((dirtyFlags & 0x20060L) != 0) {
                androidx.databinding.ObservableBoolean modelStatue = null;
                if (model != null) {
                    // read model.statue
                    modelStatue = model.statue;
                }
                updateRegistration(5, modelStatue);
                boolean modelStatueGet = false;
                if (modelStatue != null) {
                    modelStatueGet = modelStatue.get();
                }
                if ((dirtyFlags & 0x20060L) != 0) {
                    dirtyFlags |= modelStatueGet ? 549755813888L : 274877906944L;
                }
                // When statue is true, mboundView23 is hidden and mboundView24 is shown. When it
                // is false, the reverse happens, since the next visibility is computed from the
                // negated value.
                statueVisibility = modelStatueGet ? 8 : 0;
                if ((dirtyFlags & 0x20060L) != 0) {
                    dirtyFlags |= !modelStatueGet ? 144115188075855872L : 72057594037927936L;
                }
                statueOffVisibility = !modelStatueGet ? 8 : 0;
            }
        }
        java.lang.String allText = null;
        if ((dirtyFlags & 0x100000000L) != 0) {
            // Built only when this pass found a non-zero checkQty, because only then is bit
            // 0x100000000 set. Example: a count of 3 gives the my_selected string followed by
            // "(3)".
            allText = tvAll.getResources().getString(com.solnevo.printedit.R.string.my_selected) + "(" + modelCheckQtyGet + ")";
        }
        java.lang.String listQtyText = null;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // Example: a listQty of "12" becomes "(12)". This is only reached when the non-empty
            // bit was set in this pass.
            listQtyText = "(" + dataListQty + ")";
        }
        // Uses the same mask as the checkQty block, so it is true exactly when that block ran in
        // this pass.
        boolean checkQtyChanged = (dirtyFlags & 0x20044L) != 0;
        if (checkQtyChanged) {
            // A zero count replaces the counted text with the select_all string.
            if (modelCheckQtyZero) {
                allText = tvAll.getResources().getString(com.solnevo.printedit.R.string.select_all);
            }
        }
        else {
            // When checkQty did not change, allText is nulled, but tvAll keeps its text because
            // the write at the end tests the same flag.
            allText = null;
        }
        boolean listQtyChanged = (dirtyFlags & 0x200c2L) != 0;
        java.lang.String titleText = null;
        if (listQtyChanged) {
            // Example: with listQty "12" the title is the goods_list string followed by "(12)". An
            // empty listQty gives the goods_list string alone.
            titleText = title.getResources().getString(R.string.goods_list) + (dataListQtyEmpty ? "" : listQtyText);
        }
        // batch finished
        if ((dirtyFlags & 0x20041L) != 0) {
            // Nothing writes the checkbox state back to the model. allCheck changes through the
            // llAll click, source id 11, which toggles it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbPtype, modelAllCheckGet);
        }
        if ((dirtyFlags & 0x20142L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. So when
            // typing leads back here through setWhere and the where bit, the field is not reset
            // under the user.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, dataWhere);
            this.mboundView5.setVisibility(whereClearVisibility);
        }
        // Only a full refresh (bit 0x20000) attaches the text watchers and click wrappers. A full
        // refresh comes from invalidateAll, including the first pass after construction.
        if ((dirtyFlags & 0x20000L) != 0) {

            // Installs a watcher whose only task is to call the etContent inverse listener when
            // the text changes. All three optional hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.ivQr.setOnClickListener(mCallback39);
            this.llAll.setOnClickListener(mCallback49);
            this.mboundView11.setOnClickListener(mCallback44);
            this.mboundView14.setOnClickListener(mCallback45);
            this.mboundView17.setOnClickListener(mCallback46);
            this.mboundView20.setOnClickListener(mCallback47);
            this.mboundView23.setOnClickListener(mCallback48);
            this.mboundView28.setOnClickListener(mCallback50);
            this.mboundView29.setOnClickListener(mCallback51);
            this.mboundView30.setOnClickListener(mCallback52);
            this.mboundView33.setOnClickListener(mCallback54);
            this.mboundView35.setOnClickListener(mCallback55);
            this.mboundView36.setOnClickListener(mCallback56);
            this.mboundView38.setOnClickListener(mCallback57);
            this.mboundView39.setOnClickListener(mCallback58);
            this.mboundView41.setOnClickListener(mCallback59);
            this.mboundView42.setOnClickListener(mCallback60);
            this.mboundView44.setOnClickListener(mCallback61);
            this.mboundView45.setOnClickListener(mCallback62);
            this.mboundView46.setOnClickListener(mCallback63);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView47, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView47androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView48, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView48androidTextAttrChanged);
            this.mboundView49.setOnClickListener(mCallback64);
            this.mboundView5.setOnClickListener(mCallback40);
            this.mboundView50.setOnClickListener(mCallback65);
            this.mboundView6.setOnClickListener(mCallback41);
            this.mboundView7.setOnClickListener(mCallback42);
            this.mboundView8.setOnClickListener(mCallback43);
            this.tvLogin1.setOnClickListener(mCallback53);
        }
        // Applies the status bar height read above as the top padding of llHead, in pixels as
        // returned by the observable.
        if ((dirtyFlags & 0x20048L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llHead, modelStatusBarHeightGet);
        }
        // setRotation exists only from SDK 11 on. On older builds the arrows keep their layout
        // rotation even when sortmethod changes.
        if ((dirtyFlags & 0x20442L) != 0 && getBuildSdkInt() >= 11) {
            float rotation = sortRotation;
            this.mboundView10.setRotation(rotation);
            this.mboundView13.setRotation(rotation);
            this.mboundView16.setRotation(rotation);
            this.mboundView19.setRotation(rotation);
            this.mboundView22.setRotation(rotation);
        }
        // Writes all ten sort values together, so exactly one arrow (or none, for a sort outside 0
        // to 4) stays visible and its label is black.
        if ((dirtyFlags & 0x20242L) != 0) {
            this.mboundView10.setVisibility(sort0Visibility);
            this.mboundView12.setTextColor(sort1TextColor);
            this.mboundView13.setVisibility(sort1Visibility);
            this.mboundView15.setTextColor(sort2TextColor);
            this.mboundView16.setVisibility(sort2Visibility);
            this.mboundView18.setTextColor(sort3TextColor);
            this.mboundView19.setVisibility(sort3Visibility);
            this.mboundView21.setTextColor(sort4TextColor);
            this.mboundView22.setVisibility(sort4Visibility);
            this.mboundView9.setTextColor(sort0TextColor);
        }
        // Applies the opposite visibilities from the uid block, so mboundView2 and tvLogin1 are
        // never both shown.
        if ((dirtyFlags & 0x20050L) != 0) {
            this.mboundView2.setVisibility(loggedOutVisibility);
            this.tvLogin1.setVisibility(loginVisibility);
        }
        // Applies the statue pair; a full refresh with no model treats statue as false, so
        // mboundView23 is shown and mboundView24 hidden.
        if ((dirtyFlags & 0x20060L) != 0) {
            this.mboundView23.setVisibility(statueVisibility);
            this.mboundView24.setVisibility(statueOffVisibility);
        }
        // Each filter row writes its text and icon together, under the same mask as the block that
        // read them.
        if ((dirtyFlags & 0x20842L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, dataProductType);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView35, dataProductTypeDrawable);
        }
        if ((dirtyFlags & 0x21042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, dataTrademark);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView38, dataTrademarkDrawable);
        }
        if ((dirtyFlags & 0x22042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, dataSpec);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView41, dataSpecDrawable);
        }
        if ((dirtyFlags & 0x24042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, dataArea);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView44, dataAreaDrawable);
        }
        // Written only under its own mask, so a change to another property does not disturb the
        // caret in the price field being edited.
        if ((dirtyFlags & 0x28042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView47, dataPriceBegin);
        }
        if ((dirtyFlags & 0x30042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView48, dataPriceEnd);
        }
        // setCenterTitle receives the goods_list string with the count, or the string alone when
        // listQty is empty.
        if (listQtyChanged) {
            this.title.setCenterTitle(titleText);
        }
        // Tests the same flag that nulled allText when checkQty did not change, so tvAll is never
        // cleared by an unrelated pass.
        if (checkQtyChanged) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAll, allText);
        }
    }

    /**
     * Every click wrapper calls this method with its source id and the clicked view, and the view
     * is not used. The model is read at click time, so clicks follow the latest setModel and do
     * nothing while no model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.alsafen.print.model.ProductListModel model = mModel;
        switch (sourceId) {
            // Id 1 comes from ivQr.
            case 1:
                if (model != null) {
                    model.onToScan();
                }
                break;
            // Id 2 comes from mboundView5, the clear icon shown only while where is non-empty. It
            // passes -1 to onDel, a value distinct from the 0, 1, 3 and 5 used by the filter
            // icons.
            case 2:
                if (model != null) {
                    model.onDel(-1);
                }
                break;
            // Ids 3 and 4 come from mboundView6 and mboundView7.
            case 3:
                if (model != null) {
                    model.onSel();
                }
                break;
            case 4:
                if (model != null) {
                    model.onScreen();
                }
                break;
            // Ids 5 to 9 come from mboundView8, 11, 14, 17 and 20, passing sort values 0 to 4. For
            // example, mboundView14 calls onSort(2), and the sort block highlights label
            // mboundView15 and arrow mboundView16 for that value.
            case 5:
                if (model != null) {
                    model.onSort(0);
                }
                break;
            case 6:
                if (model != null) {
                    model.onSort(1);
                }
                break;
            case 7:
                if (model != null) {
                    model.onSort(2);
                }
                break;
            case 8:
                if (model != null) {
                    model.onSort(3);
                }
                break;
            case 9:
                if (model != null) {
                    model.onSort(4);
                }
                break;
            // Id 10 comes from mboundView23, which is visible only while statue is false.
            case 10:
                if (model != null) {
                    model.onToProductAdd();
                }
                break;
            // Id 11 comes from llAll and flips allCheck through setAllCheck. A null allCheck
            // observable makes the click do nothing.
            case 11:
                if (model != null) {
                    androidx.databinding.ObservableBoolean modelAllCheck = model.allCheck;
                    if (modelAllCheck != null) {
                        model.setAllCheck(!modelAllCheck.get());
                    }
                }
                break;
            // Id 12 comes from mboundView28. Setting statue to false makes the statue block show
            // mboundView23 and hide mboundView24 on the next pass, provided setStatue notifies the
            // observable.
            case 12:
                if (model != null) {
                    model.setStatue(false);
                }
                break;
            // Ids 13 and 14 come from mboundView29 and mboundView30. Id 15 comes from tvLogin1,
            // which is shown only while uid is 0.
            case 13:
                if (model != null) {
                    model.onDelAllProduct();
                }
                break;
            case 14:
                if (model != null) {
                    model.onToPrint();
                }
                break;
            case 15:
                if (model != null) {
                    model.onToLogin();
                }
                break;
            // Id 16 comes from mboundView33.
            case 16:
                if (model != null) {
                    model.onToProductType();
                }
                break;
            // Id 17 comes from mboundView35, the icon beside the product type text. It calls
            // onDel(0) whichever drawable the icon is showing.
            case 17:
                if (model != null) {
                    model.onDel(0);
                }
                break;
            // Ids 18 to 23 form row and icon pairs that share a number. mboundView36 and 38 use 3
            // around the trademark text, mboundView39 and 41 use 1 around spec, and mboundView42
            // and 44 use 5 around area.
            case 18:
                if (model != null) {
                    model.onToProperties(3);
                }
                break;
            case 19:
                if (model != null) {
                    model.onDel(3);
                }
                break;
            case 20:
                if (model != null) {
                    model.onToProperties(1);
                }
                break;
            case 21:
                if (model != null) {
                    model.onDel(1);
                }
                break;
            case 22:
                if (model != null) {
                    model.onToProperties(5);
                }
                break;
            case 23:
                if (model != null) {
                    model.onDel(5);
                }
                break;
            // Ids 24 and 25 come from mboundView45 and mboundView46 and pass 5, the same value as
            // id 22.
            case 24:
                if (model != null) {
                    model.onToProperties(5);
                }
                break;
            case 25:
                if (model != null) {
                    model.onToProperties(5);
                }
                break;
            // Id 26 comes from mboundView49 and id 27 from mboundView50.
            case 26:
                if (model != null) {
                    model.onReset();
                }
                break;
            case 27:
                if (model != null) {
                    model.onConfirm();
                }
                break;
            // Ids outside 1 to 27 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
