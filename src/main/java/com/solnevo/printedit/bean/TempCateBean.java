/*
 * Template category node. It holds a list of TemplateCateBean entries along with a name, template
 * type ids, and tree-position fields: parentId, level, sonNum and sonCount. The int flags deleted
 * and shoped are carried as they are. The class has only getters and setters and, unlike the logo
 * beans, is not Serializable.
 */
package com.solnevo.printedit.bean;

import java.util.ArrayList;

public class TempCateBean  {

    private int templateCateId;//主键ID
    /**
     * typeId and templateTypeIds are strings, while the id and tree fields are ints.
     */
    private String typeId;
    private int parentId;
    private int sonNum;
    private int sonCount;
    private int level;
    private String templateCateName;
    private String templateTypeIds;
    /**
     * Ints rather than booleans; nothing here restricts them to 0 or 1.
     */
    private int deleted;
    private int shoped;
    /**
     * Starts null until setTemplateCateMX is called; it is not pre-filled.
     */
    private ArrayList<TemplateCateBean> templateCateMX;

    public int getTemplateCateId() {
        return templateCateId;
    }

    public void setTemplateCateId(int templateCateId) {
        this.templateCateId = templateCateId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public int getSonCount() {
        return sonCount;
    }

    public void setSonCount(int sonCount) {
        this.sonCount = sonCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTemplateCateName() {
        return templateCateName;
    }

    public void setTemplateCateName(String templateCateName) {
        this.templateCateName = templateCateName;
    }

    public String getTemplateTypeIds() {
        return templateTypeIds;
    }

    public void setTemplateTypeIds(String templateTypeIds) {
        this.templateTypeIds = templateTypeIds;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getShoped() {
        return shoped;
    }

    public void setShoped(int shoped) {
        this.shoped = shoped;
    }

    public ArrayList<TemplateCateBean> getTemplateCateMX() {
        return templateCateMX;
    }

    public void setTemplateCateMX(ArrayList<TemplateCateBean> templateCateMX) {
        this.templateCateMX = templateCateMX;
    }
}
