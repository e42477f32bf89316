package com.alsafen.print

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        compose.waitForIdle()
        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}")
        AppStart.visibleTexts(root, compose).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        AppStart.screenshot(root, png)
        println("Screenshot: ${png.absolutePath}")
        StartAccount.walk(controller, compose, server)
        StartProducts.walk(main, compose)
        StartTemplates.walk(main, compose)
    }

    companion object {
        /** Started inside Robolectric's sandbox, where the walks run: they read the stand-in's outbox. */
        lateinit var server: LabelServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = LabelServer.start(0)
            System.setProperty("print.server.url", server.url())
            println("Server: ${server.url()}")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
