/*
 * Binds a Main1Model to the activity_main1 views. It styles two tab entries, each an icon and a
 * label, by comparing model.type with 0 and 1, and it routes clicks on the two tabs and on the add
 * view to the model. A change arrives through setModel or through the observed model.type
 * ObservableInt. Each sets a bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits and applies only the updates they cover. Click
 * listeners are attached on the full invalidation issued by the constructor.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.BR;
import com.alsafen.print.R;

/**
 * Implements the generated OnClickListener.Listener so that the three click callbacks, each built
 * with its own source id, are dispatched back into _internalCallbackOnClick.
 */
public class ActivityMain1BindingImpl extends ActivityMain1Binding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has only direct views to collect.
        sIncludes = null;
        // Only the ViewPager is registered here by its id, at slot 8; the other slot numbers used
        // in the constructor must match the order mapBindings assigns to the remaining bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public ActivityMain1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array, one entry per bound
        // view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMain1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which is later used for model.type;
        // slots 7 and 8 become tvAdd and vpContent in the base class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAdd.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback72 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback73 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback71 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and applies
        // the tab styling even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x4 alone is enough,
                // because executeBindings counts it under the 0x7 mask and also uses it to attach
                // the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change has been recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only variable id this class accepts, and it maps to the model; any other id
        // returns false, so the caller learns the variable was not applied.
        if (29 == variableId) {
            setModel((com.alsafen.print.model.Main1Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.Main1Model Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x2 and notifies property 29 before requesting the rebind, so observers of
            // this binding hear about the new model as well.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id falls through to false and schedules
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelType(androidx.databinding.ObservableInt ModelType, int fieldId) {
        // ObservableInt.set reports its change under the all-properties id, so only that id is
        // treated as a new model.type value. It sets bit 0x1, and returning true tells the base
        // class to schedule a rebind.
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
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change made while bindings run sets
            // fresh bits and causes another pass, instead of being wiped out by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsafen.print.model.Main1Model model = mModel;
        androidx.databinding.ObservableInt modelType = null;
        int modelTypeGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger01 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger1MModelType = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView2ContextIconMainHomeIconMainHome = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger0180MModelTypeViewGetColorMboundView3RColorColor4R = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView5ContextIconMainMeUnMboundView5ContextIconMainMeIconMainMeUn = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger180MModelTypeViewGetColorMboundView6RColorColor4RViewGetColorMboundView6RColorText2 = 0;

        // Bits 0x1, 0x2 and 0x4 all lead here, so a new type value, a new model or a full
        // invalidation each recompute the tab styling.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.type
                    modelType = model.type;
                }
                // Moves the slot-0 listener to the current model's type, or drops it when the
                // model or its type is null. Updates from a replaced model therefore no longer
                // reach this binding.
                updateRegistration(0, modelType);


                // With no model or no type, modelTypeGet stays 0, so the first tab is drawn as
                // selected.
                if (modelType != null) {
                    // read model.type.get()
                    modelTypeGet = modelType.get();
                }


                    // read model.type.get() == 0
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger01 = (modelTypeGet) == (0);
                    // read model.type.get() == 1
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger1MModelType = (modelTypeGet) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger01) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger1MModelType) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // Example: with type 1 the ==0 test is false and the ==1 test is true. mboundView2
                // then gets icon_main_home_un and mboundView3 gets text2, while mboundView5 gets
                // icon_main_me and mboundView6 gets color4. Any value other than 0 or 1 leaves
                // both tabs in their unselected style.
                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger01) {
                    // read com.alsafen.print.R.drawable.icon_main_home
                    androidxAppcompatContentResResourcesGetDrawableMboundView2ContextIconMainHomeIconMainHome = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_main_home);
                }
                else {
                    // read com.alsafen.print.R.drawable.icon_main_home_un
                    androidxAppcompatContentResResourcesGetDrawableMboundView2ContextIconMainHomeIconMainHome = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_main_home_un);
                }

                // The label follows the same test as its icon, color4 when selected and text2
                // otherwise, so the icon and the text always agree.
                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger01) {
                    // read com.alsafen.print.R.color.color4
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger0180MModelTypeViewGetColorMboundView3RColorColor4R = getColorFromResource(mboundView3, R.color.color4);
                }
                else {
                    // read com.alsafen.print.R.color.text2
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger0180MModelTypeViewGetColorMboundView3RColorColor4R = getColorFromResource(mboundView3, R.color.text2);
                }

                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger1MModelType) {
                    // read com.alsafen.print.R.drawable.icon_main_me
                    androidxAppcompatContentResResourcesGetDrawableMboundView5ContextIconMainMeUnMboundView5ContextIconMainMeIconMainMeUn = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_main_me);
                }
                else {
                    // read com.alsafen.print.R.drawable.icon_main_me_un
                    androidxAppcompatContentResResourcesGetDrawableMboundView5ContextIconMainMeUnMboundView5ContextIconMainMeIconMainMeUn = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_main_me_un);
                }

                if (androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger1MModelType) {
                    // read com.alsafen.print.R.color.color4
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger180MModelTypeViewGetColorMboundView6RColorColor4RViewGetColorMboundView6RColorText2 = getColorFromResource(mboundView6, R.color.color4);
                }
                else {
                    // read com.alsafen.print.R.color.text2
                    androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger180MModelTypeViewGetColorMboundView6RColorColor4RViewGetColorMboundView6RColorText2 = getColorFromResource(mboundView6, R.color.text2);
                }

        }
        // The listeners do not depend on the model, so they are set only on a full invalidation;
        // they read mModel when clicked rather than capturing it here.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback71);
            this.mboundView4.setOnClickListener(mCallback72);
            this.tvAdd.setOnClickListener(mCallback73);
        }
        // The drawables and colors are applied under the same 0x7 mask that computed them, so the
        // views never receive the unset null or 0 defaults.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidxAppcompatContentResResourcesGetDrawableMboundView2ContextIconMainHomeIconMainHome);
            this.mboundView3.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger0180MModelTypeViewGetColorMboundView3RColorColor4R);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, androidxAppcompatContentResResourcesGetDrawableMboundView5ContextIconMainMeUnMboundView5ContextIconMainMeIconMainMeUn);
            this.mboundView6.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelTypeInteger180MModelTypeViewGetColorMboundView6RColorColor4RViewGetColorMboundView6RColorText2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mModel into a local and does nothing when it is null, so clicks before
        // setModel have no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.Main1Model model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 1 is mboundView1, the first tab, and selects page 0.
                    model.onToTag(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.Main1Model model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 2 is mboundView4, the second tab, and selects page 1.
                    model.onToTag(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.alsafen.print.model.Main1Model model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 3 is tvAdd, which selects no page and calls the model's add action
                    // instead.
                    model.onToAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.type
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.type == 0 false
        flag 4 (0x10L): model.type == 0 true
        flag 5 (0x20L): model.type == 0 false
        flag 6 (0x40L): model.type == 0 true
        flag 7 (0x80L): model.type == 1 false
        flag 8 (0x100L): model.type == 1 true
        flag 9 (0x200L): model.type == 1 false
        flag 10 (0x400L): model.type == 1 true
    flag mapping end*/
    //end
}
