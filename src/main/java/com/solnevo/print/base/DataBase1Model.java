/*
 * Serializable model stored through LitePal. Its toString creates a BaseModel on first use and
 * lets objectToString format this object.
 */
package com.solnevo.print.base;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataBase1Model extends LitePalSupport implements Serializable {

    private BaseModel baseModel;

    LitePalSupport litePalSupport;

    @Override
    public String toString() {
        if (baseModel == null) {
            baseModel = new BaseModel();
        }
        return baseModel.objectToString(this);
    }
}
