/*
 * Chapter data (number, title, text, summary, background colour) that can be put in a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: an int, three strings,
 * then an int.
 */
package com.quaroria.englishtutor.datalayers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChapterContentModel(
    val chapterNumber: Int,
    val title: String,
    val content: String,
    val summary: String, // Summary of the chapter
    val backgroundColor: Int // Background color for the chapter
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chapterNumber)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(summary)
        dest.writeInt(backgroundColor)
    }
    override fun describeContents(): Int = 0

    /**
     * Android looks up a Parcelable's creator under the name CREATOR; newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ChapterContentModel> {
        override fun createFromParcel(parcel: Parcel): ChapterContentModel {
            return ChapterContentModel(parcel)
        }

        override fun newArray(size: Int): Array<ChapterContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
