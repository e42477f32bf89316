/*
 * Pairs a text string with an int width, set together by the constructor and changed through plain
 * accessors.
 */
package com.solnevo.print.bean;

public class TicketListDetailBean {
    private String context;
    private int widrh;

    /**
     * The values are stored as given, with no null or range check.
     */
    public TicketListDetailBean(String context, int widrh) {
        this.context = context;
        this.widrh = widrh;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getWidrh() {
        return widrh;
    }

    public void setWidrh(int widrh) {
        this.widrh = widrh;
    }
}
