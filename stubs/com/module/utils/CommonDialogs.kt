/*
 * Stand-in for the maker's common module (not published): the rate-app and buy-ad-free dialogs.
 * The positive button calls the caller's lambda; the other only closes the dialog.
 */
package com.module.utils

import android.app.Activity
import android.app.AlertDialog
import com.quaroria.englishtutor.R

fun showRateAppDialog(activity: Activity, onRate: () -> Unit) {
    showChoiceDialog(activity, R.string.common_rate_title, R.string.common_rate_message,
        R.string.common_rate_now, onRate)
}

fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    showChoiceDialog(activity, R.string.common_ad_free_title, R.string.common_ad_free_message,
        R.string.common_ad_free_buy, onBuy)
}

private fun showChoiceDialog(activity: Activity, title: Int, message: Int, positive: Int, onPositive: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(R.string.common_not_now, null)
        .show()
}
