/*
 * Keeps the home screen's views in step with a HomeModel. setModel stores the model and marks it
 * dirty, each observable on the model that reports a change sets its own bit in mDirtyFlags, and
 * executeBindings later copies and clears those bits, re-reads only the affected values and
 * updates text, visibility, top padding and click listeners. Five click listeners share one entry
 * point, _internalCallbackOnClick, which forwards each tap to the model's fragment according to
 * its source id. After construction, every read and write of mDirtyFlags happens under the object
 * lock, because change notifications and the rebind can run at different times.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding tag are found by id and placed in slots 11 to 13 of the
        // bindings array, after the tagged slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bl_head, 11);
        sViewsWithIds.put(R.id.rv_often, 12);
        sViewsWithIds.put(R.id.rv_style, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on. The field
     * suffix is not that id: mCallback42 has id 1 and mCallback46 has id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 14 views, one entry for each index
        // read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Indices follow the layout's tags: 0 is the root, 1 llTitle, 5 tvName and 10 llRecord. The
     * id-based views start at 11.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching registration ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (com.youth.banner.Banner) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Tags used only to locate views during mapping are cleared once each view is held in a
        // field.
        this.llRecord.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback45 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback43 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback44 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind. Without it, no listener, text or visibility would reach
        // the views until something became dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone drives a full pass, because each mask tested
                // on the snapshot (0x7f, 0x61, 0x6a, 0x64, 0x68, 0x70 and 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted, the same id announced by setModel. Any other id returns
        // false, telling the caller that this layout has no such variable. A value of another type
        // fails the cast with ClassCastException.
        if (33 == variableId) {
            setModel((com.alsafen.print.model.HomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.HomeModel Model) {
        // The field is written outside the lock, and only the flag update is synchronized. Bit
        // 0x20 is in every per-field mask, so the next pass re-reads and re-registers every
        // observable of the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies callbacks registered on this binding under id 33. The rebind is only requested
        // here, not run.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 deviceState, 1 qPrintType, 2
        // statusBarHeight, 3 isConnected, 4 deviceName. A true result tells the base class to
        // request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDeviceState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelQPrintType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelIsConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDeviceState(androidx.databinding.ObservableField<java.lang.String> ModelDeviceState, int fieldId) {
        // The observable types report a new value with field id 0. Any other id is ignored, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQPrintType(androidx.databinding.ObservableInt ModelQPrintType, int fieldId) {
        // 0x2 is tested only by mask 0x6a, which recomputes both qPrintType and the combined
        // visibility of mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
        // 0x4 is tested only by mask 0x64, so it changes nothing but llTitle's top padding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        // 0x8 is in both 0x68 and 0x6a, so a connection change updates the three icon visibilities
        // and mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ModelDeviceName, int fieldId) {
        // 0x10 is tested only by mask 0x70, which drives tvName's text alone.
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
        // Copies and clears the flags in one locked step. A change reported while this pass runs
        // therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setModel runs meanwhile. A null model
        // leaves every local below at its default of null, false or 0.
        com.alsafen.print.model.HomeModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelDeviceState = null;
        java.lang.String modelDeviceStateGet = null;
        boolean modelDeviceStateEmpty = false;
        int modelDeviceStateEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableInt modelQPrintType = null;
        boolean modelQPrintTypeGetIsOne = false;
        androidx.databinding.ObservableInt modelStatusBarHeight = null;
        int modelStatusBarHeightGet = 0;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        boolean modelIsConnectedGet = false;
        int modelIsConnectedViewGONEViewVISIBLE = 0;
        int modelIsConnectedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelDeviceName = null;
        java.lang.String modelDeviceNameGet = null;
        boolean modelDeviceNameEmpty = false;
        java.lang.String modelIsConnectedEmptyModelTvNameAndroidStringPrinterNotConnectedModelDeviceName = null;
        boolean modelQPrintTypeOneAndConnected = false;
        int modelQPrintTypeOneAndConnectedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7fL) != 0) {

                // Each mask is the field's own bit plus 0x20 and 0x40; for example, 0x61 = 0x40 |
                // 0x20 | 0x1. A new model or a full rebind therefore recomputes every value.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.deviceState
                        modelDeviceState = model.deviceState;
                    }
                    // Registering even a null observable moves slot 0 to the current model's
                    // field, so changes on a replaced model's field stop reaching this binding.
                    updateRegistration(0, modelDeviceState);

                    if (modelDeviceState != null) {
                        // read model.deviceState.get()
                        modelDeviceStateGet = modelDeviceState.get();
                    }
                    // A null state string counts as not empty. The view then stays VISIBLE with
                    // null text, and only "" hides it.
                    if (modelDeviceStateGet != null) {
                        // read model.deviceState.get().empty
                        modelDeviceStateEmpty = modelDeviceStateGet.equals("");
                    }
                    if(modelDeviceStateEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    // read model.deviceState.get().empty ? View.GONE : View.VISIBLE
                    modelDeviceStateEmptyViewGONEViewVISIBLE = ((modelDeviceStateEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x8 is included alongside 0x2 because mboundView7's visibility depends on both
                // qPrintType and isConnected.
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (model != null) {
                        // read model.qPrintType
                        modelQPrintType = model.qPrintType;
                    }
                    updateRegistration(1, modelQPrintType);

                    // read model.qPrintType.get() == 1
                    modelQPrintTypeGetIsOne = (modelQPrintType != null ? modelQPrintType.get() : 0) == 1;
                    if(modelQPrintTypeGetIsOne) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (model != null) {
                        // read model.statusBarHeight
                        modelStatusBarHeight = model.statusBarHeight;
                    }
                    updateRegistration(2, modelStatusBarHeight);

                    // With no model or no field, the padding falls back to 0.
                    if (modelStatusBarHeight != null) {
                        // read model.statusBarHeight.get()
                        modelStatusBarHeightGet = modelStatusBarHeight.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected = model.isConnected;
                    }
                    updateRegistration(3, modelIsConnected);

                    if (modelIsConnected != null) {
                        // read model.isConnected.get()
                        modelIsConnectedGet = modelIsConnected.get();
                    }
                    if(modelIsConnectedGet) {
                            dirtyFlags |= 0x4400L;
                    }
                    else {
                            dirtyFlags |= 0x2200L;
                    }
                    // read model.isConnected.get() ? View.GONE : View.VISIBLE
                    modelIsConnectedViewGONEViewVISIBLE = ((modelIsConnectedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.isConnected.get() ? View.VISIBLE : View.GONE
                    modelIsConnectedViewVISIBLEViewGONE = ((modelIsConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (model != null) {
                        // read model.deviceName
                        modelDeviceName = model.deviceName;
                    }
                    updateRegistration(4, modelDeviceName);

                    if (modelDeviceName != null) {
                        // read model.deviceName.get()
                        modelDeviceNameGet = modelDeviceName.get();
                    }
                    if (modelDeviceNameGet != null) {
                        // read model.deviceName.get().empty
                        modelDeviceNameEmpty = modelDeviceNameGet.equals("");
                    }
                    if(modelDeviceNameEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }

        // the connection state is also needed when qPrintType is 1
        if ((dirtyFlags & 0x40000L) != 0) {

                // Trace with dirty 0x2 only, qPrintType 1 and connected true: the 0x68 block is
                // skipped, so without this read modelIsConnectedGet would stay false and
                // mboundView7 would be hidden.
                if (model != null) {
                    // read model.isConnected
                    modelIsConnected = model.isConnected;
                }
                updateRegistration(3, modelIsConnected);

                if (modelIsConnected != null) {
                    // read model.isConnected.get()
                    modelIsConnectedGet = modelIsConnected.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelIsConnectedGet) {
                            dirtyFlags |= 0x4400L;
                    }
                    else {
                            dirtyFlags |= 0x2200L;
                    }
                }
        }

        // Example: qPrintType 1 while connected gives VISIBLE. qPrintType 2, or 1 while
        // disconnected, gives GONE.
        if ((dirtyFlags & 0x6aL) != 0) {
                // read model.qPrintType.get() == 1 ? model.isConnected.get() : false
                modelQPrintTypeOneAndConnected = ((modelQPrintTypeGetIsOne) ? (modelIsConnectedGet) : (false));
                if(modelQPrintTypeOneAndConnected) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                    modelQPrintTypeOneAndConnectedViewVISIBLEViewGONE = ((modelQPrintTypeOneAndConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only "" selects the printer_not_connected string. A null name is not empty, so tvName
        // receives null text instead.
        if ((dirtyFlags & 0x70L) != 0) {
            // read model.deviceName.get().empty ? tvName.getResources().getString(R.string.printer_not_connected) : model.deviceName.get()
            modelIsConnectedEmptyModelTvNameAndroidStringPrinterNotConnectedModelDeviceName = ((modelDeviceNameEmpty) ? (tvName.getResources().getString(com.solnevo.print.R.string.printer_not_connected)) : (modelDeviceNameGet));
        }

        // Listeners are attached only on a full rebind. They read mModel when clicked, so a later
        // setModel needs no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            this.llRecord.setOnClickListener(mCallback46);
            this.mboundView2.setOnClickListener(mCallback42);
            this.mboundView7.setOnClickListener(mCallback43);
            this.mboundView8.setOnClickListener(mCallback44);
            this.mboundView9.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Only the top padding is replaced, with the statusBarHeight value as read, or 0 when
            // absent.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llTitle, modelStatusBarHeightGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: when connected, mboundView3 is VISIBLE and mboundView4 and mboundView8 are
            // GONE. When disconnected, the three visibilities swap.
            this.mboundView3.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(modelIsConnectedViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(modelIsConnectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelDeviceStateGet);
            this.mboundView6.setVisibility(modelDeviceStateEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            this.mboundView7.setVisibility(modelQPrintTypeOneAndConnectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelIsConnectedEmptyModelTvNameAndroidStringPrinterNotConnectedModelDeviceName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. 1 (mboundView2) and
        // 3 (mboundView8) both call onToBlueTooth, 2 (mboundView7) calls onToDeviceSet, 4
        // (mboundView9) calls onCloseDeice and 5 (llRecord) calls toMenuId("6"). Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // model
                com.alsafen.print.model.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.fragment
                com.alsafen.print.activity.main.HomeFragment modelFragment = null;
                // model.fragment != null
                boolean modelFragmentJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                // A tap that arrives before a model is set, or while the model's fragment is null,
                // is dropped without error.
                if (modelJavaLangObjectNull) {

                    modelFragment = model.fragment;

                    modelFragmentJavaLangObjectNull = (modelFragment) != (null);
                    if (modelFragmentJavaLangObjectNull) {

                        modelFragment.onToBlueTooth();
                    }
                }
                break;
            }
            case 2: {
                // model
                com.alsafen.print.model.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.fragment
                com.alsafen.print.activity.main.HomeFragment modelFragment = null;
                // model.fragment != null
                boolean modelFragmentJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelFragment = model.fragment;

                    modelFragmentJavaLangObjectNull = (modelFragment) != (null);
                    if (modelFragmentJavaLangObjectNull) {

                        modelFragment.onToDeviceSet();
                    }
                }
                break;
            }
            case 3: {
                // model
                com.alsafen.print.model.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.fragment
                com.alsafen.print.activity.main.HomeFragment modelFragment = null;
                // model.fragment != null
                boolean modelFragmentJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelFragment = model.fragment;

                    modelFragmentJavaLangObjectNull = (modelFragment) != (null);
                    if (modelFragmentJavaLangObjectNull) {

                        modelFragment.onToBlueTooth();
                    }
                }
                break;
            }
            case 4: {
                // model
                com.alsafen.print.model.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.fragment
                com.alsafen.print.activity.main.HomeFragment modelFragment = null;
                // model.fragment != null
                boolean modelFragmentJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelFragment = model.fragment;

                    modelFragmentJavaLangObjectNull = (modelFragment) != (null);
                    if (modelFragmentJavaLangObjectNull) {

                        modelFragment.onCloseDeice();
                    }
                }
                break;
            }
            case 5: {
                // model
                com.alsafen.print.model.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.fragment
                com.alsafen.print.activity.main.HomeFragment modelFragment = null;
                // model.fragment != null
                boolean modelFragmentJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelFragment = model.fragment;

                    modelFragmentJavaLangObjectNull = (modelFragment) != (null);
                    if (modelFragmentJavaLangObjectNull) {

                        modelFragment.toMenuId("6");
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model.deviceState
        0x2L: model.qPrintType
        0x4L: model.statusBarHeight
        0x8L: model.isConnected
        0x10L: model.deviceName
        0x20L: model
        0x40L: rebind all
        0x80L / 0x100L: model.deviceState.get().empty false / true
        0x200L / 0x400L: model.isConnected.get() false / true
        0x800L / 0x1000L: model.deviceName.get().empty false / true
        0x2000L / 0x4000L: model.isConnected.get() false / true
        0x8000L / 0x10000L: qPrintType is 1 and connected, false / true
        0x20000L / 0x40000L: model.qPrintType.get() == 1 false / true
    flag mapping end*/
}
