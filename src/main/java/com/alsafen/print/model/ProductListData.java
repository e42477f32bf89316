/*
 * Observable holder for product list query values: strings default to empty, sortmethod to false
 * and sort to 0. Each setter stores its value and then calls notifyPropertyChanged with a fixed
 * numeric id, so bindings watching that property refresh. The getters only return the fields. The
 * fields are public, so assigning one directly skips the notification, and bound views update only
 * through the setters.
 */
package com.alsafen.print.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ProductListData extends BaseObservable {
    @Bindable
    public String listQty="";
    @Bindable
    public String where="";
    @Bindable
    public String productType="";
    @Bindable
    public String trademark="";
    @Bindable
    public String spec="";
    @Bindable
    public String area="";
    @Bindable
    public String priceBegin="";
    @Bindable
    public String priceEnd="";
    @Bindable
    public boolean sortmethod=false;
    @Bindable
    public int sort=0;

    public String getListQty() {
        return listQty;
    }

    public void setListQty(String listQty) {
        // Null is stored as given, replacing the empty default, and getListQty then returns null;
        // the other setters behave the same way.
        this.listQty = listQty;
        // The notification comes after the assignment, so an observer that reads the getter during
        // the callback sees the new value.
        notifyPropertyChanged(27);
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
        notifyPropertyChanged(52);
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
        notifyPropertyChanged(39);
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
        notifyPropertyChanged(48);
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
        notifyPropertyChanged(43);
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(3);
    }

    public String getPriceBegin() {
        return priceBegin;
    }

    public void setPriceBegin(String priceBegin) {
        this.priceBegin = priceBegin;
        notifyPropertyChanged(34);
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
        notifyPropertyChanged(35);
    }

    public boolean getSortmethod() {
        return sortmethod;
    }

    /**
     * The getter uses a get prefix instead of is, so bindings reach this boolean through
     * getSortmethod.
     */
    public void setSortmethod(boolean sortmethod) {
        this.sortmethod = sortmethod;
        notifyPropertyChanged(42);
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        // Any int is accepted unchecked, including negative values.
        this.sort = sort;
        notifyPropertyChanged(41);
    }
}
