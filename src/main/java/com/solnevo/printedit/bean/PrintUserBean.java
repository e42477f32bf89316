/*
 * A user record made of plain getter and setter pairs over strings and ints. It is Serializable,
 * so a whole user can be passed in an intent or bundle. No setter validates, converts or derives
 * anything, and no field depends on another. Until set, the ints are 0 and the strings are null,
 * so an unset id reads as 0.
 */
package com.solnevo.printedit.bean;

import java.io.Serializable;

public class PrintUserBean implements Serializable {
    private int id;
    private String username;
    private String password;
    private String name;
    private String phone;
    private String email;
    private String address;
    private String comment;
    /**
     * The category ids and the category name are separate strings; nothing here splits the ids or
     * matches them to the name.
     */
    private String templateCateIds;
    private String templateCateName;
    /**
     * The three photo strings are independent, and setting one never changes the others.
     */
    private String userPhoto;
    private String userPhotoUrl;
    private String userPhotoPath;
    /**
     * These three ints are stored as given and read back unchanged; nothing here checks their
     * range or meaning.
     */
    private int agentTypeId;
    private int attributionUserId;
    private int whetherAgent;
    /**
     * Free-form strings that are stored and returned without parsing.
     */
    private String homeValue;
    private String settingValue;
    /**
     * The time fields are plain strings, neither parsed nor compared here.
     */
    private String endTime;
    private String call;
    private String ctime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTemplateCateIds() {
        return templateCateIds;
    }

    public void setTemplateCateIds(String templateCateIds) {
        this.templateCateIds = templateCateIds;
    }

    public String getTemplateCateName() {
        return templateCateName;
    }

    public void setTemplateCateName(String templateCateName) {
        this.templateCateName = templateCateName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getUserPhotoPath() {
        return userPhotoPath;
    }

    public void setUserPhotoPath(String userPhotoPath) {
        this.userPhotoPath = userPhotoPath;
    }

    public int getAgentTypeId() {
        return agentTypeId;
    }

    public void setAgentTypeId(int agentTypeId) {
        this.agentTypeId = agentTypeId;
    }

    public int getAttributionUserId() {
        return attributionUserId;
    }

    public void setAttributionUserId(int attributionUserId) {
        this.attributionUserId = attributionUserId;
    }

    public int getWhetherAgent() {
        return whetherAgent;
    }

    public void setWhetherAgent(int whetherAgent) {
        this.whetherAgent = whetherAgent;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
