package com.solnevo.print.bean;

import java.io.Serializable;

/**
 * 字段：id 与标题
 */
public class FieldBean implements Serializable {
    private String id;
    private String title;

    public FieldBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
