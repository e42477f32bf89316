/*
 * Runs StartTest through JUnitCore outside any test runner, with Robolectric's preinstrumented
 * jars turned off, prints each failure's trace, and exits with 0 on success and 1 otherwise.
 */
package com.alsafen.print

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** The README's start command: runs StartTest (the app under Robolectric against stubs/server) and exits with its result. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(StartTest::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
