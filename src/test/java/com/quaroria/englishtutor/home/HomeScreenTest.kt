/*
 * Drives the home activity under Robolectric through its story list, the clipboard read-aloud
 * field and the footer icons. Each check looks at the views or at the intents the activity starts.
 * Every test opens home through openHome, which grants the notification permission and then runs
 * the full setup. Started screens are taken off the activity shadow's queue one at a time, so each
 * click is followed by exactly one nextStartedActivity read. Speech progress is fed in by calling
 * the shadow TextToSpeech's listeners by hand.
 */
package com.quaroria.englishtutor.home

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.BookmarkActivity
import com.quaroria.englishtutor.activities.CollectionActivity
import com.quaroria.englishtutor.activities.MainActivity
import com.quaroria.englishtutor.activities.PasteTextActivity
import com.quaroria.englishtutor.activities.ShowChapterActivity
import com.quaroria.englishtutor.activities.StorylineActivity
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech

/** The home screen's story list and read-aloud box, opened as the splash opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * The Robolectric application context, shared by every test for system services, resources and
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The grant is made on the application shadow before the build, so any permission check during
     * setup already sees POST_NOTIFICATIONS granted; setup() then runs create, start, resume and
     * makes the activity visible.
     */
    private fun openHome(): ActivityController<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
    }

    @Test
    fun storiesAreListedAndATapOpensTheTappedStory() {
        // The database helper is a singleton, so inserted rows outlive this test; the row is
        // deleted before the assertions run, so a failing assertion does not leave it behind for
        // later tests.
        val dao = StoryDatabaseHelper.getInstance(app).appDatabaseDao()
        dao.insertStory(FavoriteModel(storyTitle = "The Garden on the Roof", storyType = "Friendship", isFavorite = 1))
        val home = openHome().get()
        val list = home.findViewById<RecyclerView>(R.id.drawer_recycler_view)
        // The list fills asynchronously, so the loop idles the main looper and sleeps 20 ms until
        // an adapter is set and at least two rows are laid out; after 10 seconds of wall time it
        // gives up and lets the assertions report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter == null || list.childCount < 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The expected row count is the number of top-level entries in the raw stories JSON,
        // parsed as a plain List, so the adapter must show one row per entry.
        val count = app.resources.openRawResource(R.raw.stories).reader().use { Gson().fromJson(it, List::class.java) }.size
        assertEquals(count, list.adapter!!.itemCount)
        // Child index 1 is the second laid-out row; the assertions below expect its story to be
        // "The Garden on the Roof", with isFavorite 1 as in the row inserted above.
        list.getChildAt(1).findViewById<View>(R.id.image_view).performClick()
        val next = shadowOf(home).nextStartedActivity
        dao.deleteByStory("The Garden on the Roof")
        assertEquals(ShowChapterActivity::class.java.name, next.component!!.className)
        assertEquals("IS_COME_FROM_HOME", next.getStringExtra("COME_FROM"))
        // HOME_PARAGRAPH carries the story as Gson JSON; decoding it lets title and favourite flag
        // be compared as one pair.
        val story = Gson().fromJson(next.getStringExtra("HOME_PARAGRAPH"), FavoriteModel::class.java)
        assertEquals("The Garden on the Roof" to 1, story.storyTitle to story.isFavorite)
    }

    @Test
    fun aPastedClipIsSpokenPausedAndResumedFromTheWordReached() {
        val controller = openHome()
        val home = controller.get()
        // The shadow of the last TextToSpeech created, which is the one home built during setup;
        // calling its init listener with SUCCESS reports the engine ready, as a bound engine
        // would.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val field = home.findViewById<TextView>(R.id.drawer_subtitle)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // A clip holding only spaces is expected to count as empty and to set the clipboard_empty
        // hint.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "  "))
        field.performLongClick()
        assertEquals(app.getString(R.string.clipboard_empty), field.hint.toString())
        clipboard.setPrimaryClip(ClipData.newPlainText("", "One small step for man"))
        field.performLongClick()
        assertEquals("One small step for man", field.text.toString())
        val play = home.findViewById<View>(R.id.menu_image)
        play.performClick()
        assertEquals("One small step for man", tts.lastSpokenText)
        // Each onRangeStart call counts as one word reached under the utterance id "TTS_Summary".
        // After two calls, resuming is expected to drop "One small" and speak "step for man".
        tts.utteranceProgressListener.onRangeStart("TTS_Summary", 0, 3, 0)
        tts.utteranceProgressListener.onRangeStart("TTS_Summary", 4, 9, 0)
        // Here animation_view is the pause control, and pausing stops the engine.
        home.findViewById<View>(R.id.animation_view).performClick()
        assertTrue(tts.isStopped)
        play.performClick()
        assertEquals("step for man", tts.lastSpokenText)
        // close_image opens the paste-text editor and hands it the field's current text under
        // PASTE_WORD.
        home.findViewById<View>(R.id.close_image).performClick()
        val edit = shadowOf(home).nextStartedActivity
        assertEquals(PasteTextActivity::class.java.name, edit.component!!.className)
        assertEquals("One small step for man", edit.getStringExtra("PASTE_WORD"))
        // Taking the controller through pause, stop and destroy must shut the engine down.
        controller.pause().stop().destroy()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun noClipResetAndATapOnTheEmptyFieldShowTheirHints() {
        val home = openHome().get()
        val field = home.findViewById<TextView>(R.id.drawer_subtitle)
        // A clip is pasted first so that drawer_title has something to reset.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "Hello there"))
        field.performLongClick()
        // Tapping drawer_title is expected to empty the field and restore the paste_hint hint.
        home.findViewById<View>(R.id.drawer_title).performClick()
        assertEquals("" to app.getString(R.string.paste_hint), field.text.toString() to field.hint.toString())
        // Clearing leaves no clip at all, which differs from the blank clip case and shows its own
        // clipboard_no_text hint.
        app.getSystemService(ClipboardManager::class.java).clearPrimaryClip()
        field.performLongClick()
        assertEquals(app.getString(R.string.clipboard_no_text), field.hint.toString())
        // A plain tap on the empty field shows drawer_caption and attaches an animation to
        // logo_image; assertNotNull only checks that an animation is attached.
        field.performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.drawer_caption).visibility)
        assertNotNull(home.findViewById<View>(R.id.logo_image).animation)
    }

    @Test
    fun footerIconsAndTheHintOpenTheirScreens() {
        val home = openHome().get()
        // Each click is followed by exactly one read of the started intent, so the list pairs each
        // view id, in click order, with the screen its click opened.
        val opened = listOf(R.id.iv_bookmark, R.id.iv_collection, R.id.drawer_hint).map {
            home.findViewById<View>(it).performClick()
            shadowOf(home).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(BookmarkActivity::class.java.name, CollectionActivity::class.java.name,
            StorylineActivity::class.java.name), opened)
    }
}
