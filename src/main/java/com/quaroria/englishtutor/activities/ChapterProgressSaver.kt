/*
 * Records chapter completion in the Room database and then rewires the story screen's play icon.
 * The database lookup and update run in the caller's coroutine context. Only the view changes move
 * to Dispatchers.Main, so the views are touched only from the main thread.
 */
package com.quaroria.englishtutor.activities

import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ChapterProgressSaver {
    suspend fun run(activity: MainStoryActivity) {
        activity.run {
            val roomDatabaseDao = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            // If no row matches this title and chapter number, nothing is written, but the icon
            // wiring below still runs.
            val chapterModel = roomDatabaseDao.getChapterModelByTitleAndChapter(getChapterTitle(), getChapterNumber())
            // Mark the chapter completed once every word has been read
            if (chapterModel != null && getWordIndex() == getWordList().size) {
                // The copy keeps every other field and sets only isFinish.
                roomDatabaseDao.updateChapterModel(chapterModel.copy(isFinish = true))
            }

            withContext(Dispatchers.Main) {
                // Not the last chapter, e.g. indices 0 to 3 when there are 5 chapters. The icon
                // changes only once every word is read; otherwise it keeps its current image and
                // listener.
                if (getChapterIndex() < getChapters().size - 1) {
                    if (getWordIndex() == getWordList().size) {
                        binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                        binding().playIcon.setOnClickListener { activity.goNextChapter() }
                    }
                } else {
                    // On the last chapter the icon always leads on to the next destination,
                    // finished or not.
                    binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                    binding().playIcon.setOnClickListener {
                        val destination = activity.getNextDestination()
                        if (destination != null) {
                            activity.navigateTo(destination, true)
                        }
                    }
                }

                updateBackButton()

                resetPageContent()
            }
        }
    }
}
