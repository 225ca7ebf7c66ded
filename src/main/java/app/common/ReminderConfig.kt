package app.common

/** The extra that marks a start from the reminder notification (see getRestartIntent). */
const val launchedFromNotificationKey = "launched_from_notification"

object ReminderConfig {
    /** The result code ExitActivity returns when the exit screen is cancelled. */
    const val exitResultCode = 123

    private var launchedFromNotification = false

    fun isLaunchedFromNotification(): Boolean = launchedFromNotification

    fun setLaunchedFromNotification(launched: Boolean) {
        launchedFromNotification = launched
    }

    /** The name of the cached server ad settings file in the app's data folder. */
    fun getAdDataFileName(): String = "ad_data.json"
}
