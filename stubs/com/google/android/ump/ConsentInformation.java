/*
 * Stand-in for Google UMP consent (not served on Maven Central): the consent state, read from the
 * settings kept in UserMessagingPlatform.
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class ConsentInformation {

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return UserMessagingPlatform.consentStatus;
    }

    /** Ads may be requested once consent is obtained or not required. */
    public boolean canRequestAds() {
        int status = UserMessagingPlatform.consentStatus;
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return UserMessagingPlatform.formAvailable;
    }

    /** The stored settings are the update: the success listener is called. */
    public void requestConsentInfoUpdate(@NonNull Activity activity,
            @NonNull ConsentRequestParameters params,
            @NonNull OnConsentInfoUpdateSuccessListener onSuccess,
            @NonNull OnConsentInfoUpdateFailureListener onFailure) {
        // The params are ignored and onFailure is never called here, unlike UMP, which fetches the
        // consent state and reports network or configuration errors to the failure listener.
        UserMessagingPlatform.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int REQUIRED = 1;
        public static final int NOT_REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }
}
