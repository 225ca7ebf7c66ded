/*
 * Stand-in for Google Mobile Ads (not served on Maven Central; the served 19.0.1 lacks the classes
 * the app uses). Every request is filled with a plain placeholder, or fails when a test asks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class MobileAds {

    /** Test switch: when true every ad request reports a failed load. */
    public static boolean failRequests = false;

    /** Formats of the requests made so far ("banner", "interstitial", "app_open"), for tests. */
    public static final List<String> requests = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAds() {
    }

    /** Reports completion on the main thread, as the SDK does once its start-up is done. */
    public static void initialize(@NonNull Context context,
            @NonNull OnInitializationCompleteListener listener) {
        // Starts nothing and always reports completion on the next main-loop turn with an empty
        // status, while the real SDK first starts its adapters.
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Records a request of the given format and answers it later on the main thread: loaded, or
     * failed with a LoadAdError when {@link #failRequests} is set. Used by the ad formats here.
     */
    public static void answer(@NonNull String format, @NonNull Runnable onLoaded,
            @NonNull Consumer<LoadAdError> onFailed) {
        requests.add(format);
        boolean fail = failRequests;
        MAIN.post(() -> {
            if (fail) {
                onFailed.accept(new LoadAdError(3, "No fill (stand-in asked to fail)"));
            } else {
                onLoaded.run();
            }
        });
    }

    static void post(@NonNull Runnable runnable) {
        MAIN.post(runnable);
    }
}
