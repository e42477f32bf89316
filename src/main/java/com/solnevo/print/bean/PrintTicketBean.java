/*
 * Holds a ticket template whose layout rows are kept twice: as the inherited viewParmas JSON
 * string and as templateContent, a list of rows of PrintTicketDetailBean. The public constructors
 * first let the superclass store the fields, then parse viewParmas with Gson into templateContent,
 * or fall back to three empty rows when it is empty. The Builder takes a different path: it
 * assigns templateContent and viewParmas separately and parses nothing. setTemplateContent also
 * leaves viewParmas unchanged, so once either is assigned directly the two forms are not re-synced
 * by this class.
 */
package com.solnevo.print.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PrintTicketBean extends SavePrintTicketBean {

    /**
     * Gson reads this list from either "templateContent" or "data" and writes it under
     * "templateContent".
     */
    @SerializedName(value = "templateContent", alternate = "data")
    private ArrayList<ArrayList<PrintTicketDetailBean>> templateContent;


    /**
     * The parsing below uses the viewParmas parameter. For example,
     * "[[{\"itemType\":1,\"text\":\"A\"}],[],[]]" gives an outer list of size 3 whose first row
     * holds one bean with itemType 1 and text "A". The input "[]" gives an empty outer list, not
     * three rows, and malformed JSON makes Gson throw out of the constructor.
     */
    public PrintTicketBean(int id, String templateName, String title, int width, int fontSize, int truncation, int topPadding, int bottomPadding, String viewParmas) {
        super(id, templateName, title, width, fontSize, truncation, topPadding, bottomPadding, viewParmas);
        Gson gson = new Gson();
        // A null or empty string yields three empty, mutable rows rather than a null list.
        if (viewParmas == null || TextUtils.isEmpty(viewParmas)) {
            templateContent = new ArrayList<>();
            templateContent.add(new ArrayList<>());
            templateContent.add(new ArrayList<>());
            templateContent.add(new ArrayList<>());
            return;
        }
        // The anonymous TypeToken subclass captures the full generic type; with a plain ArrayList
        // class, Gson would not build PrintTicketDetailBean elements.
        templateContent = gson.fromJson(viewParmas, new TypeToken<ArrayList<ArrayList<PrintTicketDetailBean>>>() {
        }.getType());
    }

    /**
     * templateContent stays null on this path.
     */
    public PrintTicketBean() {
    }

    /**
     * This has the same logic as the constructor above, but it reads the inherited viewParmas
     * field, which is only checked after super(bean) has returned.
     */
    public PrintTicketBean(SavePrintTicketBean bean) {
        super(bean);
        Gson gson = new Gson();
        if (TextUtils.isEmpty(viewParmas)) {
            templateContent = new ArrayList<>();
            templateContent.add(new ArrayList<>());
            templateContent.add(new ArrayList<>());
            templateContent.add(new ArrayList<>());
            return;
        }
        templateContent = gson.fromJson(viewParmas, new TypeToken<ArrayList<ArrayList<PrintTicketDetailBean>>>() {
        }.getType());
    }

    /**
     * Returns the stored list itself, so edits through it change this bean.
     */
    public ArrayList<ArrayList<PrintTicketDetailBean>> getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(ArrayList<ArrayList<PrintTicketDetailBean>> templateContent) {
        this.templateContent = templateContent;
    }

    /**
     * viewParmas from the builder is copied as given, alongside the template content set here.
     */
    private PrintTicketBean(Builder builder) {
        // No parsing happens here; if the builder never received templateContent, the field is
        // null.
        setTemplateContent(builder.templateContent);
        setId(builder.id);
        setTemplateName(builder.templateName);
        setTitle(builder.title);
        setWidth(builder.width);
        setFontSize(builder.fontSize);
        setTruncation(builder.truncation);
        setTopPadding(builder.topPadding);
        setBottomPadding(builder.bottomPadding);
        setIsLocal(builder.isLocal);
        viewParmas = builder.viewParmas;
    }

    /**
     * Unset builder fields stay 0 or null. Each build() call makes a new bean, and every bean
     * built from one builder shares the same templateContent list reference.
     */
    public static final class Builder {
        private ArrayList<ArrayList<PrintTicketDetailBean>> templateContent;
        private int id;
        private String templateName;
        private String title;
        private int width;
        private int fontSize;
        private int truncation;
        private int topPadding;
        private int bottomPadding;
        private int isLocal;
        private String viewParmas;

        public Builder() {
        }

        public Builder templateContent(ArrayList<ArrayList<PrintTicketDetailBean>> val) {
            templateContent = val;
            return this;
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder templateName(String val) {
            templateName = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder width(int val) {
            width = val;
            return this;
        }

        public Builder fontSize(int val) {
            fontSize = val;
            return this;
        }

        public Builder truncation(int val) {
            truncation = val;
            return this;
        }

        public Builder topPadding(int val) {
            topPadding = val;
            return this;
        }

        public Builder bottomPadding(int val) {
            bottomPadding = val;
            return this;
        }

        public Builder isLocal(int val) {
            isLocal = val;
            return this;
        }

        public Builder viewParmas(String val) {
            viewParmas = val;
            return this;
        }

        public PrintTicketBean build() {
            return new PrintTicketBean(this);
        }
    }
}
