/*
 * Drives the home screen's navigation drawer, its rows and its back handling. Each test checks
 * which activity, dialog or preference change a tap leads to. openHome grants the notification
 * permission and reports an internet-capable network before building MainActivity. tap clicks a
 * view and then calls settle, which runs the drawer's slide to the end and returns the next
 * started intent, or null if none. AppPref values and the UserMessagingPlatform fields outlive a
 * single test, so the tests that change them set them back.
 */
package com.quaroria.englishtutor.home

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.ExitActivity
import com.quaroria.englishtutor.activities.LicenseDetailActivity
import com.quaroria.englishtutor.activities.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The home drawer's rows and the exit screen, driven from the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The connectivity shadow is kept as a field, so the offline test can change network state
     * after openHome.
     */
    private val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    private fun openHome(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given the internet capability, so the home screen and its rows see
        // the device as online.
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork, online)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    private fun MainActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        return settle()
    }

    /** Runs the frames of the drawer's slide (it moves in computeScroll, which no draw calls here). */
    private fun MainActivity.settle(): Intent? {
        // Forty steps of 20 ms give 800 ms of looper time. Each step also calls computeScroll so
        // the drawer's slide moves forward.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            findViewById<View>(R.id.drawer_layout).computeScroll()
        }
        // Robolectric removes the intent it returns, so each tap reports only what that tap
        // started.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun menuOpensTheDrawerAndCloseAndBackCloseIt() {
        val home = openHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // iv_back toggles the drawer: the first tap opens it and the second closes it.
        home.tap(R.id.iv_back)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        home.tap(R.id.iv_back)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        home.tap(R.id.iv_back)
        home.tap(R.id.iv_close_drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        home.tap(R.id.iv_back)
        // With the drawer open, back only closes it and starts no exit screen.
        home.onBackPressedDispatcher.onBackPressed()
        home.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun rateSharePrivacyLicenceAndConfirmRowsOpenTheirTargets() {
        val home = openHome()
        // The rate row starts nothing at first and shows a dialog. Its positive button then opens
        // the store details URI for this package.
        assertNull(home.tap(R.id.ll_rate_app))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=${app.packageName}", shadowOf(home).nextStartedActivity.dataString)

        val share = home.tap(R.id.ll_share_app)!!
        // Sharing wraps a send intent in a chooser. Its text begins with share_message and ends
        // with the store link for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(app.getString(R.string.share_message)))
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=${app.packageName}"))

        val privacy = home.tap(R.id.ll_privacy_policy)!!
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component!!.className)
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, privacy).setup().get()
        // The privacy page loads the url extra that the row put into its intent.
        assertEquals(privacy.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.wv_all)).lastLoadedUrl)

        val licence = home.tap(R.id.ll_license)!!
        assertEquals(LicenseDetailActivity::class.java.name, licence.component!!.className)
        val pages = Robolectric.buildActivity(LicenseDetailActivity::class.java, licence).setup().get()
        // The licence page shows the bundled licence HTML asset.
        assertEquals("file:///android_asset/license/license.html",
            shadowOf(pages.findViewById<WebView>(R.id.wv_all)).lastLoadedUrl)

        home.tap(R.id.ll_confirm_dialog)
        // The confirm row opens a dialog whose card_detail view is on screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_detail).isShown)
    }

    @Test
    fun offlinePrivacyShowsTheNoInternetDialog() {
        val home = openHome()
        // With the default network inactive, the privacy row starts nothing and shows a dialog
        // containing image_text.
        connectivity.setDefaultNetworkActive(false)
        assertNull(home.tap(R.id.ll_privacy_policy))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.image_text).isShown)
    }

    @Test
    fun buyingAdFreeLeavesAdsOnAndAPendingPurchaseShowsProgress() {
        val home = openHome()
        home.tap(R.id.iv_ad_free)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the purchase dialog does not set REMOVE_ADS_KEY, so ads stay on.
        assertFalse(AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
        openHome()
        // The pending flag is read while the second home screen starts. It is cleared at once so
        // later tests start without it, and the dialog it caused stays open for the check.
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.linear_subtitle).isShown)
    }

    @Test
    fun consentRowShowsOnlyForEeaUsersAndOpensTheConsentForm() {
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        // Coming from the store is not enough on its own: without the EEA flag, the consent row
        // stays GONE.
        assertEquals(View.GONE, openHome().findViewById<View>(R.id.ll_ad_consent).visibility)
        AppPref.getInstance().setValue("EEA_USER", true)
        val home = openHome()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_ad_consent).visibility)
        UserMessagingPlatform.formAvailable = true
        // These UserMessagingPlatform fields decide whether a form can be shown and what status
        // follows it. The finally block restores them because other tests share them.
        UserMessagingPlatform.statusAfterForm = ConsentInformation.ConsentStatus.NOT_REQUIRED
        try {
            home.tap(R.id.ll_ad_consent)
        } finally {
            UserMessagingPlatform.formAvailable = false
            UserMessagingPlatform.statusAfterForm = ConsentInformation.ConsentStatus.OBTAINED
            UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.UNKNOWN
        }
        // After the form reports NOT_REQUIRED, the app clears EEA_USER.
        assertFalse(AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", true))
    }

    @Test
    fun backOpensExitWhoseCancelReturnsAndExitCloses() {
        val home = openHome()
        // With the drawer closed, back starts ExitActivity instead of finishing home.
        home.onBackPressedDispatcher.onBackPressed()
        val exitIntent = shadowOf(home).nextStartedActivity
        assertEquals(ExitActivity::class.java.name, exitIntent.component!!.className)
        val exit = Robolectric.buildActivity(ExitActivity::class.java, exitIntent).setup().get()
        exit.findViewById<View>(R.id.detailText).performClick()
        assertEquals(123, shadowOf(exit).resultCode)
        assertTrue(exit.isFinishing)
        // Home receives the exit screen's 123 result after its cancel control, and stays open.
        shadowOf(home).receiveResult(exitIntent, 123, Intent())
        assertFalse(home.isFinishing)
        val exit2 = Robolectric.buildActivity(ExitActivity::class.java, exitIntent).setup().get()
        // footerTextCardLayout also finishes the exit screen.
        exit2.findViewById<View>(R.id.footerTextCardLayout).performClick()
        assertTrue(exit2.isFinishing)
    }
}
