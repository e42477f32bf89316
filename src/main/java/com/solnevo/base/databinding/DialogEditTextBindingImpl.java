/*
 * Connects the edit text dialog layout to an EditTextDialogModel in both directions. setModel and
 * the model's six observable fields (cancel, confirm, inputType, title, text, hint) each own one
 * bit of mDirtyFlags. onFieldChange maps a changed field's registration slot to its bit, and
 * executeBindings takes the bits under the lock, re-reads only the affected fields and pushes them
 * into the views. Text typed into etText flows back into model.text through an inverse listener,
 * and the two labels forward clicks to model.dialog through numbered callbacks.
 */
package com.solnevo.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.BR;

public class DialogEditTextBindingImpl extends DialogEditTextBinding implements com.solnevo.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings locates views through their binding tags in the layout.
        // The slot order is root 0, tvTitle 1, etText 2, tvCancel 3, vL 4, tvConfirm 5.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etText's text changes and copies the current string into model.text. If the
        // model or its text field is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.text.get()
            //         is model.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etText);
            // localize variables for thread safety
            // model
            com.solnevo.base.model.EditTextDialogModel model = mModel;
            // model.text != null
            boolean modelTextJavaLangObjectNull = false;
            // model.text
            androidx.databinding.ObservableField<java.lang.String> modelText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelText = model.text;

                modelTextJavaLangObjectNull = (modelText) != (null);
                if (modelTextJavaLangObjectNull) {




                    // Setting model.text notifies slot 4, which marks bit 0x10 and schedules a
                    // pass that writes the same string back into etText.
                    modelText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback2;
    /**
     * tvCancel gets callback id 1 and tvConfirm gets id 2. _internalCallbackOnClick uses the same
     * ids to choose between onCancel and onConfirm.
     */
    private final android.view.View.OnClickListener mCallback1;


    public DialogEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 6 is the number of observed fields. It matches the registration slots 0 to 5 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.etText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvTitle.setTag(null);
        this.vL.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solnevo.base.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.solnevo.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask tested in executeBindings contains
                // it. Only this bit triggers the block that attaches the text watcher and click
                // listeners, so later partial passes leave the listeners in place.
                mDirtyFlags = 0x80L;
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
        // Only BR.model is accepted. Any other id leaves state unchanged and returns false, so the
        // caller can tell the variable was ignored.
        if (BR.model == variableId) {
            setModel((com.solnevo.base.model.EditTextDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.solnevo.base.model.EditTextDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 is in every field mask except the listener block. A new model therefore
            // re-reads all six fields and moves each registration slot onto the new model's
            // fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 cancel, 1 confirm, 2 inputType,
        // 3 title, 4 text, 5 hint. A true result tells the library that this binding needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCancel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelConfirm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCancel(androidx.databinding.ObservableField<java.lang.String> ModelCancel, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set sends) marks the bit. Any
        // other property id returns false and is ignored, and the five handlers below follow the
        // same rule with their own bits 0x2 to 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirm(androidx.databinding.ObservableField<java.lang.String> ModelConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputType(androidx.databinding.ObservableInt ModelInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHint(androidx.databinding.ObservableField<java.lang.String> ModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.solnevo.base.model.EditTextDialogModel model = mModel;
        java.lang.String modelCancelGet = null;
        boolean ModelCancelIsEmpty = false;
        java.lang.String modelConfirmGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelHint = null;
        androidx.databinding.ObservableInt modelInputType = null;
        androidx.databinding.ObservableField<java.lang.String> modelCancel = null;
        java.lang.String modelTitleGet = null;
        java.lang.String modelTextGet = null;
        java.lang.String modelHintGet = null;
        int vLVisibility = 0;
        int modelCancelVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> modelConfirm = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        int modelConfirmVisibility = 0;
        boolean ModelConfirmIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> modelText = null;
        int modelInputTypeGet = 0;

        // 0xc1 joins cancel's bit 0x1 with the model bit 0x40 and the full-refresh bit 0x80. For
        // example, after model.cancel.set("") only 0x1 is dirty, so this block and the 0xc3 block
        // run while inputType, title, text and hint are skipped.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    // read model.cancel
                    modelCancel = model.cancel;
                }
                // Registration runs even when the field is null, so slot 0 always follows whatever
                // the current model holds.
                updateRegistration(0, modelCancel);

                // A null string counts as not empty, so the label stays VISIBLE with no text; only
                // an empty string hides it. For example, "" gives GONE and "Cancel" gives VISIBLE.
                if (modelCancel != null) {
                    // read model.cancel.get()
                    modelCancelGet = modelCancel.get();
                }

                // read model.cancel.get().isEmpty()
                ModelCancelIsEmpty = ((modelCancelGet) != null) ? modelCancelGet.isEmpty() : false;
            // read model.cancel.get().isEmpty() ? View.GONE : View.VISIBLE
            modelCancelVisibility = ((ModelCancelIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // The mask also includes cancel's bit 0x1, because the divider computed here depends on
        // both labels.
        if ((dirtyFlags & 0xc3L) != 0) {
                if (model != null) {
                    // read model.confirm
                    modelConfirm = model.confirm;
                }
                updateRegistration(1, modelConfirm);

                if (modelConfirm != null) {
                    // read model.confirm.get()
                    modelConfirmGet = modelConfirm.get();
                }

                // read model.confirm.get().isEmpty()
                ModelConfirmIsEmpty = ((modelConfirmGet) != null) ? modelConfirmGet.isEmpty() : false;
            // read model.confirm.get().isEmpty() ? View.GONE : View.VISIBLE
            modelConfirmVisibility = ((ModelConfirmIsEmpty) ? (View.GONE) : (View.VISIBLE));

            // the divider is hidden when either button is hidden
            if (!ModelConfirmIsEmpty) {
                // When confirm is not empty, the divider depends on cancel, which may not have
                // been read above (for example when only 0x2 is dirty), so cancel is read again.
                // When confirm is empty the divider is GONE regardless, and this read is skipped.
                if (model != null) {
                    modelCancel = model.cancel;
                }
                updateRegistration(0, modelCancel);
                if (modelCancel != null) {
                    modelCancelGet = modelCancel.get();
                }
                ModelCancelIsEmpty = ((modelCancelGet) != null) ? modelCancelGet.isEmpty() : false;
            }
            // Example: confirm "OK" with cancel "" gives GONE, while both non-empty, or both null,
            // gives VISIBLE.
            vLVisibility = ((ModelConfirmIsEmpty || ModelCancelIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xc4L) != 0) {
                if (model != null) {
                    // read model.inputType
                    modelInputType = model.inputType;
                }
                // Slot 2 watches an ObservableInt. When inputType or the model is null, the value
                // stays 0.
                updateRegistration(2, modelInputType);
                if (modelInputType != null) {
                    // read model.inputType.get()
                    modelInputTypeGet = modelInputType.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
                updateRegistration(3, modelTitle);
                if (modelTitle != null) {
                    // read model.title.get()
                    modelTitleGet = modelTitle.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                if (model != null) {
                    // read model.text
                    modelText = model.text;
                }
                updateRegistration(4, modelText);
                if (modelText != null) {
                    // read model.text.get()
                    modelTextGet = modelText.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    // read model.hint
                    modelHint = model.hint;
                }
                updateRegistration(5, modelHint);
                if (modelHint != null) {
                    // read model.hint.get()
                    modelHintGet = modelHint.get();
                }
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // setInputType is applied only when the build SDK is at least 3.
            if (getBuildSdkInt() >= 3) {
                this.etText.setInputType(modelInputTypeGet);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null text from a missing model or field is passed through to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etText, modelTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.etText.setHint(modelHintGet);
        }
        // Listeners do not depend on model values, so they are attached only on a full refresh.
        // The watcher is what feeds edits back through etTextandroidTextAttrChanged.
        if ((dirtyFlags & 0x80L) != 0) {

                // androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(android.widget.TextView, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged, androidx.databinding.InverseBindingListener)
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTextandroidTextAttrChanged);
            this.tvCancel.setOnClickListener(mCallback1);
            this.tvConfirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, modelCancelGet);
            this.tvCancel.setVisibility(modelCancelVisibility);
        }
        // The confirm label uses bits 0x2, 0x40 and 0x80 only. A cancel-only change (0x1)
        // recomputes confirm state above but does not rewrite this label.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, modelConfirmGet);
            this.tvConfirm.setVisibility(modelConfirmVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitleGet);
        }
        // The divider uses the wider mask 0xc3, so a change to either label updates it.
        if ((dirtyFlags & 0xc3L) != 0) {
            this.vL.setVisibility(vLVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 2 for tvConfirm and 1
        // for tvCancel. A click does nothing when the model or model.dialog is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.base.dialog.EditTextDialog modelDialog = null;
                // model
                com.solnevo.base.model.EditTextDialogModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDialog = model.dialog;

                    modelDialogJavaLangObjectNull = (modelDialog) != (null);
                    if (modelDialogJavaLangObjectNull) {




                        modelDialog.onConfirm();
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.base.model.EditTextDialogModel model = mModel;
                // model.dialog != null
                boolean modelDialogJavaLangObjectNull = false;
                // model.dialog
                com.solnevo.base.dialog.EditTextDialog modelDialog = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelDialog = model.dialog;

                    modelDialogJavaLangObjectNull = (modelDialog) != (null);
                    if (modelDialogJavaLangObjectNull) {




                        modelDialog.onCancel();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
