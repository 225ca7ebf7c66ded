/*
 * Runs the launch screen. onCreate keeps the system splash visible and records the install source,
 * then either calls init() directly or leaves it to onComplete(). init() starts an interstitial ad
 * load and a countdown. The ad callbacks cancel the countdown, so the permission check runs when
 * the ad answers or when the countdown ends. Permission results and rationale answers lead to
 * proceedToNextScreen(), which isNavigating lets navigate at most once. Until isFlowComplete is
 * set, leaving the screen by back or onStop ends the process.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.common.AdsSettings
import app.common.PermissionHelper
import app.common.ReminderConfig
import app.common.isInstalledFromStore
import app.common.isInternetAvailable
import app.common.openAppSettings
import com.quaroria.englishtutor.R
import listeners.SpeechControlListener
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.databinding.EmptyLayoutBinding as ActivitySplashBinding
import kotlin.system.exitProcess

class SplashhActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), SpeechControlListener {
    /**
     * Created in init() and cleared by cancelTimer(), which both ad load callbacks call so the
     * check need not wait out the full delay.
     */
    private var timer: CountDownTimer? = null
    /**
     * Several paths reach proceedToNextScreen (timer, ad callbacks, rationale refusal, permission
     * result); this flag lets only the first one navigate.
     */
    private var isNavigating = false
    private var interstitialAd: InterstitialAd? = null
    /**
     * While false, onStop and back force the process to exit; it is set after navigation or when
     * app settings are opened.
     */
    private var isFlowComplete = false
    /**
     * Set before the system request so that a later timer or ad callback calling checkPermissions
     * does not ask again.
     */
    private var permissionRequested = false

    private var delayMillis:Int = 0

    companion object {
        var splashFlag = false
        /**
         * onCreate resets this to false and proceedToNextScreen clears it after use, so
         * setShowConsent only matters between those two points.
         */
        private var showConsent = false
        fun setShowConsent(show: Boolean) {
            showConsent = show
        }

    }
    /**
     * Hands this activity to the base class as the listener, so its onComplete() starts init().
     */
    override fun getCompletionCallback(): SpeechControlListener = this

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun init() {
        sessionState.setActive(false)

        preloadAd()
         loadSplashDelay()

        // Example: with a 15000 ms delay and an ad that loads after 4 s, the load callback cancels
        // this timer and moves on at 4 s; if no callback arrives, onFinish moves on at 15 s.
        // onTick is empty, so the 1000 ms interval has no effect.
        timer = object : CountDownTimer(delayMillis.toLong(), 1000) {
            override fun onFinish() {
                checkPermissions()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    private fun preloadAd() {
        loadInterstitialAd()
    }

    private fun checkPermissions() {
        if (permissionRequested) return
        // An empty permission list goes straight to navigation.
        if (permissions.isEmpty()) {
            proceedToNextScreen()
            return
        }
        if (PermissionHelper.hasPermissions(this, permissions)) {
            proceedToNextScreen()
        } else {
            permissionRequested = true
            PermissionHelper.resetState()
            requestPermissions()
        }
    }

    private fun loadInterstitialAd() {
        // With ads disabled no load callback ever comes, so only the timer moves the flow on.
        if (!AdsSettings.isAdsEnabled())
            return

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,  "ca-app-pub-0000000000000000/0000000000", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    setupFullScreenCallback()
                    cancelTimer()
                    checkPermissions()
                }

                // A failed load still moves on, with no ad to show later.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    cancelTimer()
                    checkPermissions()
                }
            }
        )
    }

    fun setupFullScreenCallback() {
        interstitialAd?.fullScreenContentCallback  = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                ReminderConfig.setLaunchedFromNotification(false)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                ReminderConfig.setLaunchedFromNotification(false)
            }

            override fun onAdShowedFullScreenContent() {
                ReminderConfig.setLaunchedFromNotification(true)
                // Cleared once shown, so proceedToNextScreen finds nothing to show again.
                interstitialAd = null
            }
        }
    }

    override fun onComplete() {
        init()
    }

    private fun proceedToNextScreen() {
        if (isNavigating) return
        isNavigating = true
        // Offline with a changed status opens the demo screen instead of the normal flow
        val isStatusChanged = !isInternetAvailable() &&
            AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged",false)
        if(isStatusChanged){
            startActivity(Intent(this@SplashhActivity,DemoActivity::class.java))
            finish()
        } else if (showConsent) {
            showConsent = false // Reset immediately
            launchScreen(Intent(this, ConsentActivity::class.java))
        } else {
            launchScreen(Intent(this, MainActivity::class.java))
        }

        // The ad is shown only for store installs with ads enabled, after the next activity has
        // been launched.
        val prefValue = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (prefValue && AdsSettings.isAdsEnabled()) {
            interstitialAd?.show(this)
        }
        // Marked complete before finish() so the onStop that follows does not kill the process.
        isFlowComplete = true
        finish()
    }

    private fun loadSplashDelay() {
        val billingStatus =   AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        // Later checks overwrite this value. Example: no purchase, online and a store install
        // gives 15000; a purchase, no connection or a non-store install each gives 3000.
        delayMillis = if (billingStatus) {
            3000
        } else {
          15000
        }
        if (!isInternetAvailable()) {
            delayMillis = 3000
        }
        val prefValue = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!prefValue){
            delayMillis = 3000
        }
    }

    private fun showPermissionRationale(
        requestCode: Int,
        title: String,
        message: String
    ) {
        // Resets the helper before the dialog, as checkPermissions also does before requesting.
        PermissionHelper.resetState()
        PermissionHelper.showRationaleDialog(
            this,
            title,
            message,
            { onRationalePositive(requestCode) },
            { onRationaleNegative() }
        )
    }

    /**
     * Refusing the rationale still continues to the next screen without the permissions.
     */
    private fun onRationaleNegative() {
        proceedToNextScreen()
    }

    override fun shouldHandleBack(): Boolean {
        // Back is always consumed. Before the flow completes, it closes the app instead of just
        // the splash.
        if (!isFlowComplete) {
            forceExit()
        }
        return true
    }

    override fun onStop() {
        if (!isFlowComplete) {
            forceExit()
        }
        super.onStop()
    }

    /**
     * Ends the task, then the process, so no part of the app stays alive after an early exit.
     */
    private fun forceExit() {
        moveTaskToBack(true)
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    private fun onRationalePositive(requestCode: Int) {
        // When the system will no longer show its dialog, the user is sent to app settings.
        // isFlowComplete is set so leaving for settings does not trigger forceExit in onStop.
        if (!PermissionHelper.shouldShowRationale(this, permissions)) {
            openAppSettings(requestCode)
            isFlowComplete = true
        } else {
            PermissionHelper.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        var isContentReady = false
        showConsent = false
        setBinding(ActivitySplashBinding.inflate(layoutInflater))
        setContentView(binding.root)
        // The condition is always true, so the system splash stays until this activity finishes.
        splashScreen.setKeepOnScreenCondition { true }
        val adPref = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY",false)
        // The billing client starts only when removal of ads is recorded or a purchase is pending.
        if (!adPref) {
            val isPurchasePending =
                AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING",false)
            if (isPurchasePending) {
                initBillingClient()
            }
        } else {
            initBillingClient()
        }

        // Stored before init() runs, since loadSplashDelay and proceedToNextScreen read this flag.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", isInstalledFromStore())
        val content = findViewById<View>(android.R.id.content)
        // Holds back drawing until init() has been started
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    return if (isContentReady) {
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else
                        false}})
        // init() runs here when offline, or when online with ads enabled or removal purchased.
        // Otherwise it waits for onComplete(), and drawing stays held back.
        if (!isInternetAvailable()) {
            isContentReady = true
            init()
        } else {
            val adPref = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY",false)
            if (AdsSettings.isAdsEnabled() || adPref) {
                    isContentReady = true
                    init()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are ignored.
        if (requestCode != this.requestCode) return

        val grantedPermissions = mutableListOf<String>()

        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i])
            }
        }

        // Any denied permission brings up the rationale dialog, with the title only and an empty
        // message.
        if (grantedPermissions.size != grantResults.size) {
            showPermissionRationale(requestCode, getString(R.string.permission_rationale_title), "")
        } else {
            // An empty result array, such as from an interrupted request, neither navigates nor
            // shows the rationale.
            if (grantResults.isNotEmpty()) {
                proceedToNextScreen()
            }
        }
    }

    override fun onResume() {
        // Set false again on every resume, including a return from app settings.
        sessionState.setActive(false)
        super.onResume()
    }

}
