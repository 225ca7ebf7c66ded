/*
 * Room row in bookmark_save_list for one bookmarked word and its story; an id of 0 lets Room
 * assign the key.
 */
package com.quaroria.englishtutor.datalayers.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "bookmark_save_list")
data class BookmarkWordsModel (
    @PrimaryKey(autoGenerate = true)
    val id : Int = 0,
    val storyTitle :String,
    val storyWord:String,
    var isSelected:Boolean=false,
    var isPlaying:Boolean = false,
    var isPaused:Boolean= false
    ) {
    @Ignore
    constructor(id: Int, storyTitle: String, storyWord: String) : this(id, storyTitle, storyWord, false, false)
}
