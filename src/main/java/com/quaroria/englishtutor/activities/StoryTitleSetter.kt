package com.quaroria.englishtutor.activities

import res.StringRes

internal object StoryTitleSetter {
    /**
     * Needs the binding already inflated; the title is set before the toast shows.
     */
    fun run(activity: MainStoryActivity) {
        activity.binding().titleText.text = activity.getString(StringRes.titleMessage)
        activity.showTemporaryToast()
    }
}
