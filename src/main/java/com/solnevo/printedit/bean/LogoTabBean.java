/*
 * Serializable tab entry that groups LogoCateBean lists. Each tab carries a name, an id,
 * tree-position fields (parentId, level, sonNum, sonCount), a string typeId and a comment.
 * Together with LogoCateBean it nests tab, then category, then LogoBean. There is no logic beyond
 * getters and setters.
 */
package com.solnevo.printedit.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LogoTabBean implements Serializable {

    /**
     * A plain boolean, not an ObservableBoolean as in LogoCateBean. Changing it notifies no bound
     * view, so the UI must be refreshed by hand.
     */
    private boolean isCheck;
    private int logoCateId;
    /**
     * typeId is a String while parentId and the other ids are ints.
     */
    private String typeId;
    private int parentId;
    private int sonNum;
    private int sonCount;
    private int level;
    private String logoCateName;
    private String comment;
    /**
     * Starts null; getLogoCateMX returns null until setLogoCateMX has been called.
     */
    private ArrayList<LogoCateBean> logoCateMX;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getLogoCateId() {
        return logoCateId;
    }

    public void setLogoCateId(int logoCateId) {
        this.logoCateId = logoCateId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public int getSonCount() {
        return sonCount;
    }

    public void setSonCount(int sonCount) {
        this.sonCount = sonCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLogoCateName() {
        return logoCateName;
    }

    public void setLogoCateName(String logoCateName) {
        this.logoCateName = logoCateName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<LogoCateBean> getLogoCateMX() {
        return logoCateMX;
    }

    public void setLogoCateMX(ArrayList<LogoCateBean> logoCateMX) {
        this.logoCateMX = logoCateMX;
    }
}
