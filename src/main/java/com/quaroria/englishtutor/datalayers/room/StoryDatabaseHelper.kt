/*
 * Declares the Room database over three entity tables. getInstance builds one shared instance
 * lazily, and every caller gets that same instance. Its single DAO is the way to reach the data.
 */
package com.quaroria.englishtutor.datalayers.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel

/**
 * The app's Room database: favourites, chapter progress and bookmarks, one instance per process.
 * The screens read it on the main thread too, so main-thread queries are allowed.
 */
@Database(entities = [FavoriteModel::class, ChapterModel::class, BookmarkWordsModel::class], version = 1, exportSchema = false)
abstract class StoryDatabaseHelper : RoomDatabase() {

    abstract fun appDatabaseDao(): AllStoryListManageDao

    companion object {
        @Volatile
        private var instance: StoryDatabaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): StoryDatabaseHelper =
            instance ?: synchronized(this) {
                // The application context is used, not the caller's, so the process-wide instance
                // never holds on to an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, StoryDatabaseHelper::class.java, "story_database")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
