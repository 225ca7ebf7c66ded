/*
 * Row callbacks from a bookmark list to its host screen. Most carry the row's position; the word
 * tap also carries its model and word.
 */
package listeners

import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel

interface BookmarkClickListener {
    fun onPlayClick(text: String, position: Int)
    fun onWordClick(position: Int, bookmarkWordsModel: BookmarkWordsModel, storyWord: String)
    fun onWordLongClick(position: Int)
    fun onCancelClick()
    fun onPlayingIconClick(position: Int)
}
