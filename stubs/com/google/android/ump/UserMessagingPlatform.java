/*
 * Stand-in for Google UMP consent (com.google.android.ump, not served on Maven Central). It keeps
 * the consent status and form availability it is given (the static fields below, which a test
 * sets) and answers with them; callbacks run on the main thread.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class UserMessagingPlatform {

    /** Test setting: the status ConsentInformation reports (a ConsentInformation.ConsentStatus). */
    public static int consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;

    /** Test setting: whether a consent form is available to load. */
    public static boolean formAvailable = false;

    /** Test setting: the status stored when a shown consent form is closed. */
    public static int statusAfterForm = ConsentInformation.ConsentStatus.OBTAINED;

    private static final ConsentInformation INFORMATION = new ConsentInformation();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserMessagingPlatform() {
    }

    @NonNull
    public static ConsentInformation getConsentInformation(@NonNull Context context) {
        return INFORMATION;
    }

    /** Hands a form when one is available, else reports a FormError. */
    public static void loadConsentForm(@NonNull Context context,
            @NonNull OnConsentFormLoadSuccessListener onSuccess,
            @NonNull OnConsentFormLoadFailureListener onFailure) {
        // Whether a form loads rests only on formAvailable; UMP downloads the form and can also
        // fail on network errors.
        if (formAvailable) {
            MAIN.post(() -> onSuccess.onConsentFormLoadSuccess(new ConsentForm()));
        } else {
            MAIN.post(() -> onFailure.onConsentFormLoadFailure(
                    new FormError(1, "No consent form is available.")));
        }
    }

    static void post(@NonNull Runnable runnable) {
        MAIN.post(runnable);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(@NonNull FormError formError);
    }
}
