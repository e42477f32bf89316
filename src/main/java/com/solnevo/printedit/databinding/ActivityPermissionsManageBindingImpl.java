/*
 * Binds a permissions screen to a PermissionsManageModel. Eight status text views show an
 * authorized or unauthorized string and colour taken from the model's ObservableBoolean fields,
 * five rows are shown or hidden by the model's sdkVersion, and nine clickable rows call model
 * methods. All state flows through mDirtyFlags: setModel, invalidateAll and the per-field change
 * handlers set bits, requestRebind schedules executeBindings, and executeBindings takes and clears
 * those bits, recomputes only the dirty values and pushes them into the views. Each observable
 * read in executeBindings is registered with updateRegistration under a local field id from 0 to
 * 7, and later changes come back through onFieldChange under that same id.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Implements the generated OnClickListener.Listener so that the nine click callbacks built in the
 * constructor can route back into _internalCallbackOnClick with their source id.
 */
public class ActivityPermissionsManageBindingImpl extends ActivityPermissionsManageBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and given fixed slots in
        // the bindings array: ll_title goes to slot 18 and layout_title to slot 19, just past the
        // tagged slots 0 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 18);
        sViewsWithIds.put(R.id.layout_title, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the bindings array. Slot 0 is the root, slot 1 is the row
     * that opens permissions, each even slot from 2 to 14 is a clickable row, and each odd slot
     * from 3 to 17 is the status text that follows it; slot 16 is llInstall in the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each mCallbackNN carries source id NN minus 50, so mCallback59 has id 9 and mCallback51 has
     * id 1. _internalCallbackOnClick switches on that id. The callbacks are created once in the
     * constructor and attached to their views in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;

    /**
     * mapBindings walks the root view and fills a 20-slot array (indexes 0 to 19): tagged views go
     * to the slot their tag names and id-only views go to the slots from sViewsWithIds. The array
     * is built inside the this(...) call because Java requires the delegating call to come first.
     */
    public ActivityPermissionsManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts fix each slot to a view type, so slot numbers here must match the layout. The
     * super call gets 8 as the local field count, one for each ObservableBoolean id 0 to 7 that
     * onFieldChange handles.
     */
    private ActivityPermissionsManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.solnevo.base.view.TitlebarView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the binding tag that mapBindings used to find each view, once that view has been
        // stored in its field.
        this.llInstall.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        // Source id to view, as paired in executeBindings: 1 mboundView1, 2 mboundView2, 3
        // mboundView4, 4 mboundView6, 5 mboundView8, 6 mboundView10, 7 mboundView12, 8
        // mboundView14, 9 llInstall.
        mCallback55 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback56 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback51 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback52 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback58 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback54 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback53 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        // Runs only after every callback exists, so the first executeBindings, started by bit
        // 0x200, attaches non-null listeners. It also replaces the all-ones starting value of
        // mDirtyFlags with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any pending bits. That loses nothing, because every
        // mask tested in executeBindings (0x300, 0x301, 0x302, 0x304, 0x308, 0x310, 0x320, 0x340,
        // 0x380 and 0x200) includes 0x200. So all text, colours and visibility are recomputed and
        // the click listeners are attached.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.PermissionsManageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every per-field mask, so a new model, or null, makes executeBindings
     * re-read all eight observables and sdkVersion. The updateRegistration calls there then move
     * the listeners from the old model's fields to the new ones. notifyPropertyChanged tells
     * observers of this binding that the model changed, and requestRebind schedules the pass.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.PermissionsManageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMVoice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelMWrite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelMLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelMCamera((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMInstallPackages((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelMBlueTooth((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelMRead((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelMBluetoothScan((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMVoice(androidx.databinding.ObservableBoolean ModelMVoice, int fieldId) {
        // ObservableBoolean reports a value change with BR._all, so only that id marks bit 0x1;
        // the 0x301 block then refreshes mboundView11.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMWrite(androidx.databinding.ObservableBoolean ModelMWrite, int fieldId) {
        // Same pattern for mWrite: bit 0x2, refreshed through mask 0x302 into mboundView15.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMLocation(androidx.databinding.ObservableBoolean ModelMLocation, int fieldId) {
        // Same pattern for mLocation: bit 0x4, refreshed through mask 0x304 into mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMCamera(androidx.databinding.ObservableBoolean ModelMCamera, int fieldId) {
        // Same pattern for mCamera: bit 0x8, refreshed through mask 0x308 into mboundView9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMInstallPackages(androidx.databinding.ObservableBoolean ModelMInstallPackages, int fieldId) {
        // Same pattern for mInstallPackages: bit 0x10, refreshed through mask 0x310 into
        // mboundView17.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMBlueTooth(androidx.databinding.ObservableBoolean ModelMBlueTooth, int fieldId) {
        // Same pattern for mBlueTooth: bit 0x20, refreshed through mask 0x320 into mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMRead(androidx.databinding.ObservableBoolean ModelMRead, int fieldId) {
        // Same pattern for mRead: bit 0x40, refreshed through mask 0x340 into mboundView13.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMBluetoothScan(androidx.databinding.ObservableBoolean ModelMBluetoothScan, int fieldId) {
        // Same pattern for mBluetoothScan: bit 0x80, refreshed through mask 0x380 into
        // mboundView7.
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
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while the views are being updated then sets fresh bits and schedules another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelMVoiceGet = false;
        boolean modelMWriteGet = false;
        boolean modelMLocationGet = false;
        boolean modelMCameraGet = false;
        boolean modelMInstallPackagesGet = false;
        boolean modelMBlueToothGet = false;
        boolean modelMReadGet = false;
        boolean modelMBluetoothScanGet = false;
        // mModel is read once into a local so every block below works on the same model even if
        // setModel runs meanwhile. The defaults (false, 0, null) stay in place for any block that
        // is skipped, but then nothing writes them, because each view write below is guarded by
        // the same mask as its computation.
        com.solnevo.printedit.model.PermissionsManageModel model = mModel;
        androidx.databinding.ObservableBoolean modelMVoice = null;
        androidx.databinding.ObservableBoolean modelMWrite = null;
        androidx.databinding.ObservableBoolean modelMLocation = null;
        androidx.databinding.ObservableBoolean modelMCamera = null;
        androidx.databinding.ObservableBoolean modelMInstallPackages = null;
        androidx.databinding.ObservableBoolean modelMBlueTooth = null;
        androidx.databinding.ObservableBoolean modelMRead = null;
        androidx.databinding.ObservableBoolean modelMBluetoothScan = null;
        int modelSdkVersion = 0;
        boolean sdkVersionInt29 = false;
        boolean sdkVersionInt31 = false;
        java.lang.String modelMVoiceGetBooleanTrueTextResString = null;
        java.lang.String modelMWriteGetBooleanTrueTextResString = null;
        java.lang.String modelMLocationGetBooleanTrueTextResString = null;
        java.lang.String modelMCameraGetBooleanTrueTextResString = null;
        java.lang.String modelMInstallPackagesGetBooleanTrueTextResString = null;
        java.lang.String modelMBlueToothGetBooleanTrueTextResString = null;
        java.lang.String modelMReadGetBooleanTrueTextResString = null;
        java.lang.String modelMBluetoothScanGetBooleanTrueTextResString = null;
        int modelMVoiceGetBooleanTrueTextColorResColor = 0;
        int modelMWriteGetBooleanTrueTextColorResColor = 0;
        int modelMLocationGetBooleanTrueTextColorResColor = 0;
        int modelMCameraGetBooleanTrueTextColorResColor = 0;
        int modelMInstallPackagesGetBooleanTrueTextColorResColor = 0;
        int modelMBlueToothGetBooleanTrueTextColorResColor = 0;
        int modelMReadGetBooleanTrueTextColorResColor = 0;
        int modelMBluetoothScanGetBooleanTrueTextColorResColor = 0;
        int sdkVersionInt29ViewVISIBLEViewGONE = 0;
        int sdkVersionInt31ViewVISIBLEViewGONE = 0;
        int sdkVersionInt31ViewGONEViewVISIBLE = 0;

        // 0x3ff covers all ten source bits. Values are computed in this phase and written to views
        // in the next.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs on a full refresh, a model change or an mVoice change (0x301). Example: mVoice
            // true gives R.string.authorized in colour R.color.text7. A false value, a null mVoice
            // or a null model gives R.string.unauthorized in R.color.text3.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.mVoice
                        modelMVoice = model.mVoice;
                    }
                    // Ties local field 0 to the mVoice now in use, so its later changes reach
                    // onChangeModelMVoice. With null it drops any earlier registration.
                    updateRegistration(0, modelMVoice);


                    if (modelMVoice != null) {
                        // read model.mVoice.get()
                        modelMVoiceGet = modelMVoice.get();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(modelMVoiceGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                    // read model.mVoice.get() ? @string/authorized : @string/unauthorized
                    modelMVoiceGetBooleanTrueTextResString = ((modelMVoiceGet) ? (mboundView11.getResources().getString(R.string.authorized)) : (mboundView11.getResources().getString(R.string.unauthorized)));
                    // read model.mVoice.get() ? @color/text7 : @color/text3
                    modelMVoiceGetBooleanTrueTextColorResColor = ((modelMVoiceGet) ? (getColorFromResource(mboundView11, R.color.text7)) : (getColorFromResource(mboundView11, R.color.text3)));
            }
            // Same steps for mWrite on local field 1, feeding mboundView15.
            if ((dirtyFlags & 0x302L) != 0) {


                    if (model != null) {
                        // read model.mWrite
                        modelMWrite = model.mWrite;
                    }
                    updateRegistration(1, modelMWrite);


                    if (modelMWrite != null) {
                        // read model.mWrite.get()
                        modelMWriteGet = modelMWrite.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelMWriteGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                    // read model.mWrite.get() ? @string/authorized : @string/unauthorized
                    modelMWriteGetBooleanTrueTextResString = ((modelMWriteGet) ? (mboundView15.getResources().getString(R.string.authorized)) : (mboundView15.getResources().getString(R.string.unauthorized)));
                    // read model.mWrite.get() ? @color/text7 : @color/text3
                    modelMWriteGetBooleanTrueTextColorResColor = ((modelMWriteGet) ? (getColorFromResource(mboundView15, R.color.text7)) : (getColorFromResource(mboundView15, R.color.text3)));
            }
            // Same steps for mLocation on local field 2, feeding mboundView5.
            if ((dirtyFlags & 0x304L) != 0) {


                    if (model != null) {
                        // read model.mLocation
                        modelMLocation = model.mLocation;
                    }
                    updateRegistration(2, modelMLocation);


                    if (modelMLocation != null) {
                        // read model.mLocation.get()
                        modelMLocationGet = modelMLocation.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(modelMLocationGet) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read model.mLocation.get() ? @string/authorized : @string/unauthorized
                    modelMLocationGetBooleanTrueTextResString = ((modelMLocationGet) ? (mboundView5.getResources().getString(R.string.authorized)) : (mboundView5.getResources().getString(R.string.unauthorized)));
                    // read model.mLocation.get() ? @color/text7 : @color/text3
                    modelMLocationGetBooleanTrueTextColorResColor = ((modelMLocationGet) ? (getColorFromResource(mboundView5, R.color.text7)) : (getColorFromResource(mboundView5, R.color.text3)));
            }
            // Same steps for mCamera on local field 3, feeding mboundView9.
            if ((dirtyFlags & 0x308L) != 0) {


                    if (model != null) {
                        // read model.mCamera
                        modelMCamera = model.mCamera;
                    }
                    updateRegistration(3, modelMCamera);


                    if (modelMCamera != null) {
                        // read model.mCamera.get()
                        modelMCameraGet = modelMCamera.get();
                    }
                if((dirtyFlags & 0x308L) != 0) {
                    if(modelMCameraGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read model.mCamera.get() ? @string/authorized : @string/unauthorized
                    modelMCameraGetBooleanTrueTextResString = ((modelMCameraGet) ? (mboundView9.getResources().getString(R.string.authorized)) : (mboundView9.getResources().getString(R.string.unauthorized)));
                    // read model.mCamera.get() ? @color/text7 : @color/text3
                    modelMCameraGetBooleanTrueTextColorResColor = ((modelMCameraGet) ? (getColorFromResource(mboundView9, R.color.text7)) : (getColorFromResource(mboundView9, R.color.text3)));
            }
            // Same steps for mInstallPackages on local field 4, feeding mboundView17.
            if ((dirtyFlags & 0x310L) != 0) {


                    if (model != null) {
                        // read model.mInstallPackages
                        modelMInstallPackages = model.mInstallPackages;
                    }
                    updateRegistration(4, modelMInstallPackages);


                    if (modelMInstallPackages != null) {
                        // read model.mInstallPackages.get()
                        modelMInstallPackagesGet = modelMInstallPackages.get();
                    }
                if((dirtyFlags & 0x310L) != 0) {
                    if(modelMInstallPackagesGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read model.mInstallPackages.get() ? @string/authorized : @string/unauthorized
                    modelMInstallPackagesGetBooleanTrueTextResString = ((modelMInstallPackagesGet) ? (mboundView17.getResources().getString(R.string.authorized)) : (mboundView17.getResources().getString(R.string.unauthorized)));
                    // read model.mInstallPackages.get() ? @color/text7 : @color/text3
                    modelMInstallPackagesGetBooleanTrueTextColorResColor = ((modelMInstallPackagesGet) ? (getColorFromResource(mboundView17, R.color.text7)) : (getColorFromResource(mboundView17, R.color.text3)));
            }
            // Same steps for mBlueTooth on local field 5, feeding mboundView3.
            if ((dirtyFlags & 0x320L) != 0) {


                    if (model != null) {
                        // read model.mBlueTooth
                        modelMBlueTooth = model.mBlueTooth;
                    }
                    updateRegistration(5, modelMBlueTooth);


                    if (modelMBlueTooth != null) {
                        // read model.mBlueTooth.get()
                        modelMBlueToothGet = modelMBlueTooth.get();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(modelMBlueToothGet) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // read model.mBlueTooth.get() ? @string/authorized : @string/unauthorized
                    modelMBlueToothGetBooleanTrueTextResString = ((modelMBlueToothGet) ? (mboundView3.getResources().getString(R.string.authorized)) : (mboundView3.getResources().getString(R.string.unauthorized)));
                    // read model.mBlueTooth.get() ? @color/text7 : @color/text3
                    modelMBlueToothGetBooleanTrueTextColorResColor = ((modelMBlueToothGet) ? (getColorFromResource(mboundView3, R.color.text7)) : (getColorFromResource(mboundView3, R.color.text3)));
            }
            // Same steps for mRead on local field 6, feeding mboundView13.
            if ((dirtyFlags & 0x340L) != 0) {


                    if (model != null) {
                        // read model.mRead
                        modelMRead = model.mRead;
                    }
                    updateRegistration(6, modelMRead);


                    if (modelMRead != null) {
                        // read model.mRead.get()
                        modelMReadGet = modelMRead.get();
                    }
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelMReadGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read model.mRead.get() ? @string/authorized : @string/unauthorized
                    modelMReadGetBooleanTrueTextResString = ((modelMReadGet) ? (mboundView13.getResources().getString(R.string.authorized)) : (mboundView13.getResources().getString(R.string.unauthorized)));
                    // read model.mRead.get() ? @color/text7 : @color/text3
                    modelMReadGetBooleanTrueTextColorResColor = ((modelMReadGet) ? (getColorFromResource(mboundView13, R.color.text7)) : (getColorFromResource(mboundView13, R.color.text3)));
            }
            // sdkVersion is a plain int, not an observable, so it is re-read only on a model
            // change or full refresh (0x300). Changing it on the same model object does not update
            // the views until setModel or invalidateAll runs. A null model leaves it at 0, which
            // passes both the below-29 and below-31 tests.
            if ((dirtyFlags & 0x300L) != 0) {


                    if (model != null) {
                        // read model.sdkVersion
                        modelSdkVersion = model.sdkVersion;
                    }


                    // read model.sdkVersion < 29
                    sdkVersionInt29 = (modelSdkVersion) < (29);
                    // read model.sdkVersion < 31
                    sdkVersionInt31 = (modelSdkVersion) < (31);
                if((dirtyFlags & 0x300L) != 0) {
                    if(sdkVersionInt29) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x300L) != 0) {
                    if(sdkVersionInt31) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read model.sdkVersion < 29 ? View.VISIBLE : View.GONE
                    sdkVersionInt29ViewVISIBLEViewGONE = ((sdkVersionInt29) ? (android.widget.LinearLayout.VISIBLE) : (android.widget.LinearLayout.GONE));
                    // read model.sdkVersion < 31 ? View.VISIBLE : View.GONE
                    sdkVersionInt31ViewVISIBLEViewGONE = ((sdkVersionInt31) ? (android.widget.LinearLayout.VISIBLE) : (android.widget.LinearLayout.GONE));
                    // read model.sdkVersion < 31 ? View.GONE : View.VISIBLE
                    sdkVersionInt31ViewGONEViewVISIBLE = ((sdkVersionInt31) ? (android.widget.LinearLayout.GONE) : (android.widget.LinearLayout.VISIBLE));
            }
            // Same steps for mBluetoothScan on local field 7, feeding mboundView7.
            if ((dirtyFlags & 0x380L) != 0) {


                    if (model != null) {
                        // read model.mBluetoothScan
                        modelMBluetoothScan = model.mBluetoothScan;
                    }
                    updateRegistration(7, modelMBluetoothScan);


                    if (modelMBluetoothScan != null) {
                        // read model.mBluetoothScan.get()
                        modelMBluetoothScanGet = modelMBluetoothScan.get();
                    }
                if((dirtyFlags & 0x380L) != 0) {
                    if(modelMBluetoothScanGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read model.mBluetoothScan.get() ? @string/authorized : @string/unauthorized
                    modelMBluetoothScanGetBooleanTrueTextResString = ((modelMBluetoothScanGet) ? (mboundView7.getResources().getString(R.string.authorized)) : (mboundView7.getResources().getString(R.string.unauthorized)));
                    // read model.mBluetoothScan.get() ? @color/text7 : @color/text3
                    modelMBluetoothScanGetBooleanTrueTextColorResColor = ((modelMBluetoothScanGet) ? (getColorFromResource(mboundView7, R.color.text7)) : (getColorFromResource(mboundView7, R.color.text3)));
            }
        }
        // Listeners are attached only on a full refresh. They are final and never change, so
        // setModel need not reattach them; each click reads mModel at the moment it happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.llInstall.setOnClickListener(mCallback59);
            this.mboundView1.setOnClickListener(mCallback51);
            this.mboundView10.setOnClickListener(mCallback56);
            this.mboundView12.setOnClickListener(mCallback57);
            this.mboundView14.setOnClickListener(mCallback58);
            this.mboundView2.setOnClickListener(mCallback52);
            this.mboundView4.setOnClickListener(mCallback53);
            this.mboundView6.setOnClickListener(mCallback54);
            this.mboundView8.setOnClickListener(mCallback55);
        }
        // Text goes through TextViewBindingAdapter.setText, which leaves the view alone when the
        // text is unchanged. The colour is set directly on every pass whose mask matches.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelMVoiceGetBooleanTrueTextResString);
            this.mboundView11.setTextColor(modelMVoiceGetBooleanTrueTextColorResColor);
        }
        // Worked cases: sdkVersion 28 shows rows 12 and 14 and row 4, and hides rows 2 and 6.
        // sdkVersion 30 hides 12 and 14, shows 4, and hides 2 and 6. sdkVersion 31 or higher hides
        // 12, 14 and 4 and shows 2 and 6. Rows 1, 8, 10 and llInstall get no visibility binding
        // here.
        if ((dirtyFlags & 0x300L) != 0) {

            this.mboundView12.setVisibility(sdkVersionInt29ViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(sdkVersionInt29ViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(sdkVersionInt31ViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(sdkVersionInt31ViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(sdkVersionInt31ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelMReadGetBooleanTrueTextResString);
            this.mboundView13.setTextColor(modelMReadGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelMWriteGetBooleanTrueTextResString);
            this.mboundView15.setTextColor(modelMWriteGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, modelMInstallPackagesGetBooleanTrueTextResString);
            this.mboundView17.setTextColor(modelMInstallPackagesGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMBlueToothGetBooleanTrueTextResString);
            this.mboundView3.setTextColor(modelMBlueToothGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelMLocationGetBooleanTrueTextResString);
            this.mboundView5.setTextColor(modelMLocationGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelMBluetoothScanGetBooleanTrueTextResString);
            this.mboundView7.setTextColor(modelMBluetoothScanGetBooleanTrueTextColorResColor);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelMCameraGetBooleanTrueTextResString);
            this.mboundView9.setTextColor(modelMCameraGetBooleanTrueTextColorResColor);
        }
    }
    /**
     * Maps source ids to model calls: 1 toPermissions, 2 onBlueTooth, 3 onLocation, 4
     * onBluetoothScan, 5 onCamera, 6 onVoice, 7 onRead, 8 onWrite, 9 onInstallPackages. Any other
     * id does nothing, and the clicked view is not passed to the model.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // A click before any setModel, or after setModel(null), is dropped here; the same
                // check guards every case below.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toPermissions();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onBlueTooth();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onLocation();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onBluetoothScan();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCamera();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onVoice();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onRead();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onWrite();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.PermissionsManageModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onInstallPackages();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
