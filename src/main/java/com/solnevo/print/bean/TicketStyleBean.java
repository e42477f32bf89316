/*
 * A serializable ticket style made of a name, an int width, two SavePrintStyleBean parts (top and
 * bottom) and a list of FieldBean entries. It is built either empty or all at once by the
 * five-argument constructor, then read or replaced through getters and setters.
 */
package com.solnevo.print.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also serializes both style parts and the FieldBean list, so those types
 * must be serializable for it to succeed.
 */
public class TicketStyleBean implements Serializable {
    private String name;
    private int width;

    private SavePrintStyleBean ticketTop;
    private SavePrintStyleBean ticketBottom;
    private ArrayList<FieldBean> ticketList;

    /**
     * Leaves every reference null and width 0 until the setters are used.
     */
    public TicketStyleBean() {
    }

    /**
     * Stores the given references without copying them, so later changes to the passed list or
     * style objects show through this bean.
     */
    public TicketStyleBean(String name, int width, SavePrintStyleBean ticketTop, SavePrintStyleBean ticketBottom, ArrayList<FieldBean> ticketList) {
        this.name = name;
        this.width = width;
        this.ticketTop = ticketTop;
        this.ticketBottom = ticketBottom;
        this.ticketList = ticketList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public SavePrintStyleBean getTicketTop() {
        return ticketTop;
    }

    public void setTicketTop(SavePrintStyleBean ticketTop) {
        this.ticketTop = ticketTop;
    }

    public SavePrintStyleBean getTicketBottom() {
        return ticketBottom;
    }

    public void setTicketBottom(SavePrintStyleBean ticketBottom) {
        this.ticketBottom = ticketBottom;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<FieldBean> getTicketList() {
        return ticketList;
    }

    public void setTicketList(ArrayList<FieldBean> ticketList) {
        this.ticketList = ticketList;
    }
}
