/*
 * Implements the story DAO over a RoomDatabase for the favorite_list, chapter_list and
 * bookmark_save_list tables. The constructor builds the insert, update and delete statements once
 * and keeps them in final fields. Each write method runs one of them inside its own transaction,
 * which commits only if the statement returns without throwing. Each read method builds a pooled
 * RoomSQLiteQuery, binds its arguments and maps cursor columns by name into model objects. It then
 * closes the cursor and releases the query in a finally block. A null String argument is bound as
 * SQL NULL.
 */
package com.quaroria.englishtutor.datalayers.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel;
import com.quaroria.englishtutor.datalayers.model.ChapterModel;
import com.quaroria.englishtutor.datalayers.model.FavoriteModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AllStoryListManageDao_Impl implements AllStoryListManageDao {
  /**
   * Database that every statement runs on; it also supplies the begin, mark-successful and end
   * calls that bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters pair an INSERT statement with a bind callback for one entity type; Room
   * compiles the statement once and reuses it on later inserts.
   */
  private final EntityInsertionAdapter<FavoriteModel> __insertionAdapterOfFavoriteModel;

  private final EntityInsertionAdapter<ChapterModel> __insertionAdapterOfChapterModel;

  private final EntityInsertionAdapter<BookmarkWordsModel> __insertionAdapterOfBookmarkWordsModel;

  /**
   * Update adapters locate the row by the entity's id and rewrite every column from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteModel> __updateAdapterOfFavoriteModel;

  private final EntityDeletionOrUpdateAdapter<ChapterModel> __updateAdapterOfChapterModel;

  /**
   * Shared delete statements: each call acquires the compiled statement, binds it, and must
   * release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChaptersByStoryTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookmark;

  /**
   * Only defines SQL text and binding callbacks; nothing touches the database until a DAO method
   * runs.
   */
  public AllStoryListManageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteModel = new EntityInsertionAdapter<FavoriteModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so the table's own key default applies.
        // An id of 7 is written as 7, and OR REPLACE then removes any existing row that conflicts
        // on a unique key before inserting.
        return "INSERT OR REPLACE INTO `favorite_list` (`id`,`storyTitle`,`storyType`,`isFavorite`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteModel entity) {
        // Parameter positions must follow the column order in the SQL: 1 id, 2 storyTitle, 3
        // storyType, 4 isFavorite.
        statement.bindLong(1, entity.getId());
        if (entity.getStoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoryTitle());
        }
        if (entity.getStoryType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoryType());
        }
        // isFavorite is written as the integer the model returns, with no boolean conversion; the
        // read methods get it back with getInt.
        statement.bindLong(4, entity.isFavorite());
      }
    };
    this.__insertionAdapterOfChapterModel = new EntityInsertionAdapter<ChapterModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here too: inserting a chapter whose nonzero id already exists overwrites that
        // row rather than failing.
        return "INSERT OR REPLACE INTO `chapter_list` (`id`,`storyTitle`,`chapterNumber`,`isFinish`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChapterModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoryTitle());
        }
        statement.bindLong(3, entity.getChapterNumber());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read methods turn
        // any nonzero value back into true.
        final int _tmp = entity.isFinish() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // time is stored as a 64-bit integer and read back with getLong, so no precision is lost.
        statement.bindLong(5, entity.getTime());
      }
    };
    this.__insertionAdapterOfBookmarkWordsModel = new EntityInsertionAdapter<BookmarkWordsModel>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other inserts, OR ABORT makes a constraint conflict throw. insertBookmark
        // then skips the commit and the transaction rolls back.
        return "INSERT OR ABORT INTO `bookmark_save_list` (`id`,`storyTitle`,`storyWord`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookmarkWordsModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoryTitle());
        }
        if (entity.getStoryWord() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoryWord());
        }
      }
    };
    this.__updateAdapterOfFavoriteModel = new EntityDeletionOrUpdateAdapter<FavoriteModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new values clash with another row's unique key, that other row is
        // deleted so the update can proceed.
        return "UPDATE OR REPLACE `favorite_list` SET `id` = ?,`storyTitle` = ?,`storyType` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteModel entity) {
        // The id is bound twice, at position 1 for SET and position 5 for WHERE. The row is found
        // by the entity's id and keeps that id. An id with no matching row changes nothing.
        statement.bindLong(1, entity.getId());
        if (entity.getStoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoryTitle());
        }
        if (entity.getStoryType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStoryType());
        }
        statement.bindLong(4, entity.isFavorite());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__updateAdapterOfChapterModel = new EntityDeletionOrUpdateAdapter<ChapterModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict during a chapter update throws, and updateChapterModel
        // then rolls back.
        return "UPDATE OR ABORT `chapter_list` SET `id` = ?,`storyTitle` = ?,`chapterNumber` = ?,`isFinish` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChapterModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoryTitle());
        }
        statement.bindLong(3, entity.getChapterNumber());
        final int _tmp = entity.isFinish() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getTime());
        // Position 6 is the WHERE id; it must equal the id set at position 1, or the update would
        // move the row's key.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every favorite row with this title, whatever its storyType.
        final String _query = "DELETE FROM favorite_list WHERE storyTitle = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChaptersByStoryTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all chapter rows of the story in one statement.
        final String _query = "DELETE FROM chapter_list WHERE storyTitle = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every bookmark holding this word, across all story titles.
        final String _query = "DELETE FROM bookmark_save_list WHERE storyWord = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one favorite row in its own transaction.
   */
  @Override
  public void insertStory(final FavoriteModel item) {
    // Room's guard that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteModel.insert(item);
      // Reached only if the insert did not throw; without this call endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is always ended, committing or rolling back, even when the
      // insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one chapter row, committing only if the insert returns normally.
   */
  @Override
  public void insertChapterModel(final ChapterModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one bookmark; a conflict propagates the exception to the caller after the rollback.
   */
  @Override
  public void insertBookmark(final BookmarkWordsModel wordsModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkWordsModel.insert(wordsModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the favorite row with the entity's id; the affected-row count from handle is
   * discarded, so a missing row goes unnoticed.
   */
  @Override
  public void updateStory(final FavoriteModel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the chapter row with the entity's id; a constraint conflict throws and rolls back.
   */
  @Override
  public void updateChapterModel(final ChapterModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChapterModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is bound before the transaction begins. The statement is released after
   * endTransaction in finally, so it goes back to the shared slot even if the delete throws.
   */
  @Override
  public void deleteByStory(final String storyTitle) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStory.acquire();
    // In SQL, storyTitle = NULL is never true, so a null title deletes nothing.
    if (storyTitle == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, storyTitle);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStory.release(_stmt);
    }
  }

  /**
   * Runs in its own transaction, separate from deleteByStory; calling both to drop a story is
   * therefore not atomic.
   */
  @Override
  public void deleteChaptersByStoryTitle(final String storyTitle) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChaptersByStoryTitle.acquire();
    if (storyTitle == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, storyTitle);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChaptersByStoryTitle.release(_stmt);
    }
  }

  /**
   * A null word binds NULL, which matches no row, so nothing is deleted.
   */
  @Override
  public void deleteByBookmark(final String storyWord) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookmark.acquire();
    if (storyWord == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, storyWord);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookmark.release(_stmt);
    }
  }

  /**
   * Returns the first matching favorite row or null. The SQL has no LIMIT or ORDER BY, so with
   * duplicate titles the row returned is whichever SQLite yields first.
   */
  @Override
  public FavoriteModel getStoryByTitle(final String storyTitle) {
    final String _sql = "SELECT * FROM favorite_list WHERE storyTitle = ?";
    // The second argument is the number of bind parameters; the pooled query goes back to the pool
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final FavoriteModel _result;
      // moveToFirst is false on an empty result, which gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final String _tmpStoryType;
        if (_cursor.isNull(_cursorIndexOfStoryType)) {
          _tmpStoryType = null;
        } else {
          _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result = new FavoriteModel(_tmpId,_tmpStoryTitle,_tmpStoryType,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both title and type must match. For example, ("Fox", "B1") skips a row with ("Fox", "A1").
   * LIMIT 1 keeps at most one row.
   */
  @Override
  public FavoriteModel getStoryByTitleAndType(final String storyTitle, final String type) {
    final String _sql = "SELECT * FROM favorite_list WHERE storyTitle = ? AND storyType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (storyTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyTitle);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final FavoriteModel _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final String _tmpStoryType;
        if (_cursor.isNull(_cursorIndexOfStoryType)) {
          _tmpStoryType = null;
        } else {
          _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result = new FavoriteModel(_tmpId,_tmpStoryTitle,_tmpStoryType,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every favorite row; an empty table yields an empty list, never null.
   */
  @Override
  public List<FavoriteModel> getAllStories() {
    final String _sql = "SELECT * FROM favorite_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      // Capacity is set to the cursor's row count, so the list does not grow while filling.
      final List<FavoriteModel> _result = new ArrayList<FavoriteModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final String _tmpStoryType;
        if (_cursor.isNull(_cursorIndexOfStoryType)) {
          _tmpStoryType = null;
        } else {
          _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item = new FavoriteModel(_tmpId,_tmpStoryTitle,_tmpStoryType,_tmpIsFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every chapter row of every story, in no specified order.
   */
  @Override
  public List<ChapterModel> getAllChapter() {
    final String _sql = "SELECT * FROM chapter_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNumber");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ChapterModel> _result = new ArrayList<ChapterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChapterModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
        final boolean _tmpIsFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        // Any nonzero stored value reads as finished, matching the 1/0 written by the bind
        // callbacks.
        _tmpIsFinish = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ChapterModel(_tmpId,_tmpStoryTitle,_tmpChapterNumber,_tmpIsFinish,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every bookmark row; an empty table gives an empty list.
   */
  @Override
  public List<BookmarkWordsModel> getAllBookmark() {
    final String _sql = "SELECT * FROM bookmark_save_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfStoryWord = CursorUtil.getColumnIndexOrThrow(_cursor, "storyWord");
      final List<BookmarkWordsModel> _result = new ArrayList<BookmarkWordsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkWordsModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final String _tmpStoryWord;
        if (_cursor.isNull(_cursorIndexOfStoryWord)) {
          _tmpStoryWord = null;
        } else {
          _tmpStoryWord = _cursor.getString(_cursorIndexOfStoryWord);
        }
        _item = new BookmarkWordsModel(_tmpId,_tmpStoryTitle,_tmpStoryWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all chapters of one story; a null or unknown title gives an empty list.
   */
  @Override
  public List<ChapterModel> getChapterModelLst(final String storyTitle) {
    final String _sql = "SELECT * FROM chapter_list WHERE storyTitle = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNumber");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ChapterModel> _result = new ArrayList<ChapterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChapterModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
        final boolean _tmpIsFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        _tmpIsFinish = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ChapterModel(_tmpId,_tmpStoryTitle,_tmpChapterNumber,_tmpIsFinish,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL as getChapterModelLst, but only the first row is mapped. With several chapters and no
   * ORDER BY, which chapter comes back is not fixed.
   */
  @Override
  public ChapterModel getChapterModel(final String storyTitle) {
    final String _sql = "SELECT * FROM chapter_list WHERE storyTitle = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNumber");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ChapterModel _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
        final boolean _tmpIsFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        _tmpIsFinish = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ChapterModel(_tmpId,_tmpStoryTitle,_tmpChapterNumber,_tmpIsFinish,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one chapter by title and number. For example, ("Fox", 3) returns that story's chapter
   * 3 row, or null if it was never saved.
   */
  @Override
  public ChapterModel getChapterModelByTitleAndChapter(final String storyTitle,
      final int chapterNumber) {
    final String _sql = "SELECT * FROM chapter_list WHERE storyTitle = ? AND chapterNumber = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (storyTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyTitle);
    }
    _argIndex = 2;
    // The int chapter number is bound as a long, which SQLite compares numerically with the stored
    // integer.
    _statement.bindLong(_argIndex, chapterNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "storyTitle");
      final int _cursorIndexOfChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNumber");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ChapterModel _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoryTitle;
        if (_cursor.isNull(_cursorIndexOfStoryTitle)) {
          _tmpStoryTitle = null;
        } else {
          _tmpStoryTitle = _cursor.getString(_cursorIndexOfStoryTitle);
        }
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
        final boolean _tmpIsFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        _tmpIsFinish = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ChapterModel(_tmpId,_tmpStoryTitle,_tmpChapterNumber,_tmpIsFinish,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects only the storyTitle column of the first bookmark row with this word.
   */
  @Override
  public String getBookmark(final String storyWord) {
    final String _sql = "SELECT storyTitle FROM bookmark_save_list WHERE storyWord = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyWord);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is storyTitle, the only selected column. A null result means either no matching
        // row or a stored NULL title, and callers cannot tell these apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to int, long, String or a boolean converted inline, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
