/*
 * A one-method callback; each call delivers a single boolean result.
 */
package com.quaroria.englishtutor.datalayers.serverad

/**
 * Told when the server ad settings have been handled; isAdsEnabled says whether they enable ads.
 */
interface OnAdLoaded {
    fun adLoad(isAdsEnabled: Boolean)
}
