/*
 * Twelve alignment values, each pairing a side with a position along it.
 */
package com.solnevo.base.ui

/**
 * 引导对齐方式枚举
 */
enum class GuideAlignment {
    TOP_CENTER, BOTTOM_CENTER, START_TOP, START_CENTER, START_BOTTOM, END_TOP, END_CENTER, END_BOTTOM, TOP_START, TOP_END, BOTTOM_START, BOTTOM_END
}
