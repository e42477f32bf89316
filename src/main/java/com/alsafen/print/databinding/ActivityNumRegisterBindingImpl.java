/*
 * Binds a form screen to a NumRegisterModel. The form has phone-or-email, verification code, new
 * password and confirm password fields, two eye icons, an agreement toggle and two layouts whose
 * visibility depends on the model. Model LiveData values flow into the views through
 * executeBindings. Inverse binding listeners push edited text and the checked state back into the
 * model's MutableLiveData. Five click callbacks route through _internalCallbackOnClick into model
 * methods. All work is driven by the shared mDirtyFlags bitmask: invalidateAll, setModel and the
 * onChange handlers set bits, and executeBindings snapshots and clears them, then refreshes only
 * the views whose masks match.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alsafen.print.R;

/**
 * Implementing the generated Listener lets each generated OnClickListener hold this binding plus a
 * source id and call _internalCallbackOnClick with that id, so one switch handles all five clicks.
 */
public class ActivityNumRegisterBindingImpl extends ActivityNumRegisterBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 18 of the bindings array for views that have an id but no
     * binding expression, so mapBindings can still find them and hand them to the parent
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tit_v, 13);
        sViewsWithIds.put(R.id.iv_logo, 14);
        sViewsWithIds.put(R.id.iv_verification, 15);
        sViewsWithIds.put(R.id.ll_agreement, 16);
        sViewsWithIds.put(R.id.tv_agreement, 17);
        sViewsWithIds.put(R.id.ll_login, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 and mboundView7 get their visibility from model.activityType. mboundView9 and
     * mboundView12 only get click listeners, so none of these needs a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback is created once in the constructor with a fixed source id: mCallback11 to
     * mCallback14 carry ids 1 to 4 and mCallback15 carries id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after etCode's text changes and copies the current text into
        // model.verificationCode. When the model or that LiveData is null, the edit is simply not
        // stored.
        @Override
        public void onChange() {
            // Inverse of model.verificationCode.getValue()
            java.lang.String modelVerificationCodeGetValue = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // model
            com.alsafen.print.model.NumRegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.verificationCode != null
            boolean modelVerificationCodeJavaLangObjectNull = false;
            // model.verificationCode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelVerificationCode = model.getVerificationCode();

                modelVerificationCodeJavaLangObjectNull = (modelVerificationCode) != (null);
                if (modelVerificationCodeJavaLangObjectNull) {




                    // setValue notifies the observer registered under id 5, which sets bit 0x20
                    // and schedules a rebind. The rebind writes the same text back through
                    // TextViewBindingAdapter.setText, which compares it with the current text
                    // first, so the round trip does not loop. MutableLiveData.setValue must run on
                    // the main thread, which is where the text watcher fires.
                    modelVerificationCode.setValue(((java.lang.String) (modelVerificationCodeGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for etPassword into model.newPassword. The observer under id 2
        // then sets bit 0x4.
        @Override
        public void onChange() {
            // Inverse of model.newPassword.getValue()
            java.lang.String modelNewPasswordGetValue = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // model
            com.alsafen.print.model.NumRegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.newPassword != null
            boolean modelNewPasswordJavaLangObjectNull = false;
            // model.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> modelNewPassword = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelNewPassword = model.getNewPassword();

                modelNewPasswordJavaLangObjectNull = (modelNewPassword) != (null);
                if (modelNewPasswordJavaLangObjectNull) {




                    modelNewPassword.setValue(((java.lang.String) (modelNewPasswordGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordAgainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for etPasswordAgain into model.confirmPassword. The observer
        // under id 6 then sets bit 0x40.
        @Override
        public void onChange() {
            // Inverse of model.confirmPassword.getValue()
            java.lang.String modelConfirmPasswordGetValue = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordAgain);
            // model
            com.alsafen.print.model.NumRegisterModel model = mModel;
            // model.confirmPassword != null
            boolean modelConfirmPasswordJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> modelConfirmPassword = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelConfirmPassword = model.getConfirmPassword();

                modelConfirmPasswordJavaLangObjectNull = (modelConfirmPassword) != (null);
                if (modelConfirmPasswordJavaLangObjectNull) {




                    modelConfirmPassword.setValue(((java.lang.String) (modelConfirmPasswordGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for etPhone into model.phoneOrEmail. The observer under id 7
        // then sets bit 0x80.
        @Override
        public void onChange() {
            // Inverse of model.phoneOrEmail.getValue()
            java.lang.String modelPhoneOrEmailGetValue = (java.lang.String)androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // model
            com.alsafen.print.model.NumRegisterModel model = mModel;
            // model.phoneOrEmail != null
            boolean modelPhoneOrEmailJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.phoneOrEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPhoneOrEmail = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPhoneOrEmail = model.getPhoneOrEmail();

                modelPhoneOrEmailJavaLangObjectNull = (modelPhoneOrEmail) != (null);
                if (modelPhoneOrEmailJavaLangObjectNull) {




                    modelPhoneOrEmail.setValue(((java.lang.String) (modelPhoneOrEmailGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tbAgreementandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the toggle's checked state into model.isAgreementChecked, boxing the primitive
        // boolean into the Boolean LiveData. The registration under id 3 then sets bit 0x8, and
        // the rebind's setChecked sees the same value.
        @Override
        public void onChange() {
            // Inverse of model.isAgreementChecked.getValue()
            boolean modelIsAgreementCheckedGetValue = tbAgreement.isChecked();
            // model
            com.alsafen.print.model.NumRegisterModel model = mModel;
            // model.isAgreementChecked != null
            boolean modelIsAgreementCheckedJavaLangObjectNull = false;
            // model.isAgreementChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsAgreementChecked = model.isAgreementChecked();

                modelIsAgreementCheckedJavaLangObjectNull = (modelIsAgreementChecked) != (null);
                if (modelIsAgreementCheckedJavaLangObjectNull) {




                    modelIsAgreementChecked.setValue(((boolean) (modelIsAgreementCheckedGetValue)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 19-slot array, one past the highest index
     * 18. Slots 0 to 12 hold views tagged for binding, and slots 13 to 18 hold the views listed in
     * sViewsWithIds.
     */
    public ActivityNumRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNumRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed LiveData fields, matching the registration ids 0 to 9 used
        // in executeBindings and the cases in onFieldChange. The cast views are passed in the
        // order the parent constructor declares its view parameters.
        super(bindingComponent, root, 10
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ToggleButton) bindings[10]
            , (com.solnevo.base.view.TitlebarView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags the layout put on these views, so the tags no longer carry
        // binding bookkeeping once the views are captured.
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordAgain.setTag(null);
        this.etPhone.setTag(null);
        this.ivEye.setTag(null);
        this.ivEyeAgain.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tbAgreement.setTag(null);
        this.tvComplete.setTag(null);
        // Tags the root with this binding so a later bind or getBinding on the same root finds
        // this instance instead of creating another.
        setRootTag(root);
        // listeners
        mCallback15 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x800 so the first executeBindings computes every value and also installs the
        // text watchers, checked listener and click listeners, which only happens when that bit is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
        if (31 == variableId) {
            setModel((com.alsafen.print.model.NumRegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.NumRegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivityType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelPasswordInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsAgreementChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelConfirmPasswordInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelPhoneOrEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelIsConfirmPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelIsPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActivityType(androidx.lifecycle.LiveData<java.lang.Integer> ModelActivityType, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed. Bit 0x1 is later matched by mask
        // 0xc01, which recomputes the visibility of mboundView1 and mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordInputType(androidx.lifecycle.LiveData<java.lang.Integer> ModelPasswordInputType, int fieldId) {
        // Bit 0x2 is matched by mask 0xc02 and reapplies etPassword's input type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNewPassword, int fieldId) {
        // Bit 0x4 is matched by mask 0xc04 and rewrites etPassword's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAgreementChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsAgreementChecked, int fieldId) {
        // Bit 0x8 is matched by mask 0xc08 and resets tbAgreement's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmPasswordInputType(androidx.lifecycle.LiveData<java.lang.Integer> ModelConfirmPasswordInputType, int fieldId) {
        // Bit 0x10 is matched by mask 0xc10 and reapplies etPasswordAgain's input type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ModelVerificationCode, int fieldId) {
        // Bit 0x20 is matched by mask 0xc20 and rewrites etCode's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConfirmPassword, int fieldId) {
        // Bit 0x40 is matched by mask 0xc40 and rewrites etPasswordAgain's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhoneOrEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPhoneOrEmail, int fieldId) {
        // Bit 0x80 is matched by mask 0xc80 and rewrites etPhone's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConfirmPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsConfirmPasswordVisible, int fieldId) {
        // Bit 0x100 is matched by mask 0xd00 and swaps ivEyeAgain's drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPasswordVisible, int fieldId) {
        // Bit 0x200 is matched by mask 0xe00 and swaps ivEye's drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while binding sets
        // fresh bits and causes another pass instead of being wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelActivityTypeInt0 = null;
        int modelActivityTypeGetValue0ViewGONINVISIBLE = 0;
        java.lang.Integer modelPasswordInputTypeGetValue = null;
        android.graphics.drawable.Drawable modelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeCloseModelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeOpen = null;
        java.lang.String modelNewPasswordGetValue = null;
        boolean modelIsAgreementCheckedGetValueJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelNewPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
        java.lang.Boolean modelIsAgreementCheckedGetValue = null;
        java.lang.String modelVerificationCodeGetValue = null;
        java.lang.String modelConfirmPasswordGetValue = null;
        com.alsafen.print.model.NumRegisterModel model = mModel;
        boolean modelJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Integer> modelActivityType = null;
        boolean modelActivityTypeGetValue0ViewGONE = false;
        java.lang.Integer modelConfirmPasswordInputTypeGetValue = null;
        android.graphics.drawable.Drawable modelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeCloseModelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeOpen = null;
        java.lang.String modelPhoneOrEmailGetValue = null;
        int modelPasswordInputTypeGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPasswordInputType = null;
        int modelConfirmPasswordInputTypeGetValueInt0 = 0;
        int modelActivityTypeViewVISIBLEGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelConfirmPassword = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelConfirmPasswordInputType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsPasswordVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;
        boolean modelIsPasswordVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsConfirmPasswordVisible = null;
        boolean modelIsConfirmPasswordVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPhoneOrEmail = null;

        // 0xfff covers bits 0 to 11, the ones set from outside this method. Bits from 0x1000
        // upward are only ORed into the local copy below.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 combines invalidateAll (0x800), a model change (0x400) and an activityType
            // change (0x1).
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read model != null
                    modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelActivityType = model.getActivityType();
                }
                // Registering under id 0 ties later changes of this LiveData to onFieldChange case
                // 0. Passing null, as happens with a null model, drops any previous registration
                // under that id.
                updateLiveDataRegistration(0, modelActivityType);


                // safeUnbox turns a missing value into 0. So a null LiveData or a null value
                // counts as type 0 and shows both layouts, for example 0 gives VISIBLE, while 1 or
                // any other value gives GONE.
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (modelActivityType != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelActivityType.getValue()
                            modelActivityTypeInt0 = modelActivityType.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelActivityType.getValue())
                    modelActivityTypeGetValue0ViewGONINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(modelActivityTypeInt0);
                    // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelActivityType.getValue()) == 0
                    modelActivityTypeGetValue0ViewGONE = (modelActivityTypeGetValue0ViewGONINVISIBLE) == (0);
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(modelActivityTypeGetValue0ViewGONE) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelActivityType.getValue()) == 0 ? View.VISIBLE : View.GONE
                        modelActivityTypeViewVISIBLEGONE = ((modelActivityTypeGetValue0ViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }


                // read model != null
                modelJavaLangObjectNull = (model) != (null);


            // modelJavaLangObjectNull was recomputed just above because the activityType block may
            // have been skipped. When the value is missing, safeUnbox yields input type 0 and that
            // 0 is what gets applied.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelPasswordInputType = model.getPasswordInputType();
                    }
                updateLiveDataRegistration(1, modelPasswordInputType);


                if ((dirtyFlags & 0xc02L) != 0) {
                    if (modelPasswordInputType != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelPasswordInputType.getValue()
                            modelPasswordInputTypeGetValue = modelPasswordInputType.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelPasswordInputType.getValue())
                    modelPasswordInputTypeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelPasswordInputTypeGetValue);
                }
            }
            // Reads newPassword's text for etPassword. A null LiveData leaves the text null for
            // setText.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelNewPassword = model.getNewPassword();
                    }
                updateLiveDataRegistration(2, modelNewPassword);


                if ((dirtyFlags & 0xc04L) != 0) {
                    if (modelNewPassword != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelNewPassword.getValue()
                            modelNewPasswordGetValue = modelNewPassword.getValue();
                    }
                }
            }
            // The Boolean is unboxed with safeUnbox, so a missing agreement value shows the toggle
            // unchecked.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelIsAgreementChecked = model.isAgreementChecked();
                    }
                updateLiveDataRegistration(3, modelIsAgreementChecked);


                if ((dirtyFlags & 0xc08L) != 0) {
                    if (modelIsAgreementChecked != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelIsAgreementChecked.getValue()
                            modelIsAgreementCheckedGetValue = modelIsAgreementChecked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelIsAgreementChecked.getValue())
                    modelIsAgreementCheckedGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(modelIsAgreementCheckedGetValue);
                }
            }
            // Same as the password input type, but for etPasswordAgain under registration id 4.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelConfirmPasswordInputType = model.getConfirmPasswordInputType();
                    }
                updateLiveDataRegistration(4, modelConfirmPasswordInputType);


                if ((dirtyFlags & 0xc10L) != 0) {
                    if (modelConfirmPasswordInputType != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelConfirmPasswordInputType.getValue()
                            modelConfirmPasswordInputTypeGetValue = modelConfirmPasswordInputType.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelConfirmPasswordInputType.getValue())
                    modelConfirmPasswordInputTypeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelConfirmPasswordInputTypeGetValue);
                }
            }
            // Registers verificationCode under id 5 and reads the text that etCode will show.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelVerificationCode = model.getVerificationCode();
                    }
                updateLiveDataRegistration(5, modelVerificationCode);


                if ((dirtyFlags & 0xc20L) != 0) {
                    if (modelVerificationCode != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelVerificationCode.getValue()
                            modelVerificationCodeGetValue = modelVerificationCode.getValue();
                    }
                }
            }
            // Registers confirmPassword under id 6 and reads the text that etPasswordAgain will
            // show.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelConfirmPassword = model.getConfirmPassword();
                    }
                updateLiveDataRegistration(6, modelConfirmPassword);


                if ((dirtyFlags & 0xc40L) != 0) {
                    if (modelConfirmPassword != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelConfirmPassword.getValue()
                            modelConfirmPasswordGetValue = modelConfirmPassword.getValue();
                    }
                }
            }
            // Registers phoneOrEmail under id 7 and reads the text that etPhone will show.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelPhoneOrEmail = model.getPhoneOrEmail();
                    }
                updateLiveDataRegistration(7, modelPhoneOrEmail);


                if ((dirtyFlags & 0xc80L) != 0) {
                    if (modelPhoneOrEmail != null) {
                            // read com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelPhoneOrEmail.getValue()
                            modelPhoneOrEmailGetValue = modelPhoneOrEmail.getValue();
                    }
                }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, so the drawable for the confirm field's eye is
            // recomputed on a full refresh, a model swap or a visibility change.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelIsConfirmPasswordVisible = model.isConfirmPasswordVisible();
                    }
                updateLiveDataRegistration(8, modelIsConfirmPasswordVisible);


                if ((dirtyFlags & 0xd00L) != 0) {
                    if (modelIsConfirmPasswordVisible != null) {
                            // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelIsConfirmPasswordVisible.getValue())
                            modelIsConfirmPasswordVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsConfirmPasswordVisible.getValue());
                    }
                    if((dirtyFlags & 0xd00L) != 0) {
                        if(modelIsConfirmPasswordVisibleGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // Visible true selects icon_eye_close. False, or a null LiveData or value
                    // (unboxed to false), selects icon_eye_open. The drawable is loaded from
                    // ivEyeAgain's context on every pass through this block.
                    if (!modelIsConfirmPasswordVisibleGetValue) {
                        modelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeCloseModelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeOpen = AppCompatResources.getDrawable(ivEyeAgain.getContext(), R.drawable.icon_eye_open);
                    }
                    else {
                        modelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeCloseModelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeOpen = AppCompatResources.getDrawable(ivEyeAgain.getContext(), R.drawable.icon_eye_close);
                    }
                }
            }
            // Same choice for ivEye, driven by isPasswordVisible under id 9 and mask 0xe00 (0x800
            // | 0x400 | 0x200).
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (modelJavaLangObjectNull) {


                        modelIsPasswordVisible = model.isPasswordVisible();
                    }
                updateLiveDataRegistration(9, modelIsPasswordVisible);


                if ((dirtyFlags & 0xe00L) != 0) {
                    if (modelIsPasswordVisible != null) {
                            // read ViewDataBinding.safeUnbox(com.alsafen.print.databinding.ActivityNumRegisterBindingImpl.this.modelIsPasswordVisible.getValue())
                            modelIsPasswordVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsPasswordVisible.getValue());
                    }
                    if((dirtyFlags & 0xe00L) != 0) {
                        if(modelIsPasswordVisibleGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    if (!modelIsPasswordVisibleGetValue) {
                        modelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeCloseModelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeOpen = AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.icon_eye_open);
                    }
                    else {
                        modelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeCloseModelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeOpen = AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.icon_eye_close);
                    }
                }
            }
        }
        // Apply phase: each view is touched only when its mask matched, using the locals filled
        // above. Locals for unmatched masks keep their defaults and are not used.
        if ((dirtyFlags & 0xc20L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, modelVerificationCodeGetValue);
        }
        // Only bit 0x800, set by invalidateAll, installs the listeners. A model swap alone keeps
        // the existing ones, which read mModel at the time they fire.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
            // The before, on and after text callbacks are null. Only the inverse listener is
            // attached, so each text edit writes to the matching model LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, null, null, null, etPasswordAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            // Click routing: ivEye goes to id 1, ivEyeAgain to 2, mboundView9 to 3, tvComplete to
            // 4 and mboundView12 to 5. Each id is dispatched in _internalCallbackOnClick.
            this.ivEye.setOnClickListener(mCallback11);
            this.ivEyeAgain.setOnClickListener(mCallback12);
            this.mboundView12.setOnClickListener(mCallback15);
            this.mboundView9.setOnClickListener(mCallback13);
            // Only the inverse listener is installed, so a checked change updates
            // model.isAgreementChecked and nothing else.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbAgreement, null, tbAgreementandroidCheckedAttrChanged);
            this.tvComplete.setOnClickListener(mCallback14);
        }
        // The SDK guard wraps setInputType, which the binding targets at API 3 and above.
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {

                this.etPassword.setInputType(modelPasswordInputTypeGetValueInt0);
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {

                this.etPasswordAgain.setInputType(modelConfirmPasswordInputTypeGetValueInt0);
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordAgain, modelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelPhoneOrEmailGetValue);
        }
        // ivEye and ivEyeAgain each get the drawable chosen above for their own visibility flag.
        if ((dirtyFlags & 0xe00L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEye, modelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeCloseModelIsPasswordVisibleViewDrawableIvEyeAndroidDrawableIconEyeOpen);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEyeAgain, modelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeCloseModelIsConfirmPasswordVisibleViewDrawableIvEyeAgainAndroidDrawableIconEyeOpen);
        }
        // Both layouts share one value, so they are always shown or hidden together.
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(modelActivityTypeViewVISIBLEGONE);
            this.mboundView7.setVisibility(modelActivityTypeViewVISIBLEGONE);
        }
        // The adapter only calls setChecked when the state differs, so a value echoed back from
        // the inverse listener does not fire the listener again.
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbAgreement, modelIsAgreementCheckedGetValueJavaLangObjectNull);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Unknown ids fall through and do nothing. Each case copies mModel into a local first, so
        // the null check and the call use the same reference even if setModel runs in between.
        // With a null model, every click is ignored.
        switch(sourceId) {
            // Id 1 comes from mCallback11 on ivEye.
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.NumRegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onPasswordVisibilityToggle();
                }
                break;
            }
            // Id 2 comes from mCallback12 on ivEyeAgain.
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.NumRegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onConfirmPasswordVisibilityToggle();
                }
                break;
            }
            // Id 3 comes from mCallback13 on mboundView9.
            case 3: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.NumRegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.loadCaptcha();
                }
                break;
            }
            // Id 4 comes from mCallback14 on tvComplete.
            case 4: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.NumRegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.submitNewPassword();
                }
                break;
            }
            // Id 5 comes from mCallback15 on mboundView12.
            case 5: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.NumRegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.sendFinish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.activityType
        flag 1 (0x2L): model.passwordInputType
        flag 2 (0x4L): model.newPassword
        flag 3 (0x8L): model.isAgreementChecked
        flag 4 (0x10L): model.confirmPasswordInputType
        flag 5 (0x20L): model.verificationCode
        flag 6 (0x40L): model.confirmPassword
        flag 7 (0x80L): model.phoneOrEmail
        flag 8 (0x100L): model.isConfirmPasswordVisible
        flag 9 (0x200L): model.isPasswordVisible
        flag 10 (0x400L): model
        flag 11 (0x800L): null
        flag 12 (0x1000L): model.isConfirmPasswordVisible.getValue() ? @drawable/icon_eye_close : @drawable/icon_eye_open
        flag 13 (0x2000L): model.isConfirmPasswordVisible.getValue() ? @drawable/icon_eye_close : @drawable/icon_eye_open
        flag 14 (0x4000L): model.activityType.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.activityType.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): model.isPasswordVisible.getValue() ? @drawable/icon_eye_close : @drawable/icon_eye_open
        flag 17 (0x20000L): model.isPasswordVisible.getValue() ? @drawable/icon_eye_close : @drawable/icon_eye_open
    flag mapping end*/
}
