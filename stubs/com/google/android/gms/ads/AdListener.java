/* Stand-in for Google Mobile Ads (not served on Maven Central): events of a banner load. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * The public listener also has onAdClicked, onAdClosed, onAdOpened and onAdImpression, which this
 * stub lacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
