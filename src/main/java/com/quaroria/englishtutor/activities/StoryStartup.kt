/*
 * Starts up the story screen by calling the activity's own setup steps one after another. The
 * chapter is read from the intent before the chapter view and its progress are loaded. The last
 * step schedules an optional automatic start of playback on the main looper.
 */
package com.quaroria.englishtutor.activities

import android.os.Handler
import android.os.Looper

internal object StoryStartup {
    fun run(activity: MainStoryActivity) {

        // run makes the activity the receiver, so the calls below and the intent read later
        // resolve against MainStoryActivity.
        activity.run {
            applySpeedSeekBar()

            showToolbarActions()

            createPopup()

            initChapterFromIntent()

            setupToolbarListeners()

            loadChapterView()

            loadChapterProgress()

            // Start playback automatically when asked to by the launching intent
            Handler(Looper.getMainLooper()).postDelayed({
                // A missing extra reads as false, so playback starts only when requested, 300 ms
                // after the setup calls above.
                val autoPlay = intent.getBooleanExtra("CHAPTER_PLAY", false)
                if (autoPlay) {
                    togglePlayPause()
                }

            }, 300)

        }
    }
}
