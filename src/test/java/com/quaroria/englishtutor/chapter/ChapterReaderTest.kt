/*
 * Drives MainStoryActivity, the chapter reader, with the same intent the chapter list builds.
 * Chapter titles and text come from the bundled stories JSON, and the reader writes progress and
 * bookmarks through the real DAO. Each test builds a controller with reader, or a started activity
 * with open, then polls with waitFor, because the chapter load and DAO writes run off the main
 * thread and only finish once the main looper runs. The TextToSpeech engine is Robolectric's
 * shadow, so the tests fire its init and progress callbacks by hand. clearRows deletes the rows
 * the tests write, so each test starts from the same database state.
 */
package com.quaroria.englishtutor.chapter

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.MainStoryActivity
import com.quaroria.englishtutor.datalayers.model.ChapterContentModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The chapter reader as the story screen opens it (story "The Garden on the Roof", 2 chapters). */
@RunWith(RobolectricTestRunner::class)
class ChapterReaderTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests assert on rows the activity writes through the DAO from the same helper, for
     * example the finish flag of chapter 1 and the stored bookmark words.
     */
    private val dao = StoryDatabaseHelper.getInstance(app).appDatabaseDao()
    private val story = "The Garden on the Roof"

    @After
    fun clearRows() {
        // The first test marks chapter 1 finished and stores a bookmark. Without this cleanup, a
        // later test could find chapter 2 already unlocked, or a bookmark count above one.
        dao.deleteChaptersByStoryTitle(story)
        dao.deleteByBookmark("Tom")
    }

    /** Idles the main looper until [done] holds; IO work ends on the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 10 s of real time. Each pass advances the main looper by 100 ms of fake
        // time and then sleeps 20 ms, so the background threads can post their results.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The check runs once more after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(done())
    }

    /** Opens chapter [number] (1 unless given) with the intent ShowChapterActivity builds. */
    private fun open(play: Boolean, number: Int = 1): MainStoryActivity = reader(play, number).setup().get().also { activity ->
        waitFor { text(activity, R.id.duration_text).isNotEmpty() && next(activity).hasOnClickListeners() }
    }

    /** The reader of chapter [number], not yet started. */
    private fun reader(play: Boolean, number: Int = 1): ActivityController<MainStoryActivity> {
        // Chapter number 1 reads JSON index 0. The two trailing fields are left as an empty string
        // and 0.
        val chapter = ChapterContentModel(number, chapterJson(number - 1).getString("title"), content(number - 1), "", 0)
        val intent = Intent(app, MainStoryActivity::class.java).putExtra("CHAPTER_TITLE", story)
            .putExtra("CHAPTER_PARAGRAPH", chapter)
        // Without play, the extra is left out altogether rather than set to false.
        if (play) intent.putExtra("CHAPTER_PLAY", true)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a phone used by touch
        // The controller is returned before any lifecycle step, so the leaving test can stop at
        // create, start and resume.
        return Robolectric.buildActivity(MainStoryActivity::class.java, intent)
    }

    /**
     * Parses the whole raw resource on every call, then takes element 1 of the top-level array and
     * the chapter at [index] within it.
     */
    private fun chapterJson(index: Int) =
        org.json.JSONArray(app.resources.openRawResource(R.raw.stories).reader().readText())
            .getJSONObject(1).getJSONArray("chapters").getJSONObject(index)

    private fun content(index: Int): String = chapterJson(index).getString("content")

    private fun text(activity: MainStoryActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * play_icon is the control the tests tap to move to the next chapter.
     */
    private fun next(activity: MainStoryActivity) = activity.findViewById<View>(R.id.play_icon)

    /** Selects [start]..[end] of the chapter text and taps the popup's [action]. */
    private fun popupAction(activity: MainStoryActivity, start: Int, end: Int, action: Int) {
        val body = activity.findViewById<TextView>(R.id.duration_text)
        // When start equals end, the selection is empty; the locked test uses 5..5 for this.
        Selection.setSelection(body.text as Spannable, start, end)
        // The activity's selection callback opens a PopupWindow, so null mode and menu are enough
        // here. The action is then clicked inside the latest popup the application saw.
        body.customSelectionActionModeCallback.onCreateActionMode(null, null)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(action).performClick()
    }

    @Test
    fun chapterReadToTheEndUnlocksTheNextAndBookmarksAreStoredOnce() {
        val activity = open(play = true)
        // This is the engine the activity created during open. Reporting SUCCESS lets the activity
        // start speaking.
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // CHAPTER_PLAY reads the chapter; the engine speaks it and calls onDone("story").
        waitFor { shadowOf(tts).lastSpokenText == content(0) }
        // Reaching the end of the utterance stores the finish flag for chapter 1, and the next
        // chapter's lock depends on that flag.
        waitFor { dao.getChapterModelByTitleAndChapter(story, 1)?.isFinish == true }
        // Reports that utterance "story" is speaking characters 0..2. The reader marks this range
        // with exactly one ForegroundColorSpan.
        shadowOf(tts).utteranceProgressListener.onRangeStart("story", 0, 2, 0)
        val spoken = (activity.findViewById<TextView>(R.id.duration_text).text as Spanned)
            .getSpans(0, 2, ForegroundColorSpan::class.java)
        assertEquals(1, spoken.size)
        // A highlighted selection stays when the reset control rewinds the page.
        popupAction(activity, 4, 9, R.id.tv_highlight)
        // repeat_icon rewinds the page. It drops the spoken-range colour at 0..2 but keeps the
        // background span the highlight put on 4..9.
        activity.findViewById<View>(R.id.repeat_icon).performClick()
        val page = activity.findViewById<TextView>(R.id.duration_text).text as Spanned
        assertEquals(0, page.getSpans(0, 2, ForegroundColorSpan::class.java).size)
        assertEquals(1, page.getSpans(4, 9, BackgroundColorSpan::class.java).size)
        // The unlock lands once the progress is read back: tap next until it moves on.
        waitFor { next(activity).performClick(); text(activity, R.id.elapsed_text) == "Chapter 2:" }
        assertEquals(content(1), text(activity, R.id.duration_text))
        // favorite_icon acts as the previous-chapter control here. Chapter 1 then shows the next
        // control again.
        activity.findViewById<View>(R.id.favorite_icon).performClick()
        assertEquals("Chapter 1:", text(activity, R.id.elapsed_text))
        assertEquals(content(0), text(activity, R.id.duration_text))
        assertEquals(View.VISIBLE, next(activity).visibility)

        popupAction(activity, 0, 3, R.id.tv_bookmark)
        waitFor { dao.getAllBookmark().map { it.storyWord } == listOf("Tom") }
        // The same three letters are bookmarked a second time.
        popupAction(activity, 0, 3, R.id.tv_bookmark)
        // Counts ten times over about 500 ms, so a duplicate row inserted late would still be
        // caught.
        repeat(10) { Thread.sleep(50); assertEquals(1, dao.getAllBookmark().size) }
    }

    @Test
    fun lockedNextAndEmptySelectionShowTheirMessages() {
        val activity = open(play = false)
        // Chapter 1 is unfinished in this test, so next shows the lock toast and stays on chapter
        // 1.
        next(activity).performClick()
        assertEquals("Complete chapter 1, to unlock chapter 2.", ShadowToast.getTextOfLatestToast())
        assertEquals("Chapter 1:", text(activity, R.id.elapsed_text))
        // The last chapter opened from the story screen has no next button; previous still works.
        val last = open(play = false, number = 2)
        assertEquals(View.INVISIBLE, next(last).visibility)
        last.findViewById<View>(R.id.favorite_icon).performClick()
        assertEquals("Chapter 1:", text(last, R.id.elapsed_text))

        // A selection of 5..5 is empty. The bookmark action then shows its notice in track_title
        // and stores nothing.
        popupAction(activity, 5, 5, R.id.tv_bookmark)
        val notice = activity.findViewById<TextView>(R.id.track_title)
        assertEquals("No text selected", notice.text.toString())
        assertEquals(View.VISIBLE, notice.visibility)
        popupAction(activity, 0, 3, R.id.tv_bookmark)
        // This notice appears only after the background insert returns.
        waitFor { notice.text.toString() == "Added to bookmarks" }
    }

    @Test
    fun leavingReleasesTheEngineAndBackBeforeTheChapterLoadsCloses() {
        val loaded = reader(play = false)
        val activity = loaded.setup().get()
        waitFor { text(activity, R.id.duration_text).isNotEmpty() }
        // A full teardown after the load has finished must shut the speech engine down.
        loaded.pause().stop().destroy()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)

        // Back, then pause and destroy, before the chapter load has reached the main thread.
        val early = reader(play = false).create().start().resume()
        early.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(early.get().isFinishing)
        // The test passes only if this teardown, with the chapter load still pending, throws
        // nothing.
        early.pause().stop().destroy()
    }

    @Test
    fun toneDialogReopensAtTheChosenPitch() {
        val activity = open(play = false)
        // The lambda looks up the latest dialog on each call, so the second read sees the reopened
        // dialog and not the first one.
        val pitch = { ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.seek_bar) }
        activity.findViewById<View>(R.id.iv_tone).performClick()
        pitch().progress = 30
        // label_two closes the dialog with progress 30. Reopening must show that value again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_two).performClick()
        activity.findViewById<View>(R.id.iv_tone).performClick()
        assertEquals(30, pitch().progress)
    }
}
