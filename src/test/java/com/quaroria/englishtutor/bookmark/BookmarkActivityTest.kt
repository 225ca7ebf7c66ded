/*
 * Robolectric tests of the bookmark list and preview screens, run against the real Room database.
 * Rows are inserted through the shared DAO and the screen is built. The test calls its
 * TextToSpeech shadow's init listener with SUCCESS, then runs the main looper until the off-thread
 * load reaches the adapter. Rows are laid out at a fixed size so view holders exist, then clicked.
 * The tests check spoken text, colour spans, speech rate and database rows. Cleanup deletes every
 * bookmark and resets the speech shadows, since the database is a process-wide singleton.
 */
package com.quaroria.englishtutor.bookmark

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.BookmarkActivity
import com.quaroria.englishtutor.activities.BookmarkPreviewActivity
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The bookmark list opened from the home footer, and the preview it opens. */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * getInstance returns the same singleton the screens use, so rows inserted here are the ones
     * they load.
     */
    private val dao = StoryDatabaseHelper.getInstance(app).appDatabaseDao()

    @After
    fun cleanUp() {
        // Deletes each stored bookmark by its word, so no rows carry over into the next test.
        dao.getAllBookmark().forEach { dao.deleteByBookmark(it.storyWord) }
        ShadowTextToSpeech.reset()
    }

    /** Runs the main looper until [done] holds (the list loads and deletes off the main thread). */
    private fun waitFor(done: () -> Boolean) {
        // Alternates looper runs and 20 ms sleeps for up to 5 s. The final assert fails the test
        // if the condition still doesn't hold.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, done())
    }

    /**
     * An EXACTLY spec makes measure give the list exactly this size, whatever its layout params
     * say.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The row at [position] as the list lays it out now. */
    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView binds holders only during layout, so the list is measured and laid out at
        // 1080 by 1920 before the lookup. !! fails the test if that position has no holder.
        list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.icons_text).text.toString() }

    /** Opens the list as the home footer does, with its speech engine ready and two rows loaded. */
    private fun openList(): Triple<BookmarkActivity, ShadowTextToSpeech, RecyclerView> {
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java, Intent(app, BookmarkActivity::class.java)).setup().get()
        // The screen creates its engine during setup, so the last instance is its engine. The test
        // calls its init listener with SUCCESS, as an engine that started would.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 2 }
        return Triple(activity, tts, list)
    }

    /** Opens the preview of the bookmark "wise old owl" with the intent a tapped row sends. */
    private fun openPreview(): BookmarkPreviewActivity {
        val intent = Intent(app, BookmarkPreviewActivity::class.java)
            .putExtra("BOOKMARK_WORD", Gson().toJson(BookmarkWordsModel(0, "The Owl", "wise old owl")))
        return Robolectric.buildActivity(BookmarkPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsPlaysDeletesAndOpensPreview() {
        // Inserted in this order and listed in it, fox first.
        dao.insertBookmark(BookmarkWordsModel(0, "The Fox", "quick brown fox"))
        dao.insertBookmark(BookmarkWordsModel(0, "The Owl", "wise old owl"))
        val (activity, tts, list) = openList()
        assertEquals(listOf("quick brown fox", "wise old owl"), rows(list))

        // The looper is idled so any posted speech call runs before lastSpokenText is read.
        row(list, 1).findViewById<View>(R.id.image_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("wise old owl", tts.lastSpokenText)

        // The long click, btn_share and the dialog's label_two together delete the first row, as
        // the wait below confirms.
        row(list, 0).performLongClick()
        activity.findViewById<View>(R.id.btn_share).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_two).performClick()
        // Waits on both the database and the adapter, since the delete runs off the main thread
        // and the list refreshes after it.
        waitFor { dao.getAllBookmark().map { it.storyWord } == listOf("wise old owl") && list.adapter?.itemCount == 1 }
        assertEquals(listOf("wise old owl"), rows(list))
        // titleText stays hidden while rows remain and shows once the list is empty, as checked at
        // the end.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.titleText).visibility)

        row(list, 0).performClick()
        // The intent the tapped row sent is used to build the preview, so its extras are exactly
        // what the list sent.
        val next = shadowOf(activity).nextStartedActivity
        val previewController = Robolectric.buildActivity(BookmarkPreviewActivity::class.java, next).setup()
        val preview = previewController.get()
        val previewTts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        previewTts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val text = preview.findViewById<TextView>(R.id.playerTitleText)
        assertEquals("wise old owl", text.text.toString())
        preview.findViewById<View>(R.id.playButton).performClick()
        assertEquals("wise old owl", previewTts.lastSpokenText)
        // Reports the engine at characters 0 to 4. The preview marks exactly that range with a
        // single foreground colour span.
        previewTts.utteranceProgressListener.onRangeStart("word", 0, 4, 0)
        val span = (text.text as Spanned).getSpans(0, text.length(), ForegroundColorSpan::class.java).single()
        assertEquals(0 to 4, (text.text as Spanned).let { it.getSpanStart(span) to it.getSpanEnd(span) })
        // Stopping and destroying the preview must shut its engine down.
        previewController.pause().stop().destroy()
        assertTrue(previewTts.isShutdown)

        row(list, 0).performLongClick()
        activity.findViewById<View>(R.id.btn_share).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_two).performClick()
        waitFor { dao.getAllBookmark().isEmpty() && list.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.titleText).visibility)
    }

    @Test
    fun pauseAndResumeInANewRowStartFromItsOwnWords() {
        dao.insertBookmark(BookmarkWordsModel(0, "The Fox", "quick brown fox"))
        // Four words, so a pause after one spoken word leaves three to resume with.
        dao.insertBookmark(BookmarkWordsModel(0, "The Owl", "wise old owl hoots"))
        val (activity, tts, list) = openList()
        // Plays a row until its speech starts, with the engine reporting [words] words spoken.
        fun play(index: Int, text: String, words: Int) {
            row(list, index).findViewById<View>(R.id.image_two).performClick()
            // Runs one task at a time until the row's speech call has happened, so later posted
            // work doesn't run early.
            while (tts.lastSpokenText != text) shadowOf(Looper.getMainLooper()).runOneTask()
            // Each onRangeStart counts as one spoken word whatever its range, so the count sets
            // how far the row got.
            repeat(words) { tts.utteranceProgressListener.onRangeStart("TTS_Summary", 0, 1, 0) }
        }
        play(0, "quick brown fox", 3)
        shadowOf(Looper.getMainLooper()).idle() // the first row is read to its end

        play(1, "wise old owl hoots", 1)
        // A lambda, so every use lays the list out again and fetches the current holder's
        // image_four.
        val playing = { row(list, 1).findViewById<View>(R.id.image_four) }
        // The first click pauses, which stops the engine. The second resumes after the words
        // reported: one word of "wise old owl hoots" spoken gives "old owl hoots".
        playing().performClick()
        assertEquals(true, tts.isStopped)
        playing().performClick()
        assertEquals("old owl hoots", tts.lastSpokenText)
    }

    @Test
    fun backInThePreviewClosesTheOpenSpeedPanelFirst() {
        val preview = openPreview()
        val seekBar = preview.findViewById<View>(R.id.seekBar)
        // The click shows the speed seek bar.
        preview.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(View.VISIBLE, seekBar.visibility)
        // The first back only closes the panel; the screen stays open.
        preview.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, seekBar.visibility)
        assertEquals(false, preview.isFinishing)
    }

    @Test
    fun previewSpeedReadsInADecimalCommaLanguage() {
        val phoneLocale = Locale.getDefault()
        // German writes decimals with a comma, yet the preview must show "0.8" and set the rate
        // correctly. finally restores the phone's locale for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            val preview = openPreview()
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
            // Reads the rate from the engine's params bundle, where the platform keeps it times
            // 100, so 0.8 is stored as 80.
            val rate = { ReflectionHelpers.getField<Bundle>(tts, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE) }
            assertEquals("0.8", preview.findViewById<TextView>(R.id.artistText).text.toString())
            preview.findViewById<View>(R.id.playButton).performClick()
            assertEquals(80, rate())
            val seekBar = preview.findViewById<SeekBar>(R.id.seekBar)
            // Progress 15 gives a rate of 1.5, stored as 150, once tracking stops.
            seekBar.progress = 15
            shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
            assertEquals(150, rate())
        } finally {
            Locale.setDefault(phoneLocale)
        }
    }
}
