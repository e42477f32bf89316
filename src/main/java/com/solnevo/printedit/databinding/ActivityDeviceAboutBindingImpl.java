/*
 * Keeps the device-about screen in step with a DeviceAboutModel by watching its three observable
 * fields: the device state text, the device details bean and the device image URL. Any change sets
 * a bit in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits
 * and re-reads only the groups whose bits are set. It re-registers each field it reads and writes
 * text, visibility, the image URL and a battery icon to the views. The battery icon is picked by a
 * chain of branch bits that live only for one pass.
 */
package com.solnevo.printedit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.DeviceAboutModel;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

public class ActivityDeviceAboutBindingImpl extends ActivityDeviceAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expression get fixed slots 10 to 12 in the bindings array,
        // after the ten tagged views in slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.list, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnevo.base.view.CustomImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityDeviceAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 13 views indexed by
        // those slots, which the private constructor then casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class to keep three observable-field slots, one for each case in
        // onFieldChange; slots 2, 11, 12, 10 and 3 fill the superclass's public view fields.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.solnevo.base.view.TitlebarView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is set to null once the view is held in a field, since the tag
        // only marked its slot for mapBindings.
        this.ivDevice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnevo.base.view.CustomImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName.setTag(null);
        // setRootTag attaches this binding to the root view so the root can later be mapped back
        // to it.
        setRootTag(root);
        // Without this first invalidation no view would be written until the model was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Each group mask used in executeBindings (0x19,
                // 0x1a, 0x1c) contains it, so this single bit re-reads all three fields and
                // rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model belongs to this layout; any other id returns false and leaves the binding
        // untouched.
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.DeviceAboutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.DeviceAboutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 marks a new model. All three group masks contain it, so a swap re-reads every
            // field and moves each listener from the old model's fields to the new one's.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings rather than running it now, so changes made
        // before it runs are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for deviceState, 1 for data, 2
        // for deviceImage. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDeviceState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelData((androidx.databinding.ObservableField<com.solnevo.sdk.Bean.DeviceDetailsBean>) object, fieldId);
            case 2 :
                return onChangeModelDeviceImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDeviceState(androidx.databinding.ObservableField<java.lang.String> ModelDeviceState, int fieldId) {
        // Only a whole-value change, reported as BR._all, sets bit 0x1; any other property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelData(androidx.databinding.ObservableField<com.solnevo.sdk.Bean.DeviceDetailsBean> ModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 reruns the details group, so a new bean refreshes the five texts and the
                // battery icon.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelDeviceImage(androidx.databinding.ObservableField<java.lang.String> ModelDeviceImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 reruns only the image group: the URL and the visibility of both device
                // image views.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceAboutModel model = mModel;
        ObservableField<DeviceDetailsBean> ModelData = null;
        DeviceDetailsBean modelData = null;
        String modelDeviceState = null;
        String modelDeviceImage = null;
        String modelDataName = null;
        String modelDataDeviceType = null;
        String modelDataSoftwareVersion = null;
        String modelDataDeviceNo = null;
        String modelDataHardwareVersion = null;
        boolean modelDataIsNull = false;
        boolean modelDeviceImageIsNull = false;
        int modelDataBatteryLevel = 0;
        boolean batteryLevelIsZero = false;
        boolean modelDeviceImageEqualsEmpty = false;
        boolean showBatteryLevel0 = false;
        boolean deviceImageIsEmpty = false;
        int ivDeviceVisibility = 0;
        int mboundView1Visibility = 0;
        boolean batteryLevelIsOne = false;
        boolean batteryLevelIsTwo = false;
        Drawable batteryDrawable = null;

        // 0x1f spans bits 0x1 to 0x10, covering the three fields, the model and full refresh; with
        // none of them set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is full refresh, model or deviceState. For example, a lone deviceState
                // change (0x1) passes here but fails 0x1a and 0x1c.
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<String> ModelDeviceState = null;
                        if (model != null) {
                            // read model.deviceState
                            ModelDeviceState = model.deviceState;
                        }
                        // Registering slot 0 with the current field replaces any earlier listener;
                        // with a null model it gets null and the old field stops reporting.
                        updateRegistration(0, ModelDeviceState);

                        if (ModelDeviceState != null) {
                            // read model.deviceState.get()
                            modelDeviceState = ModelDeviceState.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (model != null) {
                            // read model.data
                            ModelData = model.data;
                        }
                        updateRegistration(1, ModelData);

                        if (ModelData != null) {
                            // read model.data.get()
                            modelData = ModelData.get();
                        }

                        // With no bean every text stays null, so the five text views of the
                        // details group are cleared.
                        if (modelData != null) {
                            modelDataName = modelData.getName();
                            modelDataDeviceType = modelData.getDeviceType();
                            modelDataSoftwareVersion = modelData.getSoftwareVersion();
                            modelDataDeviceNo = modelData.getDeviceNo();
                            modelDataHardwareVersion = modelData.getHardwareVersion();
                        }

                        // read model.data.get() == null
                        modelDataIsNull = modelData == null;
                    // 0x1000 and 0x800 are branch bits kept only in the local copy, never in
                    // mDirtyFlags; 0x800 (bean present) lets the battery level be read below.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(modelDataIsNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<String> ModelDeviceImage = null;
                        if (model != null) {
                            // read model.deviceImage
                            ModelDeviceImage = model.deviceImage;
                        }
                        updateRegistration(2, ModelDeviceImage);

                        if (ModelDeviceImage != null) {
                            // read model.deviceImage.get()
                            modelDeviceImage = ModelDeviceImage.get();
                        }

                        // read model.deviceImage.get() == null
                        modelDeviceImageIsNull = modelDeviceImage == null;
                    // 0x20000 (URL not null) lets the empty-string test run; 0x40000 (null URL)
                    // skips it.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelDeviceImageIsNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
        }

        // The bean is fetched again here only to read the battery level, and re-registering slot 1
        // with the same field keeps the same listener.
        if ((dirtyFlags & 0x800L) != 0) {

                if (model != null) {
                    ModelData = model.data;
                }
                updateRegistration(1, ModelData);

                if (ModelData != null) {
                    modelData = ModelData.get();
                }

                if (modelData != null) {
                    // read model.data.get().batteryLevel
                    modelDataBatteryLevel = modelData.getBatteryLevel();
                }

                // read model.data.get().batteryLevel == 0
                batteryLevelIsZero = modelDataBatteryLevel == 0;
        }
        if ((dirtyFlags & 0x20000L) != 0 && modelDeviceImage != null) {
                // read model.deviceImage.get().equals("")
                modelDeviceImageEqualsEmpty = modelDeviceImage.equals("");
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // no data or an empty battery shows the level0 icon
                showBatteryLevel0 = modelDataIsNull ? true : batteryLevelIsZero;
            // 0x10000 (level 0 icon) ends the battery chain; 0x8000 starts the checks for levels
            // 1, 2 and 3.
            if((dirtyFlags & 0x1aL) != 0) {
                if(showBatteryLevel0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // no image url shows the default device icon instead of the loaded image
                deviceImageIsEmpty = modelDeviceImageIsNull ? true : modelDeviceImageEqualsEmpty;
            if((dirtyFlags & 0x1cL) != 0) {
                dirtyFlags |= deviceImageIsEmpty ? 0x4100L : 0x2080L;
            }
                // An image URL of "" gives deviceImageIsEmpty true, so ivDevice is shown and
                // mboundView1 hidden; a non-empty URL swaps the two.
                ivDeviceVisibility = deviceImageIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                mboundView1Visibility = deviceImageIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Reached only with a bean whose level is not 0. Level 1 sets 0x100000, which no later
        // block tests, while any other level sets 0x80000 to test for 2.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (model != null) {
                    ModelData = model.data;
                }
                updateRegistration(1, ModelData);

                if (ModelData != null) {
                    modelData = ModelData.get();
                }

                if (modelData != null) {
                    modelDataBatteryLevel = modelData.getBatteryLevel();
                }

                // read model.data.get().batteryLevel == 1
                batteryLevelIsOne = modelDataBatteryLevel == 1;
            if((dirtyFlags & 0x8000L) != 0) {
                if(batteryLevelIsOne) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Level 2 sets 0x40; any level other than 0, 1 or 2 sets 0x20 for the last test.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (model != null) {
                    ModelData = model.data;
                }
                updateRegistration(1, ModelData);

                if (ModelData != null) {
                    modelData = ModelData.get();
                }

                if (modelData != null) {
                    modelDataBatteryLevel = modelData.getBatteryLevel();
                }

                // read model.data.get().batteryLevel == 2
                batteryLevelIsTwo = modelDataBatteryLevel == 2;
            if((dirtyFlags & 0x80000L) != 0) {
                if(batteryLevelIsTwo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Level 3 picks the level3 icon, and every other remaining value, such as 4, 9 or -1,
        // picks the level4 icon.
        if ((dirtyFlags & 0x20L) != 0) {

                // read model.data.get().batteryLevel == 3
                boolean batteryLevelIsThree = modelDataBatteryLevel == 3;
            if((dirtyFlags & 0x20L) != 0) {
                dirtyFlags |= batteryLevelIsThree ? 0x400L : 0x200L;
            }
                batteryDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), batteryLevelIsThree ? R.drawable.icon_battery_level3 : R.drawable.icon_battery_level4);
        }
        else {
                batteryDrawable = null;
        }
        // Each later stage keeps the earlier drawable only when its own bit is set and otherwise
        // resets it to null. For level 1, bits 0x20 and 0x80000 are clear, so the drawable is
        // nulled twice and then set to level1 by the 0x8000 stage. For level 3, all three bits are
        // set and the level3 drawable survives both later stages.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (batteryLevelIsTwo) {
                    batteryDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_battery_level2);
                }
        }
        else {
                batteryDrawable = null;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                if (batteryLevelIsOne) {
                    batteryDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_battery_level1);
                }
        }
        else {
                batteryDrawable = null;
        }
        Drawable modelDataBatteryDrawable = null;
        if ((dirtyFlags & 0x1aL) != 0) {
                // With no bean or level 0, the chain bits stay clear and batteryDrawable ends as
                // null, so the level0 icon is used in its place.
                modelDataBatteryDrawable = showBatteryLevel0 ? AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_battery_level0) : batteryDrawable;
        }

        // View writes use the same group masks, so a change in one field touches only its own
        // views; a deviceState change alone rewrites just mboundView4.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.ivDevice.setVisibility(ivDeviceVisibility);
            // The URL is passed even when it is null or empty; the visibility set next hides that
            // view in that case.
            CustomImageView.setImageUrl(this.mboundView1, modelDeviceImage);
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, modelDeviceState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, modelDataBatteryDrawable);
            TextViewBindingAdapter.setText(this.mboundView6, modelDataDeviceType);
            TextViewBindingAdapter.setText(this.mboundView7, modelDataDeviceNo);
            TextViewBindingAdapter.setText(this.mboundView8, modelDataHardwareVersion);
            TextViewBindingAdapter.setText(this.mboundView9, modelDataSoftwareVersion);
            TextViewBindingAdapter.setText(this.tvName, modelDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
