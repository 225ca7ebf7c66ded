/*
 * Sets the favorite and play icons using only whether the current chapter number equals the
 * chapter count. The favorite icon is visible in both branches that can run.
 */
package com.quaroria.englishtutor.activities

import android.view.View
import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R

internal object NextButtonUpdater {
    /**
     * Ignores completion and chapter index. The favorite icon always shows, and play navigates
     * unless this is the last chapter, where it is hidden.
     */
    fun run(activity: MainStoryActivity) {
        // Made visible first so the icon reappears after an earlier last-chapter pass hid it.
        activity.binding().playIcon.visibility = View.VISIBLE
        // Last chapter, e.g. number 5 of 5 chapters.
        if (activity.getChapterNumber() == activity.getChapters().size) {
            activity.binding().favoriteIcon.visibility = View.VISIBLE
            activity.binding().playIcon.visibility = View.INVISIBLE
        } else if (activity.getChapterNumber() != activity.getChapters().size) {
            activity.binding().favoriteIcon.visibility = View.VISIBLE
            activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
            activity.binding().playIcon.setOnClickListener {
                val destination = activity.getNextDestination()
                if (destination != null) {
                    activity.navigateTo(destination, true)
                }
            }
        } else {
            activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
            activity.binding().playIcon.setOnClickListener {
                val destination = activity.getNextDestination()
                if (destination != null) {
                    activity.navigateTo(destination, true)
                }
            }
        }
    }
}
