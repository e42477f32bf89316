/*
 * Lists the one-shot events the main screen can receive, each carrying its payload: a menu id,
 * products, a shared style, an update or a user-state change.
 */
package com.alsafen.print.model

import com.solnevo.base.base.BaseEvent
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.AppUpdateBean
import com.solnevo.printedit.bean.ProductBean

/**
 * Being sealed, a when over MainEvent can be exhaustive without an else branch.
 */
sealed class MainEvent : BaseEvent() {

    /** 创建菜单项被选中 */
    data class CreateMenuSelected(val id: Int) : MainEvent()

    /** 找到单个商品 */
    data class ProductFound(val product: ProductBean) : MainEvent()

    /** 找到多个商品 */
    data class ProductsFound(val products: ArrayList<ProductBean>) : MainEvent()

    /** 找到分享的模板，showConfirmation 表示是否需要确认 */
    data class SharedStyleFound(
        val style: SavePrintStyleBean,
        val showConfirmation: Boolean
    ) : MainEvent()

    /** 有可用的 APP 更新 */
    data class AppUpdateAvailable(val update: AppUpdateBean) : MainEvent()

    /** 用户状态已改变 */
    data object UserStateChanged : MainEvent()
}
