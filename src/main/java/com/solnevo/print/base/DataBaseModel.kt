/*
 * A LitePal-stored, serializable base whose toString lazily builds one BaseModel, kept out of Java
 * serialization, and formats itself through it.
 */
package com.solnevo.print.base

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * 数据库父类
 */
open class DataBaseModel : LitePalSupport(), Serializable {

    @Transient
    private var baseModel: BaseModel? = null

    override fun toString(): String {
        if (baseModel == null) {
            baseModel = BaseModel()
        }
        return baseModel!!.objectToString(this)
    }

}
