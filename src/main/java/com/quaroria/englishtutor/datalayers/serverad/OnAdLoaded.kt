package com.quaroria.englishtutor.datalayers.serverad

/**
 * Told when the server ad settings have been handled; isAdLoaded says whether they enable ads.
 */
interface OnAdLoaded {
    fun adLoad(isAdLoaded: Boolean)
}
