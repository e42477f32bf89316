/*
 * List-row model for a template category, holding an id, a name, type ids, a comment, and isTitle
 * and isCheck flags. Fields are public and also have getters and setters, so either way of access
 * reads the same state.
 */
package com.solnevo.printedit.bean;

public class TemplateCateBean {
    /**
     * Leaves every field at its default: id 0, strings null, flags false.
     */
    public TemplateCateBean(){
    }

    /**
     * Sets only the id and name; isTitle and isCheck start false, and templateTypeIds and comment
     * start null.
     */
    public TemplateCateBean(int id,String name){
        this.templateCateName = name;
        this.templateCateId = id;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int templateCateId;
    public String templateCateName;
    public String templateTypeIds;
    /**
     * isTitle and isCheck are independent, so a row can have both set; nothing here keeps them
     * exclusive.
     */
    public boolean isTitle;
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getTemplateCateId() {
        return templateCateId;
    }

    public void setTemplateCateId(int templateCateId) {
        this.templateCateId = templateCateId;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String comment;
}
