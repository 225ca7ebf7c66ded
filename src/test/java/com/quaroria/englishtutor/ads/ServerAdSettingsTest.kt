/*
 * Robolectric tests of home reacting to the settings the local server returns for this package.
 * The changed answer turns ads off and marks the status changed. It carries a description, a
 * button text in two parts split by ##, and a store address. Home is started and polled until it
 * starts another screen. The tests then check the handoff, the demo screen's texts and buttons,
 * the way back home, and the reuse of cached settings when the call fails.
 */
package com.quaroria.englishtutor.ads

import android.content.Intent
import android.os.Looper
import com.common.module.storage.AppPref
import com.quaroria.englishtutor.activities.DemoActivity
import com.quaroria.englishtutor.activities.MainActivity
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Home asks the ad-settings server stand-in for its settings and follows a changed status. */
@RunWith(RobolectricTestRunner::class)
class ServerAdSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val adServer = LocalAdServer()
    /**
     * The same instance the rule owns, so put changes what the running server answers.
     */
    private val server = adServer.server

    private val changed = """{"isAdsEnabled":false,"isStatusChanged":true,"changeStatus":{"appLogo":"",
        "description":"We moved","buttonText":"Get the new app##Install","playStoreUrl":"https://store.example/new"}}"""

    /** Starts home as the splash does and waits until it opens another app screen, or 3 s pass. */
    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): Pair<MainActivity, Intent?> {
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Polls for up to 3 s, running main-looper work every 50 ms, because the settings arrive
        // from a background call.
        val deadline = System.currentTimeMillis() + 3_000
        var next: Intent? = null
        while (next?.component == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // ?: next keeps an earlier find, since nextStartedActivity removes the intent it
            // returns from Robolectric's queue.
            next = shadowOf(home).nextStartedActivity ?: next
        }
        return home to next
    }

    @Test
    fun changedStatusHandsOffToTheDemoScreenAndContinueReturnsHome() {
        server.put(app.packageName, changed)
        val (home, next) = home()
        assertEquals(DemoActivity::class.java.name, next!!.component!!.className)
        assertTrue(home.isFinishing)
        assertTrue(AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false))

        val demo = Robolectric.buildActivity(DemoActivity::class.java, next).setup().get()
        val view = demo.binding
        assertEquals("We moved", view.subtitleText.text.toString())
        // buttonText is split at ##: "Get the new app" goes to the title and "Install" to the
        // button.
        assertEquals("Get the new app", view.titleText.text.toString())
        assertEquals("Install", view.btnPlayStore.text.toString())
        view.btnPlayStore.performClick()
        assertEquals("https://store.example/new", shadowOf(demo).nextStartedActivity.dataString)

        view.footerText.performClick()
        val back = shadowOf(demo).nextStartedActivity
        // The footer click sends home an intent with comeFromDemo set to true.
        assertTrue(back.getBooleanExtra("comeFromDemo", false))
        // Home opened from the demo screen stays, though the server still says the status changed.
        val (again, none) = home(back)
        assertFalse(again.isFinishing)
        // none is null when nothing was started within the 3 s.
        assertEquals(null, none?.component)
    }

    @Test
    fun failedCallStillCallsBackFromTheCachedSettings() {
        server.put(app.packageName, changed)
        home()
        // The first run has stored the server's answer in ad_data.json in the app's data
        // directory.
        assertTrue(File(app.applicationInfo.dataDir, "ad_data.json").readText().contains("We moved"))
        // Repoints the settings URL so the next call fails.
        System.setProperty("englishtutor.ads.url", "http://127.0.0.1:1/")
        // Clears the stored flag, so a demo handoff below can come only from the cached file.
        AppPref.getInstance().setValue("isStatusChanged", false)

        val (_, next) = home()
        assertEquals(DemoActivity::class.java.name, next!!.component!!.className)
    }
}
