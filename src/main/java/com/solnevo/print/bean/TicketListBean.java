/*
 * Read-only holder for a title plus rows, each row a list of TicketListDetailBean cells; both
 * getters return null until something assigns the fields.
 */
package com.solnevo.print.bean;

import java.util.ArrayList;

/**
 * 小票明细行：标题与各列内容
 */
public class TicketListBean {
    private String title;
    private ArrayList<ArrayList<TicketListDetailBean>> ticketListDetails;

    public String getTitle() {
        return title;
    }

    public ArrayList<ArrayList<TicketListDetailBean>> getTicketListDetails() {
        return ticketListDetails;
    }
}
