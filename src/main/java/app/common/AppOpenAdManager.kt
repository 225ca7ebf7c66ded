package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quaroria.englishtutor.application.BaseApplication
import java.util.Date

/**
 * Loads and shows app open ads.
 */
class AppOpenAdManager(myApplication: BaseApplication) : Application.ActivityLifecycleCallbacks {
    private  var loadTime: Long = 0
    private val application: BaseApplication = myApplication
    private var expirationHours = 4L
    private var currentActivity: Activity? = null

    companion object {
        /**
         * The ad, the showing flag and the instance live in the companion, so every
         * AppOpenAdManager shares them.
         */
        private var appOpenAd: AppOpenAd? = null
        private var isShowingAd = false
        private var instance: AppOpenAdManager? = null

        fun getInstance(baseApplication: BaseApplication): AppOpenAdManager? {
            if (instance == null) {
                instance = AppOpenAdManager(baseApplication)
            }
            return instance
        }
    }

    init {
        // Activities are tracked only from construction on, so earlier ones never set
        // currentActivity.
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadedWithin(hours: Long): Boolean {
        // Worked example: with 4 hours the limit is 14,400,000 ms, so an ad loaded 3 hours ago
        // (10,800,000 ms) still counts as fresh.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * hours
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadedWithin(expirationHours)
    }

    /** Request an ad. */
    fun loadAd(isOnline: Boolean, isEnable: Boolean, isInitialized: Boolean) {
        // Do not load an ad if loading is not allowed or there is an unused ad.
        if(!isOnline || !isEnable || !isInitialized){
            return
        }
        if (isAdAvailable()) {
            return
        }

        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                // Expiry counts from when the ad loaded, not from when it is shown.
                loadTime = Date().time
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request, loadCallback)
    }

    /**
     * Shows the ad if one isn't already showing. If the ad is not loaded for some reason, this will
     * call for a load.
     */
    fun showAdIfAvailable(isOnline: Boolean, isEnable: Boolean, isInitialized: Boolean) {
        // Nothing is shown offline, with ads off or before the ad SDK is initialized.
        if(!isOnline || !isEnable || !isInitialized){
            return
        }
        // A load is requested instead of showing while an ad is on screen or none is fresh. loadAd
        // still returns early when a fresh ad is held.
        if (isShowingAd || !isAdAvailable()) {
            loadAd(isOnline, isEnable, isInitialized)
            return
        }

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    // The ad is cleared on the lines above first, so isAdAvailable() is false and
                    // this reload is not skipped.
                    loadAd(isOnline, isEnable, isInitialized)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
        // Nothing is shown unless the last started or resumed activity is still alive.
        currentActivity?.let { appOpenAd?.show(it) }
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Do nothing.
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing.
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing.
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
        // Do nothing.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the destroyed activity itself clears the reference; one that already started after
        // it stays.
        if (currentActivity === activity) currentActivity = null
    }
}
