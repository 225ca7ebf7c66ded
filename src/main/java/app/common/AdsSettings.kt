package app.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The app's ad rules: ads load and show only when the server settings enable them, no ad-free
 * purchase is stored, the app came from the store and consent allows ad requests.
 */
object AdsSettings {
    private const val BANNER_UNIT = "ca-app-pub-0000000000000000/0000000000"
    private const val INTERSTITIAL_UNIT = "ca-app-pub-0000000000000000/0000000000"

    /** Whether consent allows ad requests; set from the consent information. */
    var canRequestAds = false

    /** The interstitial loaded for the next show, if any. */
    private var interstitialAd: InterstitialAd? = null

    fun isAdsEnabled(): Boolean {
        val prefs = AppPref.getInstance().sharedPreferences
        return prefs.getBoolean("isAdsEnabled", false) &&
                !prefs.getBoolean("REMOVE_ADS_KEY", false) &&
                prefs.getBoolean("IS_FROM_PLAY_STORE", false) &&
                canRequestAds
    }

    /** Loads an interstitial for a later showInterstitial, unless one is held already. */
    fun preloadAds(activity: Activity) {
        if (!isAdsEnabled() || interstitialAd != null) return
        InterstitialAd.load(activity, INTERSTITIAL_UNIT, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /** Shows the held interstitial; with none held, one is loaded for the next call. */
    fun showInterstitial(activity: Activity) {
        if (!isAdsEnabled()) return
        val ad = interstitialAd ?: return preloadAds(activity)
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                ReminderConfig.setLaunchedFromNotification(true)
                onAdShown(activity)
            }

            override fun onAdDismissedFullScreenContent() {
                ReminderConfig.setLaunchedFromNotification(false)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                ReminderConfig.setLaunchedFromNotification(false)
            }
        }
        ad.show(activity)
    }

    /** A full-screen ad is up: the next interstitial is loaded. */
    fun onAdShown(activity: Activity) = preloadAds(activity)

    /** Requests a banner into the container, or hides the container when ads are off. */
    fun loadBanner(activity: Activity, container: ViewGroup, large: Boolean = false) {
        if (!isAdsEnabled()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.setAdSize(if (large) AdSize.LARGE_BANNER else AdSize.BANNER)
        adView.adUnitId = BANNER_UNIT
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }
}
