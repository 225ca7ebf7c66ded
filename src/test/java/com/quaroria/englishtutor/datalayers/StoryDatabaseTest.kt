/*
 * Calls the Room DAO directly, with no activity, to check its three kinds of row: favourite
 * stories, chapter progress and bookmarked words. Each test inserts rows, reads them back by title
 * or word, changes or deletes them and then checks the result. Every test ends by deleting what it
 * inserted, so the empty checks hold.
 */
package com.quaroria.englishtutor.datalayers

import org.robolectric.RuntimeEnvironment
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryDatabaseTest {

    private val dao = StoryDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).appDatabaseDao()

    @Test
    fun favouriteIsStoredUpdatedAndDeletedByTitle() {
        dao.insertStory(FavoriteModel(storyTitle = "The Lost Key", storyType = "Mystery", isFavorite = 1))
        val stored = dao.getStoryByTitle("The Lost Key")
        assertEquals(1, stored.isFavorite)
        // copy keeps the stored row's key, so the update changes that row instead of adding a new
        // one.
        dao.updateStory(stored.copy(isFavorite = 0))
        assertEquals(0, dao.getStoryByTitleAndType("The Lost Key", "Mystery").isFavorite)
        dao.deleteByStory("The Lost Key")
        assertTrue(dao.getAllStories().isEmpty())
    }

    @Test
    fun chapterProgressIsInsertedFinishedAndReadBack() {
        // Both rows are inserted with id 0 and no finish flag, and chapter 2 keeps that flag
        // false.
        dao.insertChapterModel(ChapterModel(id = 0, storyTitle = "The Lost Key", chapterNumber = 1))
        dao.insertChapterModel(ChapterModel(id = 0, storyTitle = "The Lost Key", chapterNumber = 2))
        val first = dao.getChapterModelByTitleAndChapter("The Lost Key", 1)
        // The row read back has a nonzero id, which updateChapterModel needs to find the stored
        // row.
        assertTrue(first.id != 0)
        dao.updateChapterModel(first.copy(isFinish = true))
        val chapters = dao.getChapterModelLst("The Lost Key")
        // The rows are sorted by chapter number, so the check does not depend on the order the
        // query returns.
        assertEquals(listOf(true, false), chapters.sortedBy { it.chapterNumber }.map { it.isFinish })
        dao.deleteChaptersByStoryTitle("The Lost Key")
        assertNull(dao.getChapterModel("The Lost Key"))
    }

    @Test
    fun bookmarkIsStoredFoundByWordAndDeleted() {
        dao.insertBookmark(BookmarkWordsModel(0, "The Lost Key", "brave"))
        // Looking up by word returns the story title the word was saved under.
        assertEquals("The Lost Key", dao.getBookmark("brave"))
        assertEquals(listOf("brave"), dao.getAllBookmark().map { it.storyWord })
        dao.deleteByBookmark("brave")
        assertNull(dao.getBookmark("brave"))
    }
}
