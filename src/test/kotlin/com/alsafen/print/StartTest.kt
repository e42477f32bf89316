package com.alsafen.print

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.LabelServer
import java.io.File

/** The app's start, which the README's start command (StartApp) runs: home, then the account, product and template walks. */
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
        val root = main.window.decorView
        val texts = AppStart.visibleTexts(root)
        println("Screen: ${main.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        val png = File("target/start-screen.png")
        AppStart.screenshot(root, png)
        println("Screenshot: ${png.absolutePath}")
        // The list of visible texts is the failure message, so a miss shows what the screen did
        // show.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.app_name)))
        // The walks through the screens; each checks what its job produced.
        StartAccount.walk(controller, compose, server)
        StartProducts.walk(main, compose)
        StartTemplates.walk(main, compose)
    }

    companion object {
        /**
         * A JUnit class rule must be a public static field, hence JvmField inside the companion
         * object.
         */
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server
    }
}
