/*
 * A one-method callback passing a story's FavoriteModel to the host.
 */
package listeners

import com.quaroria.englishtutor.datalayers.model.FavoriteModel

interface StoryClickListener {
    fun onStoryClick(story: FavoriteModel)
}
