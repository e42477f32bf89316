/*
 * Keeps an EditText, two ImageViews and a ProductTypeListModel in step. Text flows both ways:
 * executeBindings copies model.where into the EditText, and a text listener writes edits back into
 * model.where. mDirtyFlags records what changed: 0x1 for a where change, 0x2 for a new model, 0x4
 * for a full pass. executeBindings takes a snapshot of the flags and clears them under the lock
 * before touching views. Icon clicks come back through _internalCallbackOnClick, which calls
 * onDelSel or onSel on the current model.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alsafen.print.R;
import com.alsafen.print.model.ProductTypeListModel;

public class ActivityProductTypeListBindingImpl extends ActivityProductTypeListBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four id-only views take slots 4 to 7, slot 0 is the root, and 8 below is the array
        // size covering slots 0 to 7.
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.sl_style, 6);
        sViewsWithIds.put(R.id.rv_properties, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Runs on each text change of etContent and stores the text in model.where, doing nothing
     * while model or where is null. The set fires onChangeModelWhere, which marks 0x1 dirty. The
     * next pass writes the same text back, and TextViewBindingAdapter.setText skips it when
     * unchanged, so no loop forms.
     */
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.where.get()
            //         is model.where.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // model
            com.alsafen.print.model.ProductTypeListModel model = mModel;
            // model.where != null
            boolean modelWhereJavaLangObjectNull = false;
            // model.where
            androidx.databinding.ObservableField<java.lang.String> modelWhere = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelWhere = model.where;

                modelWhereJavaLangObjectNull = (modelWhere) != (null);
                if (modelWhereJavaLangObjectNull) {

                    modelWhere.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityProductTypeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProductTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is used for model.where.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.solnevo.base.view.TitlebarView) bindings[5]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x7 and 0x6, so a full pass sets hint, text and
                // visibility and is the only case that attaches the listeners.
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
        // 31 is the generated id of the model variable, also passed to notifyPropertyChanged in
        // setModel; any other id returns false.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.ProductTypeListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.ProductTypeListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 refreshes the hint and the text, because both depend on the model reference.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the slot registered by updateRegistration(0, modelWhere)
                // during binding.
                return onChangeModelWhere((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelWhere(androidx.databinding.ObservableField<java.lang.String> ModelWhere, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other ids do not
        // mark anything dirty.
        if (fieldId == 0) {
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
            // Taking the snapshot and clearing under the lock means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        ProductTypeListModel model = mModel;

        String etContentHint = null;
        ObservableField<String> modelWhere = null;
        String modelWhereGet = null;
        int mboundView2Visibility = View.VISIBLE;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // read model.activityType == 0
                boolean modelActivityType0 = (model != null ? model.activityType : 0) == 0;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (modelActivityType0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                etContentHint = etContent.getResources().getString(
                        modelActivityType0 ? R.string.select_attribute_name : R.string.enter_attribute_name);
            }

            if (model != null) {
                // read model.where
                modelWhere = model.where;
            }
            // Registering even with a null value lets a replaced model drop the listener on its
            // old where field and observe the new one.
            updateRegistration(0, modelWhere);

            if (modelWhere != null) {
                // read model.where.get()
                modelWhereGet = modelWhere.get();
            }

            // read model.where.get().length() > 0
            boolean modelWhereLength0 = (modelWhereGet != null ? modelWhereGet.length() : 0) > 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelWhereLength0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the clear icon is only shown while there is text
            if (!modelWhereLength0) {
                mboundView2Visibility = View.GONE;
            }
        }

        // The hint depends only on activityType, so it is reapplied when the model changes or on a
        // full pass, not on each edit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.etContent.setHint(etContentHint);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etContent, modelWhereGet);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        // The listeners read mModel when they fire, so attaching them once on the full pass is
        // enough even if the model is replaced later.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // model
                com.alsafen.print.model.ProductTypeListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // Source 1 is mboundView2, the icon visible only while where holds text.
                    model.onDelSel();
                }
                break;
            }
            case 2: {
                // model
                com.alsafen.print.model.ProductTypeListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // Source 2 is mboundView3, whose visibility this binding never changes.
                    model.onSel();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Both are assigned in the constructor and attached to the two ImageViews only on a full pass
     * of executeBindings.
     */
    private  final View.OnClickListener mCallback10;
    private  final View.OnClickListener mCallback9;
}
