/*
 * An immutable tool entry. The three-argument constructor leaves type at 0, and the four-argument
 * one calls it and then sets type.
 */
package com.solnevo.printedit.bean;

/**
 * 编辑工具项：名称、图标资源、工具id，type 为标记（0 无）
 */
public class PrintEditBean {
    private String name;
    private int res;
    private String id;
    private int type;

    public PrintEditBean(String name, int res, String id) {
        this.name = name;
        this.res = res;
        this.id = id;
    }

    public PrintEditBean(String name, int res, String id, int type) {
        this(name, res, id);
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
