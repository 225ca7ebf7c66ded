package com.quaroria.englishtutor.datalayers.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 counts as unset, so Room assigns one on insert.
 */
@Entity(tableName = "favorite_list")
data class FavoriteModel(
    @PrimaryKey(autoGenerate = true)
    val id : Int = 0,
    val storyTitle :String,
    val storyType :String,
    var isFavorite:Int=0
)
