/*
 * Shows the stored consent form if one exists and records the user's consent choice. It then races
 * an interstitial ad load against a 15-second countdown and opens the next screen from whichever
 * finishes first. Consent results are written to AdsSettings and AppPref before the ad load
 * starts. The ad callbacks and the timer share interstitialAd, timer and hasNavigated. The loaded
 * ad is shown right after the next activity starts, and only when the stored IS_FROM_PLAY_STORE
 * flag is true.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.common.AdsSettings
import app.common.ReminderConfig
import app.common.isInternetAvailable
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.quaroria.englishtutor.R

class ConsentActivity : AppCompatActivity() {

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set once the next screen has been opened, so later timer or ad callbacks return at the guard.
     */
    private var hasNavigated = false
    private var timer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent)

        showConsentForm()
    }

    private fun showConsentForm() {
        val form = BaseActivity.consentForm

        if (form != null) {
            // The dismiss listener runs whether the form closed normally or with an error.
            // formError is never inspected, so both cases record consent the same way.
            form.show(this) { formError ->
                onConsentFormDismissed(formError)
            }
        } else {
            // No consent form available: proceed directly
            proceedAfterConsent()
        }
    }

    private fun onConsentFormDismissed(formError: FormError?) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)


        AdsSettings.canRequestAds = consentInformation.canRequestAds()
        // user_consent is stored as true after any dismissal, whatever status the user picked.
        AppPref.getInstance().setValue("user_consent", true)

        // EEA_USER is true for every status except NOT_REQUIRED, so REQUIRED, OBTAINED and UNKNOWN
        // all store true.
        AppPref.getInstance().setValue("EEA_USER", consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)

        proceedAfterConsent()
    }

    private fun proceedAfterConsent() {
        startTimer()
    }

    private fun startTimer() {
        // When ads are disabled nothing loads, and only the countdown navigates, after 15 s.
        loadInterstitialAd() // Start ad load

        // 15000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish matters; it caps
        // the wait for the ad at 15 s.
        timer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                navigateToNextScreen()
            }
        }.start()
    }

    override fun onDestroy() {
        // A screen left before the 15 seconds end must not open the next screen later.
        timer?.cancel()
        super.onDestroy()
    }

    private fun loadInterstitialAd() {
        if (AdsSettings.isAdsEnabled()) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // The ad is kept here so navigateToNextScreen can show it, and its
                        // callbacks are attached before navigating.
                        interstitialAd = ad
                        setAdCallbacks()
                        navigateToNextScreen()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd = null
                        navigateToNextScreen()
                    }
                }
            )
        }
    }

    private fun navigateToNextScreen() {
        // Navigate only once: both the ad callback and the timer end up here
        if (hasNavigated) return
        timer?.cancel()

        val isConnected = isInternetAvailable()

        // DemoActivity is chosen only when offline with isStatusChanged set. For example, being
        // online with the flag true still opens MainActivity.
        if (!isConnected && AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)) {
            startActivity(Intent(this, DemoActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)

        if (isFromPlayStore) {
            // Shown with this activity as host just after the next screen starts and before this
            // one finishes; a failed or missing load leaves interstitialAd null, so nothing is
            // shown.
            interstitialAd?.show(this)
        }

        hasNavigated = true
        finish()
    }

    fun setAdCallbacks() {
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            }

            override fun onAdShowedFullScreenContent() {
                // Cleared once shown so the same ad object is not shown again.
                interstitialAd = null
                // The flag is true while the ad is on screen and goes back to false when it is
                // dismissed.
                ReminderConfig.setLaunchedFromNotification(true)
                AdsSettings.onAdShown(this@ConsentActivity)
            }

            override fun onAdDismissedFullScreenContent() {
                ReminderConfig.setLaunchedFromNotification(false)
            }
        })
    }
}
