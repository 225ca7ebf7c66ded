/*
 * Checks how CollectionActivity sorts stories into its favourite, continue and completed lists.
 * Favourites come from story rows; the other two lists come from chapter-progress rows. Each test
 * seeds rows with insertStory or read, opens the activity as the home footer does and waits until
 * the binding shows the result. It then taps list rows through tap, which returns the
 * ShowChapterActivity intent and its extras. clear deletes both kinds of row for all three titles
 * after every test.
 */
package com.quaroria.englishtutor.collection

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainLayoutBinding
import com.google.gson.Gson
import com.quaroria.englishtutor.activities.CollectionActivity
import com.quaroria.englishtutor.activities.ShowChapterActivity
import com.quaroria.englishtutor.activities.StorylineActivity
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import com.quaroria.englishtutor.story.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h1000dp qualifier gives a tall screen, so each list lays out its rows and childCount can
 * reach the tapped position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CollectionActivityTest {

    private val dao = StoryDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).appDatabaseDao()
    private val umbrella = "The Lost Umbrella"
    private val garden = "The Garden on the Roof"
    private val train = "The Night Train"

    @After
    fun clear() = listOf(umbrella, garden, train).forEach {
        dao.deleteChaptersByStoryTitle(it)
        dao.deleteByStory(it)
    }

    /**
     * Inserts a progress row with id 0. The last value is the read time, which defaults to the
     * chapter number, so later chapters count as newer.
     */
    private fun read(title: String, chapter: Int, finished: Boolean, time: Long = chapter.toLong()) =
        dao.insertChapterModel(ChapterModel(0, title, chapter, finished, time))

    /** Opened as the home footer does; waits until [loaded] holds. */
    private fun open(loaded: (MainLayoutBinding) -> Boolean): CollectionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java).putExtra("showAd", true)
        val activity = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        // waitUntil comes from the story test package and polls until [loaded] holds.
        waitUntil { loaded(activity.binding) }
        return activity
    }

    /**
     * Polls until the list has a child at [position]. The row is clicked, and then the intent it
     * started is taken.
     */
    private fun tap(activity: CollectionActivity, list: RecyclerView, position: Int = 0): Intent {
        waitUntil { list.childCount > position }
        list.getChildAt(position).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShowChapterActivity::class.java.name, started.component?.className)
        return started
    }

    @Test
    fun favouriteHalfReadAndFinishedStoriesEachOpenTheirStory() {
        dao.insertStory(FavoriteModel(storyTitle = garden, storyType = "Friendship", isFavorite = 1))
        // Umbrella has only chapter 1 stored, so it counts as continued. All three chapters of the
        // train story are stored finished, so that story counts as completed.
        read(umbrella, 1, true)
        (1..3).forEach { read(train, it, true) }
        val activity = open { b -> listOf(b.labelOne, b.labelTwo, b.labelThree).all { it.text.isNotEmpty() } }
        with(activity.binding) {
            // Each count is 1, so every label uses the singular "story".
            assertEquals(listOf("1 story", "1 story", "1 story"), listOf(labelOne, labelTwo, labelThree).map { it.text.toString() })
            assertEquals(View.GONE, llEmpty.visibility)
        }

        val favourite = tap(activity, activity.binding.rvFavorite)
        assertEquals("IS_COME_FAVORITE", favourite.getStringExtra("COME_FROM"))
        // The favourite list sends the whole FavoriteModel as JSON in TITLE_NAME. The other two
        // lists send the plain title.
        assertEquals(garden, Gson().fromJson(favourite.getStringExtra("TITLE_NAME"), FavoriteModel::class.java).storyTitle)
        val continued = tap(activity, activity.binding.rvContinue)
        assertEquals(listOf("IS_COME_CONTINUE", umbrella), listOf(continued.getStringExtra("COME_FROM"), continued.getStringExtra("TITLE_NAME")))
        val completed = tap(activity, activity.binding.rvCompleted)
        assertEquals(listOf("IS_COME_COMPLETE", train), listOf(completed.getStringExtra("COME_FROM"), completed.getStringExtra("TITLE_NAME")))

        // The story screen unfavourites the garden and returns: the lists reload.
        dao.deleteByStory(garden)
        // Handing the activity RESULT_OK reloads the lists. With no favourite left, the favourite
        // list becomes GONE.
        shadowOf(activity).receiveResult(completed, Activity.RESULT_OK, null)
        waitUntil { activity.binding.rvFavorite.visibility == View.GONE }
    }

    @Test
    fun continueListTakesUnfinishedOrMissingChaptersNewestFirst() {
        // Every stored chapter finished, but only 2 of 3 stored: still to continue.
        read(train, 1, true, time = 10)
        read(train, 2, true, time = 20)
        // All of its 2 chapters stored, the last unfinished: to continue, read most recently.
        read(garden, 1, true, time = 30)
        read(garden, 2, false, time = 40)
        // Nothing here is complete, so the completed list ending up GONE marks the end of the
        // load.
        val activity = open { it.rvContinue.adapter != null && it.rvCompleted.visibility == View.GONE }
        with(activity.binding) {
            // Two stories are to be continued, so the label uses the plural.
            assertEquals("2 stories", labelTwo.text.toString())
            assertEquals(View.GONE, rvCompleted.visibility)
        }
        // Garden's newest read time is 40 and the train's is 20. Newest first, garden is row 0 and
        // the train is row 1.
        assertEquals(garden, tap(activity, activity.binding.rvContinue, 0).getStringExtra("TITLE_NAME"))
        assertEquals(train, tap(activity, activity.binding.rvContinue, 1).getStringExtra("TITLE_NAME"))
    }

    @Test
    fun emptyCollectionShowsEmptyStateAndOpensStoryline() {
        // With no rows at all, the empty state shows and all three lists are GONE.
        val activity = open { it.llEmpty.visibility == View.VISIBLE }
        with(activity.binding) {
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(rvFavorite, rvContinue, rvCompleted).map { it.visibility })
            // imageLeft on the empty screen opens the list of all stories.
            imageLeft.performClick()
        }
        assertEquals(StorylineActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
