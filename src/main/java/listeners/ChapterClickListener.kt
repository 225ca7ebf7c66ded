/*
 * Callbacks from a chapter list to its host. Open and locked rows are reported apart, open ones
 * with their chapter model.
 */
package listeners

import com.quaroria.englishtutor.datalayers.model.ChapterContentModel

interface ChapterClickListener {
    fun onChapterClick(chapterContentModel: ChapterContentModel)
    fun onChapterActionClick(chapterContentModel: ChapterContentModel)
    /** A locked row was tapped; position is its place in the list. */
    fun onLockedChapterClick(position: Int)
}
