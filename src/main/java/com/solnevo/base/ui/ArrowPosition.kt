package com.solnevo.base.ui

/**
 * 箭头位置枚举
 */
enum class ArrowPosition {
    /**
     * 顶部
     */
    TOP,

    /**
     * 底部
     */
    BOTTOM,

    /**
     * 左侧
     */
    LEFT,

    /**
     * 右侧
     */
    RIGHT
}
