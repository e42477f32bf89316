/*
 * Walks one account through the server via PQNetWork.apiService: a sent code, registration, login,
 * a password change and a profile read, then an expired login. Each call returns a flow whose
 * single() waits for its one answer. A refused call surfaces as an ApiException carrying the
 * server's error code.
 */
package com.solnevo.printedit.api

import com.google.gson.Gson
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.printedit.bean.PrintUserBean
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account endpoints (register with the sent code, login, profile, password, expiry) through PQApiService. */
@RunWith(RobolectricTestRunner::class)
class AccountEndpointsTest : LabelServerTestBase() {
    @Test
    fun registerLoginChangePasswordAndExpiry() = runBlocking {
        val api = PQNetWork.apiService
        val code = api.sendSms(mapOf("phone" to "13800000001", "type" to "0")).single()
        assertEquals(6, code.length)
        // addUser answers with the new user's id as a string, which the numeric id in the login
        // result must match.
        val id = api.addUser(mapOf("userName" to "13800000001", "passWord" to "123456", "phone" to "13800000001")).single()
        val login = mapOf("userName" to "13800000001", "passWord" to "123456", "versionCode" to "1", "versionType" to "0")
        assertEquals(id, api.login(login).single().id.toString())

        api.setUser(mapOf("userId" to id, "setType" to 3, "setValue" to "654321")).single()
        // After setType 3 with setValue 654321, the old password is refused with error 10003.
        assertEquals(10003, (runCatching { api.login(login).single() }.exceptionOrNull() as ApiException).errorCode)
        // Adding the passWord pair to the map replaces the old value, so this call logs in with
        // the new password.
        assertEquals("13800000001", api.login(login + ("passWord" to "654321")).single().phone)
        assertEquals("13800000001", api.getUserById(id).single().phone)

        // An expired account answers 10006 with the user, which LoginModel reads for its dialog.
        val expired = runCatching {
            api.login(mapOf("userName" to "expired@example.com", "passWord" to "123456", "versionCode" to "1")).single()
        }.exceptionOrNull() as ApiException
        assertEquals(10006, expired.errorCode)
        assertEquals("2020-01-01 00:00:00", Gson().fromJson(expired.message, PrintUserBean::class.java).endTime)
    }
}
