/*
 * Keeps the login dialog's views in step with a LoginPrintModel. The account field shows
 * model.userName, the password field shows model.userPwd, and model.eye chooses both the eye icon
 * and whether the password is masked. Typed text flows back through two inverse listeners that
 * write into the model. Clicks on the eye, cancel and confirm views share one callback type, and
 * the source id picks the action in _internalCallbackOnClick. Model swaps, observable
 * notifications and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * snapshots and clears those bits, then updates only the views whose masks match.
 */
package com.solnevo.printedit.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.LoginPrintModel;

public class DialogLoginPrintBindingImpl extends DialogLoginPrintBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take the high slots 6–9. Slots 0–5 hold the root
        // and the five views this class writes to or listens on; the constructor clears their
        // tags.
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tb_agreement, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.v_l, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click listeners for confirm (id 3), eye (id 1) and cancel (id 2); each forwards to
     * _internalCallbackOnClick with its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private InverseBindingListener etNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etNum text -> model.userName
            String text = TextViewBindingAdapter.getTextString(etNum);
            LoginPrintModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelUserName = model.userName;
                if (modelUserName != null) {
                    modelUserName.setValue(text);
                }
            }
        }
    };
    /**
     * The same round trip for etPwd into model.userPwd; a change notification from that field
     * comes back as flag 0x4.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etPwd text -> model.userPwd
            String text = TextViewBindingAdapter.getTextString(etPwd);
            LoginPrintModel model = mModel;
            if (model != null) {
                ObservableField<String> modelUserPwd = model.userPwd;
                if (modelUserPwd != null) {
                    modelUserPwd.set(text);
                }
            }
        }
    };

    public DialogLoginPrintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the five bound views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogLoginPrintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching onFieldChange: 0 for userName, 1 for eye
        // and 2 for userPwd.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.etNum.setTag(null);
        this.etPwd.setTag(null);
        this.ivEye.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every block in executeBindings tests a mask that
                // contains it (0x19, 0x1a, 0x1c, 0x1f). A full invalidation therefore re-reads
                // every model value and also attaches the text watchers and click listeners.
                mDirtyFlags = 0x10L;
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
        // Only BR.model is handled; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.LoginPrintModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x8, so the next pass sees it. Because 0x8 appears in
     * all three value masks, replacing the model re-reads userName, eye and userPwd and moves each
     * registration onto the new model's fields. No equality check is made, so setting the same
     * model still triggers a rebind.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.LoginPrintModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number that was passed to updateRegistration or
        // updateLiveDataRegistration; an unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEye((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelUserPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUserName, int fieldId) {
        // Only a whole-value notification (BR._all) sets the bit; any other field id is ignored
        // and returns false. The eye and userPwd handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEye(androidx.databinding.ObservableBoolean ModelEye, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserPwd(androidx.databinding.ObservableField<java.lang.String> ModelUserPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by notifications during
        // this pass are kept for the next one instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults mean a missing model shows empty fields, the closed-eye icon and masked
        // password input.
        com.solnevo.printedit.model.LoginPrintModel model = mModel;
        java.lang.String userNameValue = null;
        boolean modelEyeGet = false;
        Drawable modelEyeDrawable = null;
        java.lang.String modelUserPwdGet = null;
        int modelEyeInputType = 0;

        // 0x1f covers all three value bits plus the model and full-invalidation bits; each inner
        // mask combines one field's bit with 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                        // read model.userName
                        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserName = null;
                    if (model != null) {
                        // read model.userName
                        modelUserName = model.userName;
                    }
                    // Slot 0 is registered even when modelUserName is null, which drops any
                    // earlier registration. LiveData changes reach the binding only while a
                    // lifecycle owner is set on it.
                    updateLiveDataRegistration(0, modelUserName);


                    if (modelUserName != null) {
                        // read model.userName.getValue()
                        userNameValue = modelUserName.getValue();
                    }
                }
                // When modelEyeGet is true, this block picks icon_eye_open and
                // TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. When it is false,
                // including when the model or eye is null, it picks icon_eye_close and
                // TYPE_TEXT_VARIATION_PASSWORD, so the field is masked. The drawable is resolved
                // from ivEye's context on every eye change.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read model.eye
                        androidx.databinding.ObservableBoolean modelEye = null;
                    if (model != null) {
                        // read model.eye
                        modelEye = model.eye;
                    }
                    // Slot 1 listens on eye, so its changes come back through onChangeModelEye as
                    // bit 0x2.
                    updateRegistration(1, modelEye);


                    if (modelEye != null) {
                        // read model.eye.get()
                        modelEyeGet = modelEye.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(modelEyeGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.eye.get() ? @drawable/icon_eye_open : @drawable/icon_eye_close
                    modelEyeDrawable = ((modelEyeGet) ? (AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.icon_eye_open)) : (AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.icon_eye_close)));
                    // read model.eye.get() ? visible password input : hidden password input
                    modelEyeInputType = ((modelEyeGet) ? (android.text.InputType.TYPE_CLASS_TEXT|android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (android.text.InputType.TYPE_CLASS_TEXT|android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
                }
                // Slot 2 tracks userPwd; a null field leaves modelUserPwdGet null, which clears
                // etPwd.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read model.userPwd
                        androidx.databinding.ObservableField<java.lang.String> modelUserPwd = null;
                    if (model != null) {
                        // read model.userPwd
                        modelUserPwd = model.userPwd;
                    }
                    updateRegistration(2, modelUserPwd);


                    if (modelUserPwd != null) {
                        // read model.userPwd.get()
                        modelUserPwdGet = modelUserPwd.get();
                    }
                }
        }
        // Mask 0x19 means userName changed, the model was replaced, or a full invalidation
        // happened.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, userNameValue);
        }
        // Only a full invalidation attaches the watchers and click listeners. setModel does not
        // set 0x10, so these stay attached across model swaps, and the listeners read mModel when
        // each event fires.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.ivEye.setOnClickListener(mCallback4);
            this.tvCancel.setOnClickListener(mCallback5);
            this.tvConfirm.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setInputType is applied only when the build SDK level is at least 3; the icon is
            // updated in the same block.
            if (getBuildSdkInt() >= 3) {
                this.etPwd.setInputType(modelEyeInputType);
            }
            ImageViewBindingAdapter.setImageDrawable(this.ivEye, modelEyeDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelUserPwdGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with: 1 for eye, 2 for cancel and 3 for
        // confirm. Each case reads mModel into a local, so a concurrent setModel cannot swap it
        // between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.LoginPrintModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // The model decides the new eye state; the view changes only if model.eye
                    // changes and its notification sets 0x2.
                    model.setEye();
                }
                break;
            }
            // Confirm calls onLogin on the model's dialog; nothing happens if the model or its
            // dialog is null.
            case 3: {
                // localize variables for thread safety
                // com.solnevo.printedit.dialog.LoginPrintDialog dialog
                com.solnevo.printedit.dialog.LoginPrintDialog dialog = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.LoginPrintModel model = mModel;
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.printedit.dialog.LoginPrintDialog modelDialog = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelDialogJavaLangObjectNull = (((model.dialog)) != (null)) && (((model.dialog)) != ((null)));
                    if (modelDialogJavaLangObjectNull) {
                        // model.dialog
                        modelDialog = model.dialog;



                        dialog = modelDialog;
                        dialog.onLogin();
                    }
                }
                break;
            }
            // Cancel dismisses the model's dialog, with the same null checks.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.LoginPrintModel model = mModel;
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.printedit.dialog.LoginPrintDialog modelDialog = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelDialogJavaLangObjectNull = (((model.dialog)) != (null)) && (((model.dialog)) != ((null)));
                    if (modelDialogJavaLangObjectNull) {
                        // model.dialog
                        modelDialog = model.dialog;



                        modelDialog.dismiss();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.userName
        flag 1 (0x2L): model.eye
        flag 2 (0x4L): model.userPwd
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.eye.get() == false
        flag 6 (0x40L): model.eye.get() == true
        flag 7 (0x80L): model.eye.get() == false
        flag 8 (0x100L): model.eye.get() == true
    flag mapping end*/
}
