package listeners

import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel

interface DeleteDialogListener {
    fun onDelete(lstConverter: ArrayList<BookmarkWordsModel>)
}
