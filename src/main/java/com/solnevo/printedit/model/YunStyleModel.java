/*
 * Groups observable values for a YunStyleFragment so that views bound to them update when they
 * change; only uid has a setter, and the other observable fields are public and set directly.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.printedit.fragment.YunStyleFragment;

public class YunStyleModel {
    public ObservableField<String> sel = new ObservableField<>("");
    public ObservableInt sort=new ObservableInt(1);
    public ObservableBoolean sortmethod=new ObservableBoolean(true);
    public ObservableInt uid=new ObservableInt(0);
    public ObservableBoolean isSelect=new ObservableBoolean(false);
    public ObservableBoolean allCheck=new ObservableBoolean(false);
    public ObservableInt checkQty=new ObservableInt(0);
    /**
     * Public and replaceable through setContext, so whichever fragment was set last is the one
     * returned.
     */
    public YunStyleFragment context;

    public YunStyleModel(YunStyleFragment context) {
        this.context = context;
    }

    /**
     * Sets the existing ObservableInt instead of replacing it, keeping bound views subscribed.
     */
    public void setUid(int uid) {
        this.uid.set(uid);
    }

    public YunStyleFragment getContext() {
        return context;
    }

    public void setContext(YunStyleFragment context) {
        this.context = context;
    }
}
