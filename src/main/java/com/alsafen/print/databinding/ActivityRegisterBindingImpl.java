/*
 * Keeps the registration screen's views and a RegisterModel in step through Android data binding.
 * Each observed LiveData of the model, the model variable itself and a full rebind each own one
 * bit of mDirtyFlags. A change sets its bit and asks for a rebind. executeBindings then takes and
 * clears the bits, rereads only the LiveData whose bits are set and writes the results into the
 * views. In the other direction, three inverse listeners copy the two text fields and the
 * agreement toggle back into the model, and six click listeners route through
 * _internalCallbackOnClick to model methods; every one of these paths first checks that a model is
 * set and otherwise does nothing.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.BR;
import com.alsafen.print.R;

/**
 * Implementing the generated click Listener lets one method, _internalCallbackOnClick, serve all
 * six click listeners; they are told apart by the number each was built with.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed to slots 11 to 16 of the 17-entry
     * array from mapBindings; slots 0 to 10 hold the root and the views the bindings write to or
     * listen on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tit_v, 11);
        sViewsWithIds.put(R.id.iv_logo, 12);
        sViewsWithIds.put(R.id.ll_agreement, 13);
        sViewsWithIds.put(R.id.tv_agreement, 14);
        sViewsWithIds.put(R.id.ll_login, 15);
        sViewsWithIds.put(R.id.ll_account_registration, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 10 and 9 are clickable text views with no public field; their clicks lead to
     * toNavigation with NUM_TO and LOGIN_TO respectively.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes and stores the text in the model's verification-code
        // LiveData; with no model or a null LiveData the edit is dropped. If the binding observes
        // that LiveData, the write comes back as bit 0x20 and a setText on etCode, and
        // TextViewBindingAdapter.setText leaves identical text alone, so the round trip stops
        // there.
        @Override
        public void onChange() {
            // Inverse of model.getVerificationCode()
            //         is model.getVerificationCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // model
            com.alsafen.print.model.RegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getVerificationCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelVerificationCode = model.getVerificationCode();

                if (modelVerificationCode != null) {
                    // model.getVerificationCode().setValue((java.lang.String) callbackArg_0)
                    modelVerificationCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etPhone: the text goes into getContactInput(), whose change marks bit
        // 0x4.
        @Override
        public void onChange() {
            // Inverse of model.getContactInput()
            //         is model.getContactInput().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // model.getContactInput()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelContactInput = null;
            // model
            com.alsafen.print.model.RegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelContactInput = model.getContactInput();

                if (modelContactInput != null) {
                    // model.getContactInput().setValue((java.lang.String) callbackArg_0)
                    modelContactInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tbAgreementandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies tbAgreement's checked state into isAgreementChecked(), boxing the boolean to
        // Boolean; the echo through bit 0x8 ends because CompoundButtonBindingAdapter.setChecked
        // only changes a button whose state differs.
        @Override
        public void onChange() {
            // Inverse of model.isAgreementChecked()
            //         is model.isAgreementChecked().setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = tbAgreement.isChecked();
            // localize variables for thread safety
            // model.isAgreementChecked()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
            // model
            com.alsafen.print.model.RegisterModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsAgreementChecked = model.isAgreementChecked();

                if (modelIsAgreementChecked != null) {
                    // model.isAgreementChecked().setValue((java.lang.Boolean) callbackArg_0)
                    modelIsAgreementChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Built in the constructor; the number each gets picks its case in _internalCallbackOnClick: 1
     * tvPhone, 2 tvEmail, 3 tvDownTime, 4 tvComplete, 5 the slot-9 view, 6 the slot-10 view.
     */
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback29;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 17-entry array, using sViewsWithIds for slots 11 to 16;
     * the private constructor then takes views out of it by slot.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed LiveData slots, matching localFieldId 0 to 6 in
        // onFieldChange and updateLiveDataRegistration; each cast must match the slot mapBindings
        // put that view in.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ToggleButton) bindings[7]
            , (com.solnevo.base.view.TitlebarView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The bound views' tags are reset to null once mapBindings has used them to locate the
        // views; setRootTag then ties root to this binding.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tbAgreement.setTag(null);
        this.tvComplete.setTag(null);
        this.tvDownTime.setTag(null);
        this.tvEmail.setTag(null);
        this.tvOnly86.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback32 = new com.alsafen.print.generated.callback.OnClickListener(this, 6);
        mCallback31 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        // Replaces the field's initial -1 with 0x100 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Assigns just 0x100 rather than every bit: each section mask in executeBindings includes
     * 0x100, so this alone rereads all seven LiveData and reattaches the listeners, and any bits
     * it overwrites are covered by that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any bit is set until executeBindings clears the flags.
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
        // Only variable id 31, the model, is accepted; any other id returns false to tell the
        // caller it was not applied, and a non-RegisterModel object for id 31 throws
        // ClassCastException.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.RegisterModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and slot n marks
        // bit 1 << n; for example slot 5 marks 0x20. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsTimerRunning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Slots 1 and 4 both register model.isRegisteringWithEmail(); when both calls
                // return the same LiveData, one change marks 0x2 (hint) and 0x10 (colours and
                // notice).
                return onChangeModelIsRegisteringWithEmail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelContactInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsAgreementChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelIsRegisteringWithEmail1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelPhoneTimerTick((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsTimerRunning(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsTimerRunning, int fieldId) {
        // Only a whole-value change, BR._all, marks the bit and returns true; any other fieldId
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRegisteringWithEmail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsRegisteringWithEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContactInput(androidx.lifecycle.MutableLiveData<java.lang.String> ModelContactInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAgreementChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsAgreementChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRegisteringWithEmail1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsRegisteringWithEmail1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhoneTimerTick(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPhoneTimerTick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 timer running, 0x2 and 0x10 email mode, 0x4 contact input, 0x8 agreement, 0x20
     * code, 0x40 timer text, 0x80 new model, 0x100 full rebind. Each section's mask is its own bit
     * plus 0x180; for example 0x1a0 = 0x100 | 0x80 | 0x20, so a new model or invalidateAll
     * refreshes every section.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsafen.print.model.RegisterModel model = mModel;
        boolean downTimeEnabled = false;
        boolean agreementChecked = false;
        int emailTextColor = 0;
        int phoneTextColor = 0;
        int downTimeTextColor = 0;
        java.lang.String phoneTimerTickValue = null;
        java.lang.String verificationCodeValue = null;
        java.lang.String only86Text = null;
        java.lang.String contactInputValue = null;
        java.lang.String phoneHint = null;
        boolean phoneTimerTickEmpty = false;

        // 0x1ff covers all nine bits; the reads below run only if at least one is set.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> modelIsTimerRunning = null;
                if (model != null) {
                    // read model.isTimerRunning()
                    modelIsTimerRunning = model.isTimerRunning();
                }
                // Re-registers slot 0 on every pass through this section, with null when there is
                // no model, so the binding observes whichever LiveData the current model returns.
                updateLiveDataRegistration(0, modelIsTimerRunning);
                // read model.isTimerRunning().getValue()
                boolean timerRunning = ViewDataBinding.safeUnbox(modelIsTimerRunning != null ? modelIsTimerRunning.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    // While the timer runs, tvDownTime is disabled and coloured text9; when it
                    // stops, the view is enabled again with text1.
                    if (timerRunning) {
                            // Bits from 0x200 up go only into the local dirtyFlags and record
                            // which branch was taken; mDirtyFlags never holds them.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read model.isTimerRunning().getValue() ? @color/text9 : @color/text1
                downTimeTextColor = ((timerRunning) ? (getColorFromResource(tvDownTime, R.color.text9)) : (getColorFromResource(tvDownTime, R.color.text1)));
                // read !(model.isTimerRunning().getValue())
                downTimeEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!timerRunning));
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsRegisteringWithEmail = null;
                if (model != null) {
                    // read model.isRegisteringWithEmail()
                    modelIsRegisteringWithEmail = model.isRegisteringWithEmail();
                }
                updateLiveDataRegistration(1, modelIsRegisteringWithEmail);
                // read model.isRegisteringWithEmail().getValue()
                boolean registeringWithEmail = ViewDataBinding.safeUnbox(modelIsRegisteringWithEmail != null ? modelIsRegisteringWithEmail.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    // Email mode gives etPhone the enter_email_address hint; phone mode gives it
                    // enter_phone_number.
                    if (registeringWithEmail) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read model.isRegisteringWithEmail().getValue() ? @string/enter_email_address : @string/enter_phone_number
                phoneHint = ((registeringWithEmail) ? (etPhone.getResources().getString(com.solnevo.printedit.R.string.enter_email_address)) : (etPhone.getResources().getString(com.solnevo.printedit.R.string.enter_phone_number)));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelContactInput = null;
                if (model != null) {
                    // read model.getContactInput()
                    modelContactInput = model.getContactInput();
                }
                updateLiveDataRegistration(2, modelContactInput);
                // A null LiveData leaves contactInputValue null, which etPhone then receives as
                // its text.
                if (modelContactInput != null) {
                    // read model.getContactInput().getValue()
                    contactInputValue = modelContactInput.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
                if (model != null) {
                    // read model.isAgreementChecked()
                    modelIsAgreementChecked = model.isAgreementChecked();
                }
                updateLiveDataRegistration(3, modelIsAgreementChecked);
                // read model.isAgreementChecked().getValue()
                agreementChecked = ViewDataBinding.safeUnbox(modelIsAgreementChecked != null ? modelIsAgreementChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsRegisteringWithEmail1 = null;
                if (model != null) {
                    // read model.isRegisteringWithEmail()
                    modelIsRegisteringWithEmail1 = model.isRegisteringWithEmail();
                }
                updateLiveDataRegistration(4, modelIsRegisteringWithEmail1);
                // read model.isRegisteringWithEmail().getValue()
                boolean registeringWithEmail1 = ViewDataBinding.safeUnbox(modelIsRegisteringWithEmail1 != null ? modelIsRegisteringWithEmail1.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    // In email mode tvOnly86 gets an empty string, tvEmail gets text1 and tvPhone
                    // text3. In phone mode tvOnly86 shows currently_only_86_china_phone and the
                    // two colours swap, so the chosen mode's label is always text1.
                    if (registeringWithEmail1) {
                            dirtyFlags |= 0x101000L;
                    }
                    else {
                            dirtyFlags |= 0x80800L;
                    }
                }
                // read model.isRegisteringWithEmail().getValue() ? "" : @string/currently_only_86_china_phone
                only86Text = ((registeringWithEmail1) ? ("") : (tvOnly86.getResources().getString(com.solnevo.printedit.R.string.currently_only_86_china_phone)));
                // read model.isRegisteringWithEmail().getValue() ? @color/text1 : @color/text3
                emailTextColor = getColorFromResource(tvEmail, ((registeringWithEmail1) ? (R.color.text1) : (R.color.text3)));
                if ((dirtyFlags & 0x190L) != 0) {
                    if (!registeringWithEmail1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read !(model.isRegisteringWithEmail().getValue()) ? @color/text1 : @color/text3
                phoneTextColor = getColorFromResource(tvPhone, ((!registeringWithEmail1) ? (R.color.text1) : (R.color.text3)));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;
                if (model != null) {
                    // read model.getVerificationCode()
                    modelVerificationCode = model.getVerificationCode();
                }
                updateLiveDataRegistration(5, modelVerificationCode);
                if (modelVerificationCode != null) {
                    // read model.getVerificationCode().getValue()
                    verificationCodeValue = modelVerificationCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelPhoneTimerTick = null;
                if (model != null) {
                    // read model.getPhoneTimerTick()
                    modelPhoneTimerTick = model.getPhoneTimerTick();
                }
                updateLiveDataRegistration(6, modelPhoneTimerTick);
                if (modelPhoneTimerTick != null) {
                    // read model.getPhoneTimerTick().getValue()
                    phoneTimerTickValue = modelPhoneTimerTick.getValue();
                }
                // A null tick stays null and leaves phoneTimerTickEmpty false; only the empty
                // string counts as empty.
                if (phoneTimerTickValue != null) {
                    // read model.getPhoneTimerTick().getValue().equals("")
                    phoneTimerTickEmpty = phoneTimerTickValue.equals("");
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (phoneTimerTickEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // A tick of "" is replaced by the access_authentication_code string, and any other tick,
        // such as a countdown value, is shown as is; a null tick clears tvDownTime's text. Outside
        // this mask the value is forced to null, but it is only written when 0x1c0 is set.
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (phoneTimerTickEmpty) {
                // read model.getPhoneTimerTick().getValue().equals("") ? @string/access_authentication_code : model.getPhoneTimerTick().getValue()
                phoneTimerTickValue = tvDownTime.getResources().getString(com.solnevo.printedit.R.string.access_authentication_code);
            }
        }
        else {
            phoneTimerTickValue = null;
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, verificationCodeValue);
        }
        // Watchers and click listeners are attached only on a full rebind, not on each model swap;
        // they read mModel when an event fires instead of keeping a model.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            this.mboundView10.setOnClickListener(mCallback32);
            this.mboundView9.setOnClickListener(mCallback31);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbAgreement, (android.widget.CompoundButton.OnCheckedChangeListener)null, tbAgreementandroidCheckedAttrChanged);
            this.tvComplete.setOnClickListener(mCallback30);
            this.tvDownTime.setOnClickListener(mCallback29);
            this.tvEmail.setOnClickListener(mCallback28);
            this.tvPhone.setOnClickListener(mCallback27);
        }
        // Each view write below uses the same mask as the section that computed its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x182L) != 0) {
            this.etPhone.setHint(phoneHint);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, contactInputValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbAgreement, agreementChecked);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownTime, phoneTimerTickValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.tvDownTime.setEnabled(downTimeEnabled);
            // Enabled state and colour move together from the same timerRunning value.
            this.tvDownTime.setTextColor(downTimeTextColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.tvEmail.setTextColor(emailTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnly86, only86Text);
            this.tvPhone.setTextColor(phoneTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. Ids 1 and 2 (tvPhone, tvEmail) both
        // call onToggleRegistrationTypeClicked, so either label switches the registration mode.
        // Each case reads mModel once into a local and does nothing without a model.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onToggleRegistrationTypeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Reached from tvComplete.
                    model.onSubmitRegistrationClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onToggleRegistrationTypeClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Reached from the slot-10 view.
                    model.toNavigation(com.alsafen.print.model.RegisterNavigation.NUM_TO);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Reached from the slot-9 view.
                    model.toNavigation(com.alsafen.print.model.RegisterNavigation.LOGIN_TO);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.RegisterModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Reached from tvDownTime; while the timer runs that view is disabled, so this
                    // call comes only when the timer is stopped.
                    model.onSendSmsOrEmailClicked();
                }
                break;
            }
        }
    }
}
