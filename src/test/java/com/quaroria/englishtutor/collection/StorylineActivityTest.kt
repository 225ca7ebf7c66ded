/*
 * Opens StorylineActivity as the home footer does and waits until all three stories are laid out
 * as rows. It then checks the footer title, taps the image in the third row and checks that the
 * ShowChapterActivity intent carries that story as FavoriteModel JSON. The h1000dp qualifier makes
 * the screen tall enough for every row to be laid out.
 */
package com.quaroria.englishtutor.collection

import android.content.Intent
import com.google.gson.Gson
import com.quaroria.englishtutor.activities.ShowChapterActivity
import com.quaroria.englishtutor.activities.StorylineActivity
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.story.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StorylineActivityTest {

    @Test
    fun listsEveryStoryAndOpensTheTappedOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StorylineActivity::class.java).putExtra("showAd", true)
        val activity = Robolectric.buildActivity(StorylineActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        waitUntil { list.childCount == 3 }
        assertEquals("All stories", activity.binding.footer.tvTitle.text.toString())

        // The click goes to other_image_view inside the row, not to the row itself. Row 2 is the
        // last of the three.
        list.getChildAt(2).findViewById<android.view.View>(com.quaroria.englishtutor.R.id.other_image_view).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShowChapterActivity::class.java.name, started.component?.className)
        assertEquals("IS_COME_FROM_STORYLINE", started.getStringExtra("COME_FROM"))
        // The story arrives as JSON in STORYLINE_PARAGRAPH, along with the IS_COME_FROM_STORYLINE
        // marker.
        val story = Gson().fromJson(started.getStringExtra("STORYLINE_PARAGRAPH"), FavoriteModel::class.java)
        assertEquals(listOf("The Night Train", "Adventure"), listOf(story.storyTitle, story.storyType))
    }
}
