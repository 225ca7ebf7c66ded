package app.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    /** Set while a rationale dialog is up, so a second one is not stacked on it. */
    private var dialogShowing = false

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun resetState() {
        dialogShowing = false
    }

    fun showRationaleDialog(
        activity: Activity,
        title: String,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        if (dialogShowing || activity.isFinishing) return
        dialogShowing = true
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> dialogShowing = false; onPositive() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dialogShowing = false; onNegative() }
            .show()
    }
}
