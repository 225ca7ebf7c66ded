/*
 * Starts the app the way the launcher does, through the package's launch intent, and follows the
 * splash past its notification permission request to the next screen it opens. launch sets the
 * network state, builds whatever activity the manifest names as launcher and pumps the main looper
 * until a permission is requested. It then delivers the given answer. nextScreen skips any started
 * intents that belong to other packages. The tests cover a grant, a denial with the rationale
 * cancelled, a denial later granted in the system settings, and an offline start with a stored
 * status flag.
 */
package com.quaroria.englishtutor.launch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import com.common.module.storage.AppPref
import com.quaroria.englishtutor.activities.DemoActivity
import com.quaroria.englishtutor.activities.MainActivity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaroria.englishtutor.R
import org.junit.Assert.assertEquals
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

/** The launcher screen as Android starts it, followed until it hands over to the next screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * The Robolectric application context, used for services, the package manager and permission
     * grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Starts the manifest's launcher activity, online unless [online] is false, and answers its
     * permission request as [answer].
     */
    private fun launch(answer: Int, online: Boolean = true): Pair<Activity, Intent?> {
        // When online, the active network gets a capabilities object with INTERNET. When offline,
        // the default network is marked inactive.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        if (online) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        } else {
            shadowOf(connectivity).setDefaultNetworkActive(false)
        }
        // The launch intent names the manifest's launcher activity; its class is loaded by name
        // and cast so that buildActivity can take it.
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launchIntent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, launchIntent).setup().get()
        val shadow = shadowOf(splash)
        // Online, the server settings call (no server answers here) goes out on its own thread and
        // ends on the main one; then the splash timer runs out and the permission is asked for.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass advances the main looper's clock by one second and sleeps 20 ms so background
        // threads can post back. The loop stops when a permission request appears or after 10
        // seconds of wall time.
        while (shadow.lastRequestedPermission == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        val request = shadow.lastRequestedPermission
        // Exactly one permission may be requested, and it must be POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The answer goes straight to the activity's callback with the request's own code, as the
        // system would deliver it after its dialog.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
        return splash to nextScreen(splash)
    }

    /** The next of the app's own screens that [activity] started, past the permission request. */
    private fun nextScreen(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.packageName == app.packageName }

    @Test
    fun splashLeadsToTheHomeScreen() {
        val (splash, next) = launch(PackageManager.PERMISSION_GRANTED)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Handing over to home also finishes the splash.
        assertTrue(splash.isFinishing)
        // Home is built from the very intent the splash started, so it receives the same extras.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("First screen: " + home.javaClass.simpleName)
        assertTrue(home.findViewById<android.view.View>(android.R.id.content).isShown)
    }

    @Test
    fun deniedNotificationsShowTheRationaleAndCancelGoesHome() {
        val (splash, next) = launch(PackageManager.PERMISSION_DENIED)
        // A denial starts no screen of the app's own; an AlertDialog is expected instead, titled
        // with permission_rationale_title.
        assertNull(next)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(splash.getString(R.string.permission_rationale_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The negative button still leads on to the home screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextScreen(splash)!!.component!!.className)
    }

    @Test
    fun grantedInTheAppSettingsAfterADenialForGoodGoesHome() {
        val (splash, _) = launch(PackageManager.PERMISSION_DENIED)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Past the permission request, OK opened the app's settings page for a result.
        val settings = generateSequence { shadowOf(splash).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // The permission is granted before the result arrives, and the result code is
        // RESULT_CANCELED, so the test covers a return whose code carries no grant.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextScreen(splash)!!.component!!.className)
    }

    @Test
    fun offlineWithAChangedStatusOpensTheDemoScreen() {
        // The flag is set before the launch so the splash can read it; with no network, the
        // expected next screen is DemoActivity.
        AppPref.getInstance().setValue("isStatusChanged", true)
        val (_, next) = launch(PackageManager.PERMISSION_GRANTED, online = false)
        assertEquals(DemoActivity::class.java.name, next!!.component!!.className)
    }
}
