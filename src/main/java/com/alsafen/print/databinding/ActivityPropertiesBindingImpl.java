/*
 * Binds the properties list screen: an EditText kept in step with model.where both ways, and three
 * click targets. Text flows from model to view in executeBindings, and from view to model through
 * etContentandroidTextAttrChanged. Clicks go through mCallback1 to mCallback3 into
 * _internalCallbackOnClick, which reads mModel at the time of the tap. Dirty bits decide what
 * executeBindings redoes: the text when the field, the model or the first pass changes, and the
 * watcher and click listeners only on the first pass after invalidateAll.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

/**
 * The name field is two-way bound to model.where; clear, search and confirm call model.onDelSel(),
 * model.onSel() and the activity's onConfirm().
 */
public class ActivityPropertiesBindingImpl extends ActivityPropertiesBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5 and the root is slot 0. The three views at slots 6 to 8 have no
        // id and are found by their binding tags, nine slots in all.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.rv_properties, 3);
        sViewsWithIds.put(R.id.sl_style, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse binding: the typed text goes to model.where.
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If there is no model, or model.where is null, the typed text goes nowhere.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            com.alsafen.print.model.PropertiesListModel model = mModel;
            if (model != null && model.where != null) {
                model.where.set(callbackArg_0);
            }
        }
    };

    public ActivityPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: model.where in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.solnevo.base.view.TitlebarView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first-pass flag. Assigning it means the first executeBindings
                // installs the watcher and the click listeners, and since 0x4 lies inside 0x7, it
                // also sets the text.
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
        // 31 is BR.model; other ids return false.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.PropertiesListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alsafen.print.model.PropertiesListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks only the model bit, so the text is read and observed again, but the listeners
            // set on the first pass stay.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.where, and fieldId 0 is what ObservableField.set reports. For example,
        // model.where.set("abc") sets bit 0x1, and returning true makes the binding schedule a
        // rebind that writes "abc" into etContent.
        if (localFieldId == 0 && fieldId == 0) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during binding
            // then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsafen.print.model.PropertiesListModel model = mModel;
        String modelWhereGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> modelWhere = model != null ? model.where : null;
            // Moves the slot 0 observer onto the current model's where. After setModel swaps
            // models, the old where no longer reaches this binding, and a null where leaves
            // nothing observed.
            updateRegistration(0, modelWhere);
            if (modelWhere != null) {
                modelWhereGet = modelWhere.get();
            }
            // setText leaves the field alone when the text is the same, so typing keeps the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, modelWhereGet);
        }
        // Runs only on the first pass: the callbacks read mModel at tap time, so a new model needs
        // no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.alsafen.print.model.PropertiesListModel model = mModel;
        // Taps before setModel, or after setModel(null), do nothing.
        if (model == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                model.onDelSel();
                break;
            case 2:
                model.onSel();
                break;
            case 3:
                // With no activity on the model, confirm does nothing.
                if (model.activity != null) {
                    model.activity.onConfirm();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.where
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
