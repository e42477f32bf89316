/*
 * One search entry. Key, label and values are fixed when constructed; the tone string and the
 * per-value check states can change later.
 */
package com.solnevo.printedit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉语查询条目：键、标题、取值；checks 为每个取值的勾选状态，tonePY 为带声调拼音
 */
public class ChineseSearch2Bean {
    private String key;
    private String label;
    private ArrayList<String> value;
    private String tonePY;
    /**
     * Starts as an empty list, and stays non-null unless setChecks passes null. Nothing here keeps
     * its size equal to that of value.
     */
    private List<CheckBean> checks = new ArrayList<>();

    public ChineseSearch2Bean(String key, String label, ArrayList<String> value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getValue() {
        return value;
    }

    public String getTonePY() {
        return tonePY;
    }

    public void setTonePY(String tonePY) {
        this.tonePY = tonePY;
    }

    public List<CheckBean> getChecks() {
        return checks;
    }

    public void setChecks(List<CheckBean> checks) {
        this.checks = checks;
    }
}
