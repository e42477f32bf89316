/*
 * Simple item with a name, a code, an int res and a flag, all held in public fields.
 */
package com.solnevo.printedit.bean;

public class PrintEditAddBean {
    public boolean type;//标识favorable为true 正常的属性为false

    /**
     * Delegates with type false, so items built this way count as normal properties.
     */
    public PrintEditAddBean(String name, String code,int res){
        this(name, code, res, false);
    }
    public PrintEditAddBean(String name, String code,int res,boolean type){
        this.type = type;
        this.res = res;
        this.name = name;
        this.code = code;
    }
    public int res;
    public String code;
    public String name;
}
