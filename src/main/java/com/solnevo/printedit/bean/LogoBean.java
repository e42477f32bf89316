/*
 * Two string fields with plain getters and setters; being Serializable, the bean can be put into
 * an intent whole.
 */
package com.solnevo.printedit.bean;

import java.io.Serializable;

public class LogoBean implements Serializable {
    private String logoUrl;
    private String full_url;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFull_url() {
        return full_url;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }
}
