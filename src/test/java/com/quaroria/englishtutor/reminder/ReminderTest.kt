/*
 * Checks the daily reminder end to end. Opening home enqueues tagged work whose initial delay
 * matches ReminderTiming, and running that work's worker posts a notification. Tapping the
 * notification opens the splash with the launched-from-notification flag. The worker is built as
 * WorkManager builds one, from the stored WorkSpec and WorkerParameters assembled from
 * WorkManager's own executor, database and updaters, and doWork is then called synchronously. A
 * second test pins the timing function at fixed clock times.
 */
package com.quaroria.englishtutor.reminder

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.quaroria.englishtutor.ads.LocalAdServer
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.common.ReminderTiming
import app.common.launchedFromNotificationKey
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.MainActivity
import com.quaroria.englishtutor.activities.SplashhActivity
import com.quaroria.englishtutor.notification.workmanager.NotificationWorkStart
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The daily reminder: home schedules it, and its worker posts the notification. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private val app = RuntimeEnvironment.getApplication()
    // Home asks for its ad settings on start: a local server answers (with nothing).
    @get:Rule val adServer = LocalAdServer()

    @Test
    fun homeSchedulesTheReminderAndItsWorkerPostsTheNotification() {
        // The expected delay is taken before home schedules its work, so the clock may pass a
        // minute boundary between the two readings.
        val expected = TimeUnit.MINUTES.toMillis(ReminderTiming.minutesUntilReminder())
        // WorkManager outlives a test here: the work that earlier tests' home screens enqueued is left out.
        val tag = NotificationWorkStart::class.java.name
        // The ids of work already enqueued under the tag are recorded, so single finds only the
        // request this home created; single fails on none or on more than one.
        val earlier = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.id }
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().single { it.id !in earlier }
        val workManager = WorkManagerImpl.getInstance(app)
        lateinit var spec: WorkSpec
        // Room rejects queries on the main thread by default, so the WorkSpec is read on a plain
        // thread and join waits for it.
        thread { spec = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!! }.join()
        // If a minute boundary passed after the expected value was taken, the scheduled delay is
        // one minute shorter, so both values pass.
        assertTrue(spec.initialDelay == expected || spec.initialDelay == expected - 60_000)

        // The worker as WorkManager makes and runs it when the delay is over.
        val params = WorkerParameters(work.id, spec.input, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor))
        // The factory builds the class named in the WorkSpec, falling back to the default
        // construction when no custom factory takes it; Runnable::run as the background executor
        // runs tasks on the calling thread.
        val worker = workManager.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params)
        // doWork runs synchronously here, and its result must be success.
        assertEquals(ListenableWorker.Result.success(), (worker as Worker).doWork())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.reminder_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.reminder_message), notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent wrapped inside the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashhActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra(launchedFromNotificationKey, false))
    }

    @Test
    fun reminderIsDueAtEightPmAndAFullDayAheadWhenDueNow() {
        // Builds today's calendar with the given hour and minute; seconds keep their current
        // value.
        fun at(hour: Int, minute: Int) = ReminderTiming.minutesUntilReminder(
            Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) })
        // Worked values: 19:59 is 1 minute before 20:00; at exactly 20:00 the next reminder is a
        // full day ahead, 1440; 20:01 gives 1439; midnight gives 20 hours, 1200.
        assertEquals(1L, at(19, 59))
        assertEquals(1440L, at(20, 0))
        assertEquals(1439L, at(20, 1))
        assertEquals(1200L, at(0, 0))
    }
}
