/*
 * Supplies the concrete Room database for StoryDatabaseHelper. It has an open helper whose
 * callback creates or drops the three tables, an invalidation tracker over those tables, a wipe of
 * all rows and a DAO created on first use. Room opens the file through the configured open-helper
 * factory. On open, the callback stores the database and starts invalidation tracking, so tracked
 * queries work only after the first open.
 */
package com.quaroria.englishtutor.datalayers.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementation Room's compiler would generate for StoryDatabaseHelper; Room finds it by name.
 * The tables are those that AllStoryListManageDao_Impl's SQL reads and writes.
 */
public final class StoryDatabaseHelper_Impl extends StoryDatabaseHelper {
  private volatile AllStoryListManageDao _allStoryListManageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version given to RoomOpenHelper. The two strings after the delegate
    // are the identity hashes compared with the one written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyTitle` TEXT, `storyType` TEXT, `isFavorite` INTEGER NOT NULL)");
        // Unlike the other two tables, chapter_list has no AUTOINCREMENT, so its ids come from the
        // rows being inserted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_list` (`id` INTEGER NOT NULL, `storyTitle` TEXT, `chapterNumber` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_save_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyTitle` TEXT, `storyWord` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the master table at one row, even when the tables
        // are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'story_database_v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the three data tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `favorite_list`");
        db.execSQL("DROP TABLE IF EXISTS `chapter_list`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_save_list`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database for RoomDatabase, then attaches invalidation tracking to that
        // same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "story_database_v1", "story_database_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views. Changes are tracked only for the three
    // tables named here.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
        "favorite_list", "chapter_list", "bookmark_save_list");
  }

  @Override
  public void clearAllTables() {
    // The writable database is fetched before the transaction opens. finally always ends the
    // transaction. If a DELETE throws, setTransactionSuccessful is skipped and all three deletes
    // roll back together.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `favorite_list`");
      _db.execSQL("DELETE FROM `chapter_list`");
      _db.execSQL("DELETE FROM `bookmark_save_list`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // The DAO's required converters are listed so Room can check, when it builds the database,
    // that they were supplied.
    _typeConvertersMap.put(AllStoryListManageDao.class, AllStoryListManageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AllStoryListManageDao appDatabaseDao() {
    // Lazy creation with double-checking: once the volatile field is set, it is returned without
    // locking. The null check is repeated inside the lock so concurrent first calls create only
    // one DAO.
    if (_allStoryListManageDao != null) {
      return _allStoryListManageDao;
    }
    synchronized (this) {
      if (_allStoryListManageDao == null) {
        _allStoryListManageDao = new AllStoryListManageDao_Impl(this);
      }
      return _allStoryListManageDao;
    }
  }
}
