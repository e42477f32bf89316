/*
 * A product row observed by data binding. Check, printQty, goodsType, code, spec and trademark
 * have @Bindable getters. Their setters call notifyPropertyChanged with the matching generated BR
 * id, so bound views refresh on every set. The remaining fields have plain setters that notify
 * nothing. setData copies all fields from another bean and then calls notifyChange once, which
 * refreshes every binding together.
 */
package com.solnevo.printedit.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solnevo.printedit.BR;

import java.io.Serializable;

public class ProductBean extends BaseObservable implements Serializable {
    /**
     * Public fields: writing productId or check directly bypasses the change notification that
     * setCheck sends.
     */
    public int productId;
    public boolean check;
    private int printQty;
    private String goodsName;
    private String goodsType;
    private String code;
    private String spec;
    private String trademark;
    private String punit;
    private String price;
    private String price2;
    private String manuName;
    private String manuAddress;
    private String area;
    private String note;
    private String img;
    private int sumQty;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Bindable
    public boolean getCheck() {
        return check;
    }

    /**
     * Notifies on every call, even when the value does not change.
     */
    public void setCheck(boolean check) {
        this.check = check;
        notifyPropertyChanged(BR.check);
    }

    /**
     * Flips the flag through setCheck, so the change is still notified.
     */
    public void setCheck() {
        setCheck(!check);
    }

    @Bindable
    public int getPrintQty() {
        return printQty;
    }

    public void setPrintQty(int printQty) {
        this.printQty = printQty;
        notifyPropertyChanged(BR.printQty);
    }

    /**
     * 打印数量加减，最少为1
     */
    public void editQty(int num) {
        // Adds num and clamps the result to at least 1. printQty 2 with num -5 gives 1, with num 1
        // gives 3, and 0 with num 0 becomes 1.
        setPrintQty(Math.max(1, printQty + num));
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Bindable
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        notifyPropertyChanged(BR.goodsType);
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
    }

    @Bindable
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
        notifyPropertyChanged(BR.spec);
    }

    @Bindable
    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
        notifyPropertyChanged(BR.trademark);
    }

    /**
     * These setters do not notify, so a bound view shows a new punit, price or similar only after
     * a notifyChange such as the one in setData.
     */
    public String getPunit() {
        return punit;
    }

    public void setPunit(String punit) {
        this.punit = punit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public String getManuAddress() {
        return manuAddress;
    }

    public void setManuAddress(String manuAddress) {
        this.manuAddress = manuAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSumQty() {
        return sumQty;
    }

    public void setSumQty(int sumQty) {
        this.sumQty = sumQty;
    }

    /**
     * Copies every field from data directly, including productId and check, and bypasses the
     * notifying setters; data must be non-null.
     */
    public void setData(ProductBean data) {
        productId = data.productId;
        check = data.check;
        printQty = data.printQty;
        goodsName = data.goodsName;
        goodsType = data.goodsType;
        code = data.code;
        spec = data.spec;
        trademark = data.trademark;
        punit = data.punit;
        price = data.price;
        price2 = data.price2;
        manuName = data.manuName;
        manuAddress = data.manuAddress;
        area = data.area;
        note = data.note;
        img = data.img;
        sumQty = data.sumQty;
        // A single notifyChange after all the copies refreshes every binding, including those the
        // plain setters never notify.
        notifyChange();
    }
}
