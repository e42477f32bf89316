/*
 * Binds a TagStyleModel to the tag style screen. One of three tabs is highlighted from the model's
 * observable position, and llMainStyle is hidden when activityType is 4. Clicks on the three tab
 * containers are sent back to the model's activity. setModel, invalidateAll and changes to the
 * observed position each set a bit in mDirtyFlags and request a rebind; executeBindings then takes
 * and clears those bits and reapplies only the view properties they cover. Clicks pass through
 * OnClickListener callbacks, which call _internalCallbackOnClick with their source id.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ActivityTagStyleBindingImpl extends ActivityTagStyleBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so the id map below is all mapBindings needs besides the
     * views' tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids go into slots 10, 11 and 12 of the bindings array; slots 0 to 9 are
        // filled from the views' tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    /**
     * Collects 13 view slots (indices 0 to 12) from the inflated root, then delegates to the
     * private constructor.
     */
    public ActivityTagStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTagStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the one tracked observable, the model's position, at local id 0; the
        // slot indices fix which view each superclass field refers to.
        super(bindingComponent, root, 1
            , (com.solnevo.base.view.TitlebarView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Clears the lookup tags used by mapBindings so app code sees no leftover tags; setRootTag
        // then attaches this binding to the root so it can be retrieved from the view.
        this.llMainStyle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMainStyle.setTag(null);
        this.tvMyStyle.setTag(null);
        this.tvYunStyle.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        // Source ids 1, 2 and 3 pick the case in _internalCallbackOnClick; executeBindings
        // attaches them to mboundView1, mboundView4 and llMainStyle respectively.
        mCallback54 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the listeners and computes every view
        // property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ors the flags, but 0x4 alone passes every mask
                // executeBindings tests (0x4, 0x6, 0x7), so no pending work is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change waits for executeBindings, which resets the flags to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.model so callers know the variable was not
        // accepted; a value of another type for BR.model fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.TagStyleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass recompute llMainStyle's visibility and re-read position.
     * executeBindings reads mModel when it runs, so the last model set before the rebind is the
     * one bound.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.TagStyleModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model's position, registered in executeBindings; changes on any other
        // id are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPosition(androidx.databinding.ObservableInt ModelPosition, int fieldId) {
        // Only a notification with BR._all marks the position dirty with bit 0x1; any other field
        // id returns false and schedules nothing.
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
        // Taking and clearing the flags under the lock means a change arriving while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelActivityType = 0;
        int modelPositionGet = 0;
        com.solnevo.printedit.model.TagStyleModel Model = mModel;
        int llMainStyleVisibility = 0;
        int tvYunStyleColor = 0;
        int tvMainStyleColor = 0;
        int tvMyStyleColor = 0;
        int v1Visibility = 0;
        int v2Visibility = 0;
        int v3Visibility = 0;
        boolean modelActivityType4 = false;
        boolean modelPositionInt0Position0 = false;
        boolean modelPositionInt1Position1 = false;
        boolean modelPositionInt2Position2 = false;
        androidx.databinding.ObservableInt modelPosition1 = null;

        // Bit 0x1 means position changed, 0x2 model replaced, 0x4 full invalidation; any of them
        // requires re-reading the position.
        if ((dirtyFlags & 0x7L) != 0) {


            // activityType is read as a plain int field with no change notification, so it is
            // re-checked only when the model is replaced or everything is invalidated; a null
            // model leaves it 0, which keeps llMainStyle visible.
            if ((dirtyFlags & 0x6L) != 0) {

                if (Model != null) {
                    // read Model.activityType
                    modelActivityType = Model.activityType;
                }


                // read Model.activityType == 4
                modelActivityType4 = (modelActivityType) == (4);
                if(modelActivityType4) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // the main style tab is hidden for activity type 4
                llMainStyleVisibility = ((modelActivityType4) ? (View.GONE) : (View.VISIBLE));
            }

                if (Model != null) {
                    // read Model.position
                    modelPosition1 = Model.position;
                }
                // Moves the local id 0 registration to the current model's position so a later
                // set() on it reaches onChangeModelPosition; without a model, null is registered.
                updateRegistration(0, modelPosition1);


                // A null model or position leaves modelPositionGet at 0, so the first tab
                // (tvMyStyle, v1) is highlighted by default.
                if (modelPosition1 != null) {
                    // read Model.position.get()
                    modelPositionGet = modelPosition1.get();
                }


                // read (Model.position.get()) == (1)
                modelPositionInt1Position1 = (modelPositionGet) == (1);
                // read (Model.position.get()) == (2)
                modelPositionInt2Position2 = (modelPositionGet) == (2);
                // read (Model.position.get()) == (0)
                modelPositionInt0Position0 = (modelPositionGet) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelPositionInt1Position1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelPositionInt2Position2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelPositionInt0Position0) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (Model.position.get()) == (1) ? @color/text1 : @color/text3
                tvYunStyleColor = ((modelPositionInt1Position1) ? (getColorFromResource(this.tvYunStyle, R.color.text1)) : (getColorFromResource(this.tvYunStyle, R.color.text3)));
                // read (Model.position.get()) == (1) ? View.VISIBLE : View.GONE
                v2Visibility = ((modelPositionInt1Position1) ? (View.VISIBLE) : (View.GONE));
                // read (Model.position.get()) == (2) ? View.VISIBLE : View.GONE
                v3Visibility = ((modelPositionInt2Position2) ? (View.VISIBLE) : (View.GONE));
                // read (Model.position.get()) == (2) ? @color/text1 : @color/text3
                tvMainStyleColor = ((modelPositionInt2Position2) ? (getColorFromResource(this.tvMainStyle, R.color.text1)) : (getColorFromResource(this.tvMainStyle, R.color.text3)));
                // read (Model.position.get()) == (0) ? @color/text1 : @color/text3
                tvMyStyleColor = ((modelPositionInt0Position0) ? (getColorFromResource(this.tvMyStyle, R.color.text1)) : (getColorFromResource(this.tvMyStyle, R.color.text3)));
                // read (Model.position.get()) == (0) ? View.VISIBLE : View.GONE
                v1Visibility = ((modelPositionInt0Position0) ? (View.VISIBLE) : (View.GONE));
        }

        // Skipped when only the position changed (bit 0x1), because llMainStyleVisibility was not
        // recomputed and still holds its default of 0.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llMainStyle.setVisibility(llMainStyleVisibility);
        }
        // The listeners do not depend on the model, so they are attached only on a full
        // invalidation such as the constructor's.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llMainStyle.setOnClickListener(mCallback55);
            this.mboundView1.setOnClickListener(mCallback53);
            this.mboundView4.setOnClickListener(mCallback54);
        }
        // Example: position 1 gives tvYunStyle text1, tvMyStyle and tvMainStyle text3, v2 VISIBLE
        // and v1 and v3 GONE; a position outside 0 to 2 leaves all three texts text3 and v1, v2,
        // v3 GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvMainStyle.setTextColor(tvMainStyleColor);
            this.tvMyStyle.setTextColor(tvMyStyleColor);
            this.tvYunStyle.setTextColor(tvYunStyleColor);
            this.v1.setVisibility(v1Visibility);
            this.v2.setVisibility(v2Visibility);
            this.v3.setVisibility(v3Visibility);
        }
    }
    /**
     * Each case copies mModel to a local once, so the null check and the call use the same model;
     * a click with no model or no activity does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Model != null
                boolean modelJavaLangObjectNull = false;
                // Model
                com.solnevo.printedit.model.TagStyleModel Model = mModel;
                // Model.activity
                com.solnevo.printedit.activity.TagStyleActivity modelActivity = null;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {



                    modelActivity = Model.activity;

                    // Each source id passes the position that executeBindings highlights for the
                    // clicked container: source 1 passes 0 (tvMyStyle, v1), source 2 passes 1
                    // (tvYunStyle, v2) and source 3 passes 2 (tvMainStyle, v3).
                    if (modelActivity != null) {
                        modelActivity.onSetPosition(0);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Model != null
                boolean modelJavaLangObjectNull = false;
                // Model
                com.solnevo.printedit.model.TagStyleModel Model = mModel;
                // Model.activity
                com.solnevo.printedit.activity.TagStyleActivity modelActivity = null;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {



                    modelActivity = Model.activity;

                    if (modelActivity != null) {
                        modelActivity.onSetPosition(1);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Model != null
                boolean modelJavaLangObjectNull = false;
                // Model
                com.solnevo.printedit.model.TagStyleModel Model = mModel;
                // Model.activity
                com.solnevo.printedit.activity.TagStyleActivity modelActivity = null;



                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {



                    modelActivity = Model.activity;

                    if (modelActivity != null) {
                        modelActivity.onSetPosition(2);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
