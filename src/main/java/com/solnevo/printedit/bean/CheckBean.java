/*
 * Pairs a value, fixed when constructed, with a checked flag that setCheck can change at any time.
 */
package com.solnevo.printedit.bean;

/**
 * 可勾选的取值
 */
public class CheckBean {
    private boolean isCheck;
    private String value;

    public CheckBean(boolean isCheck, String value) {
        this.isCheck = isCheck;
        this.value = value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getValue() {
        return value;
    }
}
