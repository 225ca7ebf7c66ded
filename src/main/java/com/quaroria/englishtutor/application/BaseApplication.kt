/*
 * Sets up the app once per process: instance reference, shared preferences, window dimensions, the
 * app-open ad manager and the Mobile Ads SDK. An app-open ad is requested only after the SDK
 * reports it has finished initializing. The class also observes the whole process lifecycle, so
 * BaseActivity is flagged as backgrounded when the app as a whole stops.
 */
package com.quaroria.englishtutor.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.common.AdsSettings
import app.common.AppOpenAdManager
import app.common.ReminderConfig
import app.common.isInternetAvailable
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.quaroria.englishtutor.activities.BaseActivity
import java.util.Date
import java.util.Random

class BaseApplication : MultiDexApplication(), LifecycleEventObserver, Configuration.Provider {

    companion object {
        /**
         * Assigned in onCreate. Reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication

        private var firstLaunchFlag = true
        fun isFirstLaunch(): Boolean = firstLaunchFlag
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MultiDex.install(this)
        AppPref.initialize(this)
        setBaseWindowDimensions(this)
        // ProcessLifecycleOwner reports ON_STOP only after every activity has stopped, not on each
        // activity switch.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppOpenAdManager.getInstance(this)
        MobileAds.initialize(this) {onInitializationComplete(it)}
    }
    // WorkManager starts on demand where no startup provider has run (the host runs none).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private fun onInitializationComplete(status: InitializationStatus) {
        // Runs in the SDK's completion callback, so no ad request is made before initialization
        // ends.
        AppOpenAdManager.getInstance(this)?.loadAd(isInternetAvailable(), AdsSettings.isAdsEnabled(), true)
    }

    // Seconds since the epoch, or a random number if that fails
    fun newUniqueId(): Int {
        // For example, 1,700,000,000,000 ms gives 1,700,000,000 s, which is below Int.MAX_VALUE,
        // so the modulo leaves it unchanged.
        return try {
            (Date().time / 1000 % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // nextInt(8999) yields 0 to 8998, so fallback ids range from 10 to 9008.
            Random().nextInt(8999) + 10
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // The background flag is not set when the launch came from a notification; every
                // other lifecycle event is ignored.
                if (!ReminderConfig.isLaunchedFromNotification()) {
                    BaseActivity.setAppInBackground(true)
                }
            }
            else -> {}
        }
    }
}
