/*
 * Callbacks from a collection list: the favourite row passes its model, the others only a title.
 */
package listeners

import com.quaroria.englishtutor.datalayers.model.FavoriteModel

interface CollectionClickListener {
    fun onFavoriteClick(storySaveModel: FavoriteModel)
    fun onContinueClick(title: String)
    fun onCompleteClick(title: String)
}
