/*
 * Tests the chapter list screen for a three-chapter story. It covers how each launch source finds
 * the story, and how stored chapter progress sets the row marks and the Start, Continue and
 * Restart buttons. It also covers where those buttons and rows send the reader, and how the
 * favourite heart writes the database. Progress is written straight through the DAO by read, and
 * open waits until the three rows are laid out. marks and buttons turn visibility into lists that
 * are easy to compare. The database singleton outlives each test, so clear deletes the story's
 * chapter rows and both titles' story rows afterwards.
 */
package com.quaroria.englishtutor.story

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import android.view.View
import app.databinding.ConstraintFiveTextBinding
import com.google.gson.Gson
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.activities.MainStoryActivity
import com.quaroria.englishtutor.activities.ShowChapterActivity
import com.quaroria.englishtutor.activities.SummaryActivity
import com.quaroria.englishtutor.datalayers.model.ChapterContentModel
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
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
import org.robolectric.annotation.Config

/** Idles the main looper until [done] holds, while IO coroutines finish. */
fun waitUntil(done: () -> Boolean) {
    // Up to 300 rounds of idling and a 10 ms sleep, about 3 seconds in all, give background
    // coroutines time to post back; the throw makes a stuck wait fail the test instead of passing
    // silently.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/**
 * The h1000dp qualifier gives the screen 1000dp of height, the space in which open waits for all
 * three rows to be laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ShowChapterActivityTest {

    private val dao = StoryDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).appDatabaseDao()
    private val title = "The Lost Umbrella"

    @After
    fun clear() {
        // Chapter rows go first, then the story rows of both titles used here, including the one
        // inserted by favouriteFromStorylineKeepsOtherFavourites.
        dao.deleteChaptersByStoryTitle(title)
        dao.deleteByStory(title)
        dao.deleteByStory("The Night Train")
    }

    private fun open(intent: Intent): ShowChapterActivity {
        val activity = Robolectric.buildActivity(ShowChapterActivity::class.java, intent).setup().get()
        // The screen is only used once exactly three rows are laid out.
        waitUntil { activity.binding.recyclerView.childCount == 3 }
        return activity
    }

    /**
     * The home launch: showAd is set, and the story arrives as Gson JSON under HOME_PARAGRAPH.
     */
    private fun fromHome() = Intent(RuntimeEnvironment.getApplication(), ShowChapterActivity::class.java)
        .putExtra("showAd", true).putExtra("COME_FROM", "IS_COME_FROM_HOME")
        .putExtra("HOME_PARAGRAPH", Gson().toJson(FavoriteModel(storyTitle = title, storyType = "Everyday life")))

    /**
     * Binds the row layout's generated binding to an already laid-out child, so its mark views can
     * be read.
     */
    private fun row(activity: ShowChapterActivity, i: Int) =
        ConstraintFiveTextBinding.bind(activity.binding.recyclerView.getChildAt(i))

    /** Locked rows show the locked mark; the others show done or reading, or nothing for a fresh chapter 1. */
    private fun marks(activity: ShowChapterActivity) = (0 until 3).map { i ->
        with(row(activity, i)) {
            // when(View.VISIBLE) compares each mark's visibility with VISIBLE in order, so the
            // first visible mark wins: done, then reading, then locked, and "open" when none is
            // visible.
            when (View.VISIBLE) {
                textThree.visibility -> "done"
                textFour.visibility -> "reading"
                textFive.visibility -> "locked"
                else -> "open"
            }
        }
    }

    /**
     * Takes the next started intent and requires it to open MainStoryActivity, the reader.
     */
    private fun nextChapter(activity: Activity): Intent {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainStoryActivity::class.java.name, started.component?.className)
        return started
    }

    /**
     * The chapter the reader was sent to, taken from the ChapterContentModel parcelable under
     * CHAPTER_PARAGRAPH.
     */
    private fun chapterOf(intent: Intent) =
        intent.getParcelableExtra<ChapterContentModel>("CHAPTER_PARAGRAPH")!!.chapterNumber

    @Test
    fun storyFromHomeShowsChaptersProgressFavouriteAndSummary() {
        val activity = open(fromHome())
        with(activity.binding) {
            assertEquals(title, tvStoryTitle.text.toString())
            assertEquals("Everyday life", tvStoryType.text.toString())
            assertEquals("3 chapters", countText.text.toString())
        }
        waitUntil { activity.binding.closeIcon.drawable != null }
        // A story with no stored progress shows only Start, with chapter 1 open and chapters 2 and
        // 3 locked.
        assertEquals(listOf(true, false, false), buttons(activity))
        waitUntil { marks(activity) == listOf("open", "locked", "locked") }
        // Tapping a locked row opens nothing; it is expected to explain the lock in tvPageInfo.
        row(activity, 1).root.performClick()
        assertEquals("Complete chapter 1, to unlock chapter 2.", activity.binding.tvPageInfo.text.toString())

        activity.binding.btnStart.performClick()
        val first = nextChapter(activity)
        assertEquals(title, first.getStringExtra("CHAPTER_TITLE"))
        assertEquals(1, chapterOf(first))

        // Chapter 1 read to the end; the reader returns.
        read(1, true)
        // RESULT_OK from the reader is expected to make the screen reload progress: with chapter 1
        // finished, chapter 2 becomes the one being read, and Continue and Restart replace Start.
        shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null)
        waitUntil { marks(activity) == listOf("done", "reading", "locked") }
        assertEquals(listOf(false, true, true), buttons(activity))
        activity.binding.btnContinue.performClick()
        // Continue starts its intent only once its work completes, so the test waits for the
        // intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(2, chapterOf(nextChapter(activity)))

        // The play icon on the second row opens the same reader for chapter 2 with CHAPTER_PLAY
        // true.
        row(activity, 1).iconView.performClick()
        val play = nextChapter(activity)
        assertEquals(2, chapterOf(play))
        assertTrue(play.getBooleanExtra("CHAPTER_PLAY", false))

        // Restart is expected to delete the story's stored chapter rows and to open chapter 1.
        activity.binding.btnRestart.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(1, chapterOf(nextChapter(activity)))
        assertTrue(dao.getChapterModelLst(title).isEmpty())

        val heart = activity.binding.toolbar.ivFavorite
        heart.performClick()
        // The wait needs both the stored favourite and the filled heart; the tap is also expected
        // to vibrate with the pattern 0, 50, 200, 50.
        waitUntil { dao.getStoryByTitle(title)?.isFavorite == 1 && shadowOf(heart.drawable).createdFromResId == R.drawable.ic_favorite_filled }
        val vibrator = activity.getSystemService(VibratorManager::class.java).defaultVibrator
        assertEquals(listOf(0L, 50L, 200L, 50L), shadowOf(vibrator).pattern.toList())
        heart.performClick()
        // A second tap deletes the story row entirely and restores the outline heart.
        waitUntil { dao.getStoryByTitle(title) == null && shadowOf(heart.drawable).createdFromResId == R.drawable.ic_favorite_outline }

        // statusText opens the summary screen, with the story's text beginning "Maya leaves her
        // red umbrella" under CHAPTER_PARAGRAPH.
        activity.binding.statusText.performClick()
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryActivity::class.java.name, summary.component?.className)
        assertTrue(summary.getStringExtra("CHAPTER_PARAGRAPH")!!.startsWith("Maya leaves her red umbrella"))
    }

    @Test
    fun storylineFavouriteContinueAndCompleteLaunchesEachFindTheStory() {
        val json = Gson().toJson(FavoriteModel(storyTitle = title, storyType = "Everyday life"))
        // Each launch source passes the story under its own extra key: Gson JSON for storyline and
        // favourite, and a bare title for continue and complete.
        listOf("IS_COME_FROM_STORYLINE" to "STORYLINE_PARAGRAPH", "IS_COME_FAVORITE" to "TITLE_NAME").forEach { (from, key) ->
            assertFound(Intent().putExtra("COME_FROM", from).putExtra(key, json))
        }
        listOf("IS_COME_CONTINUE", "IS_COME_COMPLETE").forEach { from ->
            assertFound(Intent().putExtra("COME_FROM", from).putExtra("TITLE_NAME", title))
        }
    }

    /**
     * replaceExtras drops every extra that fromHome set, showAd included, so only the given
     * source's extras reach the screen.
     */
    private fun assertFound(extras: Intent) = with(open(Intent(fromHome()).replaceExtras(extras)).binding) {
        assertEquals(listOf(title, "Everyday life", "3 chapters"), listOf(tvStoryTitle, tvStoryType, countText).map { it.text.toString() })
    }

    @Test
    fun lastStoredChapterDecidesButtonsAndContinueTarget() {
        // With chapters 1 and 2 finished and chapter 3 stored as unfinished, Continue must open
        // chapter 3.
        read(1, true); read(2, true); read(3, false)
        val reading = open(fromHome())
        waitUntil { marks(reading) == listOf("done", "done", "reading") }
        assertEquals(listOf(false, true, true), buttons(reading))
        reading.binding.btnContinue.performClick()
        waitUntil { shadowOf(reading).peekNextStartedActivity() != null }
        assertEquals(3, chapterOf(nextChapter(reading)))

        // Once chapter 3 is also finished, only Restart is shown.
        read(3, true)
        val finished = open(fromHome())
        waitUntil { marks(finished) == listOf("done", "done", "done") }
        assertEquals(listOf(false, false, true), buttons(finished))
    }

    /**
     * Reuses the stored row id for this title and chapter, or 0 when there is none, so a second
     * call for the same chapter targets the same row.
     */
    private fun read(chapter: Int, finished: Boolean) =
        dao.insertChapterModel(ChapterModel(id = dao.getChapterModelByTitleAndChapter(title, chapter)?.id ?: 0,
            storyTitle = title, chapterNumber = chapter, isFinish = finished))

    /**
     * Visibility of Start, Continue and Restart, in that order.
     */
    private fun buttons(activity: ShowChapterActivity) =
        with(activity.binding) { listOf(btnStart, btnContinue, btnRestart).map { it.visibility == View.VISIBLE } }

    @Test
    fun favouriteFromStorylineKeepsOtherFavourites() {
        // The Night Train is stored as a favourite with id 1.
        dao.insertStory(FavoriteModel(1, "The Night Train", "Adventure", 1))
        // The storyline hands on the story's own id, 1 here, which is the row id of another favourite.
        val intent = Intent(fromHome()).replaceExtras(Intent().putExtra("COME_FROM", "IS_COME_FROM_STORYLINE")
            .putExtra("STORYLINE_PARAGRAPH", Gson().toJson(FavoriteModel(1, title, "Everyday life", 0))))
        // The heart must store the storyline's story as well as The Night Train, even though both
        // carry id 1; the expected list holds The Night Train first, then this story.
        open(intent).binding.toolbar.ivFavorite.performClick()
        waitUntil { dao.getStoryByTitle(title) != null }
        assertEquals(listOf("The Night Train", title), dao.getAllStories().map { it.storyTitle })
    }
}
