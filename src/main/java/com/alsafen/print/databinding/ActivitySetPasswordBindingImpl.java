/*
 * Binds the set-password screen's views to a SetPasswordModel in both directions. Each of twelve
 * LiveData fields on the model is observed through a numbered slot, and a change sets one bit in
 * mDirtyFlags. executeBindings then takes and clears those bits under the lock, and writes only
 * the views whose field bit is set, or all of them when the model bit 0x1000 or the full-refresh
 * bit 0x2000 is set. Text typed into the four EditTexts flows back into the model's
 * MutableLiveData through inverse listeners. Four click listeners, carrying ids 1 to 4, forward
 * taps to model methods. The constructor ends with invalidateAll, so the first pass also attaches
 * the text watchers and click listeners.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsafen.print.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes stays null because no included layouts are mapped, so mapBindings works only from
     * this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds lists views that carry an id but take no part in any binding expression
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_logo is placed at index 12, the last of the 13 slots the public constructor asks
        // mapBindings for; the private constructor passes bindings[12] to the superclass as its
        // third ImageView.
        sViewsWithIds.put(R.id.iv_logo, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Holds the view at bindings[2]. It shares one visibility value with mboundView4, taken from
     * model.activityType.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * The number in each callback's name does not match the source id it carries: mCallback33 has
     * id 1, 34 has 2, 35 has 3 and 36 has 4. Those ids select the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the etCode text back to model.verificationCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // mModel is read once into a local, so the null check and the write use the same
            // instance. If the model or its verificationCode LiveData is null, the typed text is
            // dropped.
            com.alsafen.print.model.SetPasswordModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = model.getVerificationCode();
                if (modelVerificationCode != null) {
                    // Setting the value sets flag 0x80 through onChangeModelVerificationCode, so
                    // the next pass calls setText on etCode with the same string. The adapter
                    // leaves text that has not changed alone, which keeps the edit from looping
                    // back into the watcher.
                    modelVerificationCode.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the etPassword text back to model.newPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // Same pattern as the code listener. A null model or a null newPassword LiveData drops
            // the edit, and a successful write sets flag 0x20, so etPassword is rebound with its
            // own text.
            com.alsafen.print.model.SetPasswordModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelNewPassword = model.getNewPassword();
                if (modelNewPassword != null) {
                    modelNewPassword.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordAgainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the etPasswordAgain text back to model.confirmPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordAgain);
            // Same pattern for the confirmation field: a write sets flag 0x100, and a null model
            // or null LiveData drops the edit.
            com.alsafen.print.model.SetPasswordModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConfirmPassword = model.getConfirmPassword();
                if (modelConfirmPassword != null) {
                    modelConfirmPassword.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the etPhone text back to model.phoneOrEmail
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // Same pattern for the phone or email field: a write sets flag 0x200, and a null model
            // or null LiveData drops the edit.
            com.alsafen.print.model.SetPasswordModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelPhoneOrEmail = model.getPhoneOrEmail();
                if (modelPhoneOrEmail != null) {
                    modelPhoneOrEmail.setValue(text);
                }
            }
        }
    };

    /**
     * Asks mapBindings to fill 13 view slots, with index 12 coming from the iv_logo entry in
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public ActivitySetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable slots, matching slots 0 to 11 in onFieldChange and
        // executeBindings. The argument order decides which array index becomes which superclass
        // field: for example, bindings[5] becomes etCode and bindings[3] becomes etPhone.
        super(bindingComponent, root, 12
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.solnevo.base.view.TitlebarView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is cleared after mapping. setRootTag then stores this binding on
        // the root view, so it can be looked up from that view later.
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordAgain.setTag(null);
        this.etPhone.setTag(null);
        this.ivEye.setTag(null);
        this.ivEyeAgain.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.titV.setTag(null);
        this.tvComplete.setTag(null);
        this.tvDownTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        // Starts the first full pass. Without it, no watchers or click listeners would be
        // attached, since those are set only when bit 0x2000 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. The initial all-ones value is replaced
                // by the single full-refresh bit 0x2000, which every mask in executeBindings
                // includes, so every view is rewritten on the next pass.
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules the pass rather than running it now, so several invalidations in
        // a row collapse into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until executeBindings clears mDirtyFlags,
            // including a bit left by setModel or by a LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the variable id this binding answers to, and setModel notifies with the same id.
        // Any other id returns false and leaves the binding unchanged. A non-SetPasswordModel
        // object passed with id 31 fails the cast with ClassCastException.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.SetPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.SetPasswordModel Model) {
        // Flag 0x1000 is part of every mask in executeBindings. So a new model, null included,
        // makes the next pass re-read all twelve LiveData fields and re-register their observers.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies listeners registered on this binding that variable 31 changed, then schedules
        // the rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slots
        // 0 to 11 map to bits 0x1 to 0x800; for example, slot 5 (newPassword) sets 0x20. Unknown
        // slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsTimerRunning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelActivityType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelTimerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPasswordInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelConfirmPasswordInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelPhoneOrEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelIsConfirmPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelIsPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the flag, and returning true lets the caller schedule a rebind. Each
     * handler below has the same shape with its own bit, doubling from 0x1 for slot 0 up to 0x800
     * for slot 11.
     */
    private boolean onChangeModelIsTimerRunning(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActivityType(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimerText(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleText(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordInputType(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * newPassword is a MutableLiveData because the etPassword watcher writes into it. Its bit 0x20
     * drives only etPassword's text.
     */
    private boolean onChangeModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmPasswordInputType(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * verificationCode is both written by the etCode watcher and read back into etCode under bit
     * 0x80.
     */
    private boolean onChangeModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhoneOrEmail(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConfirmPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsafen.print.model.SetPasswordModel model = mModel;
        boolean tvDownTimeEnabled = false;
        int tvDownTimeTextColor = 0;
        int inputLayoutVisibility = 0;
        java.lang.String modelTimerText = null;
        boolean modelTimerTextIsEmpty = false;
        java.lang.String modelTitleText = null;
        int modelPasswordInputType = 0;
        java.lang.String modelNewPassword = null;
        int modelConfirmPasswordInputType = 0;
        java.lang.String modelVerificationCode = null;
        java.lang.String modelConfirmPasswordGetValue = null;
        java.lang.String modelPhoneOrEmailGetValue = null;
        android.graphics.drawable.Drawable ivEyeAgainDrawable = null;
        android.graphics.drawable.Drawable ivEyeDrawable = null;

        // 0x3fff covers the twelve field bits plus the model bit 0x1000 and the full-refresh bit
        // 0x2000. When none of these is set, every local keeps its default and no view setter
        // below runs.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x3001 is the isTimerRunning bit combined with the model and full-refresh bits. Each
            // block below is gated the same way: its field bit OR 0x3000.
            if ((dirtyFlags & 0x3001L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelIsTimerRunning = null;

                    if (model != null) {
                        // read model.isTimerRunning
                        modelIsTimerRunning = model.isTimerRunning();
                    }
                    // Re-registers slot 0 on whatever LiveData the model returns now. A replaced
                    // model stops feeding this slot, and a null model leaves it with nothing to
                    // observe.
                    updateLiveDataRegistration(0, modelIsTimerRunning);


                    // read model.isTimerRunning.getValue()
                    boolean modelIsTimerRunningGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsTimerRunning != null ? modelIsTimerRunning.getValue() : null);
                if((dirtyFlags & 0x3001L) != 0) {
                    if(modelIsTimerRunningGetValueBoolean) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read model.isTimerRunning.getValue() ? @color/text9 : @color/text1
                    if (modelIsTimerRunningGetValueBoolean) {
                        // Worked case: isTimerRunning true gives color text9 and disables
                        // tvDownTime, so taps on it no longer reach sendVerificationCode. A null
                        // value unboxes to false, giving text1 and an enabled view.
                        tvDownTimeTextColor = getColorFromResource(tvDownTime, R.color.text9);
                    }
                    else {
                        tvDownTimeTextColor = getColorFromResource(tvDownTime, R.color.text1);
                    }
                    // read !model.isTimerRunning.getValue()
                    tvDownTimeEnabled = !modelIsTimerRunningGetValueBoolean;
            }

            // activityType decides whether both input rows show. A value of 0, or a null that
            // safeUnbox turns into 0, gives VISIBLE; for example, 1 gives GONE for both
            // mboundView2 and mboundView4.
            if ((dirtyFlags & 0x3002L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> modelActivityType = null;

                    if (model != null) {
                        // read model.activityType
                        modelActivityType = model.getActivityType();
                    }
                    updateLiveDataRegistration(1, modelActivityType);


                    // read model.activityType.getValue() == 0
                    boolean modelActivityTypeIsZero = androidx.databinding.ViewDataBinding.safeUnbox(modelActivityType != null ? modelActivityType.getValue() : null) == 0;
                if((dirtyFlags & 0x3002L) != 0) {
                    if(modelActivityTypeIsZero) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read model.activityType.getValue() == 0 ? View.VISIBLE : View.GONE
                    inputLayoutVisibility = ((modelActivityTypeIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // timerText picks tvDownTime's text. A null value leaves modelTimerTextIsEmpty false
            // and passes null through. An empty string is replaced by the
            // access_authentication_code string resource. Any other value is shown as it is.
            if ((dirtyFlags & 0x3004L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> modelTimerText1 = null;

                    if (model != null) {
                        // read model.timerText
                        modelTimerText1 = model.getTimerText();
                    }
                    updateLiveDataRegistration(2, modelTimerText1);


                    if (modelTimerText1 != null) {
                        // read model.timerText.getValue()
                        modelTimerText = modelTimerText1.getValue();
                    }

                    // read model.timerText.getValue().equals("")
                    if (modelTimerText != null) {
                        modelTimerTextIsEmpty = modelTimerText.equals("");
                    }
                if((dirtyFlags & 0x3004L) != 0) {
                    if(modelTimerTextIsEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }

            // titleText is passed on without change; a null LiveData or null value leaves
            // modelTitleText null for setCenterTitle.
            if ((dirtyFlags & 0x3008L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> modelTitleText1 = null;

                    if (model != null) {
                        // read model.titleText
                        modelTitleText1 = model.getTitleText();
                    }
                    updateLiveDataRegistration(3, modelTitleText1);


                    if (modelTitleText1 != null) {
                        // read model.titleText.getValue()
                        modelTitleText = modelTitleText1.getValue();
                    }
            }

            // A null LiveData or value unboxes to 0, and that 0 is still applied to etPassword as
            // its input type.
            if ((dirtyFlags & 0x3010L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> modelPasswordInputType1 = null;

                    if (model != null) {
                        // read model.passwordInputType
                        modelPasswordInputType1 = model.getPasswordInputType();
                    }
                    updateLiveDataRegistration(4, modelPasswordInputType1);


                    // read model.passwordInputType.getValue()
                    modelPasswordInputType = androidx.databinding.ViewDataBinding.safeUnbox(modelPasswordInputType1 != null ? modelPasswordInputType1.getValue() : null);
            }

            // Slot 5 is the same MutableLiveData the etPassword watcher writes to, so typing both
            // updates this value and makes it be read again here.
            if ((dirtyFlags & 0x3020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelNewPassword1 = null;

                    if (model != null) {
                        // read model.newPassword
                        modelNewPassword1 = model.getNewPassword();
                    }
                    updateLiveDataRegistration(5, modelNewPassword1);


                    if (modelNewPassword1 != null) {
                        // read model.newPassword.getValue()
                        modelNewPassword = modelNewPassword1.getValue();
                    }
            }

            // Same as slot 4 but for etPasswordAgain; a null LiveData or value also yields input
            // type 0.
            if ((dirtyFlags & 0x3040L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> modelConfirmPasswordInputType1 = null;

                    if (model != null) {
                        // read model.confirmPasswordInputType
                        modelConfirmPasswordInputType1 = model.getConfirmPasswordInputType();
                    }
                    updateLiveDataRegistration(6, modelConfirmPasswordInputType1);


                    // read model.confirmPasswordInputType.getValue()
                    modelConfirmPasswordInputType = androidx.databinding.ViewDataBinding.safeUnbox(modelConfirmPasswordInputType1 != null ? modelConfirmPasswordInputType1.getValue() : null);
            }

            if ((dirtyFlags & 0x3080L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode1 = null;

                    if (model != null) {
                        // read model.verificationCode
                        modelVerificationCode1 = model.getVerificationCode();
                    }
                    updateLiveDataRegistration(7, modelVerificationCode1);


                    if (modelVerificationCode1 != null) {
                        // read model.verificationCode.getValue()
                        modelVerificationCode = modelVerificationCode1.getValue();
                    }
            }

            // Slot 8 holds the confirmation text that the etPasswordAgain watcher writes; it is
            // read back into that field under bit 0x100.
            if ((dirtyFlags & 0x3100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelConfirmPassword = null;

                    if (model != null) {
                        // read model.confirmPassword
                        modelConfirmPassword = model.getConfirmPassword();
                    }
                    updateLiveDataRegistration(8, modelConfirmPassword);


                    if (modelConfirmPassword != null) {
                        // read model.confirmPassword.getValue()
                        modelConfirmPasswordGetValue = modelConfirmPassword.getValue();
                    }
            }

            // Slot 9 holds the phone or email text written by the etPhone watcher; it is read back
            // into etPhone under bit 0x200.
            if ((dirtyFlags & 0x3200L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelPhoneOrEmail1 = null;

                    if (model != null) {
                        // read model.phoneOrEmail
                        modelPhoneOrEmail1 = model.getPhoneOrEmail();
                    }
                    updateLiveDataRegistration(9, modelPhoneOrEmail1);


                    if (modelPhoneOrEmail1 != null) {
                        // read model.phoneOrEmail.getValue()
                        modelPhoneOrEmailGetValue = modelPhoneOrEmail1.getValue();
                    }
            }

            // For ivEyeAgain, isConfirmPasswordVisible false or null gives icon_eye_open and true
            // gives icon_eye_close. The drawable is loaded through AppCompatResources with
            // ivEyeAgain's own context.
            if ((dirtyFlags & 0x3400L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsConfirmPasswordVisible1 = null;

                    if (model != null) {
                        // read model.isConfirmPasswordVisible
                        modelIsConfirmPasswordVisible1 = model.isConfirmPasswordVisible();
                    }
                    updateLiveDataRegistration(10, modelIsConfirmPasswordVisible1);


                    // read model.isConfirmPasswordVisible.getValue()
                    boolean modelIsConfirmPasswordVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsConfirmPasswordVisible1 != null ? modelIsConfirmPasswordVisible1.getValue() : null);
                if((dirtyFlags & 0x3400L) != 0) {
                    if(!modelIsConfirmPasswordVisibleGetValueBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read !model.isConfirmPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
                    ivEyeAgainDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivEyeAgain.getContext(), ((!modelIsConfirmPasswordVisibleGetValueBoolean) ? (R.drawable.icon_eye_open) : (R.drawable.icon_eye_close)));
            }

            // Same mapping for ivEye from isPasswordVisible: false or null gives icon_eye_open,
            // and true gives icon_eye_close.
            if ((dirtyFlags & 0x3800L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsPasswordVisible1 = null;

                    if (model != null) {
                        // read model.isPasswordVisible
                        modelIsPasswordVisible1 = model.isPasswordVisible();
                    }
                    updateLiveDataRegistration(11, modelIsPasswordVisible1);


                    // read model.isPasswordVisible.getValue()
                    boolean modelIsPasswordVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsPasswordVisible1 != null ? modelIsPasswordVisible1.getValue() : null);
                if((dirtyFlags & 0x3800L) != 0) {
                    if(!modelIsPasswordVisibleGetValueBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read !model.isPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
                    ivEyeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivEye.getContext(), ((!modelIsPasswordVisibleGetValueBoolean) ? (R.drawable.icon_eye_open) : (R.drawable.icon_eye_close)));
            }
        }
        // batch finished

        java.lang.String tvDownTimeText = null;
        // tvDownTimeText is worked out after the batch because it needs both modelTimerText and
        // modelTimerTextIsEmpty from the 0x3004 block. When that bit is clear, the text stays null
        // but is not applied.
        if ((dirtyFlags & 0x3004L) != 0) {
                // read model.timerText.getValue().equals("") ? @string/access_authentication_code : model.timerText.getValue()
                tvDownTimeText = ((modelTimerTextIsEmpty) ? (tvDownTime.getResources().getString(com.solnevo.printedit.R.string.access_authentication_code)) : (modelTimerText));
        }
        // Runs whenever bit 0x80 is set, including right after the user's own typing; the adapter
        // skips text that has not changed.
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, modelVerificationCode);
        }
        // Watchers and click listeners are attached only on a full refresh: the first pass and any
        // later invalidateAll. A model swap alone does not reattach them, since they read mModel
        // when the event happens.
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            this.ivEye.setOnClickListener(mCallback34);
            this.ivEyeAgain.setOnClickListener(mCallback35);
            this.tvComplete.setOnClickListener(mCallback36);
            this.tvDownTime.setOnClickListener(mCallback33);
        }
        // setInputType is applied only when getBuildSdkInt() is at least 3; below that, the
        // model's input type is not applied.
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                this.etPassword.setInputType(modelPasswordInputType);
            }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelNewPassword);
        }
        // Same guard for etPasswordAgain, using the confirmation input type read under bit 0x40.
        if ((dirtyFlags & 0x3040L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                this.etPasswordAgain.setInputType(modelConfirmPasswordInputType);
            }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordAgain, modelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelPhoneOrEmailGetValue);
        }
        // ivEyeDrawable is non-null only when the 0x3800 block ran, and that block's mask is the
        // same as this one's.
        if ((dirtyFlags & 0x3800L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEye, ivEyeDrawable);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEyeAgain, ivEyeAgainDrawable);
        }
        // Both rows take one shared visibility value, so they always appear or disappear together.
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(inputLayoutVisibility);
            this.mboundView4.setVisibility(inputLayoutVisibility);
        }
        // TitlebarView's setCenterTitle receives modelTitleText unchanged, null included.
        if ((dirtyFlags & 0x3008L) != 0) {
            // api target 1

            this.titV.setCenterTitle(modelTitleText);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownTime, tvDownTimeText);
        }
        // Enabled state and text color change together from isTimerRunning: true disables
        // tvDownTime and sets text9, and false enables it with text1.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            this.tvDownTime.setEnabled(tvDownTimeEnabled);
            this.tvDownTime.setTextColor(tvDownTimeTextColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 is tvDownTime, 2 is ivEye, 3 is
        // ivEyeAgain and 4 is tvComplete. Each case reads mModel at tap time and does nothing if
        // no model is set; an unknown id also does nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.SetPasswordModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Reached only while tvDownTime is enabled, which requires isTimerRunning to
                    // be false or null.
                    model.sendVerificationCode();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.SetPasswordModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Any change the model then makes to isPasswordVisible or passwordInputType
                    // reaches ivEye and etPassword through slots 11 and 4.
                    model.onPasswordVisibilityToggle();
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.SetPasswordModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Any change the model then makes to isConfirmPasswordVisible or
                    // confirmPasswordInputType reaches ivEyeAgain and etPasswordAgain through
                    // slots 10 and 6.
                    model.onConfirmPasswordVisibilityToggle();
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.SetPasswordModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Each watcher writes its field into the model on every text change whenever a
                    // model is set, so the model already holds the latest typed values when this
                    // runs.
                    model.submitNewPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isTimerRunning
        flag 1 (0x2L): model.activityType
        flag 2 (0x4L): model.timerText
        flag 3 (0x8L): model.titleText
        flag 4 (0x10L): model.passwordInputType
        flag 5 (0x20L): model.newPassword
        flag 6 (0x40L): model.confirmPasswordInputType
        flag 7 (0x80L): model.verificationCode
        flag 8 (0x100L): model.confirmPassword
        flag 9 (0x200L): model.phoneOrEmail
        flag 10 (0x400L): model.isConfirmPasswordVisible
        flag 11 (0x800L): model.isPasswordVisible
        flag 12 (0x1000L): model
        flag 13 (0x2000L): null
        flag 14 (0x4000L): !model.isConfirmPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
        flag 15 (0x8000L): !model.isConfirmPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
        flag 16 (0x10000L): model.activityType.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): model.activityType.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): model.timerText.getValue().equals("") ? @string/access_authentication_code : model.timerText.getValue()
        flag 19 (0x80000L): model.timerText.getValue().equals("") ? @string/access_authentication_code : model.timerText.getValue()
        flag 20 (0x100000L): !model.isPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
        flag 21 (0x200000L): !model.isPasswordVisible.getValue() ? @drawable/icon_eye_open : @drawable/icon_eye_close
        flag 22 (0x400000L): model.isTimerRunning.getValue() ? @color/text9 : @color/text1
        flag 23 (0x800000L): model.isTimerRunning.getValue() ? @color/text9 : @color/text1
    flag mapping end*/
}
