/*
 * Keeps the four switches and two check boxes of the user-setting screen in step with the
 * ObservableBoolean fields set1 to set5 of UserSettingModel, and turns taps on six rows into
 * model.setData calls. All pending work is a bit in mDirtyFlags: setModel, invalidateAll and the
 * onChangeModelSet handlers set bits, requestRebind schedules executeBindings, and executeBindings
 * takes and clears the bits, re-reads only the matching fields, re-registers their observers and
 * pushes the values into the views. The switches write user changes back into set2, set1, set4 and
 * set3 through InverseBindingListeners; the check boxes only show set5 and its negation.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.UserSettingModel;

/**
 * Implements the Listener of the callback OnClickListener so each row listener created in the
 * constructor can route its tap, tagged with a source id, into _internalCallbackOnClick.
 */
public class ActivityUserSettingBindingImpl extends ActivityUserSettingBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that have ids to binding slots 13, 14 and 15, which the superclass
        // constructor call reads as llTitle, layoutTitle and llProduct; the views without ids take
        // slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 13);
        sViewsWithIds.put(R.id.layout_title, 14);
        sViewsWithIds.put(R.id.ll_product, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the negation of set5, while mboundView12 shows set5 itself; neither check box writes
     * back to the model.
     */
    @NonNull
    private final android.widget.CheckBox mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.CheckBox mboundView12;
    /**
     * Two-way bound: shows set2 and writes the user's toggles back to set2 through
     * mboundView2androidCheckedAttrChanged. The other switches pair the same way, mboundView4 with
     * set1, mboundView6 with set4 and mboundView8 with set3.
     */
    @NonNull
    private final android.widget.Switch mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.Switch mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.Switch mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.Switch mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    /**
     * Each callback field carries the source id given in the constructor: mCallback61 to
     * mCallback66 hold ids 1 to 6 and are attached to mboundView1, 3, 5, 7, 9 and 11 in that
     * order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    /**
     * Runs when mboundView2's checked state changes and copies it into model.set2; with no model
     * or no set2 the change is dropped and the switch keeps showing the user's choice.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.set2.get()
            //         is model.set2.set((java.lang.Boolean) value)
            boolean modelSet2Get = mboundView2.isChecked();
            // model
            UserSettingModel model = mModel;
            // model.set2 != null
            boolean modelSet2JavaLangObjectNull = false;
            // model.set2
            androidx.databinding.ObservableBoolean modelSet2 = null;



            modelSet2JavaLangObjectNull = (model) != (null);
            if (modelSet2JavaLangObjectNull) {


                modelSet2 = model.set2;

                boolean modelSet2JavaLangObjectNull1 = false;

                modelSet2JavaLangObjectNull1 = (modelSet2) != (null);
                if (modelSet2JavaLangObjectNull1) {



                    // If the value differs, set notifies onChangeModelSet2, which marks the set2
                    // bit and triggers a rebind; setChecked then finds the switch already in that
                    // state and leaves it alone, so the round trip stops.
                    modelSet2.set(((boolean) (modelSet2Get)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView4 into model.set1, with the same null handling.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.set1.get()
            //         is model.set1.set((java.lang.Boolean) value)
            boolean modelSet1Get = mboundView4.isChecked();
            // model
            UserSettingModel model = mModel;
            // model.set1 != null
            boolean modelSet1JavaLangObjectNull = false;
            // model.set1
            androidx.databinding.ObservableBoolean modelSet1 = null;



            modelSet1JavaLangObjectNull = (model) != (null);
            if (modelSet1JavaLangObjectNull) {


                modelSet1 = model.set1;

                boolean modelSet1JavaLangObjectNull1 = false;

                modelSet1JavaLangObjectNull1 = (modelSet1) != (null);
                if (modelSet1JavaLangObjectNull1) {



                    modelSet1.set(((boolean) (modelSet1Get)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView6 into model.set4.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.set4.get()
            //         is model.set4.set((java.lang.Boolean) value)
            boolean modelSet4Get = mboundView6.isChecked();
            // model
            UserSettingModel model = mModel;
            // model.set4 != null
            boolean modelSet4JavaLangObjectNull = false;
            // model.set4
            androidx.databinding.ObservableBoolean modelSet4 = null;



            modelSet4JavaLangObjectNull = (model) != (null);
            if (modelSet4JavaLangObjectNull) {


                modelSet4 = model.set4;

                boolean modelSet4JavaLangObjectNull1 = false;

                modelSet4JavaLangObjectNull1 = (modelSet4) != (null);
                if (modelSet4JavaLangObjectNull1) {



                    modelSet4.set(((boolean) (modelSet4Get)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView8 into model.set3.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.set3.get()
            //         is model.set3.set((java.lang.Boolean) value)
            boolean modelSet3Get = mboundView8.isChecked();
            // model
            UserSettingModel model = mModel;
            // model.set3 != null
            boolean modelSet3JavaLangObjectNull = false;
            // model.set3
            androidx.databinding.ObservableBoolean modelSet3 = null;



            modelSet3JavaLangObjectNull = (model) != (null);
            if (modelSet3JavaLangObjectNull) {


                modelSet3 = model.set3;

                boolean modelSet3JavaLangObjectNull1 = false;

                modelSet3JavaLangObjectNull1 = (modelSet3) != (null);
                if (modelSet3JavaLangObjectNull1) {



                    modelSet3.set(((boolean) (modelSet3Get)));
                }
            }
        }
    };

    public ActivityUserSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into 16 slots, placing the three id views by
        // sViewsWithIds and the rest by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUserSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching the local field ids 0 to 4 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (com.solnevo.base.view.TitlebarView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once captured, so the binding tags do not linger on
        // the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Switch) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so a later bind or getBinding on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback65 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback64 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback62 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback63 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback61 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        // Requests the first full pass only after all views and callbacks exist, because
        // executeBindings uses both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single 0x40 bit; every mask in
                // executeBindings includes 0x40, so the next pass reads all five fields and also
                // installs the click and checked listeners, which no other bit does.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is known here; other ids return false so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.UserSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable UserSettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is in all five field masks, so a new model, including null, re-reads every
            // field on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding's own model property know it changed.
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings rather than running it, so several setters in a row share one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 set3, 1 set2, 2 set1, 3 set5, 4
        // set4; an unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSet3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelSet2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSet1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelSet5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelSet4((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSet3(androidx.databinding.ObservableBoolean ModelSet3, int fieldId) {
        // A value change on an ObservableBoolean arrives as BR._all; only that marks bit 0x1 and
        // returns true, which makes the superclass request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSet2(androidx.databinding.ObservableBoolean ModelSet2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSet1(androidx.databinding.ObservableBoolean ModelSet1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSet5(androidx.databinding.ObservableBoolean ModelSet5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSet4(androidx.databinding.ObservableBoolean ModelSet4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed under the lock in one step, so a change arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelSet3 = null;
        androidx.databinding.ObservableBoolean modelSet2 = null;
        // The model is read once into a local, so the whole pass works from one model even if
        // setModel runs meanwhile.
        com.solnevo.printedit.model.UserSettingModel model = mModel;
        boolean modelSet3Get = false;
        boolean modelSet21 = false;
        androidx.databinding.ObservableBoolean modelSet1 = null;
        boolean modelSet1Get = false;
        androidx.databinding.ObservableBoolean modelSet5 = null;
        boolean modelSet4 = false;
        boolean modelSet5Get = false;
        androidx.databinding.ObservableBoolean modelSet41 = null;
        boolean modelSet4Get = false;

        // 0x7f covers bits 0 to 6, so any pending bit enters the read phase; each inner mask adds
        // 0x20 and 0x40 to one field bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if only set3 changed, dirtyFlags is 0x1, so this block and the set3 write
            // at the end run, and the other four fields are neither read nor pushed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.set3
                        modelSet3 = model.set3;
                    }
                    // Called even when modelSet3 is null, so an observer left on the previous
                    // model's field is dropped and slot 0 follows the current one.
                    updateRegistration(0, modelSet3);


                    // A null model or field leaves modelSet3Get false, so the switch is shown off.
                    if (modelSet3 != null) {
                        // read model.set3.get()
                        modelSet3Get = modelSet3.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.set2
                        modelSet2 = model.set2;
                    }
                    updateRegistration(1, modelSet2);


                    if (modelSet2 != null) {
                        // read model.set2.get()
                        modelSet21 = modelSet2.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.set1
                        modelSet1 = model.set1;
                    }
                    updateRegistration(2, modelSet1);


                    if (modelSet1 != null) {
                        // read model.set1.get()
                        modelSet1Get = modelSet1.get();
                    }
            }
            // The boolean local named modelSet4 here ends up holding the negation of set5, not
            // set4; set4 itself is read further down into modelSet41.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.set5
                        modelSet5 = model.set5;
                    }
                    updateRegistration(3, modelSet5);


                    if (modelSet5 != null) {
                        // read model.set5.get()
                        modelSet5Get = modelSet5.get();
                    }


                    // read !model.set5.get()
                    modelSet4 = !modelSet5Get;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.set4
                        modelSet41 = model.set4;
                    }
                    updateRegistration(4, modelSet41);


                    if (modelSet41 != null) {
                        // read model.set4.get()
                        modelSet4Get = modelSet41.get();
                    }
            }
        }
        // Listeners are attached only on a full pass with bit 0x40, not on each value change,
        // because the callback and write-back listeners are fixed objects.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback61);
            this.mboundView11.setOnClickListener(mCallback66);
            // Installs the inverse listener as the checked-change callback with no extra user
            // listener, so each toggle of mboundView2 runs its onChange.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            this.mboundView3.setOnClickListener(mCallback62);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            this.mboundView5.setOnClickListener(mCallback63);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            this.mboundView7.setOnClickListener(mCallback64);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            this.mboundView9.setOnClickListener(mCallback65);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // With no model, modelSet5Get is false, so mboundView10 is checked and mboundView12 is
            // not.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, modelSet4);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, modelSet5Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelSet21);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, modelSet1Get);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, modelSet4Get);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, modelSet3Get);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.solnevo.printedit.model.UserSettingModel model = mModel;
        // Holds the argument for setData chosen by the source id: id 1 gives 2, 2 gives 1, 3 gives
        // 4, 4 gives 3, 5 gives 5 and 6 gives -5.
        int modelSetDataInt1 = 0;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId comes from the OnClickListener that fired, so a tap on mboundView1 arrives as 1
        // and calls setData(2).
        switch(sourceId) {
            case 5: {
                // model.setData(5)
                modelSetDataInt1 = 5;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Taps made while no model is set are ignored rather than failing.
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
            case 4: {
                // model.setData(3)
                modelSetDataInt1 = 3;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
            case 2: {
                // model.setData(1)
                modelSetDataInt1 = 1;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
            // The row mboundView11 passes -5, the only negative value among the six.
            case 6: {
                // model.setData(-5)
                modelSetDataInt1 = -5;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
            case 3: {
                // model.setData(4)
                modelSetDataInt1 = 4;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
            case 1: {
                // model.setData(2)
                modelSetDataInt1 = 2;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.setData(modelSetDataInt1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.set3
        flag 1 (0x2L): model.set2
        flag 2 (0x4L): model.set1
        flag 3 (0x8L): model.set5
        flag 4 (0x10L): model.set4
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
