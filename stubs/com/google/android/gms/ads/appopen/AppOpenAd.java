/*
 * Stand-in for Google Mobile Ads (not served on Maven Central): an app-open ad. load answers on the
 * main thread with a placeholder ad (or a failed load when MobileAds.failRequests is set).
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.PlaceholderFullScreenAd;

public final class AppOpenAd extends PlaceholderFullScreenAd {

    private AppOpenAd() {
    }

    public static void load(@NonNull Context context, @NonNull String adUnitId,
            @NonNull AdRequest request, @NonNull AppOpenAdLoadCallback callback) {
        // The context, ad unit ID and request are ignored: every load gets the same placeholder
        // answer.
        MobileAds.answer("app_open", () -> callback.onAdLoaded(new AppOpenAd()),
                callback::onAdFailedToLoad);
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(@NonNull AppOpenAd ad) {
        }

        public void onAdFailedToLoad(@NonNull LoadAdError error) {
        }
    }
}
