/*
 * Runs as a WorkManager worker. Each run posts one notification on the reminder channel, using the
 * reminder strings and the app's restart intent. When showNotification returns, the run reports
 * success, so WorkManager does not retry it.
 */
package com.quaroria.englishtutor.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common.getRestartIntent
import app.common.showNotification
import com.quaroria.englishtutor.R

/** Posts the daily reading reminder; its tap restarts the app at the splash. */
class NotificationWorkStart(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        applicationContext.showNotification(
            "reminder_channel",
            1001,
            applicationContext.getString(R.string.reminder_title),
            applicationContext.getString(R.string.reminder_message),
            applicationContext.getRestartIntent()
        )
        return Result.success()
    }
}
