/*
 * Carries a print template: the style fields inherited from SavePrintStyle1Bean, the list of
 * ViewParmasBean items to print, two nested string tables and an optional background bitmap. The
 * copy constructor turns the inherited viewParmas JSON string into templateContent, so a stored
 * style becomes a usable template in one step.
 */
package com.solnevo.print.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintStyleBean extends SavePrintStyle1Bean implements Serializable {


    /**
     * Gson fills this list from either a templateContent key or a parmaslist key.
     */
    @SerializedName(value = "templateContent", alternate = "parmaslist")
    private ArrayList<ViewParmasBean> templateContent = new ArrayList<>();//打印内容

    /**
     * Transient, so the bitmap is left out of Java serialization and Gson output and is null after
     * either is read back.
     */
    transient public  Bitmap bgBitmap;
    private ArrayList<ArrayList<String>> dataJson = new ArrayList<>();//json内数据解析

    public ArrayList<ArrayList<String>> getDataJson() {
        return dataJson;
    }

    public void setDataJson(ArrayList<ArrayList<String>> dataJson) {
        this.dataJson = dataJson;
    }

    private ArrayList<ArrayList<String>> fieldJson = new ArrayList<>();//json内数据解析

    public ArrayList<ArrayList<String>> getFieldJson() {
        return fieldJson;
    }

    public void setFieldJson(ArrayList<ArrayList<String>> fieldJson) {
        this.fieldJson = fieldJson;
    }



    public ArrayList<ViewParmasBean> getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(ArrayList<ViewParmasBean> templateContent) {
        this.templateContent = templateContent;
    }

    public PrintStyleBean() {
        super();
    }

    public PrintStyleBean(SavePrintStyle1Bean styleBean) {
        super(styleBean);
        Gson gson = new Gson();
        // With a null or empty viewParmas the list keeps its empty default; malformed JSON makes
        // Gson throw JsonSyntaxException.
        if (viewParmas != null && !TextUtils.isEmpty(viewParmas)) {
            templateContent = gson.fromJson(viewParmas, new TypeToken<List<ViewParmasBean>>(){}.getType());
        }
    }
}
