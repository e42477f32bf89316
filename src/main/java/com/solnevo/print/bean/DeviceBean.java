/*
 * A data holder for one device record, filled either by its three-argument constructor or by Gson,
 * which matches JSON keys to the public fields by name or by their @SerializedName aliases.
 */
package com.solnevo.print.bean;

import com.google.gson.annotations.SerializedName;

public class DeviceBean {
    public int deviceId;
    public int typeId;
    public int appId;
    /**
     * Gson reads this field from either "fullName" or "deviceName" and writes it back under
     * "fullName"; anotherName below works the same way with "seriesName".
     */
    @SerializedName(value = "fullName", alternate = "deviceName")
    public String deviceName;
    @SerializedName(value = "seriesName", alternate = "anotherName")
    public String anotherName;
    public int language;
    public String comment;
    public int settings;
    public boolean del;
    public String dispImage;

    public int androidType;

    /**
     * Only these three fields are set here; every other field keeps its Java default of 0, false
     * or null.
     */
    public DeviceBean(String deviceName, int settings, int androidType) {
        this.deviceName = deviceName;
        this.settings = settings;
        this.androidType = androidType;
    }
}
