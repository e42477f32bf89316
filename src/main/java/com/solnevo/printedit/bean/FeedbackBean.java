/*
 * A read-only feedback record. Nothing here sets its fields, so id and type are 0 and the strings
 * null unless filled from outside.
 */
package com.solnevo.printedit.bean;

/**
 * 意见反馈：id、类型、内容、图片（多张以“|”分隔）
 */
public class FeedbackBean {
    private int feedbackId;
    private int type;
    private String content;
    private String picture;

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }
}
