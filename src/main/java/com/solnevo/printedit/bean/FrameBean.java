/*
 * Serializable frame entry: an id, an int frameUrl, and optional name and group strings.
 */
package com.solnevo.printedit.bean;

import java.io.Serializable;

public class FrameBean implements Serializable{
    private int frameId;
    private String frameName;
    private String groupName;
    /**
     * frameUrl is an int, not a string.
     */
    private int frameUrl;

    /**
     * Only the id and frameUrl are set here; frameName and groupName stay null until their setters
     * are called.
     */
    public FrameBean(int frameId,int frameUrl){
        this.frameId = frameId;
        this.frameUrl = frameUrl;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(int frameUrl) {
        this.frameUrl = frameUrl;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }
}
