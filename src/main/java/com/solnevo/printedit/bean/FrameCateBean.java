/*
 * Serializable frame category: a name, an id, and a list of FrameBean, plus an observable check
 * flag for data binding.
 */
package com.solnevo.printedit.bean;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameCateBean implements Serializable {

    /**
     * Public so layouts can bind to it directly. setCheck goes through set(), so bound views are
     * notified of the change.
     */
    public ObservableBoolean isCheck = new ObservableBoolean(false);
    public void setCheck(boolean isCheck) {
        this.isCheck.set(isCheck);
    }
    public boolean isCheck() {
        return isCheck.get();
    }

    private int frameCateId;
    private String frameCateName;
    private ArrayList<FrameBean> frameMX;

    /**
     * The list starts empty rather than null, so callers can add frames at once. frameCateId stays
     * 0 until it is set.
     */
    public FrameCateBean(String groupName){
        this.frameCateName = groupName;
        frameMX = new ArrayList<>();
    }

    public int getFrameCateId() {
        return frameCateId;
    }

    public void setFrameCateId(int frameCateId) {
        this.frameCateId = frameCateId;
    }

    public String getFrameCateName() {
        return frameCateName;
    }

    public void setFrameCateName(String frameCateName) {
        this.frameCateName = frameCateName;
    }

    public ArrayList<FrameBean> getFrameMX() {
        return frameMX;
    }

    public void setFrameMX(ArrayList<FrameBean> frameMX) {
        this.frameMX = frameMX;
    }

}
