/*
 * Runs one product through add, update, lookup by where and by code, then delete. It mixes the
 * flow-based PQ service with the Rx PrintNetWork service against the same server.
 */
package com.solnevo.printedit.api

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Products and product types: saved through PQApiService, listed and deleted through PrintApiService. */
@RunWith(RobolectricTestRunner::class)
class ProductEndpointsTest : LabelServerTestBase() {
    @Test
    fun addUpdateFindListDelete() = runBlocking {
        val pq = PQNetWork.apiService
        val pa = PrintNetWorkApi.PrintNetWork
        // addProduct answers with a JSON object; its productId is read as an int and reused as
        // text in the calls below.
        val pid = pq.addProduct(mapOf("userId" to "1", "goodsName" to "Tea", "code" to "6901", "price" to "9.9", "productTypeName" to "Drinks")).single()["productId"].asInt
        pq.updProduct(mapOf("productId" to "$pid", "userId" to "1", "goodsName" to "Green tea", "code" to "6901", "productTypeName" to "Drinks")).single()

        val where = hashMapOf("userId" to "1", "where" to "", "pageSize" to "25", "page" to "0")
        // single() proves the update changed the one product rather than adding a second.
        assertEquals("Green tea", pa.getProductByWhere(where).blockingFirst().single().goodsName)
        assertEquals("Green tea", pq.getProductByCodeInfo(mapOf("userId" to "1", "code" to "6901")).single().goodsName)
        pa.addProductType("Snacks", "1").blockingFirst()
        val types = pa.getProductTypeByWhere(hashMapOf("userId" to "1", "where" to "")).blockingFirst().map { it.name }
        // containsAll tolerates other type names; Drinks was named only through the product calls
        // above.
        assertTrue(types.containsAll(listOf("Drinks", "Snacks")))

        pa.delProduct(hashMapOf("productId" to "$pid", "userId" to "1")).blockingFirst()
        assertTrue(pa.getProductByWhere(where).blockingFirst().isEmpty())
    }
}
