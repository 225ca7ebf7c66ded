/* Stand-in for Google Mobile Ads (not served on Maven Central): events of a full-screen ad. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * The public callback also has onAdClicked and onAdImpression, which this stub never calls.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }
}
