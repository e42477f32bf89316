/*
 * A help entry with public fields and an observable open flag that data binding can watch. It is
 * Serializable, so it can travel inside an intent or bundle.
 */
package com.solnevo.printedit.bean;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;

/**
 * 帮助条目：标题、视频/图片地址（embedDomain + embedURL）、网页地址；isOpen 为展开状态
 */
public class HelpBean implements Serializable {
    public String title;
    public String url;
    public String embedDomain;
    public String embedURL;
    public ObservableBoolean isOpen = new ObservableBoolean(false);

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEmbedURL(String embedURL) {
        this.embedURL = embedURL;
    }

    /**
     * Flips the flag on every call rather than setting it: false becomes true, and the next call
     * sets it back to false.
     */
    public void setIsOpen() {
        isOpen.set(!isOpen.get());
    }
}
