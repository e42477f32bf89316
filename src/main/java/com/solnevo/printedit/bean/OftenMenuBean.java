/*
 * A menu entry whose id, name and icon string are fixed when constructed. Its selection flag
 * starts false and is the only part that can change.
 */
package com.solnevo.printedit.bean;

/**
 * 首页常用菜单：id、名称、图标名（drawable名），是否已选
 */
public class OftenMenuBean {
    private String id;
    private String name;
    private String ico;
    private boolean select;

    public OftenMenuBean(String id, String name, String ico) {
        this.id = id;
        this.name = name;
        this.ico = ico;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
