/*
 * Binds a BlueToothModel to the Bluetooth device screen. It fills in the device name, state text,
 * image, battery icon and connection text, sets which action views are visible, and wires four
 * click targets that call into the model or its activity. Each of the six observable model fields
 * owns one low bit of mDirtyFlags, the model itself owns bit 0x40, and a full refresh owns 0x80.
 * setModel, invalidateAll and onFieldChange set those bits under a lock and ask for a rebind.
 * executeBindings later takes and clears the bits, re-reads only the dirty fields, re-registers
 * listeners on them, derives visibilities and the battery drawable, and writes only the views
 * whose inputs changed.
 */
package com.solnevo.printedit.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.base.view.CustomImageView;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.generated.callback.OnClickListener;
import com.solnevo.printedit.model.BlueToothModel;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

/**
 * Implements OnClickListener.Listener so the four callback objects built in the constructor report
 * back here with their numeric id, which _internalCallbackOnClick switches on.
 */
public class ActivityBluetooth1BindingImpl extends ActivityBluetooth1Binding   implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to fixed slots 13 to 16 of the
        // bindings array, which the private constructor passes to the parent as its public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl, 13);
        sViewsWithIds.put(R.id.ll_nulldevices, 14);
        sViewsWithIds.put(R.id.tv_help_guide, 15);
        sViewsWithIds.put(R.id.rv_devices, 16);
    }
    // views
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final LinearLayout llActions;
    @NonNull
    private final TextView tvDisconnect;
    @NonNull
    private final TextView tvDeviceSet;
    @NonNull
    private final TextView tvGetDevice;
    @NonNull
    private final CustomImageView civDeviceImage;
    @NonNull
    private final TextView tvDeviceState;
    @NonNull
    private final ImageView ivAbout;
    @NonNull
    private final ImageView ivBattery;
    @NonNull
    private final TextView tvConnectState;
    @NonNull
    private final TextView tvStatus;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityBluetooth1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 17 captured views, so mapBindings fills an array of that size: slots 0 to
        // 12 hold bound views and 13 to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBluetooth1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields tracked, matching local field ids 0 to 5 in
        // onFieldChange; the casts hand ivDevice, the id-only views and tvName to the parent in
        // its parameter order.
        super(bindingComponent, root, 6
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[14]
            , (RecyclerView) bindings[16]
            , (SwipeRefreshLayout) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            );
        // Once captured, each bound view has its layout tag cleared, leaving setTag free for other
        // use.
        this.ivDevice.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llActions = (LinearLayout) bindings[1];
        this.llActions.setTag(null);
        this.tvDisconnect = (TextView) bindings[10];
        this.tvDisconnect.setTag(null);
        this.tvDeviceSet = (TextView) bindings[11];
        this.tvDeviceSet.setTag(null);
        this.tvGetDevice = (TextView) bindings[12];
        this.tvGetDevice.setTag(null);
        this.civDeviceImage = (CustomImageView) bindings[2];
        this.civDeviceImage.setTag(null);
        this.tvDeviceState = (TextView) bindings[5];
        this.tvDeviceState.setTag(null);
        this.ivAbout = (ImageView) bindings[6];
        this.ivAbout.setTag(null);
        this.ivBattery = (ImageView) bindings[7];
        this.ivBattery.setTag(null);
        this.tvConnectState = (TextView) bindings[8];
        this.tvConnectState.setTag(null);
        this.tvStatus = (TextView) bindings[9];
        this.tvStatus.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because every block mask in executeBindings
                // includes 0x80 (e.g. 0xc1, 0xe0), and 0x80 is the only bit that wires the
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are stale, including one left by a field change after
            // the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known; any other id returns false so the caller can tell it
        // was not applied.
        if (BR.model == variableId) {
            setModel((BlueToothModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BlueToothModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 is part of every field mask, so a new model forces all six fields to be
            // re-read and their listener registrations moved to the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 deviceState,
        // 1 isConnected, 2 deviceName, 3 deviceDetails, 4 qPrintType, 5 deviceImage. Returning
        // true asks for a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDeviceState((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelIsConnected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelDeviceName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelDeviceDetails((ObservableField<DeviceDetailsBean>) object, fieldId);
            case 4 :
                return onChangeModelQPrintType((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelDeviceImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDeviceState(ObservableField<String> ModelDeviceState, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; any other fieldId is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceName(ObservableField<String> ModelDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceDetails(ObservableField<DeviceDetailsBean> ModelDeviceDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQPrintType(ObservableInt ModelQPrintType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceImage(ObservableField<String> ModelDeviceImage, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlueToothModel model = mModel;
        String deviceStateText;
        ObservableBoolean modelIsConnected;
        boolean connected;
        int statusVisibility;
        String connectStateText;
        String deviceNameText;
        ObservableField<DeviceDetailsBean> modelDeviceDetails;
        DeviceDetailsBean deviceDetails;
        boolean detailsMissing;
        boolean isQPrint;
        int aboutVisibility;
        String deviceImage;
        boolean imageMissing;
        int connectedVisibility;
        int batteryVisibility;

        // 0xff covers the six field bits, the model bit 0x40 and the refresh bit 0x80; each block
        // below tests its own field bit together with 0xc0, e.g. 0xc1 for deviceState.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> modelDeviceState;
                if (model != null) {
                    modelDeviceState = model.deviceState;
                } else {
                    modelDeviceState = null;
                }
                // Attaches the change listener for slot 0 to the current observable, replacing any
                // earlier one; with a null model it passes null and the slot is left unobserved.
                updateRegistration(0, modelDeviceState);
                if (modelDeviceState != null) {
                    deviceStateText = modelDeviceState.get();
                } else {
                    deviceStateText = null;
                }
            } else {
                deviceStateText = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (model != null) {
                    modelIsConnected = model.isConnected;
                } else {
                    modelIsConnected = null;
                }
                updateRegistration(1, modelIsConnected);
                if (modelIsConnected != null) {
                    connected = modelIsConnected.get();
                } else {
                    connected = false;
                }
                if (connected) {
                    // Bits above the eight stored ones record which branch of a condition was
                    // taken, so later stages know which values they still need; they live only in
                    // the local dirtyFlags, since mDirtyFlags was already cleared.
                    dirtyFlags |= 0x80008200L;
                } else {
                    dirtyFlags |= 0x40004100L;
                }
                // When connected, llActions and tvDisconnect are shown and tvStatus is hidden;
                // when disconnected it is the reverse. A null model counts as disconnected.
                statusVisibility = connected ? View.GONE : View.VISIBLE;
                connectedVisibility = connected ? View.VISIBLE : View.GONE;
                // When connected the connection text is set to empty rather than hidden; otherwise
                // it is the now_bluetooth string from tvConnectState's resources.
                connectStateText = connected ? "" : tvConnectState.getResources().getString(R.string.now_bluetooth);
            } else {
                modelIsConnected = null;
                connectStateText = null;
                statusVisibility = 0;
                connected = false;
                connectedVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> modelDeviceName;
                if (model != null) {
                    modelDeviceName = model.deviceName;
                } else {
                    modelDeviceName = null;
                }
                updateRegistration(2, modelDeviceName);
                if (modelDeviceName != null) {
                    deviceNameText = modelDeviceName.get();
                } else {
                    deviceNameText = null;
                }
            } else {
                deviceNameText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    modelDeviceDetails = model.deviceDetails;
                } else {
                    modelDeviceDetails = null;
                }
                updateRegistration(3, modelDeviceDetails);
                if (modelDeviceDetails != null) {
                    deviceDetails = modelDeviceDetails.get();
                } else {
                    deviceDetails = null;
                }
                boolean detailsPresent = deviceDetails != null;
                detailsMissing = deviceDetails == null;
                dirtyFlags |= detailsPresent ? 0x2000L : 0x1000L;
                if (detailsMissing) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
                // The battery view is shown only once deviceDetails holds a value; detailsMissing
                // later forces the empty-battery drawable.
                batteryVisibility = detailsPresent ? View.VISIBLE : View.GONE;
            } else {
                modelDeviceDetails = null;
                deviceDetails = null;
                batteryVisibility = 0;
                detailsMissing = false;
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                ObservableInt modelQPrintType;
                if (model != null) {
                    modelQPrintType = model.qPrintType;
                } else {
                    modelQPrintType = null;
                }
                updateRegistration(4, modelQPrintType);
                // Only qPrintType 1 counts; a null model or observable reads as 0, so isQPrint is
                // false.
                isQPrint = (modelQPrintType != null ? modelQPrintType.get() : 0) == 1;
                if ((dirtyFlags & 0xd0L) != 0) {
                    dirtyFlags |= isQPrint ? 0x800L : 0x400L;
                }
                if (isQPrint) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                // The about icon is hidden for any type other than 1, but only when qPrintType or
                // the model is dirty. ivAbout is written only under the same 0xd0 mask, so a
                // change to isConnected alone leaves it untouched.
                if ((dirtyFlags & 0xd0L) != 0 && !isQPrint) {
                    aboutVisibility = View.GONE;
                } else {
                    aboutVisibility = View.VISIBLE;
                }
            } else {
                isQPrint = false;
                aboutVisibility = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> modelDeviceImage;
                if (model != null) {
                    modelDeviceImage = model.deviceImage;
                } else {
                    modelDeviceImage = null;
                }
                updateRegistration(5, modelDeviceImage);
                if (modelDeviceImage != null) {
                    deviceImage = modelDeviceImage.get();
                } else {
                    deviceImage = null;
                }
                // A null image is tracked apart from an empty string so that equals("") below only
                // runs on a non-null value.
                imageMissing = deviceImage == null;
                if (imageMissing) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            } else {
                deviceImage = null;
                imageMissing = false;
            }
        } else {
            deviceImage = null;
            deviceStateText = null;
            modelIsConnected = null;
            connectStateText = null;
            deviceNameText = null;
            modelDeviceDetails = null;
            deviceDetails = null;
            statusVisibility = 0;
            imageMissing = false;
            isQPrint = false;
            aboutVisibility = 0;
            connected = false;
            detailsMissing = false;
            connectedVisibility = 0;
            batteryVisibility = 0;
        }

        int batteryLevel;
        boolean showEmptyBattery;
        // In this stage values the first pass skipped are read only when a branch needs them: bit
        // 0x80000 is set when isQPrint is true, and 0x10000000 when deviceDetails is present.
        if ((dirtyFlags & 0x10080000L) != 0) {
            // isConnected is re-read for type 1 because a change to qPrintType alone skips the
            // 0xc2 block and leaves connected false, while the setting button needs the real
            // value.
            if ((dirtyFlags & 0x80000L) != 0) {
                if (model != null) {
                    modelIsConnected = model.isConnected;
                }
                updateRegistration(1, modelIsConnected);
                if (modelIsConnected != null) {
                    connected = modelIsConnected.get();
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (connected) {
                        dirtyFlags |= 0x80008200L;
                    } else {
                        dirtyFlags |= 0x40004100L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (model != null) {
                    modelDeviceDetails = model.deviceDetails;
                }
                updateRegistration(3, modelDeviceDetails);
                if (modelDeviceDetails != null) {
                    deviceDetails = modelDeviceDetails.get();
                }
                if (deviceDetails != null) {
                    batteryLevel = deviceDetails.getBatteryLevel();
                } else {
                    batteryLevel = 0;
                }
                // Level 0 counts as empty, so a present deviceDetails whose getBatteryLevel
                // returns 0 also gets the level0 icon.
                showEmptyBattery = batteryLevel == 0;
            } else {
                batteryLevel = 0;
                showEmptyBattery = false;
            }
        } else {
            batteryLevel = 0;
            showEmptyBattery = false;
        }

        boolean imageEmpty;
        // imageEmpty is true for "" here, and is also set for null below; e.g. deviceImage ""
        // hides civDeviceImage and shows ivDevice.
        if ((dirtyFlags & 0x100000L) != 0 && deviceImage != null) {
            imageEmpty = deviceImage.equals("");
        } else {
            imageEmpty = false;
        }

        // the setting button is only shown for a connected printer of type 1
        int settingVisibility;
        if ((dirtyFlags & 0xd2L) != 0) {
            boolean showSetting = isQPrint && connected;
            dirtyFlags |= showSetting ? 0x20000L : 0x10000L;
            settingVisibility = showSetting ? View.VISIBLE : View.GONE;
        } else {
            settingVisibility = 0;
        }

        int imageVisibility;
        int deviceIconVisibility;
        if ((dirtyFlags & 0xe0L) != 0) {
            if (imageMissing) {
                imageEmpty = true;
            }
            // Exactly one of civDeviceImage and ivDevice is visible: a null or "" image shows
            // ivDevice, and any other string shows civDeviceImage.
            dirtyFlags |= imageEmpty ? 0x200800000L : 0x100400000L;
            imageVisibility = imageEmpty ? View.GONE : View.VISIBLE;
            deviceIconVisibility = imageEmpty ? View.VISIBLE : View.GONE;
        } else {
            deviceIconVisibility = 0;
            imageVisibility = 0;
        }

        // The battery counts as empty when there are no deviceDetails or the level is 0; otherwise
        // bit 0x4000000 starts the chain that picks levels 1 to 4.
        if ((dirtyFlags & 0xc8L) != 0) {
            if (detailsMissing) {
                showEmptyBattery = true;
            }
            if (showEmptyBattery) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        } else {
            showEmptyBattery = false;
        }

        boolean batteryLevel1;
        // Each level test re-reads deviceDetails because the earlier reads happen only under
        // certain bits; if deviceDetails is still null, batteryLevel keeps its prior 0.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (model != null) {
                modelDeviceDetails = model.deviceDetails;
            }
            updateRegistration(3, modelDeviceDetails);
            if (modelDeviceDetails != null) {
                deviceDetails = modelDeviceDetails.get();
            }
            if (deviceDetails != null) {
                batteryLevel = deviceDetails.getBatteryLevel();
            }
            batteryLevel1 = batteryLevel == 1;
            if (batteryLevel1) {
                dirtyFlags |= 0x800000000L;
            } else {
                dirtyFlags |= 0x400000000L;
            }
        } else {
            batteryLevel1 = false;
        }

        boolean batteryLevel2;
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (model != null) {
                modelDeviceDetails = model.deviceDetails;
            }
            updateRegistration(3, modelDeviceDetails);
            if (modelDeviceDetails != null) {
                deviceDetails = modelDeviceDetails.get();
            }
            if (deviceDetails != null) {
                batteryLevel = deviceDetails.getBatteryLevel();
            }
            batteryLevel2 = batteryLevel == 2;
            if (batteryLevel2) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        } else {
            batteryLevel2 = false;
        }

        // battery icon: level 1, 2, 3, otherwise level 4
        Drawable batteryDrawable;
        // This is reached only after levels 1 and 2 were ruled out. For example, level 5 fails 1,
        // 2 and 3, so icon_battery_level4 is chosen, while level 3 picks icon_battery_level3.
        if ((dirtyFlags & 0x1000000L) != 0) {
            boolean batteryLevel3 = batteryLevel == 3;
            dirtyFlags |= batteryLevel3 ? 0x2000000000L : 0x1000000000L;
            batteryDrawable = AppCompatResources.getDrawable(ivBattery.getContext(),
                    batteryLevel3 ? R.drawable.icon_battery_level3 : R.drawable.icon_battery_level4);
        } else {
            batteryDrawable = null;
        }
        // If the chain stopped at an earlier test, the later bit is clear, so the drawable resets
        // to null before the matching level2 or level1 icon is assigned; level 2 keeps its icon
        // because the level 1 test is false.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (batteryLevel2) {
                batteryDrawable = AppCompatResources.getDrawable(ivBattery.getContext(), R.drawable.icon_battery_level2);
            }
        } else {
            batteryDrawable = null;
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (batteryLevel1) {
                batteryDrawable = AppCompatResources.getDrawable(ivBattery.getContext(), R.drawable.icon_battery_level1);
            }
        } else {
            batteryDrawable = null;
        }
        Drawable ivBatteryDrawable = null;
        // Final choice: level0 for missing details or level 0, otherwise the drawable from the
        // chain. It is computed under the same 0xc8 mask that writes ivBattery below.
        if ((dirtyFlags & 0xc8L) != 0) {
            ivBatteryDrawable = showEmptyBattery
                    ? AppCompatResources.getDrawable(ivBattery.getContext(), R.drawable.icon_battery_level0)
                    : batteryDrawable;
        }

        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {
            // The image value goes to CustomImageView.setImageUrl whenever the image or model
            // changes, even when null or empty; the two visibilities decide which view is seen.
            this.ivDevice.setVisibility(deviceIconVisibility);
            CustomImageView.setImageUrl(this.civDeviceImage, deviceImage);
            this.civDeviceImage.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.llActions.setVisibility(connectedVisibility);
            this.tvDisconnect.setVisibility(connectedVisibility);
            TextViewBindingAdapter.setText(this.tvConnectState, connectStateText);
            this.tvStatus.setVisibility(statusVisibility);
        }
        // The click listeners depend on no data, so they are set only on a full refresh (0x80),
        // after construction or a later invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.tvDisconnect.setOnClickListener(mCallback2);
            this.tvDeviceSet.setOnClickListener(mCallback3);
            this.tvGetDevice.setOnClickListener(mCallback4);
            this.ivAbout.setOnClickListener(mCallback1);
        }
        // tvDeviceSet uses the 0xd2 mask because its visibility depends on both qPrintType and
        // isConnected.
        if ((dirtyFlags & 0xd2L) != 0) {
            this.tvDeviceSet.setVisibility(settingVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceState, deviceStateText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.ivAbout.setVisibility(aboutVisibility);
        }
        // Both battery outputs depend only on deviceDetails, hence the shared 0xc8 mask.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.ivBattery.setVisibility(batteryVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivBattery, ivBatteryDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, deviceNameText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BlueToothModel model = mModel;
        BlueToothActivity activity = null;


        // The ids match the callbacks made in the constructor; a null model, or a null activity on
        // the model, makes the click do nothing.
        switch(sourceId) {
            // Id 1 is the about icon; unlike the others it calls the model, not the activity.
            case 1: {
                if (model != null) {
                    model.onToDeviceAbout();
                }
                break;
            }
            // Id 4 is tvGetDevice.
            case 4: {
                if (model != null) {
                    activity = model.activity;
                    if (activity != null) {
                        activity.getDevice();
                    }
                }
                break;
            }
            // Id 3 is tvDeviceSet, which is visible only for a connected type 1 printer.
            case 3: {
                if (model != null) {
                    activity = model.activity;
                    if (activity != null) {
                        activity.onToDeviceSet();
                    }
                }
                break;
            }
            // Id 2 is tvDisconnect, which is shown only while connected.
            case 2: {
                if (model != null) {
                    activity = model.activity;
                    if (activity != null) {
                        activity.onCloseDeice();
                    }
                }
                break;
            }
        }

    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
