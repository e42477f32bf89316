/*
 * Holds the observable state for BlueToothActivity's bound layout: print type, connection flag,
 * device details and device name, state and image strings. Views update when the fields are set.
 * onToDeviceAbout opens the device-about screen from the host activity.
 */
package com.solnevo.printedit.model;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.activity.DeviceAboutActivity;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

public class BlueToothModel extends BaseActivityModel<BlueToothActivity> {

    public ObservableInt qPrintType = new ObservableInt(0);
    public ObservableBoolean isConnected = new ObservableBoolean(false);
    public ObservableField<DeviceDetailsBean> deviceDetails = new ObservableField<>();

    public ObservableField<String> deviceState = new ObservableField<>();
    public ObservableField<String> deviceName = new ObservableField<>();
    public ObservableField<String> deviceImage = new ObservableField<>();

    public BlueToothModel(BlueToothActivity blueToothActivity) {
        super(blueToothActivity);
    }

    public void setQPrintType(int types) {
        qPrintType.set(types);
    }

    public void onToDeviceAbout() {
        // Starts DeviceAboutActivity from the activity handed to the constructor, with no extras.
        Intent intent1 = new Intent(activity, DeviceAboutActivity.class);
        activity.startActivity(intent1);
    }
}
