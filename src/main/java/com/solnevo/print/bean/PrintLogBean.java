/*
 * A print-log entry holding a print time, a label and a count, plus an int id that the constructor
 * never sets, with plain getters and setters over public fields.
 */
package com.solnevo.print.bean;

import com.solnevo.print.base.DataBase1Model;

public class PrintLogBean extends DataBase1Model {
    public int id;
    public String printTime;
    public String printLabel;
    public int printNum;

    /**
     * id is left at 0 here, so a caller must use setId before relying on it.
     */
    public PrintLogBean(String printTime, String printLabel, int printNum) {
        this.printTime = printTime;
        this.printLabel = printLabel;
        this.printNum = printNum;
    }

    /**
     * Returns 0 until setId has been called, since no constructor assigns id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getPrintLabel() {
        return printLabel;
    }

    public void setPrintLabel(String printLabel) {
        this.printLabel = printLabel;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }
}
