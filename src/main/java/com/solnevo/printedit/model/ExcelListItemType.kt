/*
 * Marks where a list entry comes from; deleteItem acts only on LOCAL_FILE.
 */
package com.solnevo.printedit.model

/** 数据源项的来源类型，决定删除规则。 */
enum class ExcelListItemType {
    LOCAL_FILE,
    PROVIDER_DATA
}
