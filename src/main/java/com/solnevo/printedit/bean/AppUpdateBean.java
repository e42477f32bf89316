package com.solnevo.printedit.bean;

public class AppUpdateBean {
    /**
     * The accessors are named getiM1/setiM1 and getiM2/setiM2, so the bean property names match
     * the field names exactly.
     */
    private String iM1;
    private String iM2;
    private String copyright;
    private String call;
    private int id;
    private String name;

    /**
     * The version fields are ints, so comparing them is a numeric comparison and needs no string
     * parsing.
     */
    private int androidVersion;
    private int pcVersion;
    private int iosVersion;

    /**
     * There is no iOS link field, only android and pc.
     */
    private String androidUrl;
    private String pcUrl;

    private String aboutImages1;
    private String aboutImages2;
    /**
     * Separate from PrintApplication's own maxLocalTemps; nothing in this class copies one into
     * the other.
     */
    private int maxLocalTemps;//可以保存的在本地的模板数量
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getiM1() {
        return iM1;
    }

    public void setiM1(String iM1) {
        this.iM1 = iM1;
    }

    public String getiM2() {
        return iM2;
    }

    public void setiM2(String iM2) {
        this.iM2 = iM2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getPcVersion() {
        return pcVersion;
    }

    public void setPcVersion(int pcVersion) {
        this.pcVersion = pcVersion;
    }

    public int getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(int iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public String getAboutImages1() {
        return aboutImages1;
    }

    public void setAboutImages1(String aboutImages1) {
        this.aboutImages1 = aboutImages1;
    }

    public String getAboutImages2() {
        return aboutImages2;
    }

    public void setAboutImages2(String aboutImages2) {
        this.aboutImages2 = aboutImages2;
    }

    public int getMaxLocalTemps() {
        return maxLocalTemps;
    }

    public void setMaxLocalTemps(int maxLocalTemps) {
        this.maxLocalTemps = maxLocalTemps;
    }
}
