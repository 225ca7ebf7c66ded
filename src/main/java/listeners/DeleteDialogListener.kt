/*
 * A one-method callback from the delete dialog, carrying a list of bookmarks.
 */
package listeners

import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel

interface DeleteDialogListener {
    fun onDelete(bookmarkList: ArrayList<BookmarkWordsModel>)
}
