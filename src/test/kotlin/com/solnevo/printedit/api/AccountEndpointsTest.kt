/*
 * Tests account calls and request signing under Robolectric, using LabelServerTestBase. The first
 * test is an ordered chain: the SMS code, the id from addUser and the password set by setUser each
 * feed later calls, and every Flow is read with single(). The second test reads the signed text
 * back from ShadowLog.
 */
package com.solnevo.printedit.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.common.utils.LogUtils
import com.solnevo.printedit.bean.PrintUserBean
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Account endpoints (register with the sent code, login, profile, password, expiry) through PQApiService. */
@RunWith(RobolectricTestRunner::class)
class AccountEndpointsTest : LabelServerTestBase() {
    @Test
    fun registerLoginChangePasswordAndExpiry() = runBlocking {
        val api = PQNetWork.apiService
        // single() takes the Flow's one value, here the code sent, which must be six characters.
        val code = api.sendSms(mapOf("phone" to "13800000001", "type" to "0")).single()
        assertEquals(6, code.length)
        val id = api.addUser(mapOf("userName" to "13800000001", "passWord" to "123456", "phone" to "13800000001")).single()
        val login = mapOf("userName" to "13800000001", "passWord" to "123456", "versionCode" to "1", "versionType" to "0")
        // addUser returns the new id as text, so login's numeric id is converted with toString
        // before comparing.
        assertEquals(id, api.login(login).single().id.toString())

        // After setUser, the old password fails with ApiException code 10003, and only the changed
        // password logs in.
        api.setUser(mapOf("userId" to id, "setType" to 3, "setValue" to "654321")).single()
        assertEquals(10003, (runCatching { api.login(login).single() }.exceptionOrNull() as ApiException).errorCode)
        assertEquals("13800000001", api.login(login + ("passWord" to "654321")).single().phone)
        assertEquals("13800000001", api.getUserById(id).single().phone)

        // An expired account answers 10006 with the user, which LoginModel reads for its dialog.
        val expired = runCatching {
            api.login(mapOf("userName" to "expired@example.com", "passWord" to "123456", "versionCode" to "1")).single()
        }.exceptionOrNull() as ApiException
        assertEquals(10006, expired.errorCode)
        // The exception message carries the user as JSON, so endTime is parsed from it.
        assertEquals("2020-01-01 00:00:00", Gson().fromJson(expired.message, PrintUserBean::class.java).endTime)
    }

    /** A JSON body's integer is signed as the text sent (0), not as a decimal (0.0) the server's signature would not match. */
    @Test
    fun bindPhoneSignsIntegersOfItsJsonBody() {
        LogUtils.setShowLog(true)
        // Clearing the log leaves one "String to sign" line, which single() below needs; zero or
        // several would throw.
        ShadowLog.clear()
        val json = JsonObject().apply { addProperty("phone", "13800000002"); addProperty("type", 0) }
        // The request's outcome is ignored; only the logged signing text is checked.
        runCatching { PrintNetWorkApi.PrintNetWork.bindPhone(json).blockingFirst() }
        val signed = ShadowLog.getLogs().map { it.msg }.single { "String to sign: " in it }
        // Passing signed as the message shows the whole signed string if the check fails.
        assertTrue(signed, signed.endsWith("&type=0"))
    }
}
