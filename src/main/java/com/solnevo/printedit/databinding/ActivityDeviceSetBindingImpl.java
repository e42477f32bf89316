/*
 * Binds a DeviceSetModel to the device settings screen: it shows the model's data values (paper
 * type, darkness, speed, language, auto-close time, the out and sound switches, device name), the
 * device image and the device type, and turns taps back into calls on the model. Changes arrive
 * through setModel, or through onFieldChange for the three observables that executeBindings
 * registers. Each change only sets bits in mDirtyFlags under a lock and asks for a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose masks they
 * touch, and writes those values to the views. Clicks come back through _internalCallbackOnClick
 * keyed by the source id each listener was built with, and the two switches write their checked
 * state back through inverse binding listeners.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ActivityDeviceSetBindingImpl extends ActivityDeviceSetBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions. The number stored with each id is the
     * slot mapBindings fills for it in the bindings array, 30 to 32 here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 30);
        sViewsWithIds.put(R.id.layout_title, 31);
        sViewsWithIds.put(R.id.list, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Taps on this row reach model.onToDeviceAbout through aboutClick, source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout aboutLayout;
    @NonNull
    private final android.widget.TextView darknessMinusView;
    /**
     * Shows the darkness value shifted up by 4, for example stored darkness 3 shows "7".
     */
    @NonNull
    private final android.widget.TextView darknessView;
    @NonNull
    private final android.widget.TextView darknessPlusView;
    /**
     * group13, group17, group24, group26, group27, group8 and paperType4View all take
     * deviceTypeVisibility, so they are hidden together when model.deviceType holds 8.
     */
    @NonNull
    private final android.widget.LinearLayout group13;
    @NonNull
    private final android.widget.TextView speedMinusView;
    @NonNull
    private final android.widget.TextView speedView;
    @NonNull
    private final android.widget.TextView speedPlusView;
    @NonNull
    private final android.view.View group17;
    @NonNull
    private final android.widget.TextView languageMinusView;
    @NonNull
    private final android.widget.TextView languageView;
    /**
     * Receives the device image URL. When that URL is null or empty this view is set GONE and
     * ivDevice is shown instead.
     */
    @NonNull
    private final com.solnevo.base.view.CustomImageView deviceImageView;
    @NonNull
    private final android.widget.TextView languagePlusView;
    @NonNull
    private final android.widget.TextView closeMinusView;
    /**
     * Text is "never" for close value 7, "15" plus minute for 2, "30" plus minute for 3, and "1"
     * plus hour for any other value.
     */
    @NonNull
    private final android.widget.TextView closeView;
    @NonNull
    private final android.widget.TextView closePlusView;
    @NonNull
    private final android.widget.LinearLayout group24;
    @NonNull
    private final android.widget.Switch outSwitch;
    @NonNull
    private final android.view.View group26;
    @NonNull
    private final android.widget.LinearLayout group27;
    @NonNull
    private final android.widget.Switch soundSwitch;
    /**
     * Falls back to the unknown_bluetooth string when the data's name is null or empty.
     */
    @NonNull
    private final android.widget.TextView deviceNameView;
    /**
     * Each paper type view is checked only while paperType equals its own number. paperType1View
     * sits in slot 9 and matches value 1.
     */
    @NonNull
    private final android.widget.CheckedTextView paperType2View;
    @NonNull
    private final android.widget.CheckedTextView paperType3View;
    @NonNull
    private final android.widget.CheckedTextView paperType4View;
    @NonNull
    private final android.view.View group8;
    @NonNull
    private final android.widget.CheckedTextView paperType1View;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener aboutClick;
    /**
     * Each click listener field forwards to _internalCallbackOnClick with the source id it was
     * built with in the constructor. For example, closeMinusClick carries 12, which calls
     * editClose(-1).
     */
    @Nullable
    private final android.view.View.OnClickListener closeMinusClick;
    @Nullable
    private final android.view.View.OnClickListener languageMinusClick;
    @Nullable
    private final android.view.View.OnClickListener paperType1Click;
    @Nullable
    private final android.view.View.OnClickListener darknessMinusClick;
    @Nullable
    private final android.view.View.OnClickListener closePlusClick;
    @Nullable
    private final android.view.View.OnClickListener speedPlusClick;
    @Nullable
    private final android.view.View.OnClickListener darknessPlusClick;
    /**
     * saveClick is attached to tvNewLabel, and its id 14 calls model.onSaveDeviceDetails.
     */
    @Nullable
    private final android.view.View.OnClickListener saveClick;
    @Nullable
    private final android.view.View.OnClickListener paperType2Click;
    @Nullable
    private final android.view.View.OnClickListener languagePlusClick;
    @Nullable
    private final android.view.View.OnClickListener speedMinusClick;
    @Nullable
    private final android.view.View.OnClickListener paperType3Click;
    @Nullable
    private final android.view.View.OnClickListener paperType4Click;
    // listeners
    private InverseBindingListener outSwitchCheckedListener = new InverseBindingListener() {
        // Runs when outSwitch's checked state changes and copies it into data.setOut. If the model
        // or its data is null the toggle is simply not stored, and no exception is thrown.
        @Override
        public void onChange() {
            // Inverse of model.data.out
            //         is model.data.setOut((boolean) callbackArg_0)
            boolean callbackArg_0 = outSwitch.isChecked();
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.DeviceSetModel model = mModel;
            // model.data
            com.solnevo.printedit.model.data.DeviceSetData modelData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelJavaLangObjectNull_1 = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelData = model.data;
                modelJavaLangObjectNull_1 = (modelData) != (null);
                if (modelJavaLangObjectNull_1) {




                    modelData.setOut(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Sound counterpart of outSwitchCheckedListener. It writes soundSwitch.isChecked() into
     * data.setSound, and does nothing while the model or its data is null.
     */
    private InverseBindingListener soundSwitchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.sound
            //         is model.data.setSound((boolean) callbackArg_0)
            boolean callbackArg_0 = soundSwitch.isChecked();
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.DeviceSetModel model = mModel;
            // model.data
            com.solnevo.printedit.model.data.DeviceSetData modelData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelJavaLangObjectNull_1 = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelData = model.data;
                modelJavaLangObjectNull_1 = (modelData) != (null);
                if (modelJavaLangObjectNull_1) {




                    modelData.setSound(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects 33 views into an array indexed by binding
     * slot, which the private constructor then unpacks.
     */
    public ActivityDeviceSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observable slots, matching the updateRegistration
     * slots 0 to 2 used for data, deviceType and deviceImage. The five views after it are held by
     * the superclass, taken from slots 3, 31, 32, 30 and 29.
     */
    private ActivityDeviceSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (com.solnevo.base.view.TitlebarView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the tag the inflated layout put on the view so mapBindings could find it. Each
        // bound view gets the same treatment below.
        this.ivDevice.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aboutLayout = (android.widget.LinearLayout) bindings[1];
        this.aboutLayout.setTag(null);
        this.darknessMinusView = (android.widget.TextView) bindings[10];
        this.darknessMinusView.setTag(null);
        this.darknessView = (android.widget.TextView) bindings[11];
        this.darknessView.setTag(null);
        this.darknessPlusView = (android.widget.TextView) bindings[12];
        this.darknessPlusView.setTag(null);
        this.group13 = (android.widget.LinearLayout) bindings[13];
        this.group13.setTag(null);
        this.speedMinusView = (android.widget.TextView) bindings[14];
        this.speedMinusView.setTag(null);
        this.speedView = (android.widget.TextView) bindings[15];
        this.speedView.setTag(null);
        this.speedPlusView = (android.widget.TextView) bindings[16];
        this.speedPlusView.setTag(null);
        this.group17 = (android.view.View) bindings[17];
        this.group17.setTag(null);
        this.languageMinusView = (android.widget.TextView) bindings[18];
        this.languageMinusView.setTag(null);
        this.languageView = (android.widget.TextView) bindings[19];
        this.languageView.setTag(null);
        this.deviceImageView = (com.solnevo.base.view.CustomImageView) bindings[2];
        this.deviceImageView.setTag(null);
        this.languagePlusView = (android.widget.TextView) bindings[20];
        this.languagePlusView.setTag(null);
        this.closeMinusView = (android.widget.TextView) bindings[21];
        this.closeMinusView.setTag(null);
        this.closeView = (android.widget.TextView) bindings[22];
        this.closeView.setTag(null);
        this.closePlusView = (android.widget.TextView) bindings[23];
        this.closePlusView.setTag(null);
        this.group24 = (android.widget.LinearLayout) bindings[24];
        this.group24.setTag(null);
        this.outSwitch = (android.widget.Switch) bindings[25];
        this.outSwitch.setTag(null);
        this.group26 = (android.view.View) bindings[26];
        this.group26.setTag(null);
        this.group27 = (android.widget.LinearLayout) bindings[27];
        this.group27.setTag(null);
        this.soundSwitch = (android.widget.Switch) bindings[28];
        this.soundSwitch.setTag(null);
        this.deviceNameView = (android.widget.TextView) bindings[4];
        this.deviceNameView.setTag(null);
        this.paperType2View = (android.widget.CheckedTextView) bindings[5];
        this.paperType2View.setTag(null);
        this.paperType3View = (android.widget.CheckedTextView) bindings[6];
        this.paperType3View.setTag(null);
        this.paperType4View = (android.widget.CheckedTextView) bindings[7];
        this.paperType4View.setTag(null);
        this.group8 = (android.view.View) bindings[8];
        this.group8.setTag(null);
        this.paperType1View = (android.widget.CheckedTextView) bindings[9];
        this.paperType1View.setTag(null);
        this.tvNewLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        paperType4Click = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        closeMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        speedMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        paperType1Click = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        aboutClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        closePlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        speedPlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        darknessMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        saveClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        paperType2Click = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        languageMinusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        darknessPlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        paperType3Click = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        languagePlusClick = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        // Needed so the first executeBindings writes every view, including the click and switch
        // listeners, which are set only when bit 0x800 is present.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x800, replacing any pending bits. Nothing is lost by this,
     * because every apply mask in executeBindings includes 0x800.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. The field starts at -1L, so this is already true
        // before the constructor's invalidateAll.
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
            // The cast throws ClassCastException if something other than a DeviceSetModel is
            // passed under BR.model.
            setModel((com.solnevo.printedit.model.DeviceSetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not register any observers itself. Under bit 0x8, executeBindings re-reads model.data,
     * model.deviceType and model.deviceImage, and registers each of them then.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.DeviceSetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of every compute mask, so a new model refreshes every model-driven view.
            // The listeners, which need 0x800, are left as they are, since clicks read mModel at
            // the moment they happen.
            mDirtyFlags |= 0x8L;
        }
        // Tells anyone observing this binding that its model variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((com.solnevo.printedit.model.data.DeviceSetData) object, fieldId);
            case 1 :
                return onChangeModelDeviceType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                // This generic cast is unchecked; slot 2 only ever receives model.deviceImage from
                // executeBindings.
                return onChangeModelDeviceImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a data property id to its own dirty bit. BR._all maps to 0x1, which is in every data
     * mask and so refreshes all data-driven views. The name shown in deviceNameView has no bit of
     * its own, so it refreshes only through 0x1, 0x8 or 0x800. Any property id not listed returns
     * false.
     */
    private boolean onChangeModelData(com.solnevo.printedit.model.data.DeviceSetData ModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paperType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.darkness) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.speed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.language) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.close) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.out) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.sound) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is handled. An ObservableInt reports a set value under that id, giving bit 0x2.
     */
    private boolean onChangeModelDeviceType(androidx.databinding.ObservableInt ModelDeviceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is handled. An ObservableField reports a set value under that id, giving bit
     * 0x4.
     */
    private boolean onChangeModelDeviceImage(androidx.databinding.ObservableField<java.lang.String> ModelDeviceImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Change bits in mDirtyFlags: 0x1 whole data, 0x2 deviceType, 0x4 deviceImage, 0x8 model, 0x10
     * paperType, 0x20 darkness, 0x40 speed, 0x80 language, 0x100 close, 0x200 out, 0x400 sound,
     * 0x800 everything. Bits above 0x800 are added only to the local copy. They record which side
     * of a test was taken, so later steps know which extra value to compute.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and zeroes the field under the lock. A change arriving while this
        // method runs then sets fresh bits and triggers another rebind, instead of being wiped by
        // this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.DeviceSetModel model = mModel;
        com.solnevo.printedit.model.data.DeviceSetData modelData = null;
        androidx.databinding.ObservableInt modelDeviceType = null;
        androidx.databinding.ObservableField<java.lang.String> modelDeviceImage = null;
        java.lang.String modelDataDarknessText = null;
        java.lang.String modelDataSpeedText = null;
        java.lang.String modelDataName = null;
        java.lang.String modelDeviceImageGet = null;
        java.lang.String languageText = null;
        java.lang.String closeText = null;
        java.lang.String deviceNameText = null;
        int modelDataClose = 0;
        int modelDataLanguage = 0;
        int modelDataPaperType = 0;
        int deviceTypeVisibility = 0;
        int deviceIconVisibility = 0;
        int deviceImageVisibility = 0;
        boolean modelDataOut = false;
        boolean modelDataSound = false;
        boolean modelDataNameNull = false;
        boolean modelDataNameEmpty = false;
        boolean modelDataCloseSeven = false;
        boolean modelDataCloseTwo = false;
        boolean modelDataCloseThree = false;
        boolean modelDataLanguageOne = false;
        boolean modelDataLanguageTwo = false;
        boolean modelDataPaperType1 = false;
        boolean modelDataPaperType2 = false;
        boolean modelDataPaperType3 = false;
        boolean modelDataPaperType4 = false;
        boolean modelDeviceTypeEight = false;
        boolean modelDeviceImageNull = false;
        boolean modelDeviceImageEmpty = false;

        // 0xfff covers all twelve change bits; no branch bits can be set at this point.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xff9 is every change bit except 0x2 and 0x4, that is, anything that can affect a
            // data-driven view.
            if ((dirtyFlags & 0xff9L) != 0) {

                    // read model.data
                    modelData = (model != null) ? model.data : null;
                    // Observes the current data in slot 0, so its notifications reach
                    // onFieldChange case 0. When the model or data is null, the slot is given
                    // null.
                    updateRegistration(0, modelData);

                // Mask 0x829 is 0x800, 0x20, 0x8 and 0x1, so darkness text recomputes on a full
                // invalidate, a new model, a whole-data change or a darkness change. The other
                // masks below follow the same pattern with their own bit. With no data the text is
                // "0" plus 4, that is "4".
                if((dirtyFlags & 0x829L) != 0) {
                    // read "" + (model.data.darkness + 4)
                    modelDataDarknessText = "" + (((modelData != null) ? modelData.getDarkness() : 0) + 4);
                }
                if((dirtyFlags & 0xa09L) != 0) {
                    // read model.data.out
                    modelDataOut = (modelData != null) ? modelData.isOut() : false;
                }
                // A null name sets 0x8000000. A non-null name sets 0x4000000, which gates the
                // later equals("") test so that test never runs on null.
                if((dirtyFlags & 0x809L) != 0) {
                    // read model.data.name
                    modelDataName = (modelData != null) ? modelData.getName() : null;


                    // read model.data.name == null
                    modelDataNameNull = (modelDataName) == (null);
                    // This repeats the enclosing condition, so one of the two branch bits is
                    // always set here.
                    if((dirtyFlags & 0x809L) != 0) {
                        if(modelDataNameNull) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                }
                // Close 7 sets 0x2000. Any other value sets 0x1000, which leads on to the tests
                // for 2 and then 3.
                if((dirtyFlags & 0x909L) != 0) {
                    // read model.data.close
                    modelDataClose = (modelData != null) ? modelData.getClose() : 0;


                    // read model.data.close == 7
                    modelDataCloseSeven = (modelDataClose) == (7);
                    if((dirtyFlags & 0x909L) != 0) {
                        if(modelDataCloseSeven) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // Language 1 sets 0x80000. Any other value sets 0x40000, which leads on to the
                // test for 2.
                if((dirtyFlags & 0x889L) != 0) {
                    // read model.data.language
                    modelDataLanguage = (modelData != null) ? modelData.getLanguage() : 0;


                    // read model.data.language == 1
                    modelDataLanguageOne = (modelDataLanguage) == (1);
                    if((dirtyFlags & 0x889L) != 0) {
                        if(modelDataLanguageOne) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
                // Speed is shown as its plain number; with no data it shows "0".
                if((dirtyFlags & 0x849L) != 0) {
                    // read "" + model.data.speed
                    modelDataSpeedText = "" + ((modelData != null) ? modelData.getSpeed() : 0);
                }
                // For values 1 to 4 exactly one flag is true. Any other value, including 0 when
                // data is missing, leaves all four views unchecked.
                if((dirtyFlags & 0x819L) != 0) {
                    // read model.data.paperType
                    modelDataPaperType = (modelData != null) ? modelData.getPaperType() : 0;


                    modelDataPaperType2 = (modelDataPaperType) == (2);
                    modelDataPaperType3 = (modelDataPaperType) == (3);
                    modelDataPaperType4 = (modelDataPaperType) == (4);
                    modelDataPaperType1 = (modelDataPaperType) == (1);
                }
                // With no data, the sound switch is set off.
                if((dirtyFlags & 0xc09L) != 0) {
                    // read model.data.sound
                    modelDataSound = (modelData != null) ? modelData.isSound() : false;
                }
            }
            // 0x80a is 0x800, 0x8 and 0x2. Observes deviceType in slot 1 so that its changes come
            // back as bit 0x2.
            if ((dirtyFlags & 0x80aL) != 0) {

                    // read model.deviceType
                    modelDeviceType = (model != null) ? model.deviceType : null;
                    updateRegistration(1, modelDeviceType);


                    // read model.deviceType.get() == 8
                    modelDeviceTypeEight = ((modelDeviceType != null) ? modelDeviceType.get() : 0) == (8);
                if((dirtyFlags & 0x80aL) != 0) {
                    if(modelDeviceTypeEight) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // hide the extra settings for device type 8
                    deviceTypeVisibility = ((modelDeviceTypeEight) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x80c is 0x800, 0x8 and 0x4. Observes deviceImage in slot 2 so that its changes come
            // back as bit 0x4.
            if ((dirtyFlags & 0x80cL) != 0) {

                    // read model.deviceImage
                    modelDeviceImage = (model != null) ? model.deviceImage : null;
                    updateRegistration(2, modelDeviceImage);


                    // read model.deviceImage.get()
                    modelDeviceImageGet = (modelDeviceImage != null) ? modelDeviceImage.get() : null;


                    // read model.deviceImage.get() == null
                    modelDeviceImageNull = (modelDeviceImageGet) == (null);
                if((dirtyFlags & 0x80cL) != 0) {
                    if(modelDeviceImageNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // Runs only when close is not 7. It reads close from model.data again, re-registers slot
        // 0, and tests for 2. Bit 0x100000000 then marks that close is neither 7 nor 2.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read model.data.close again when it is not 7
                if (model != null) {
                    modelData = model.data;
                }
                updateRegistration(0, modelData);
                if (modelData != null) {
                    modelDataClose = modelData.getClose();
                }


                // read model.data.close == 2
                modelDataCloseTwo = (modelDataClose) == (2);
            if((dirtyFlags & 0x1000L) != 0) {
                if(modelDataCloseTwo) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // The empty-string test is reached only for a non-null URL, so equals never runs on null.
        if ((dirtyFlags & 0x10000L) != 0 && modelDeviceImageGet != null) {
                // read model.deviceImage.get().equals("")
                modelDeviceImageEmpty = modelDeviceImageGet.equals("");
        }
        // Reached only when language is not 1. A value of 2 gives traditional_chinese; any other
        // value gives english.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read model.data.language == 2
                modelDataLanguageTwo = (modelDataLanguage) == (2);
            if((dirtyFlags & 0x40000L) != 0) {
                if(modelDataLanguageTwo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read (model.data.language == 2) ? @string/traditional_chinese : @string/english
                languageText = languageView.getResources().getString((modelDataLanguageTwo) ? (R.string.traditional_chinese) : (R.string.english));
        }
        // Only a non-null name reaches this test, so equals never runs on null.
        if ((dirtyFlags & 0x4000000L) != 0 && modelDataName != null) {
                // read model.data.name.equals("")
                modelDataNameEmpty = modelDataName.equals("");
        }
        // A null URL counts as empty. For example, a null URL sets deviceImageView to GONE and
        // ivDevice to VISIBLE, while a non-empty URL does the reverse.
        if ((dirtyFlags & 0x80cL) != 0) {

                // image is missing when null or empty
                if (modelDeviceImageNull) {
                    modelDeviceImageEmpty = true;
                }
            if((dirtyFlags & 0x80cL) != 0) {
                if(modelDeviceImageEmpty) {
                        dirtyFlags |= 0x20200000L;
                }
                else {
                        dirtyFlags |= 0x10100000L;
                }
            }


                deviceImageVisibility = ((modelDeviceImageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                deviceIconVisibility = ((modelDeviceImageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Language 1 overrides the earlier choice with chinese_simplified. Traced: 1 gives
        // chinese_simplified, 2 gives traditional_chinese, and 5 gives english. The null in the
        // else branch is never shown, because the setText below uses the same mask.
        if ((dirtyFlags & 0x889L) != 0) {
                // read (model.data.language == 1) ? @string/chinese_simplified : ...
                if (modelDataLanguageOne) {
                    languageText = languageView.getResources().getString(R.string.chinese_simplified);
                }
        }
        else {
                languageText = null;
        }
        // A null name counts as empty, so both null and "" end up showing unknown_bluetooth.
        if ((dirtyFlags & 0x809L) != 0) {

                // name is missing when null or empty
                if (modelDataNameNull) {
                    modelDataNameEmpty = true;
                }
            if((dirtyFlags & 0x809L) != 0) {
                if(modelDataNameEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
                modelDataNameEmpty = false;
        }
        // Reached only when close is neither 7 nor 2. A value of 3 gives "30" plus minute; any
        // other value, such as 0, gives "1" plus hour.
        if ((dirtyFlags & 0x100000000L) != 0) {

                // read model.data.close == 3
                modelDataCloseThree = (modelDataClose) == (3);
            if((dirtyFlags & 0x100000000L) != 0) {
                if(modelDataCloseThree) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read (model.data.close == 3) ? (30 + @string/minute) : (1 + @string/hour)
                closeText = ((modelDataCloseThree) ? ("30" + closeView.getResources().getString(R.string.minute)) : ("1" + closeView.getResources().getString(R.string.hour)));
        }
        // Chooses the fallback string when the name is empty; otherwise it uses the name exactly
        // as stored.
        if ((dirtyFlags & 0x809L) != 0) {
                // read name missing ? @string/unknown_bluetooth : model.data.name
                deviceNameText = ((modelDataNameEmpty) ? (deviceNameView.getResources().getString(R.string.unknown_bluetooth)) : (modelDataName));
        }
        // Close 2 gives "15" plus minute. Any other value that is not 7 keeps the text set at the
        // 3 test above.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read (model.data.close == 2) ? (15 + @string/minute) : ...
                if (modelDataCloseTwo) {
                    closeText = "15" + closeView.getResources().getString(R.string.minute);
                }
        }
        else {
                closeText = null;
        }
        // Close 7 gives never. The full trace is: 7 gives never, 2 gives 15 minutes, 3 gives 30
        // minutes, and every other value gives 1 hour.
        if ((dirtyFlags & 0x909L) != 0) {
                // read (model.data.close == 7) ? @string/never : ...
                if (modelDataCloseSeven) {
                    closeText = closeView.getResources().getString(R.string.never);
                }
        }
        else {
                closeText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x80cL) != 0) {
            // api target 1
            this.ivDevice.setVisibility(deviceIconVisibility);
            // The URL is passed even when it is null or empty; in that case the next line hides
            // this view.
            com.solnevo.base.view.CustomImageView.setImageUrl(this.deviceImageView, modelDeviceImageGet);
            this.deviceImageView.setVisibility(deviceImageVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. Each
        // click reads mModel when it happens, so a new model needs no rewiring here.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1
            this.aboutLayout.setOnClickListener(aboutClick);
            this.darknessMinusView.setOnClickListener(darknessMinusClick);
            this.darknessPlusView.setOnClickListener(darknessPlusClick);
            this.speedMinusView.setOnClickListener(speedMinusClick);
            this.speedPlusView.setOnClickListener(speedPlusClick);
            this.languageMinusView.setOnClickListener(languageMinusClick);
            this.languagePlusView.setOnClickListener(languagePlusClick);
            this.closeMinusView.setOnClickListener(closeMinusClick);
            this.closePlusView.setOnClickListener(closePlusClick);
            // Passes no checked-change listener, only the inverse listener, so that user toggles
            // are written back into the data.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.outSwitch, null, outSwitchCheckedListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundSwitch, null, soundSwitchCheckedListener);
            this.paperType2View.setOnClickListener(paperType2Click);
            this.paperType3View.setOnClickListener(paperType3Click);
            this.paperType4View.setOnClickListener(paperType4Click);
            this.paperType1View.setOnClickListener(paperType1Click);
            // tvNewLabel acts as the save control here.
            this.tvNewLabel.setOnClickListener(saveClick);
        }
        if ((dirtyFlags & 0x829L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.darknessView, modelDataDarknessText);
        }
        // The same visibility is used for every group, so type 8 hides all of them together and
        // any other type shows all of them.
        if ((dirtyFlags & 0x80aL) != 0) {
            // api target 1
            this.group13.setVisibility(deviceTypeVisibility);
            this.group17.setVisibility(deviceTypeVisibility);
            this.group24.setVisibility(deviceTypeVisibility);
            this.group26.setVisibility(deviceTypeVisibility);
            this.group27.setVisibility(deviceTypeVisibility);
            this.paperType4View.setVisibility(deviceTypeVisibility);
            this.group8.setVisibility(deviceTypeVisibility);
        }
        if ((dirtyFlags & 0x849L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedView, modelDataSpeedText);
        }
        // languageText is always non-null whenever this mask is set, as traced in the language
        // steps above.
        if ((dirtyFlags & 0x889L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageView, languageText);
        }
        if ((dirtyFlags & 0x909L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeView, closeText);
        }
        // The checked-state adapter sets the value only when it differs from the switch's current
        // state. This keeps a value written back by the inverse listener from being set again.
        if ((dirtyFlags & 0xa09L) != 0) {
            // api target 1
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.outSwitch, modelDataOut);
        }
        if ((dirtyFlags & 0xc09L) != 0) {
            // api target 1
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundSwitch, modelDataSound);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameView, deviceNameText);
        }
        // Checks at most one of the four views, according to the paper type flags computed above.
        if ((dirtyFlags & 0x819L) != 0) {
            // api target 1
            this.paperType2View.setChecked(modelDataPaperType2);
            this.paperType3View.setChecked(modelDataPaperType3);
            this.paperType4View.setChecked(modelDataPaperType4);
            this.paperType1View.setChecked(modelDataPaperType1);
        }
    }
    /**
     * Dispatches on the source id each click listener was built with. mModel is read into a local
     * variable once per click, and a null model or null data makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Opens the device about action on the model.
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;

                if (model != null) {
                    model.onToDeviceAbout();
                }
                break;
            }
            // Cases 2 to 5 each write a fixed paper type into the data. If the data then reports
            // BR.paperType, bit 0x10 rebinds the checked views.
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;
                // model.data.setPaperType(2)
                int modelCallbackArg_0 = 0;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {


                        modelCallbackArg_0 = 2;

                        modelData.setPaperType(modelCallbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;
                // model.data.setPaperType(3)
                int modelCallbackArg_0 = 0;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {


                        modelCallbackArg_0 = 3;

                        modelData.setPaperType(modelCallbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;
                // model.data.setPaperType(4)
                int modelCallbackArg_0 = 0;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {


                        modelCallbackArg_0 = 4;

                        modelData.setPaperType(modelCallbackArg_0);
                    }
                }
                break;
            }
            // Source id 5 belongs to paperType1View and writes paper type 1.
            case 5: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;
                // model.data.setPaperType(1)
                int modelCallbackArg_0 = 0;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {


                        modelCallbackArg_0 = 1;

                        modelData.setPaperType(modelCallbackArg_0);
                    }
                }
                break;
            }
            // Darkness steps down by one here and up by one in case 7. Any limit on the range is
            // left to editDarkness.
            case 6: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editDarkness(-1);
                    }
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editDarkness(1);
                    }
                }
                break;
            }
            // Speed steps down by one here and up by one in case 9. The shown text follows bit
            // 0x40 when the data reports BR.speed.
            case 8: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editSpeed(-1);
                    }
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editSpeed(1);
                    }
                }
                break;
            }
            // Language steps down by one here and up by one in case 11. The shown text depends on
            // whether the resulting value is 1, 2 or something else.
            case 10: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editLanguage(-1);
                    }
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editLanguage(1);
                    }
                }
                break;
            }
            // Close steps down by one here and up by one in case 13. The text follows the 7, 2, 3
            // and other mapping in executeBindings.
            case 12: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editClose(-1);
                    }
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;
                // model.data
                com.solnevo.printedit.model.data.DeviceSetData modelData = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.data != null
                boolean modelJavaLangObjectNull_1 = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelData = model.data;
                    modelJavaLangObjectNull_1 = (modelData) != (null);
                    if (modelJavaLangObjectNull_1) {
                        modelData.editClose(1);
                    }
                }
                break;
            }
            // Asks the model to save the device settings; this does nothing while no model is set.
            case 14: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.DeviceSetModel model = mModel;

                if (model != null) {
                    model.onSaveDeviceDetails();
                }
                break;
            }
        }
    }
}
