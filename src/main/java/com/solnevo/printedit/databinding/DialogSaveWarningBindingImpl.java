/*
 * Keeps the save-warning dialog's views in step with a SaveWarningModel and sends typing and
 * clicks back to it. setModel and the three observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock, and it
 * touches only the views whose bits are set. Typing flows the other way, through
 * etTextandroidTextAttrChanged into model.text. The three click listeners all funnel by source id
 * into _internalCallbackOnClick, which reads mModel at the moment of the click.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;

/**
 * Binds dialog_save_warning: the warning shows for a local save (model.isLocal), the folder row
 * for a cloud save; the name field is two-way with model.text, the folder row shows
 * model.folderName and opens the folder picker (model.onShowFolder()), and the buttons go to
 * model.dialog.onCancel() and onConfirm().
 */
public class DialogSaveWarningBindingImpl extends DialogSaveWarningBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout includes no other layout and needs no id-only views,
        // so mapBindings finds every bound view by its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each view's index in the bindings array matches the number in its name. Index 0 is the root
     * LinearLayout, 1 the warning text, 3 the folder row, 4 the folder name, and 5 and 6 the
     * cancel and confirm buttons.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.text.get()
            //         is model.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etText);
            // mModel is read at the moment of the edit, so an edit made while the model, or its
            // text field, is null is dropped.
            com.solnevo.printedit.model.SaveWarningModel model = mModel;
            androidx.databinding.ObservableField<java.lang.String> modelText = null;
            if (model != null) {
                modelText = model.text;
                if (modelText != null) {
                    modelText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 7-slot array, one slot for each bound view index from 0
     * to 6, which the private constructor then casts into fields.
     */
    public DialogSaveWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[2] is etText. It is handed to the parent class, which holds it, while every other
     * index stays private here.
     */
    private DialogSaveWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: model.isLocal (0), model.text (1), model.folderName (2).
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            );
        // Clearing each tag removes the binding marker that mapBindings used, so the views can
        // carry ordinary tags afterwards.
        this.etText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Ties this binding to root, so a later lookup of the binding for that view finds this
        // one.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        // This call comes last, after every view field and all three callbacks exist, so the first
        // executeBindings has everything it installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "null" flag: every mask below holds it, and it alone installs the
                // text watcher and the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x10 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.model returns false, which tells the caller this binding ignored
        // the variable.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.SaveWarningModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.SaveWarningModel Model) {
        // mModel is written before the flag is raised, so the rebind reads the new model. 0x8
        // falls in all three masks (0x19, 0x1a, 0x1c), so a new model refreshes visibility, the
        // name field and the folder name together.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's model property hear that it changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result asks the base class to rebind. An unknown slot returns false and nothing
        // changes.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsLocal((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFolderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLocal(androidx.databinding.ObservableBoolean ModelIsLocal, int fieldId) {
        // Observable fields notify with BR._all when set, so every set() marks the flag; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFolderName(androidx.databinding.ObservableField<java.lang.String> ModelFolderName, int fieldId) {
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
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // bind therefore sets fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.SaveWarningModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsLocal = null;
        boolean modelIsLocalGet = false;
        int modelIsLocalViewVISIBLEViewGONE = 0;
        int modelIsLocalViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelText = null;
        java.lang.String modelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFolderName = null;
        java.lang.String modelFolderNameGet = null;

        // Mask 0x19 is isLocal (0x1) plus model (0x8) plus null (0x10). Example: a new model sets
        // 0x8, and 0x8 & 0x19 = 0x8, so isLocal is re-read and re-registered.
        if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.isLocal
                    modelIsLocal = model.isLocal;
                }
                // This registration also runs with null, which drops the listener from an old
                // model's isLocal. A null model reads as false, so the warning hides and the
                // folder row shows.
                updateRegistration(0, modelIsLocal);

                if (modelIsLocal != null) {
                    // read model.isLocal.get()
                    modelIsLocalGet = modelIsLocal.get();
                }
            // read model.isLocal.get() ? View.VISIBLE : View.GONE
            modelIsLocalViewVISIBLEViewGONE = ((modelIsLocalGet) ? (View.VISIBLE) : (View.GONE));
            // read model.isLocal.get() ? View.GONE : View.VISIBLE
            modelIsLocalViewGONEViewVISIBLE = ((modelIsLocalGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x1a is text (0x2) plus model and null, so a text change alone leaves visibility
        // and the folder name untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.text
                    modelText = model.text;
                }
                updateRegistration(1, modelText);

                if (modelText != null) {
                    // read model.text.get()
                    modelTextGet = modelText.get();
                }
        }
        // Mask 0x1c is folderName (0x4) plus model and null.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.folderName
                    modelFolderName = model.folderName;
                }
                updateRegistration(2, modelFolderName);

                if (modelFolderName != null) {
                    // read model.folderName.get()
                    modelFolderNameGet = modelFolderName.get();
                }
        }
        // A local save has no folder: the warning shows instead of the folder row.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setVisibility(modelIsLocalViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(modelIsLocalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The text adapter skips equal text, so the inverse listener does not loop back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etText, modelTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFolderNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Passing null for the three plain callbacks installs only the inverse listener, so
            // every change to the text reaches etTextandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTextandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Nothing happens while the model (or, for the buttons, its dialog) is null.
        com.solnevo.printedit.model.SaveWarningModel model = mModel;
        // A source id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            // Folder row: model.onShowFolder()
            case 1: {
                if (model != null) {
                    model.onShowFolder();
                }
                break;
            }
            // Cancel: model.dialog.onCancel()
            case 2: {
                if (model != null && model.dialog != null) {
                    model.dialog.onCancel();
                }
                break;
            }
            // Confirm: model.dialog.onConfirm()
            case 3: {
                if (model != null && model.dialog != null) {
                    model.dialog.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLocal
        flag 1 (0x2L): model.text
        flag 2 (0x4L): model.folderName
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
