package com.alsafen.print

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.LabelServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstRunShowsHomeThenRegistersLogsInAndSavesProductAndTemplate() {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        compose.waitForIdle()
        val texts = AppStart.visibleTexts(main.window.decorView, compose)
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.app_name)))
        // The start command's walks through the screens; each checks what its job produced.
        StartAccount.walk(controller, compose, server!!)
        StartProducts.walk(main, compose)
        StartTemplates.walk(main, compose)
    }

    companion object {
        private var server: LabelServer? = null

        @BeforeClass @JvmStatic
        fun startServer() {
            server = LabelServer.start(0).also { System.setProperty("print.server.url", it.url()) }
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
