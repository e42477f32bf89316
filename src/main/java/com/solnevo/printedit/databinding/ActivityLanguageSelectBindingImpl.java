/*
 * Keeps four language rows in step with the model's selectLanguage StateFlow. Each row is a
 * LinearLayout holding a CheckBox: a row click calls model.onLanguage with that row's code, and
 * each rebind checks only the box whose code equals the flow's current value. Changes arrive by
 * two routes, since setModel marks the model dirty and the flow observer marks selectLanguage
 * dirty. Both lead to executeBindings, which reads the value and updates the boxes, and the dirty
 * bits are read and cleared under the object lock.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ActivityLanguageSelectBindingImpl extends ActivityLanguageSelectBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title row and title bar are found by id, in slots 9 and 10; slots 0 to 8 are
        // the tagged views used by expressions, giving 11 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 9);
        sViewsWithIds.put(R.id.layout_title, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Rows and boxes pair by slot: rows 1, 3, 5 and 7 hold boxes 2, 4, 6 and 8, and stand for
     * language codes 0, 1, 3 and 2 in that order.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.CheckBox mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityLanguageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the selectLanguage StateFlow, registered as field 0.
        super(bindingComponent, root, 1
            , (com.solnevo.base.view.TitlebarView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.CheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        // Each listener forwards its source id to _internalCallbackOnClick; ids 1 to 4 go to rows
        // 1, 3, 5 and 7, as wired in executeBindings.
        mCallback4 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit: it is the only bit that wires the click listeners,
                // and it falls inside the 0x7 mask, so the boxes are refreshed too.
                mDirtyFlags = 0x4L;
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
        // Only BR.model is accepted; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.LanguageSelectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.LanguageSelectModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit 0x2, which hits the 0x7 mask and refreshes the boxes but does not
            // rewire the listeners; they read mModel when clicked, so they see the new model
            // anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectLanguage((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelectLanguage(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ModelSelectLanguage, int fieldId) {
        // Only a BR._all notice sets 0x1, and returning true lets the base class schedule a
        // rebind; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags together means a change that lands during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer javaLangIntegerModelSelectLanguageGetValue = null;
        int ModelSelectLanguage = 0;
        boolean modelSelectLanguageInt0 = false;
        boolean modelSelectLanguageInt3 = false;
        boolean modelSelectLanguageInt1 = false;
        com.solnevo.printedit.model.LanguageSelectModel model = mModel;
        boolean modelSelectLanguageInt2 = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> modelSelectLanguage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.selectLanguage
                    modelSelectLanguage = model.getSelectLanguage();
                }
                // Points observation of field 0 at the current flow; with a null model this passes
                // null and stops observing the old flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelSelectLanguage);


                // A null model or a null flow value unboxes to 0 through safeUnbox, so the first
                // box is checked. A value of 3 checks only mboundView6, and a value outside 0 to 3
                // leaves all four unchecked.
                if (modelSelectLanguage != null) {
                    // read model.selectLanguage.getValue()
                    javaLangIntegerModelSelectLanguageGetValue = modelSelectLanguage.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.selectLanguage.getValue())
                ModelSelectLanguage = androidx.databinding.ViewDataBinding.safeUnbox(javaLangIntegerModelSelectLanguageGetValue);


                // read (ViewDataBinding.safeUnbox(model.selectLanguage.getValue())) == (0)
                modelSelectLanguageInt0 = (ModelSelectLanguage) == (0);
                // read (ViewDataBinding.safeUnbox(model.selectLanguage.getValue())) == (3)
                modelSelectLanguageInt3 = (ModelSelectLanguage) == (3);
                // read (ViewDataBinding.safeUnbox(model.selectLanguage.getValue())) == (1)
                modelSelectLanguageInt1 = (ModelSelectLanguage) == (1);
                // read (ViewDataBinding.safeUnbox(model.selectLanguage.getValue())) == (2)
                modelSelectLanguageInt2 = (ModelSelectLanguage) == (2);
        }
        // Listeners are set only on a full refresh, which invalidateAll triggers from the
        // constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        // The order is crossed: mboundView6 follows code 3 and mboundView8 follows code 2,
        // matching the codes their rows send.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelSelectLanguageInt0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, modelSelectLanguageInt1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, modelSelectLanguageInt3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, modelSelectLanguageInt2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mModel into a local once and skips the call when no model is set, so a
        // click before setModel does nothing.
        switch(sourceId) {
            // Row 1 selects code 0.
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.LanguageSelectModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onLanguage(0);
                }
                break;
            }
            // Row 3 selects code 1.
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.LanguageSelectModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onLanguage(1);
                }
                break;
            }
            // Row 5, with source id 3, selects code 3.
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.LanguageSelectModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onLanguage(3);
                }
                break;
            }
            // Row 7, with source id 4, selects code 2, the same value that checks mboundView8.
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.LanguageSelectModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onLanguage(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.selectLanguage
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
