/*
 * Sets the favorite and play icons from the current chapter's completion state and position.
 * Position decides visibility. Completion decides what a tap on play does: an unfinished chapter
 * sends the reader on to the next destination, and a finished one advances to the next chapter.
 */
package com.quaroria.englishtutor.activities

import android.view.View
import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R

internal object NavButtonsUpdater {
    /**
     * The last-chapter check comes first, so it wins over the index check. In that case the play
     * icon is hidden, whether or not the chapter is completed; every other chapter shows it again.
     */
    fun run(chapterCompleted: Boolean, activity: MainStoryActivity) {
        // Reset to visible first, since the last-chapter branches set it INVISIBLE and nothing
        // else here restores it.
        activity.binding().playIcon.visibility = View.VISIBLE
        if (!chapterCompleted) {
            // This compares the one-based-looking chapter number with the count, while the next
            // branch tests the index. For example, with 5 chapters, number 5 matches here.
            if (activity.getChapterNumber() == activity.getChapters().size) {
                activity.binding().favoriteIcon.visibility = View.VISIBLE
                activity.binding().playIcon.visibility = View.INVISIBLE
            } else if (activity.getChapterIndex() == 0) {
                activity.binding().favoriteIcon.visibility = View.INVISIBLE
                activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                // A tap does nothing while getNextDestination returns null.
                activity.binding().playIcon.setOnClickListener {
                    val destination = activity.getNextDestination()
                    if (destination != null) {
                        activity.navigateTo(destination, true)
                    }
                }
            } else {
                activity.binding().favoriteIcon.visibility = View.VISIBLE
                activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                activity.binding().playIcon.setOnClickListener {
                    val destination = activity.getNextDestination()
                    if (destination != null) {
                        activity.navigateTo(destination, true)
                    }
                }
            }
        } else {
            // Same visibility rules as the unfinished case, but play calls goNextChapter instead
            // of navigating away.
            if (activity.getChapterNumber() == activity.getChapters().size) {
                activity.binding().favoriteIcon.visibility = View.VISIBLE
                activity.binding().playIcon.visibility = View.INVISIBLE
            } else if (activity.getChapterIndex() == 0) {
                activity.binding().favoriteIcon.visibility = View.INVISIBLE
                activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                activity.binding().playIcon.setOnClickListener { activity.goNextChapter() }
            } else {
                activity.binding().favoriteIcon.visibility = View.VISIBLE
                activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
                activity.binding().playIcon.setOnClickListener { activity.goNextChapter() }
            }
        }
    }
}
