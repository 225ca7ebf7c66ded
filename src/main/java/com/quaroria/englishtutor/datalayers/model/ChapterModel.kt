/*
 * Room row in chapter_list recording a story's current chapter, whether it is finished, and a
 * time; callers supply the id.
 */
package com.quaroria.englishtutor.datalayers.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chapter_list")
data class ChapterModel(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val storyTitle: String,
    var chapterNumber: Int = 0,
    val isFinish : Boolean =false,
    var time: Long =0
)
