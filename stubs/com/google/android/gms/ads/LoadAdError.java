/* Stand-in for Google Mobile Ads (not served on Maven Central): the error of a failed ad load. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, @NonNull String message) {
        super(code, message);
    }
}
