/*
 * Reads each home-screen catalogue endpoint once from the test server and checks one known value
 * from each. It uses PQNetWork's flow calls and, for help, PrintNetWork's Rx call.
 */
package com.solnevo.printedit.api

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's catalogue (banners, devices, fonts, default templates, update) and help, PQ and PA. */
@RunWith(RobolectricTestRunner::class)
class HomeCatalogueEndpointsTest : LabelServerTestBase() {
    @Test
    fun loadsHomeData() = runBlocking {
        val api = PQNetWork.apiService
        val banners = api.getBanner(mapOf("BannerType" to "1")).single()
        assertEquals(2, banners.size)
        // Banner image URLs must start with the server's own address, so the images are served by
        // the test server too.
        assertTrue(banners[0].imageUrl!!.startsWith(server.url()))
        assertEquals("Q30", api.getBluetoothByWhere(mapOf("appid" to "1", "page" to "0", "pageSize" to "0")).single()[0].deviceName)
        // getFont takes two positional arguments; the font checked here is the first entry in the
        // second category's fontMX list.
        assertEquals("DejaVu Sans", api.getFont("0", "0").single()[1].fontMX!![0].fontName)
        val defaults = api.getTemplateDefault(mapOf("appId" to "1", "sceneType" to "1")).single()
        assertEquals("Product", defaults[0].templateContent[0].contentText)
        assertEquals(3, api.getLabelSize(mapOf("appId" to "1")).single().size)
        assertEquals(100, api.getAppUpdate("1").single().maxLocalTemps)
        assertEquals(3, PrintNetWorkApi.PrintNetWork.getHelp(mapOf<String, Any>("type" to "0", "page" to 0)).blockingFirst().size)
    }
}
