/*
 * A group of search entries whose name, type and entry list are set once, in the constructor.
 */
package com.solnevo.printedit.bean;

import java.util.ArrayList;

/**
 * 汉语查询结果分组：组名、类型、条目
 */
public class ChineseSearch1Bean {
    private String name;
    private String type;
    /**
     * getAttrs returns this list itself, so a caller that changes it changes the group.
     */
    private ArrayList<ChineseSearch2Bean> attrs;

    public ChineseSearch1Bean(String name, String type, ArrayList<ChineseSearch2Bean> attrs) {
        this.name = name;
        this.type = type;
        this.attrs = attrs;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ChineseSearch2Bean> getAttrs() {
        return attrs;
    }
}
