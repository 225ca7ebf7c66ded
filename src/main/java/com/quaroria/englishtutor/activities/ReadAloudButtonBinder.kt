/*
 * Points the play icon at the next image and makes a tap navigate to getNextDestination, ignoring
 * taps while that returns null. Visibility is left unchanged.
 */
package com.quaroria.englishtutor.activities

import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R

internal object ReadAloudButtonBinder {
    fun run(activity: MainStoryActivity) {
        activity.binding().playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_next))
        activity.binding().playIcon.setOnClickListener {
            val destination = activity.getNextDestination()
            if (destination != null) {
                activity.navigateTo(destination, true)
            }
        }
    }
}
