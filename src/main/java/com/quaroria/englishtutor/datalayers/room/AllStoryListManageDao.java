/*
 * Declares the storage operations for three tables: saved stories, per-story chapter progress and
 * bookmarked words. AllStoryListManageDao_Impl backs each method with one SQL statement on a
 * RoomDatabase. Writes insert, update or delete rows. Reads return model objects, lists or a
 * single title.
 */
package com.quaroria.englishtutor.datalayers.room;

import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel;
import com.quaroria.englishtutor.datalayers.model.ChapterModel;
import com.quaroria.englishtutor.datalayers.model.FavoriteModel;

import java.util.List;

public interface AllStoryListManageDao {

    void insertStory(FavoriteModel item);

    void updateStory(FavoriteModel item);

    void insertChapterModel(ChapterModel model);

    void updateChapterModel(ChapterModel model);

    void insertBookmark(BookmarkWordsModel wordsModel);

    /**
     * Returns only the story title of the first bookmark row holding this word, or null when no
     * row matches.
     */
    String getBookmark(String storyWord);

    FavoriteModel getStoryByTitle(String storyTitle);

    FavoriteModel getStoryByTitleAndType(String storyTitle, String type);

    List<FavoriteModel> getAllStories();

    List<ChapterModel> getAllChapter();

    List<BookmarkWordsModel> getAllBookmark();

    List<ChapterModel>  getChapterModelLst(String storyTitle);

    /**
     * Returns a single chapter row for the title, or null; when a story has several chapters, only
     * the first row found is returned.
     */
    ChapterModel  getChapterModel(String storyTitle);

    ChapterModel  getChapterModelByTitleAndChapter(String storyTitle, int chapterNumber);

    void deleteByStory(String storyTitle);

    void deleteChaptersByStoryTitle(String storyTitle);

    void deleteByBookmark(String storyWord);
}
