/*
 * Holds a banner's picture string and target string. It has no setters or constructor, so both
 * start null and are only read here.
 */
package com.solnevo.printedit.bean;

/**
 * 首页轮播图：图片地址与点击跳转地址
 */
public class BannerBean {
    private String imageUrl;
    private String bannerUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
