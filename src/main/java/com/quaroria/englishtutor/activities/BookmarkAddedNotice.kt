/*
 * Puts the title message string into the story screen's title text, then shows the screen's
 * temporary toast through the activity's own helper.
 */
package com.quaroria.englishtutor.activities

import com.quaroria.englishtutor.R

internal object BookmarkAddedNotice {
    /**
     * Needs the binding already inflated; the title is set before the toast shows.
     */
    fun run(activity: MainStoryActivity) {
        activity.binding().titleText.text = activity.getString(R.string.title_message)
        activity.showTemporaryToast()
    }
}
