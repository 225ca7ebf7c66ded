/* Stand-in for Google Mobile Ads (not served on Maven Central): handed to the init listener; the app reads nothing from it. */
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
