package com.alsafen.print.model

/**
 * 新增菜品时使用的索引
 */
private const val NEW_PRODUCT_INDEX = -1
