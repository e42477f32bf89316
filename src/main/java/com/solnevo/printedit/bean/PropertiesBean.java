/*
 * Data-binding bean whose id and name can each be read by Gson from several JSON keys.
 */
package com.solnevo.printedit.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.solnevo.printedit.BR;

import java.io.Serializable;

public class PropertiesBean extends BaseObservable implements Serializable {
    /**
     * When reading, Gson fills id from "id" or "productTypeId" and name from any of the listed
     * keys; when writing, it uses only "id" and "name".
     */
    @SerializedName(value = "id", alternate = {"productTypeId"})
    public String id;
    @SerializedName(value = "name", alternate = {"manuName", "unit", "trademark", "spec", "productTypeName", "area"})
    public String name;
    @Bindable
    public String comment;

    public PropertiesBean(String name, String comment) {
        this.name = name;
        this.comment = comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(BR.comment);
    }
}
