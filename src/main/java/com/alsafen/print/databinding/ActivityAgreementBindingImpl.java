/*
 * Keeps an agreement screen's checkbox and complete button in step with an AgreementModel, and
 * sends clicks back to that model. setModel and changes to the model's isCheck ObservableBoolean
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, re-reads model.isCheck, re-registers its observer, and updates the checkbox and the button
 * background. Click listeners are attached only on a full invalidation, and both route through
 * _internalCallbackOnClick by callback id.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the two click callbacks built in the constructor call
 * back into _internalCallbackOnClick with their ids.
 */
public class ActivityAgreementBindingImpl extends ActivityAgreementBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.wb_context, 6);
        sViewsWithIds.put(R.id.tv_have_read, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the nine views, slots 0 to 8, in one pass before the private constructor casts
        // each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding may register, matching the single
        // slot 0 used for model.isCheck.
        super(bindingComponent, root, 1
            , (com.solnevo.base.view.TitlebarView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.solnevo.base.view.MyWebView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Views located by tag have that tag cleared once they are mapped.
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tbAgreement.setTag(null);
        this.tvComplete.setTag(null);
        // Tags the root so that DataBindingUtil can later find this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, because the pass it schedules hands them to the views
        // and also shows the initial model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them; 0x4 alone is enough,
                // because executeBindings includes it in the 0x7 mask and so also re-reads the
                // model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including a model or isCheck change that has not
            // yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted. Any other id leaves the binding untouched and returns
        // false, and a value of another type fails the cast.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.AgreementModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alsafen.print.model.AgreementModel Model) {
        // The reference is stored before the dirty bit is set, so the next pass reads the new
        // model. Passing null makes that pass uncheck the box and drop the isCheck observer.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made by updateRegistration(0, modelIsCheck); any
                // other slot reports no change.
                return onChangeModelIsCheck((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsCheck(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Returning true makes the base class schedule a rebind; a change reported with any other
        // field id is ignored.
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
            // Copying and clearing under the lock means a change arriving while the views update
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelIsCheck = null;
        boolean modelIsCheckGet = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableTvCompleteGetContextModelIsCheckGetBgColor4VoidC10BgText3VoidC10 = null;

        com.alsafen.print.model.AgreementModel model = mModel;

        // Runs for any of the three bits. With no model or no isCheck the value stays false, so
        // the box is unchecked and the button gets bg_text3_void_c10; with isCheck true it gets
        // bg_color4_void_c10.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.isCheck
                    modelIsCheck = model.isCheck;
                }
                // Registering on each pass moves the observer to the current isCheck object, so
                // replacing the model stops updates from the old one; passing null removes the
                // registration.
                updateRegistration(0, modelIsCheck);


                if (modelIsCheck != null) {
                    // read model.isCheck.get()
                    modelIsCheckGet = modelIsCheck.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelIsCheckGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            androidxAppcompatContentResResourcesGetDrawableTvCompleteGetContextModelIsCheckGetBgColor4VoidC10BgText3VoidC10 = AppCompatResources.getDrawable(tvComplete.getContext(), modelIsCheckGet ? R.drawable.bg_color4_void_c10 : R.drawable.bg_text3_void_c10);
        }
        // Listeners are set only when invalidateAll has set bit 0x4, as the constructor does.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.tvComplete.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbAgreement, modelIsCheckGet);
            ViewBindingAdapter.setBackground(this.tvComplete, androidxAppcompatContentResResourcesGetDrawableTvCompleteGetContextModelIsCheckGetBgColor4VoidC10BgText3VoidC10);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 is mCallback2 on mboundView2. The model is read once into a local so a
            // concurrent setModel cannot null it between the check and the onCheck call.
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.AgreementModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCheck();
                }
                break;
            }
            // Id 1 is mCallback1 on tvComplete. The tap is dropped when either the model or its
            // activity is null; otherwise the activity's onComplete runs.
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.AgreementModel model = mModel;
                // model.activity
                com.alsafen.print.activity.main.AgreementActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onComplete();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isCheck
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.isCheck.get() ? @drawable/bg_color4_void_c10 : @drawable/bg_text3_void_c10
        flag 4 (0x10L): model.isCheck.get() ? @drawable/bg_color4_void_c10 : @drawable/bg_text3_void_c10
    flag mapping end*/
}
