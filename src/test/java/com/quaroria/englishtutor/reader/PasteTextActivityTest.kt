/*
 * Exercises the paste-text reader: the text it shows, play and pause, the speed slider and the
 * rate it sets, the voice and pitch chosen in the tone dialog, copying a selection through the
 * app's own popup, and back handling while the speed panel is open. Speech state is read from the
 * shadow TextToSpeech. Rate and pitch are read by reflection from the engine's mParams bundle.
 * ShadowTextToSpeech's static state is reset after each test, so the last-instance lookup cannot
 * return an engine from an earlier test.
 */
package com.quaroria.englishtutor.reader

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Selection
import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.PasteTextActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/** The paste-text reader opened as the home screen's edit icon opens it. */
@RunWith(RobolectricTestRunner::class)
class PasteTextActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetTts() = ShadowTextToSpeech.reset()

    /**
     * createdFromResId gives the drawable resource an icon was set from, so icon swaps can be
     * compared by resource id.
     */
    private fun iconOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Reads a speech parameter from the TextToSpeech's mParams bundle; a 1.5 rate is expected to
     * read 150, so the values are kept multiplied by 100.
     */
    private fun ttsParam(tts: TextToSpeech, key: String) =
        ReflectionHelpers.getField<Bundle>(tts, "mParams").getInt(key)

    @Test
    fun readsPlaysChangesSpeedToneAndCopiesSelection() {
        // The double space stays on screen but is expected to collapse to one space before the
        // text is spoken.
        val intent = Intent(app, PasteTextActivity::class.java).putExtra("PASTE_WORD", "Hello  big world")
        val controller = Robolectric.buildActivity(PasteTextActivity::class.java, intent).setup()
        val activity = controller.get()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        val shadowTts = shadowOf(tts)
        shadowTts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val text = activity.findViewById<TextView>(R.id.track_title)
        val play = activity.findViewById<ImageView>(R.id.prev_icon)
        val speed = activity.findViewById<TextView>(R.id.artist_text)
        assertEquals("Hello  big world", text.text.toString())
        // 0.8 is the speed label before any change.
        assertEquals("0.8", speed.text.toString())

        play.performClick()
        assertEquals("Hello big world", shadowTts.lastSpokenText)
        assertEquals(R.drawable.ic_pause, iconOf(play))
        play.performClick()
        assertEquals(R.drawable.ic_play, iconOf(play))

        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // Progress 15 shows as "1.5". The test calls onStopTrackingTouch by hand, as the end of a
        // drag would, before reading the rate.
        seekBar.progress = 15
        assertEquals("1.5", speed.text.toString())
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(150, ttsParam(tts, TextToSpeech.Engine.KEY_PARAM_RATE))

        activity.findViewById<View>(R.id.iv_tone).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val voices = dialog.findViewById<RadioGroup>(R.id.option_group)
        // The dialog opens with option_one checked. Choosing option_two, setting its slider to 50
        // and clicking label_two is expected to give pitch 150 and Locale.UK.
        assertEquals(R.id.option_one, voices.checkedRadioButtonId)
        voices.check(R.id.option_two)
        dialog.findViewById<SeekBar>(R.id.seek_bar).progress = 50
        dialog.findViewById<View>(R.id.label_two).performClick()
        assertEquals(150, ttsParam(tts, TextToSpeech.Engine.KEY_PARAM_PITCH))
        assertEquals(Locale.UK, shadowTts.currentLanguage)

        // Idling lets pending posted work finish before the selection is made.
        shadowOf(Looper.getMainLooper()).idle()
        // In "Hello  big world", offsets 7 to 10 cover "big" (the two spaces take indices 5 and
        // 6). Calling the action-mode callback with nulls is expected to open the popup whose
        // tvCopy puts the selection on the clipboard.
        Selection.setSelection(text.text as Spannable, 7, 10)
        text.customSelectionActionModeCallback.onCreateActionMode(null, null)
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tvCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("big", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Taking the controller through pause, stop and destroy must shut the engine down.
        controller.pause().stop().destroy()
        assertTrue(shadowTts.isShutdown)
    }

    @Test
    fun backClosesTheOpenSpeedPanelFirst() {
        val intent = Intent(app, PasteTextActivity::class.java).putExtra("PASTE_WORD", "Hello")
        val activity = Robolectric.buildActivity(PasteTextActivity::class.java, intent).setup().get()
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // repeat_icon opens the speed panel, which shows the seek bar.
        activity.findViewById<View>(R.id.repeat_icon).performClick()
        assertEquals(View.VISIBLE, seekBar.visibility)
        // The first back press only hides the panel and leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, seekBar.visibility)
        assertFalse(activity.isFinishing)
    }
}
