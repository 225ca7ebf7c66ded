/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): an interstitial. load answers on
 * the main thread with a placeholder ad (or a failed load when MobileAds.failRequests is set).
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.PlaceholderFullScreenAd;

public final class InterstitialAd extends PlaceholderFullScreenAd {

    private InterstitialAd() {
    }

    public static void load(@NonNull Context context, @NonNull String adUnitId,
            @NonNull AdRequest request, @NonNull InterstitialAdLoadCallback callback) {
        // The context, ad unit ID and request are ignored; every load answers alike.
        MobileAds.answer("interstitial", () -> callback.onAdLoaded(new InterstitialAd()),
                callback::onAdFailedToLoad);
    }
}
