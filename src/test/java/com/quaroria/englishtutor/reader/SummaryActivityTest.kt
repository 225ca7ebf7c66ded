/*
 * Opens the summary screen with a title and a paragraph and walks its speech controls: play,
 * pause, resume from the words reached, and stop. It also checks that the engine stops on pause
 * and shuts down on destroy. Progress is fed in by calling the utterance listener by hand, and the
 * shadow's static state is reset after each test.
 */
package com.quaroria.englishtutor.reader

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The summary screen opened as the story screen's Summary button opens it. */
@RunWith(RobolectricTestRunner::class)
class SummaryActivityTest {

    @After
    fun resetTts() = ShadowTextToSpeech.reset()

    @Test
    fun showsSummaryPlaysPausesResumesAndStops() {
        // The paragraph is shown exactly as given, but it is spoken with the run of spaces
        // collapsed.
        val intent = Intent(RuntimeEnvironment.getApplication(), SummaryActivity::class.java)
            .putExtra("SUMMARY_TITLE", "The Fox").putExtra("CHAPTER_PARAGRAPH", "A fox  ran far away")
        val controller = Robolectric.buildActivity(SummaryActivity::class.java, intent).setup()
        val activity = controller.get()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("The Fox", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("A fox  ran far away", activity.findViewById<TextView>(R.id.title_text).text.toString())
        val play = activity.findViewById<View>(R.id.icon_left)
        val pause = activity.findViewById<View>(R.id.animation_view)
        val stop = activity.findViewById<View>(R.id.icon_right)

        play.performClick()
        assertEquals("A fox ran far away", tts.lastSpokenText)
        assertEquals(View.VISIBLE, stop.visibility)
        // The offsets make no difference: each range-start call counts as one word, so after two
        // calls the resumed text is expected to start at the third word, "ran far away".
        repeat(2) { tts.utteranceProgressListener.onRangeStart("TTS_Summary", 0, 1, 0) }
        pause.performClick()
        assertTrue(tts.isStopped)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertEquals("ran far away", tts.lastSpokenText)

        // Unlike pause, stop is expected to forget the position and hide the stop control, so the
        // next play starts again at "A fox".
        stop.performClick()
        assertTrue(tts.isStopped)
        assertEquals(View.GONE, stop.visibility)
        play.performClick()
        assertEquals("A fox ran far away", tts.lastSpokenText)
        // Pausing the activity only stops speech; shutdown is expected only after destroy.
        controller.pause()
        assertTrue(tts.isStopped)
        controller.stop().destroy()
        assertTrue(tts.isShutdown)
    }
}
