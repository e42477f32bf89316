/*
 * A serializable description of one row item in a ticket template. It holds three int codes, an
 * optional text, a list of FieldBean entries and a SavePrintStyleBean style, all reached through
 * plain getters and setters.
 */
package com.solnevo.print.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also serializes the FieldBean list and the style, so those
 * types must be serializable for it to succeed.
 */
public class PrintTicketDetailBean implements Serializable {

    private int itemType;//行模版
    private int arrangement;//布局方式
    private int itemId;//字段id

    private String text;
    /**
     * This list is null until set; the getter returns the same list object, not a copy.
     */
    private ArrayList<FieldBean> itempContent;
    private SavePrintStyleBean style;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getArrangement() {
        return arrangement;
    }

    public void setArrangement(int arrangement) {
        this.arrangement = arrangement;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<FieldBean> getItempContent() {
        return itempContent;
    }

    public void setItempContent(ArrayList<FieldBean> itempContent) {
        this.itempContent = itempContent;
    }

    public SavePrintStyleBean getStyle() {
        return style;
    }

    public void setStyle(SavePrintStyleBean style) {
        this.style = style;
    }

}
