package com.alsafen.print

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.CommonUtils
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import server.LabelServer
import java.io.File
import kotlin.system.exitProcess

/** The README's start command: the app under Robolectric, from StartActivity to the home screen, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val main = AppStart.firstRunToMain().get()
        compose.waitForIdle()
        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}")
        AppStart.visibleTexts(root, compose).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        AppStart.screenshot(root, png)
        println("Screenshot: ${png.absolutePath}")
        // TEMP login until the account walk lands
        val user = runBlocking {
            PQNetWork.apiService.login(mapOf("userName" to "demo@example.com", "passWord" to "123456",
                "versionCode" to CommonUtils.getVersionCode(main).toString(), "versionType" to "0")).single()
        }
        PrintApplication.setPrintUser(user)
        StartTemplates.walk(main, compose)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val server = LabelServer.start(0)
            System.setProperty("print.server.url", server.url())
            println("Server: ${server.url()}")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
