/*
 * Port 0 lets the system pick any free port, which port() reads back when the URL is built.
 * after() stops the server and clears the property, so later tests see no override.
 */
package com.quaroria.englishtutor.ads

import adserver.AdSettingsServer
import org.junit.rules.ExternalResource

/** The ad-settings server stand-in on a free loopback port, with the app pointed at it. */
class LocalAdServer : ExternalResource() {
    val server = AdSettingsServer(0)

    override fun before() {
        server.start()
        System.setProperty("englishtutor.ads.url", "http://127.0.0.1:${server.port()}/")
    }

    override fun after() {
        server.stop()
        System.clearProperty("englishtutor.ads.url")
    }
}
