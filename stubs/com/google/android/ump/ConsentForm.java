/*
 * Stand-in for Google UMP consent (not served on Maven Central): a consent form. show stores
 * UserMessagingPlatform.statusAfterForm as the consent status and reports the form closed.
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConsentForm {

    ConsentForm() {
    }

    public void show(@NonNull Activity activity, @NonNull OnConsentFormDismissedListener listener) {
        // Shows no form: the status jumps straight to statusAfterForm, and the dismissal carries
        // no error.
        UserMessagingPlatform.consentStatus = UserMessagingPlatform.statusAfterForm;
        UserMessagingPlatform.post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
