/*
 * Immutable snapshot of home-screen data: device details, print settings, banners, frequent menus
 * and saved print styles. Every field has a default, so an empty state needs no arguments.
 */
package com.alsafen.print.model

import com.solnevo.base.data.BannerData
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.OftenMenuBean

data class HomeScreenState(
    val deviceName: String = "",
    val deviceState: String = "",
    val deviceRfid: Int = 0,
    val isConnected: Boolean = false,
    val qPrintType: Int = 0,
    val listModel: Int = 0,
    val banners: List<BannerData> = emptyList(),
    val oftenMenus: List<OftenMenuBean> = emptyList(),
    val styles: List<SavePrintStyleBean> = emptyList(),
    val showPrintRecord: Boolean = false,
)
