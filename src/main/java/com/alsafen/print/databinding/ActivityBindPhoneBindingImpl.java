/*
 * Ties the bind-phone screen to a BindPhoneModel whose values all live in LiveData. Nine LiveData
 * fields drive the contact and code inputs, the agreement toggle and its row, the title, the
 * submit button and the countdown text. Edits in etNum, etCode and tbAgreement flow back through
 * three inverse listeners into the matching MutableLiveData, and taps on tvComplete and tvDownTime
 * reach onSubmitClicked and onSendSmsClicked. Each change only sets a bit in mDirtyFlags;
 * executeBindings later takes those bits, re-reads and re-observes just the affected LiveData,
 * then pushes the values into the views.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;

/**
 * Acting as OnClickListener.Listener lets the two callbacks built in the constructor route clicks
 * to _internalCallbackOnClick by id.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_agreement, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // listeners
    @NonNull
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.verificationCode.getValue()
            //         is model.verificationCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alsafen.print.model.BindPhoneModel model = mModel;
            // model.verificationCode != null
            boolean modelVerificationCodeJavaLangObjectNull = false;
            // model.verificationCode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelVerificationCode = model.getVerificationCode();

                modelVerificationCodeJavaLangObjectNull = (modelVerificationCode) != (null);
                if (modelVerificationCodeJavaLangObjectNull) {




                    // The LiveData change comes back through onChangeModelVerificationCode and
                    // rebinds etCode. The adapter's setText leaves the view alone when the text is
                    // equal, so the round trip ends there.
                    modelVerificationCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    @NonNull
    private androidx.databinding.InverseBindingListener etNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.contactInput.getValue()
            //         is model.contactInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNum);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alsafen.print.model.BindPhoneModel model = mModel;
            // model.contactInput
            androidx.lifecycle.MutableLiveData<java.lang.String> modelContactInput = null;
            // model.contactInput != null
            boolean modelContactInputJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelContactInput = model.getContactInput();

                modelContactInputJavaLangObjectNull = (modelContactInput) != (null);
                if (modelContactInputJavaLangObjectNull) {




                    modelContactInput.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    @NonNull
    private androidx.databinding.InverseBindingListener tbAgreementAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isAgreementChecked.getValue()
            //         is model.isAgreementChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = tbAgreement.isChecked();
            // localize variables for thread safety
            // model.isAgreementChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alsafen.print.model.BindPhoneModel model = mModel;
            // model.isAgreementChecked != null
            boolean modelIsAgreementCheckedJavaLangObjectNull = false;




            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsAgreementChecked = model.isAgreementChecked();

                modelIsAgreementCheckedJavaLangObjectNull = (modelIsAgreementChecked) != (null);
                if (modelIsAgreementCheckedJavaLangObjectNull) {




                    modelIsAgreementChecked.setValue(((java.lang.Boolean) callbackArg_0));
                }
            }
        }
    };

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the nine slots, 0 to 8, in one pass before they are cast to their fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable slots, one for each LiveData registered in
        // executeBindings as slots 0 to 8.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ToggleButton) bindings[6]
            , (com.solnevo.base.view.TitlebarView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Views found by tag have that tag cleared once they are mapped.
        this.etCode.setTag(null);
        this.etNum.setTag(null);
        this.llAgreement.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tbAgreement.setTag(null);
        this.title.setTag(null);
        this.tvComplete.setTag(null);
        this.tvDownTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, because the full pass it schedules hands them and the
        // inverse listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone triggers every block, because each mask in executeBindings
                // includes 0x600, which is the model bit plus this bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, whichever value it belongs to.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is recognised. Other ids return false without touching the binding,
        // and a value of another type fails the cast.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.BindPhoneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alsafen.print.model.BindPhoneModel Model) {
        // Bit 0x200 is in every mask in executeBindings. A new model therefore makes the next pass
        // re-read all nine values and move each observer from the old model's LiveData to the new
        // one's.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so this order must match
        // executeBindings: slot n sets bit 1 << n, e.g. slot 4 (contactInput) sets 0x10. An
        // unknown slot returns false, and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivityType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelTimerText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsTimerRunning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelContactInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelIsAgreementChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSubmitButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelContactInputHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActivityType(androidx.lifecycle.LiveData<java.lang.Integer> Model, int fieldId) {
        // Only field id 0 sets the bit and returns true, which makes the base class schedule a
        // rebind; each handler below applies the same rule to its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimerText(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleText(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTimerRunning(androidx.lifecycle.LiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContactInput(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAgreementChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubmitButtonText(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContactInputHint(androidx.lifecycle.LiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while the views are being
            // updated sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelActivityTypeJavaLangObjectNullViewGoneViewVisible = 0;
        java.lang.String modelTimerTextGetValue = null;
        java.lang.String modelTitleTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelActivityType = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsTimerRunning = null;
        // read model.activityType.getValue() == 0
        boolean modelEquals = false;
        // read model.activityType.getValue()
        java.lang.Integer modelActivityTypeJavaLangObjectNull = null;
        boolean modelIsAgreementCheckedGetValue = false;
        java.lang.String modelSubmitButtonTextGetValue = null;
        com.alsafen.print.model.BindPhoneModel model = mModel;
        java.lang.String modelContactInputGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelContactInput = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTimerText = null;
        // read model.isTimerRunning.getValue()
        java.lang.Boolean modelIsTimerRunningJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> modelContactInputHint = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSubmitButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAgreementChecked = null;
        // model.isAgreementChecked.getValue()
        java.lang.Boolean modelIsAgreementCheckedGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitleText = null;
        boolean modelIsTimerRunningGetValue = false;
        // read !model.isTimerRunning.getValue()
        boolean modelIsTimerRunningGetValueBoxBoolean = false;
        int tvDownTimeAndroidColorText9AndroidColorText1 = 0;
        boolean modelTimerTextGetValueEqualsEmpty = false;
        java.lang.String modelVerificationCodeGetValue = null;
        java.lang.String modelContactInputHintGetValue = null;

        // 0x7ff covers bits 0 to 10, so the reads below run only when some LiveData, the model or
        // a full refresh is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {



            // With no model, no LiveData or a null value, safeUnbox yields 0, so the agreement row
            // is shown. For example, activityType 0 gives View.VISIBLE and 2 gives View.GONE.
            if ((dirtyFlags & 0x601L) != 0) {


                    if (model != null) {
                        // read model.activityType
                        modelActivityType = model.getActivityType();
                    }
                // Re-registering slot 0 on each pass drops the observer on a replaced model's
                // LiveData. LiveData observers only deliver updates once a LifecycleOwner is set
                // on the binding.
                updateLiveDataRegistration(0, modelActivityType);


                    if (modelActivityType != null) {
                        // read model.activityType.getValue()
                        modelActivityTypeJavaLangObjectNull = modelActivityType.getValue();
                    }


                    // read model.activityType.getValue() == 0
                    modelEquals = (androidx.databinding.ViewDataBinding.safeUnbox(modelActivityTypeJavaLangObjectNull)) == (0);
                if((dirtyFlags & 0x601L) != 0) {
                    if(modelEquals) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    if(modelEquals) {
                            modelActivityTypeJavaLangObjectNullViewGoneViewVisible = android.view.View.VISIBLE;
                    }
                    else {
                            modelActivityTypeJavaLangObjectNullViewGoneViewVisible = android.view.View.GONE;
                    }
            }
            // Only an exact empty string sets the flag; a null timer value leaves it false and
            // reaches tvDownTime as null.
            if ((dirtyFlags & 0x602L) != 0) {


                    if (model != null) {
                        // read model.timerText
                        modelTimerText = model.getTimerText();
                    }
                updateLiveDataRegistration(1, modelTimerText);


                    if (modelTimerText != null) {
                        // read model.timerText.getValue()
                        modelTimerTextGetValue = modelTimerText.getValue();
                    }


                    if (modelTimerTextGetValue != null) {
                        // read model.timerText.getValue().equals("")
                        modelTimerTextGetValueEqualsEmpty = modelTimerTextGetValue.equals("");
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(modelTimerTextGetValueEqualsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {


                    if (model != null) {
                        // read model.titleText
                        modelTitleText = model.getTitleText();
                    }
                updateLiveDataRegistration(2, modelTitleText);


                    if (modelTitleText != null) {
                        // read model.titleText.getValue()
                        modelTitleTextGetValue = modelTitleText.getValue();
                    }
            }
            // A null running flag counts as false. While running, tvDownTime uses text9 and is
            // disabled; otherwise it uses text1 and is enabled, since the enabled value is just
            // the negation.
            if ((dirtyFlags & 0x608L) != 0) {


                    if (model != null) {
                        // read model.isTimerRunning
                        modelIsTimerRunning = model.isTimerRunning();
                    }
                updateLiveDataRegistration(3, modelIsTimerRunning);


                    if (modelIsTimerRunning != null) {
                        // read model.isTimerRunning.getValue()
                        modelIsTimerRunningJavaLangObjectNull = modelIsTimerRunning.getValue();
                    }


                    // read model.isTimerRunning.getValue()
                    modelIsTimerRunningGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsTimerRunningJavaLangObjectNull);
                if((dirtyFlags & 0x608L) != 0) {
                    if(modelIsTimerRunningGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }



                    // read model.isTimerRunning.getValue() ? @color/text9 : @color/text1
                    tvDownTimeAndroidColorText9AndroidColorText1 = (modelIsTimerRunningGetValue) ? (getColorFromResource(tvDownTime, R.color.text9)) : (getColorFromResource(tvDownTime, R.color.text1));
                    // read !model.isTimerRunning.getValue()
                    modelIsTimerRunningGetValueBoxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!modelIsTimerRunningGetValue));
            }
            // This block and those below follow one pattern for their own bit: take the LiveData
            // from the model, re-register it in its slot, then read its value, leaving null when
            // anything is missing.
            if ((dirtyFlags & 0x610L) != 0) {


                    if (model != null) {
                        // read model.contactInput
                        modelContactInput = model.getContactInput();
                    }
                updateLiveDataRegistration(4, modelContactInput);


                    if (modelContactInput != null) {
                        // read model.contactInput.getValue()
                        modelContactInputGetValue = modelContactInput.getValue();
                    }
            }
            // A missing or null agreement value unboxes to false, so the toggle shows unchecked.
            if ((dirtyFlags & 0x620L) != 0) {


                    if (model != null) {
                        // read model.isAgreementChecked
                        modelIsAgreementChecked = model.isAgreementChecked();
                    }
                updateLiveDataRegistration(5, modelIsAgreementChecked);


                    if (modelIsAgreementChecked != null) {
                        // read model.isAgreementChecked.getValue()
                        modelIsAgreementCheckedGetValueJavaLangObjectNull = modelIsAgreementChecked.getValue();
                    }
                    // read model.isAgreementChecked.getValue()
                    modelIsAgreementCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsAgreementCheckedGetValueJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x640L) != 0) {


                    if (model != null) {
                        // read model.submitButtonText
                        modelSubmitButtonText = model.getSubmitButtonText();
                    }
                updateLiveDataRegistration(6, modelSubmitButtonText);


                    if (modelSubmitButtonText != null) {
                        // read model.submitButtonText.getValue()
                        modelSubmitButtonTextGetValue = modelSubmitButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                    if (model != null) {
                        // read model.verificationCode
                        modelVerificationCode = model.getVerificationCode();
                    }
                updateLiveDataRegistration(7, modelVerificationCode);


                    if (modelVerificationCode != null) {
                        // read model.verificationCode.getValue()
                        modelVerificationCodeGetValue = modelVerificationCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {


                    if (model != null) {
                        // read model.contactInputHint
                        modelContactInputHint = model.getContactInputHint();
                    }
                updateLiveDataRegistration(8, modelContactInputHint);


                    if (modelContactInputHint != null) {
                        // read model.contactInputHint.getValue()
                        modelContactInputHintGetValue = modelContactInputHint.getValue();
                    }
            }
        }
        // This runs outside the read block, but only under a mask that the read block also covers,
        // so the empty-text flag is already current. For example, "" becomes the resource string,
        // while "59" is shown as is.
        if ((dirtyFlags & 0x602L) != 0) {

                if(modelTimerTextGetValueEqualsEmpty) {
                    // Empty timer text is replaced by access_authentication_code from the
                    // com.solnevo.printedit resources.
                    modelTimerTextGetValue = tvDownTime.getResources().getString(com.solnevo.printedit.R.string.access_authentication_code);
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {

                // On the first pass the text is set before the watcher below is attached, so the
                // initial value does not travel back through etCodeandroidTextAttrChanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, modelVerificationCodeGetValue);
        }
        // Watchers, the toggle listener and click handlers are installed only when 0x400 is set,
        // as by the constructor's invalidateAll. The null before, on and after callbacks leave
        // only the inverse listener doing work.
        if ((dirtyFlags & 0x400L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumandroidTextAttrChanged);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbAgreement, (android.widget.CompoundButton.OnCheckedChangeListener)null, tbAgreementAttrChanged);
                this.tvComplete.setOnClickListener(mCallback5);
                this.tvDownTime.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x700L) != 0) {

                this.etNum.setHint(modelContactInputHintGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, modelContactInputGetValue);
        }
        // Uses the visibility worked out in the 0x601 read block; both run under the same mask, so
        // they always agree.
        if ((dirtyFlags & 0x601L) != 0) {

                this.llAgreement.setVisibility(modelActivityTypeJavaLangObjectNullViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbAgreement, modelIsAgreementCheckedGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

                this.title.setCenterTitle(modelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComplete, modelSubmitButtonTextGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                // Receives either the raw timer text or the replacement chosen above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownTime, modelTimerTextGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

                // Disabling tvDownTime while the timer runs keeps taps from reaching
                // onSendSmsClicked until the running flag turns false.
                this.tvDownTime.setEnabled(modelIsTimerRunningGetValueBoxBoolean);
                this.tvDownTime.setTextColor(tvDownTimeAndroidColorText9AndroidColorText1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 is mCallback5 on tvComplete. The model is read once into a local so a
            // concurrent setModel cannot swap it between the null check and the call; with a null
            // model the tap is dropped.
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.BindPhoneModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSubmitClicked();
                }
                break;
            }
            // Id 1 is mCallback4 on tvDownTime and gets the same null handling before
            // onSendSmsClicked.
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.BindPhoneModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSendSmsClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.activityType
        flag 1 (0x2L): model.timerText
        flag 2 (0x4L): model.titleText
        flag 3 (0x8L): model.isTimerRunning
        flag 4 (0x10L): model.contactInput
        flag 5 (0x20L): model.isAgreementChecked
        flag 6 (0x40L): model.submitButtonText
        flag 7 (0x80L): model.verificationCode
        flag 8 (0x100L): model.contactInputHint
        flag 9 (0x200L): model
        flag 10 (0x400L): null
        flag 11 (0x800L): model.isTimerRunning.getValue() ? @color/text9 : @color/text1
        flag 12 (0x1000L): model.isTimerRunning.getValue() ? @color/text9 : @color/text1
        flag 13 (0x2000L): safeUnbox(model.activityType.getValue()) == 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): safeUnbox(model.activityType.getValue()) == 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.timerText.getValue().equals("")
        flag 16 (0x10000L): model.timerText.getValue().equals("")
    flag mapping end*/
}
