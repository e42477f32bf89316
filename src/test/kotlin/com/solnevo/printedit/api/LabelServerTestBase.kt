/*
 * The class-level hooks run once per test class, so all of its tests share one server and its
 * data, while the per-test hook rebuilds the network clients. The property is set before any
 * @Before method runs, so the clients see the live address.
 */
package com.solnevo.printedit.api

import androidx.test.core.app.ApplicationProvider
import com.solnevo.base.base.BaseApplication
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.annotation.Config
import server.LabelServer

/**
 * Starts the stand-in server (stubs/server) on 127.0.0.1, points print.server.url at it and sets
 * the app's own network clients going against it, as the application does at start. The
 * application is BaseApplication, which readies what the network layer reads (NetworkApi.init,
 * LocaleManager, LitePal).
 */
@Config(application = BaseApplication::class)
abstract class LabelServerTestBase {
    companion object {
        lateinit var server: LabelServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LabelServer.start(0)
            System.setProperty("print.server.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps a later class from inheriting the address of a server
            // that is now stopped.
            System.clearProperty("print.server.url")
        }
    }

    @Before
    fun initNetwork() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        PQNetWork.initPrintNetWork(app)
        PrintNetWorkApi.initPrintNetWork(app)
    }
}
