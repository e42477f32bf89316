/*
 * Saves a product through the add screen's view model, then polls the app's product query until it
 * answers. The list it returns must then hold exactly that product.
 */
package com.alsafen.print.model

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.printedit.api.LabelServerTestBase
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.base.PrintApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Product job: a product entered on the add screen's view model is saved through the app's own
 * save path (PrintEditApiHelper.saveProduct, PQ addProductReturnId) and then shows up in the
 * product list the list screen loads (PA getProductByWhere).
 * Pending until ProductAddViewModel compiles (it waits on PrintEditApiHelper).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrintApplication::class)
class ProductAddListTest : LabelServerTestBase() {
    @Test
    fun addedProductIsListed() {
        val vm = ProductAddViewModel(ApplicationProvider.getApplicationContext())
        vm.setActivityType(0)
        vm.initialize(null)
        vm.updateField(ProductField.GOODS_NAME, "Tea")
        vm.updateField(ProductField.CODE, "6901")
        vm.saveProduct()

        // Asks for the current print user's products with no filter: the first page (page 0), of
        // up to 25.
        val where = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "where" to "", "pageSize" to "25", "page" to "0"
        )
        var names = emptyList<String?>()
        // The save runs on the main dispatcher: the main looper is run until the product is
        // listed, for at most 10 s.
        val end = System.currentTimeMillis() + 10_000
        // The loop stops at the first non-empty answer; on timeout names stays empty and the
        // assertion below fails, showing an empty list.
        while (names.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // blockingFirst holds the test thread until the request answers, once per round.
            names = PrintNetWorkApi.PrintNetWork.getProductByWhere(where).blockingFirst().map { it.goodsName }
        }
        // Exactly one name is expected, so a product saved twice, or one left from before, also
        // fails the test.
        assertEquals(listOf("Tea"), names)
    }
}
