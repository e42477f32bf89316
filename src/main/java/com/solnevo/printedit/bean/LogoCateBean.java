/*
 * Serializable logo category holding an id, a name, a list of LogoBean, and an observable check
 * flag.
 */
package com.solnevo.printedit.bean;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;
import java.util.ArrayList;

public class LogoCateBean implements Serializable {

    /**
     * Changes made through setCheck go through set(), so data-bound views see them.
     */
    public ObservableBoolean isCheck = new ObservableBoolean(false);
    public void setCheck(boolean isCheck) {
        this.isCheck.set(isCheck);
    }
    public boolean isCheck() {
        return isCheck.get();
    }

    private int logoCateId;
    private String logoCateName;
    /**
     * No constructor creates this list, so it stays null until setLogoMX is called, unlike
     * FrameCateBean, whose list starts empty.
     */
    private ArrayList<LogoBean> logoMX;

    public int getLogoCateId() {
        return logoCateId;
    }

    public void setLogoCateId(int logoCateId) {
        this.logoCateId = logoCateId;
    }

    public String getLogoCateName() {
        return logoCateName;
    }

    public void setLogoCateName(String logoCateName) {
        this.logoCateName = logoCateName;
    }

    public ArrayList<LogoBean> getLogoMX() {
        return logoMX;
    }

    public void setLogoMX(ArrayList<LogoBean> logoMX) {
        this.logoMX = logoMX;
    }

}
