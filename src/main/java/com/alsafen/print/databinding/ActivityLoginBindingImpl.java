/*
 * Connects a LoginModel to the login screen in both directions. executeBindings reads the model's
 * five LiveData fields and registers each under local field ids 0 to 4. It then pushes their
 * values into the two text fields, the password field's input type, the eye icon and the
 * save-password toggle. onFieldChange turns later LiveData changes into bits in mDirtyFlags, so
 * the next pass redraws only the affected views. Three inverse listeners copy user edits back into
 * the model. Five click callbacks route through _internalCallbackOnClick to the model's action
 * methods. Nothing reaches the views until a pass runs, and the constructor's invalidateAll
 * schedules the first one.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsafen.print.R;

/**
 * Dirty bits: 0x1 username, 0x2 passwordInputType, 0x4 isSavePasswordChecked, 0x8 password, 0x10
 * isPasswordVisible, 0x20 the model itself, 0x40 a full invalidation. Each view update in
 * executeBindings tests a mask built from its own bit plus 0x20 and 0x40.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these three views are looked up by id, at slots 9 to 11. Slots 1 to 8 are the views
        // whose tags the constructor later clears.
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.ll_agreement, 10);
        sViewsWithIds.put(R.id.ll_login, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * An image view at slot 8 with no public field. Its clicks go to mCallback70, source id 5,
     * which calls onWxLoginClicked on the model.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Click callbacks, each built in the constructor with this binding and a source id.
     * mCallback66 carries id 1, mCallback67 id 2, mCallback68 id 3, mCallback69 id 4 and
     * mCallback70 id 5. _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etNum's text changes and copies the text into model.username. If the model or
        // that LiveData is null, the edit is dropped and nothing is kept for later.
        @Override
        public void onChange() {
            // Inverse of model.username.getValue()
            //         is model.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNum);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.username
            androidx.lifecycle.MutableLiveData<java.lang.String> modelUsername = null;
            // model
            com.alsafen.print.model.LoginModel model = mModel;
            // model.username != null
            boolean modelUsernameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelUsername = model.getUsername();

                modelUsernameJavaLangObjectNull = (modelUsername) != (null);
                if (modelUsernameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because text
                    // watchers fire on the UI thread.
                    modelUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etPwd: the typed password goes into model.password, or nowhere if the model
     * or field is null.
     */
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.getValue()
            //         is model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alsafen.print.model.LoginModel model = mModel;
            // model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.getPassword();

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the toggle's checked state into model.isSavePasswordChecked. The primitive is boxed
     * to Boolean when passed to setValue.
     */
    private androidx.databinding.InverseBindingListener tbSavepwdandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isSavePasswordChecked.getValue()
            //         is model.isSavePasswordChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = tbSavepwd.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alsafen.print.model.LoginModel model = mModel;
            // model.isSavePasswordChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsSavePasswordChecked = null;
            // model.isSavePasswordChecked != null
            boolean modelIsSavePasswordCheckedJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsSavePasswordChecked = model.isSavePasswordChecked();

                modelIsSavePasswordCheckedJavaLangObjectNull = (modelIsSavePasswordChecked) != (null);
                if (modelIsSavePasswordCheckedJavaLangObjectNull) {




                    modelIsSavePasswordChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, eight tagged views at 1 to 8, and the three ids at 9 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, one per LiveData the binding observes. Their ids 0 to 4 are the cases
        // handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.etNum.setTag(null);
        this.etPwd.setTag(null);
        this.ivEye.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tbSavepwd.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSetPassword.setTag(null);
        // setRootTag records this binding on root so that bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback69 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback67 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback70 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback68 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback66 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        // Sets 0x40, so the first pass reads every model field and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. 0x40 lies inside every mask executeBindings
                // tests, so this one bit redoes everything, including listener setup.
                mDirtyFlags = 0x40L;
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
        // 31 is the id setModel passes to notifyPropertyChanged, so this is the model variable.
        // Any other id returns false.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.LoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.LoginModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 falls in every field mask but is not 0x40. The next pass therefore re-reads and
            // re-registers all five LiveData fields of the new model without reattaching
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case casts to the LiveData type registered there. An unknown id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPasswordInputType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelIsSavePasswordChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIsPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUsername, int fieldId) {
        // Only the BR._all change id marks the field dirty. Example: a username change sets 0x1,
        // which only mask 0x61 contains, so the next pass refreshes etNum's text alone.
        if (fieldId == com.alsafen.print.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordInputType(androidx.lifecycle.LiveData<java.lang.Integer> ModelPasswordInputType, int fieldId) {
        // Sets 0x2, which only mask 0x62 contains, so the next pass re-applies etPwd's input type.
        if (fieldId == com.alsafen.print.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSavePasswordChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsSavePasswordChecked, int fieldId) {
        // Sets 0x4, which mask 0x64 picks up to refresh the toggle's checked state.
        if (fieldId == com.alsafen.print.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPassword, int fieldId) {
        // Sets 0x8, which mask 0x68 picks up to refresh etPwd's text.
        if (fieldId == com.alsafen.print.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPasswordVisible, int fieldId) {
        // Sets 0x10, which mask 0x70 picks up to reload the eye drawable.
        if (fieldId == com.alsafen.print.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive during the pass set
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsernameGetValue = null;
        java.lang.String modelPasswordGetValue = null;
        // mModel is read once for the whole pass. A null model leaves every LiveData local null,
        // so each value falls to null or its unboxed default.
        com.alsafen.print.model.LoginModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValueBooleanViewIvEyeAndroidDrawableIconEyeOpenViewIvEyeAndroidDrawableIconEyeClose = 0;
        java.lang.Integer modelPasswordInputTypeGetValue = null;
        java.lang.Boolean modelIsSavePasswordCheckedGetValue = null;
        java.lang.Boolean modelIsPasswordVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPasswordInputType = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelPasswordInputTypeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResCompatResourcesGetDrawableIvEyeContextIconEyeOpenIvEyeContextIconEyeClose = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsPasswordVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsSavePasswordChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUsername = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsSavePasswordCheckedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValue = false;

        // 0x7f covers bits 0x1 through 0x40. When none of them is set, no model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the username bit together with 0x20 and 0x40. A dirty value of 0x1 runs only
            // this block of the five.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.username
                        modelUsername = model.getUsername();
                    }
                    // Called even when modelUsername is null, so a model without that field makes
                    // the binding stop observing the previous LiveData.
                    updateLiveDataRegistration(0, modelUsername);


                    if (modelUsername != null) {
                        // read model.username.getValue()
                        modelUsernameGetValue = modelUsername.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.passwordInputType
                        modelPasswordInputType = model.getPasswordInputType();
                    }
                    updateLiveDataRegistration(1, modelPasswordInputType);


                    // If the LiveData or its value is null, safeUnbox below yields 0, and etPwd
                    // then receives input type 0, InputType.TYPE_NULL.
                    if (modelPasswordInputType != null) {
                        // read model.passwordInputType.getValue()
                        modelPasswordInputTypeGetValue = modelPasswordInputType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.passwordInputType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelPasswordInputTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelPasswordInputTypeGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.isSavePasswordChecked
                        modelIsSavePasswordChecked = model.isSavePasswordChecked();
                    }
                    updateLiveDataRegistration(2, modelIsSavePasswordChecked);


                    // A null saved-password value unboxes to false, which leaves the toggle
                    // unchecked.
                    if (modelIsSavePasswordChecked != null) {
                        // read model.isSavePasswordChecked.getValue()
                        modelIsSavePasswordCheckedGetValue = modelIsSavePasswordChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isSavePasswordChecked.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelIsSavePasswordCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsSavePasswordCheckedGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateLiveDataRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.getValue()
                        modelPasswordGetValue = modelPassword.getValue();
                    }
            }
            // Besides reading the visibility flag, this block resolves the eye drawable through
            // ivEye's context. True selects icon_eye_open; false or null selects icon_eye_close.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.isPasswordVisible
                        modelIsPasswordVisible = model.isPasswordVisible();
                    }
                    updateLiveDataRegistration(4, modelIsPasswordVisible);


                    if (modelIsPasswordVisible != null) {
                        // read model.isPasswordVisible.getValue()
                        modelIsPasswordVisibleGetValue = modelIsPasswordVisible.getValue();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.isPasswordVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsPasswordVisibleGetValue);


                if((dirtyFlags & 0x70L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.isPasswordVisible.getValue()) ? @drawable/icon_eye_open : @drawable/icon_eye_close
                        androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValueBooleanViewIvEyeAndroidDrawableIconEyeOpenViewIvEyeAndroidDrawableIconEyeClose = ((androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValue) ? (com.alsafen.print.R.drawable.icon_eye_open) : (com.alsafen.print.R.drawable.icon_eye_close));


                        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(ivEye.getContext(), androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValue ? com.alsafen.print.R.drawable.icon_eye_open : com.alsafen.print.R.drawable.icon_eye_close)
                        androidxAppcompatContentResCompatResourcesGetDrawableIvEyeContextIconEyeOpenIvEyeContextIconEyeClose = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivEye.getContext(), androidxDatabindingViewDataBindingSafeUnboxModelIsPasswordVisibleGetValueBooleanViewIvEyeAndroidDrawableIconEyeOpenViewIvEyeAndroidDrawableIconEyeClose);
            }
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text already matches. A
        // value the inverse listener just copied into the model is therefore not written back.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, modelUsernameGetValue);
        }
        // Listener wiring happens only on a full invalidation (0x40), never on a model or field
        // change alone.
        if ((dirtyFlags & 0x40L) != 0) {

            // The inverse listeners are attached through a TextWatcher that has no before, on or
            // after callbacks of its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            // Click wiring: ivEye toggles password visibility, mboundView8 goes to the wx login
            // action, tvLogin to login, tvRegister to account creation and tvSetPassword to forgot
            // password.
            this.ivEye.setOnClickListener(mCallback66);
            this.mboundView8.setOnClickListener(mCallback70);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbSavepwd, (android.widget.CompoundButton.OnCheckedChangeListener)null, tbSavepwdandroidCheckedAttrChanged);
            this.tvLogin.setOnClickListener(mCallback68);
            this.tvRegister.setOnClickListener(mCallback69);
            this.tvSetPassword.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The input type is applied only when the build SDK level is 3 or above.
            if (getBuildSdkInt() >= 3) {
                this.etPwd.setInputType(androidxDatabindingViewDataBindingSafeUnboxModelPasswordInputTypeGetValue);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEye, androidxAppcompatContentResCompatResourcesGetDrawableIvEyeContextIconEyeOpenIvEyeContextIconEyeClose);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbSavepwd, androidxDatabindingViewDataBindingSafeUnboxModelIsSavePasswordCheckedGetValue);
        }
    }
    /**
     * sourceId comes from the callback that fired and runs from 1 to 5. With a null model every
     * case does nothing, so clicks before setModel are ignored. Example: tapping tvLogin fires
     * mCallback68 with source id 3, which calls onLoginClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.alsafen.print.model.LoginModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        switch(sourceId) {
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // model.onCreateAccountClicked()
                    model.onCreateAccountClicked();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // model.onForgotPasswordClicked()
                    model.onForgotPasswordClicked();
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // model.onWxLoginClicked()
                    model.onWxLoginClicked();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // model.onLoginClicked()
                    model.onLoginClicked();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // model.togglePasswordVisibility()
                    model.togglePasswordVisibility();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
