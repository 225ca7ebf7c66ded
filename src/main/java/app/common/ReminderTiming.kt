package app.common

import java.util.Calendar

/** The daily reminder is due at REMINDER_HOUR:00 local time. */
object ReminderTiming {
    const val REMINDER_HOUR = 20

    /** Minutes from now until the next reminder time: 1 to 1440, a full day when it is due now. */
    fun minutesUntilReminder(now: Calendar = Calendar.getInstance()): Long {
        val minutes = REMINDER_HOUR * 60 - (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE))
        return (if (minutes > 0) minutes else minutes + 24 * 60).toLong()
    }
}
