package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * æ‰“å°ä»»åŠ¡æ•°æ®ç±»
 */
data class PrintPageTask(
    val pageIndex: Int,           // é¡µé¢åºå·
    val style: SavePrintStyleBean, // é¡µé¢æ•°æ®
    val copies: Int,              // æ‰“å°ä»½æ•°
    val setIndex: Int = 0         // ç¬¬å‡ ä»½æ ‡ç­¾ï¼ˆ0è¡¨ç¤ºç¬¬1ä»½ï¼‰
)
