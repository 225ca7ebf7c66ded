/*
 * Robolectric tests of when ads are requested and shown. Each test starts with the local settings
 * server answering "ads enabled, status unchanged" for this package, consent obtained and no
 * recorded ad requests. Teardown puts consent back to unknown and removes the form. The tests
 * drive real activities and settle the main looper while background answers arrive. They judge the
 * result by MobileAds.requests, the banner container and the latest dialog.
 */
package com.quaroria.englishtutor.ads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.Rule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.getRestartIntent
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.quaroria.englishtutor.activities.BaseActivity
import com.quaroria.englishtutor.activities.ConsentActivity
import com.quaroria.englishtutor.activities.MainActivity
import com.quaroria.englishtutor.activities.SplashhActivity
import com.quaroria.englishtutor.activities.StorylineActivity
import com.quaroria.englishtutor.application.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The ad rules against the Mobile Ads and UMP stand-ins: what is requested and shown, and when. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    /**
     * Cast to BaseApplication so the test can feed process lifecycle events to it directly.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * A getter, so each use reads AppPref's current instance rather than one captured when the
     * test was built.
     */
    private val prefs get() = AppPref.getInstance().sharedPreferences
    @get:Rule val adServer = LocalAdServer()

    init {
        // This runs at construction, before the rule starts the server, so the answer is already
        // stored when home asks for it.
        adServer.server.put(app.packageName, """{"isAdsEnabled":true,"isStatusChanged":false}""")
        UserMessagingPlatform.consentStatus = ConsentStatus.OBTAINED
        // Requests are recorded across tests, so each test begins from an empty list.
        MobileAds.requests.clear()
    }

    @After
    fun tearDown() {
        UserMessagingPlatform.consentStatus = ConsentStatus.UNKNOWN
        UserMessagingPlatform.formAvailable = false
        MobileAds.requests.clear()
    }

    /** Lets the server's answer and the stand-ins' callbacks arrive. */
    private fun settle() = repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Sets the three preference flags the ad rules check to values that allow ads. Tests set them
     * before opening any screen.
     */
    private fun allow() {
        AppPref.getInstance().setValue("isAdsEnabled", true)
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
    }

    /** The storyline as home opens it, then back. */
    private fun storylineAndBack(): StorylineActivity {
        val intent = Intent(app, StorylineActivity::class.java).putExtra("showAd", true)
        val storyline = Robolectric.buildActivity(StorylineActivity::class.java, intent).setup().get()
        settle()
        // Back goes through the dispatcher, so the screen's own back handling decides between
        // showing the interstitial and finishing.
        storyline.onBackPressedDispatcher.onBackPressed()
        settle()
        return storyline
    }

    @Test
    fun everythingAllowedFillsTheBannerAndShowsTheInterstitialOnBack() {
        allow()
        val storyline = storylineAndBack()
        val container = storyline.binding.panel.adView
        // An AdView as first child of a visible container means the banner was filled.
        assertTrue(container.getChildAt(0) is AdView && container.isShown)
        assertTrue("banner" in MobileAds.requests)
        // The interstitial appears as a dialog, so a showing latest dialog is taken as the shown
        // interstitial.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(storyline.isFinishing)
    }

    @Test
    fun noAdWithAdsRemovedNotFromTheStoreOrWithoutConsent() {
        // Each lambda breaks one condition on top of allow(): ads removed, not from the store, or
        // consent required. Consent goes back to obtained at the end of each pass, so every case
        // breaks only its own condition.
        for (deny in listOf({ AppPref.getInstance().setValue("REMOVE_ADS_KEY", true) },
            { AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", false) },
            { UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED })) {
            allow()
            deny()
            val storyline = storylineAndBack()
            assertEquals(emptyList<String>(), MobileAds.requests)
            assertFalse(storyline.binding.panel.adView.isShown)
            // getLatestDialog is null when no dialog was ever shown; != true accepts both null and
            // a hidden dialog.
            assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
            UserMessagingPlatform.consentStatus = ConsentStatus.OBTAINED
        }
    }

    /** Home goes to the background and comes back, as the process lifecycle reports it. */
    private fun toBackground(home: ActivityController<MainActivity>) {
        // Pausing and stopping home, then reporting ON_STOP to the application, is how a trip to
        // the background reaches the app. The requests are cleared so that only those made after
        // the return count.
        home.pause().stop()
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP)
        MobileAds.requests.clear()
    }

    @Test
    fun appOpenAdOnReturnButNotAfterAnExternalScreenOrANotificationLaunch() {
        // Home returns from the background three times: after the share action, after a launch
        // through the restart intent, and once plainly. Only the plain return may request an
        // app-open ad.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle()
        // Online, and installed from the store, as the splash finds at each launch.
        val net = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets the internet capability, so connectivity checks pass.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        // The share action leaves for an external screen; the return that follows must not request
        // an app-open ad.
        home.get().binding.header.llShareApp.performClick()
        toBackground(home)
        home.restart().resume()
        settle()
        assertFalse("app_open" in MobileAds.requests)

        toBackground(home)
        // The splash started with the restart intent, the same one the reminder notification
        // carries, also keeps the next return from requesting an app-open ad.
        Robolectric.buildActivity(SplashhActivity::class.java, app.getRestartIntent()).create().start()
        settle()
        assertFalse("app_open" in MobileAds.requests)

        // With neither cause pending, this return does request one. That shows the two earlier
        // false results came from their causes, not from ads being unavailable.
        toBackground(home)
        home.restart().resume()
        settle()
        assertTrue("app_open" in MobileAds.requests)
    }

    @Test
    fun consentFormStoresItsFlagsAndGoesOnToHome() {
        // Consent is required and a form is available, so loadConsentForm yields a form. The form
        // is parked in BaseActivity.consentForm, where the consent screen finds it.
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        UserMessagingPlatform.formAvailable = true
        UserMessagingPlatform.loadConsentForm(app, { BaseActivity.consentForm = it }, {})
        settle()
        val consent = Robolectric.buildActivity(ConsentActivity::class.java, Intent(app, ConsentActivity::class.java)).setup().get()
        // Advances the main looper 16 s, past the screen's 15-second wait, so its timed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(prefs.getBoolean("user_consent", false))
        assertTrue(prefs.getBoolean("EEA_USER", false))
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
        // Clears the shared form so the second screen and later tests don't see it.
        BaseActivity.consentForm = null
        // Left before its 15 seconds end, the screen opens nothing afterwards.
        val left = Robolectric.buildActivity(ConsentActivity::class.java, Intent(app, ConsentActivity::class.java)).setup()
        // Destroyed before the wait ends; idling past the wait afterwards must not start home.
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }
}
