package com.solnevo.print.bean;

import com.solnevo.print.base.DataBase1Model;

/**
 * 小票模板（本地保存）：viewParmas 为模板内容的 JSON 文本；isLocal 1 为本地模板，3 为最近打印
 */
public class SavePrintTicketBean extends DataBase1Model {
    public int id;
    public String templateName;
    public String title;
    public int width;
    public int fontSize;
    public int truncation;
    public int topPadding;
    public int bottomPadding;
    public String viewParmas;
    public int isLocal;

    public SavePrintTicketBean() {
    }

    public SavePrintTicketBean(int id, String templateName, String title, int width, int fontSize, int truncation, int topPadding, int bottomPadding, String viewParmas) {
        this.id = id;
        this.templateName = templateName;
        this.title = title;
        this.width = width;
        this.fontSize = fontSize;
        this.truncation = truncation;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.viewParmas = viewParmas;
    }

    public SavePrintTicketBean(SavePrintTicketBean bean) {
        this.id = bean.id;
        this.templateName = bean.templateName;
        this.title = bean.title;
        this.width = bean.width;
        this.fontSize = bean.fontSize;
        this.truncation = bean.truncation;
        this.topPadding = bean.topPadding;
        this.bottomPadding = bean.bottomPadding;
        this.viewParmas = bean.viewParmas;
        this.isLocal = bean.isLocal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getTruncation() {
        return truncation;
    }

    public void setTruncation(int truncation) {
        this.truncation = truncation;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public String getViewParmas() {
        return viewParmas;
    }

    public void setViewParmas(String viewParmas) {
        this.viewParmas = viewParmas;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }
}
