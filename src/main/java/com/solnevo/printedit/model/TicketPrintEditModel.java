/*
 * Observable state for the ticket print-edit screen: page indices, data size, edit page and
 * maximum, scale lock, choice mode, template name and size text, and an app code starting at 1.
 * Bound views refresh when setters change a field. The getMy* methods return plain values for code
 * that cannot use the observable wrappers directly.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.TicketPrintEditActivity;

public class TicketPrintEditModel extends BaseActivityModel<TicketPrintEditActivity> {

    public ObservableInt page = new ObservableInt(0);
    public ObservableInt dataSize = new ObservableInt(0);
    public ObservableInt printEditPage = new ObservableInt(0);
    public ObservableInt printEditMax = new ObservableInt(0);
    public ObservableBoolean isScaleLock = new ObservableBoolean(false);
    public ObservableInt isChoice = new ObservableInt(0);

    public ObservableField<String> templateName = new ObservableField<>("");

    /**
     * Template width and height as one display string, empty until set.
     */
    public ObservableField<String> templatewh = new ObservableField<>("");

    public ObservableInt appCode = new ObservableInt(1);

    public TicketPrintEditModel(TicketPrintEditActivity ticketPrintEditActivity) {
        super(ticketPrintEditActivity);
    }


    public void setPage(int p) {
        page.set(p);
    }


    public void setIsScaleLock(boolean is) {
        isScaleLock.set(is);
    }

    public void setIsChoice(int choice) {
        isChoice.set(choice);
    }

    /**
     * Reads the current page as a plain int.
     */
    public int getMyPage() {
        return page.get();
    }

    public boolean getMyIsScaleLock() {
        return isScaleLock.get();
    }

    public int getMyIsChoice() {
        return isChoice.get();
    }

    public void setPrintEditPage(int p) {
        printEditPage.set(p);
    }

    public void setPrintEditMax(int p) {
        printEditMax.set(p);
    }


    public void setAppCode(int code) {
        appCode.set(code);
    }

}
