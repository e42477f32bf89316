/*
 * Groups fonts by category: a numeric id, a display name and the FontBean list in that category,
 * read and written through plain getters and setters.
 */
package com.solnevo.printedit.bean;

import com.solnevo.print.bean.FontBean;

import java.util.ArrayList;

//获取字体包类型
public class FontTypeBean {
    private int fontTypeId;

    public int getFontTypeId() {
        return fontTypeId;
    }

    public void setFontTypeId(int fontTypeId) {
        this.fontTypeId = fontTypeId;
    }

    public String getFontTypeName() {
        return fontTypeName;
    }

    public void setFontTypeName(String fontTypeName) {
        this.fontTypeName = fontTypeName;
    }

    private String fontTypeName;

    public ArrayList<FontBean> getFontMX() {
        return fontMX;
    }

    public void setFontMX(ArrayList<FontBean> fontMX) {
        this.fontMX = fontMX;
    }

    /**
     * Has no initializer, so getFontMX returns null until it is set.
     */
    private ArrayList<FontBean> fontMX;

}
