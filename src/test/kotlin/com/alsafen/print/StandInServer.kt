/*
 * Starts a LabelServer on port 0 before a test class, publishes its URL as the system property
 * print.server.url, and stops it afterwards.
 */
package com.alsafen.print

import org.junit.rules.ExternalResource
import server.LabelServer

/** A test class's stand-in server (stubs/server), as a class rule: started on 127.0.0.1 before its tests, the app's base URLs pointed at it. */
class StandInServer : ExternalResource() {
    lateinit var server: LabelServer

    override fun before() {
        server = LabelServer.start(0)
        System.setProperty("print.server.url", server.url())
    }

    override fun after() = server.stop()
}
