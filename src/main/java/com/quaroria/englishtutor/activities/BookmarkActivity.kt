/*
 * Shows the user's bookmarked words from the Room DAO in a list, reads a word aloud with
 * TextToSpeech with pause and resume, and runs a multi-select mode for deleting entries. onCreate
 * calls init, which creates the speech engine, sets up the toolbar and loads bookmarks on the IO
 * dispatcher; the adapter is only built once that data is back on the main thread. The bookmarks
 * list, its per-row flags (isSelected, isPlaying, isPaused), selectedCount and selectionMode are
 * shared by every click handler and must be kept in step by hand. Speech progress is tracked
 * through wordList and wordIndex: onPlayClick sets them, onRangeStart advances the index, and
 * onPlayingIconClick resumes from it.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.adapter.BookmarkAdapter
import app.databinding.ActivityBookmarkBinding
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.BookmarkClickListener
import listeners.DeleteDialogListener
import listeners.SpeechControlListener
import app.common.AdsSettings
import app.common.setupTtsVoiceWithPitch
import app.common.showDeleteDialog

class BookmarkActivity :
    BaseActivity<ActivityBookmarkBinding>(ActivityBookmarkBinding::inflate),
    SpeechControlListener,
    BookmarkClickListener,
    TextToSpeech.OnInitListener, DeleteDialogListener {

    private val bookmarkBinding get() = binding
    /**
     * Set true by the engine's onStart and false by onDone or onError; stopSpeech does nothing
     * while this is false.
     */
    private var speaking = false
    private var allSelected = false
    /**
     * True from a long click until the selected count drops to zero or the selection is cleared;
     * it decides whether a tap toggles selection or opens the preview screen.
     */
    private var selectionMode = false
    /**
     * Kept equal to the number of rows with isSelected true by the click handlers, and compared
     * with bookmarks.size to pick the select-all icon.
     */
    private var selectedCount = 0
    /**
     * Row whose isPlaying flag was last set by speakWord; it stays -1 until a word has been
     * played.
     */
    private var playingIndex = -1
    /**
     * Count of word-boundary callbacks since speech started, used as the resume point in wordList;
     * reset to 0 by stopSpeech and onPlayClick.
     */
    private var wordIndex = 0
    /**
     * Words of the last played text with empty tokens dropped; assigned in onPlayClick, so
     * resuming needs a prior play.
     */
    private lateinit var wordList: List<String>
    private lateinit var textToSpeech: TextToSpeech
    private lateinit var bookmarkAdapter: BookmarkAdapter
    /**
     * Replaced by a new list in loadBookmarks, and the adapter is given the same list object.
     */
    private var bookmarks: ArrayList<BookmarkWordsModel> = ArrayList()

    /**
     * The engine is created first because onInit arrives asynchronously; loading bookmarks comes
     * last because it builds the adapter.
     */
    private fun init() {
        textToSpeech = TextToSpeech(this, this)
        setupToolbar()
        bindClickListeners()
        loadBookmarks()
    }

    /**
     * btnShare is wired to the delete confirmation in bindClickListeners, so this shows or hides
     * both selection actions together.
     */
    private fun setControlsVisible(visible: Boolean) {
        if (visible) {
            bookmarkBinding.toolbar.btnToggleAll.visibility = View.VISIBLE
            bookmarkBinding.toolbar.btnShare.visibility = View.VISIBLE
        } else {
            bookmarkBinding.toolbar.btnToggleAll.visibility =
                View.GONE
            bookmarkBinding.toolbar.btnShare.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        bookmarkBinding.toolbar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        bookmarkBinding.toolbar.btnToggleAll.setOnClickListener { toggleSelectAll() }
        bookmarkBinding.toolbar.btnShare.setOnClickListener { confirmDeleteSelected() }
    }

    /**
     * The group is visible only while bookmarks has no entries.
     */
    private fun refreshEmptyState() {
        if (bookmarks.isEmpty()) bookmarkBinding.group.visibility =
            View.VISIBLE else bookmarkBinding.group.visibility = View.GONE
    }

    private fun setupToolbar() {
        bookmarkBinding.toolbar.titleText.visibility = View.VISIBLE
        bookmarkBinding.toolbar.titleText.text = getString(R.string.bookmarks)
        bookmarkBinding.toolbar.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        bookmarkBinding.toolbar.btnToggleAll.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_select_all
            )
        )
        bookmarkBinding.toolbar.btnToggleAll.background =
            ContextCompat.getDrawable(this, R.drawable.toggle_bg)
        bookmarkBinding.toolbar.btnShare.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_share
            )
        )
    }

    /**
     * Unselects every row, zeroes the count and leaves selection mode in one step; used when back
     * is pressed during selection.
     */
    private fun clearSelection() {
        bookmarks.forEach { it.isSelected = false }
        selectedCount = 0
        selectionMode = false
        bookmarkAdapter.setSelectionMode(false)
        bookmarkAdapter.notifyDataSetChanged()
        setControlsVisible(false)
    }

    /**
     * true gives ic_select_all and false gives ic_deselect_all; callers pass selectedCount ==
     * bookmarks.size, so 3 of 3 selected passes true.
     */
    private fun updateSelectAllIcon(status: Boolean) {
        if (status) bookmarkBinding.toolbar.btnToggleAll.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_select_all
            )
        ) else bookmarkBinding.toolbar.btnToggleAll.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_deselect_all
            )
        )
    }

    /**
     * Does nothing outside selection mode. With every row selected (4 of 4) it unselects them all
     * and leaves selection mode; otherwise it selects all rows and sets the count to the list
     * size.
     */
    private fun toggleSelectAll() {
        stopSpeech()
        if (!selectionMode) return
        if (selectedCount == bookmarks.size) {
            updateSelectAllIcon(false)
            setControlsVisible(false)
            selectionMode = false
            allSelected = false
            bookmarks.forEach { it.isSelected = false }
            selectedCount = 0
            bookmarkAdapter.setSelectionMode(false)
        } else {
            allSelected = true
            updateSelectAllIcon(true)
            bookmarks.forEach { it.isSelected = true }
            selectedCount = bookmarks.size
        }
        bookmarkAdapter.notifyDataSetChanged()
    }

    /**
     * The query runs on IO and the adapter is created on Main with the result; because bookmarks
     * is reassigned, the clear at the start only empties the previous list.
     */
    private fun loadBookmarks() {
        bookmarks.clear()
        CoroutineScope(Dispatchers.IO).launch {
            val dao = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            bookmarks = ArrayList(dao.getAllBookmark())
            withContext(Dispatchers.Main) {
                bookmarkAdapter = BookmarkAdapter(this@BookmarkActivity, this@BookmarkActivity)
                bookmarkAdapter.replaceBookmarks(bookmarks)
                bookmarkBinding.recyclerView.adapter = bookmarkAdapter
                refreshEmptyState()
                loadAds()
            }
        }
    }

    /**
     * The banner is requested only when at least one bookmark exists; called after loading and
     * again from onComplete.
     */
    private fun loadAds() {
        AdsSettings.preloadAds(this)
        if (bookmarks.isNotEmpty()) {
            AdsSettings.loadBanner(this, bookmarkBinding.controlsBinding.adView)
        }
    }

    /**
     * Joins the words from index to the end and flushes the queue; with wordList [a, b, c, d] and
     * index 2 it speaks "c d", and an index at or past the size speaks nothing.
     */
    private fun speakFrom(index: Int) {
        if (index < wordList.size) {
            val remainingWords = wordList.subList(index, wordList.size)
            val remainingText = remainingWords.joinToString(" ")
            textToSpeech.speak(remainingText, TextToSpeech.QUEUE_FLUSH, null, "TTS_Summary")
        }
    }

    /**
     * Marks the row as playing, records it in playingIndex and refreshes that row before speaking
     * the whole text.
     */
    private fun speakWord(text: String, index: Int) {
        // Dispatchers.Main posts this block, so onPlayClick sets wordList before speak() runs.
        CoroutineScope(Dispatchers.Main).launch {
            stopSpeech()
            bookmarks[index].isPlaying = true
            playingIndex = index
            bookmarkAdapter.notifyItemChanged(index)
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    /**
     * Acts only when the engine exists and is speaking; it resets the resume point and clears
     * playing and paused flags on all rows, but refreshes only the playingIndex row.
     */
    private fun stopSpeech() {
        if (this::textToSpeech.isInitialized && speaking) {
            wordIndex = 0
            textToSpeech.stop()
            bookmarks.forEach {
                it.isPaused = false
                it.isPlaying = false
            }
            bookmarkAdapter.notifyItemChanged(playingIndex)
        }
    }

    /**
     * The activity implements DeleteDialogListener, and the outcome comes back through onDelete or
     * onCancelClick.
     */
    private fun confirmDeleteSelected() {
        stopSpeech()
        showDeleteDialog(this, bookmarks, selectedCount)
    }

    /**
     * In selection mode it clears the selection and returns false; otherwise it shows an
     * interstitial when bookmarks exist and returns true.
     */
    override fun shouldHandleBack(): Boolean {
        stopSpeech()
        if (selectionMode) {
            clearSelection()
            return false
        } else {
            selectionMode = false
            if (bookmarks.isNotEmpty()) {
                AdsSettings.showInterstitial(this)
            }
            return true
        }
    }

    /**
     * A playing, unpaused row is paused by calling stop directly, not stopSpeech, so wordIndex
     * keeps its value. Otherwise speech resumes from wordIndex, or from 0 once every word was
     * reached: with 5 words and 2 boundary callbacks before the pause, words 3 to 5 are spoken.
     */
    override fun onPlayingIconClick(position: Int) {
        if (bookmarks.isNotEmpty()) {
            val word = bookmarks[position]
            if (word.isPlaying && !word.isPaused) {
                bookmarks[position].isPaused = true
                textToSpeech.stop()
            } else {
                bookmarks[position].isPaused = false
                if (wordIndex >= 0) {
                    if (wordIndex == wordList.size) {
                        wordIndex = 0
                        speakFrom(0)
                    } else {
                        speakFrom(wordIndex)
                    }
                }
            }
            bookmarkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The row is found by matching storyWord to the text, and speakWord is called only when a
     * match exists. The text is then split on spaces, so "good  morning" gives [good, morning].
     */
    override fun onPlayClick(
        text: String,
        position: Int
    ) {
        stopSpeech()
        bookmarks.indexOfFirst { it.storyWord == text }.let { index ->
            if (index != -1) speakWord(text, index)
        }
        wordList = text.split(" ").filter { it.isNotEmpty() }
        wordIndex = 0
        bookmarks.forEach { it.isPaused = false }
        bookmarkAdapter.setPlayingPosition(position)
    }

    /**
     * Called when the delete dialog is dismissed without deleting.
     */
    override fun onCancelClick() {
        stopSpeech()
    }

    /**
     * Deletes each selected word from the database on IO, keyed by storyWord, then removes those
     * rows from the list on Main and resets every selection field; with nothing selected it does
     * nothing.
     */
    override fun onDelete(bookmarkList: ArrayList<BookmarkWordsModel>) {
        val selectedWords = bookmarkList.filter { it.isSelected }
        val words = selectedWords.map { it.storyWord }
        if (words.isNotEmpty()) {
            val dao = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            CoroutineScope(Dispatchers.IO).launch {
                words.forEach { word ->
                    dao.deleteByBookmark(word)
                }
                withContext(Dispatchers.Main) {
                    bookmarkList.removeAll(selectedWords)
                    bookmarkAdapter.replaceBookmarks(bookmarkList)
                    refreshEmptyState()
                    allSelected = false
                    selectedCount = 0
                    updateSelectAllIcon(false)
                    bookmarkBinding.toolbar.btnToggleAll.visibility = View.GONE
                    bookmarkBinding.toolbar.btnShare.visibility = View.GONE
                    bookmarkAdapter.setSelectionMode(false)
                    selectionMode = false
                }
            }
        }
    }

    /**
     * In selection mode a tap toggles the row and adjusts the count, and leaves selection mode
     * when the count reaches 0. Outside it, the model is sent to BookmarkPreviewActivity as Gson
     * JSON under "BOOKMARK_WORD".
     */
    override fun onWordClick(position: Int, bookmarkWordsModel: BookmarkWordsModel, storyWord: String) {
        stopSpeech()
        if (selectionMode) {
            bookmarkWordsModel.isSelected = !bookmarkWordsModel.isSelected
            if (bookmarkWordsModel.isSelected) selectedCount++ else selectedCount--
            updateSelectAllIcon(selectedCount == bookmarks.size)
            bookmarkAdapter.notifyItemChanged(position)
            setControlsVisible(true)
            if (selectedCount == 0) {
                bookmarkWordsModel.isSelected = false
                selectionMode = false
                bookmarkAdapter.setSelectionMode(false)
                setControlsVisible(false)
                bookmarkAdapter.notifyDataSetChanged()
            }
        } else {
            val intent = Intent(this, BookmarkPreviewActivity::class.java)
            intent.putExtra("BOOKMARK_WORD", Gson().toJson(bookmarkWordsModel))
            launchScreen(intent)
        }
    }

    /**
     * Enters selection mode and toggles the pressed row; a long press on the only selected row
     * unselects it, the count drops to 0 and selection mode ends.
     */
    override fun onWordLongClick(position: Int) {
        stopSpeech()
        selectionMode = true
        val story = bookmarks[position]
        story.isSelected = !story.isSelected
        if (story.isSelected) selectedCount++ else selectedCount--
        updateSelectAllIcon(selectedCount == bookmarks.size)
        setControlsVisible(true)

        if (selectedCount == 0) {
            selectionMode = false
            bookmarkAdapter.setSelectionMode(false)
            setControlsVisible(false)
        }
        bookmarkAdapter.notifyDataSetChanged()
    }

    override fun onComplete() {
        loadAds()
    }

    /**
     * Cutout insets are applied to the toolbar before init sets up its contents.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(bookmarkBinding.toolbar.toolbarLayout)
        init()

    }

    /**
     * Guarded because the engine is lateinit; stop and shutdown release it before the activity
     * goes away.
     */
    override fun onDestroy() {
        if (::textToSpeech.isInitialized) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
        super.onDestroy()
    }

    /**
     * On success it sets the voice with pitch 1.07 and registers the progress listener; on failure
     * it shows a toast. The listener callbacks may run off the main thread, so each one posts its
     * state changes with runOnUiThread.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            setupTtsVoiceWithPitch(textToSpeech, 1.07f)
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    runOnUiThread {
                        speaking = true
                        bookmarkAdapter.notifyItemChanged(playingIndex)
                    }
                }

                override fun onDone(utteranceId: String?) {
                    runOnUiThread {
                        speaking = false
                        // The row that finished playing is reset so its play icon can show again.
                        bookmarks[playingIndex].isPlaying = false
                        bookmarkAdapter.notifyItemChanged(playingIndex)
                    }
                }

                @Suppress("OVERRIDE_DEPRECATION")
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    runOnUiThread {
                        speaking = false
                    }
                }

                // Advances the index of the word being spoken, capped at the word count
                override fun onRangeStart(
                    utteranceId: String?,
                    start: Int,
                    end: Int,
                    frame: Int
                ) {
                    runOnUiThread {
                        if (wordIndex == wordList.size) {
                            wordIndex = wordList.size
                        } else {
                            wordIndex++
                        }
                    }
                }
            })
        } else {
            showToastMessage("Something went wrong. Please try again.", true)
        }
    }

    /**
     * Speech stops whenever the screen leaves the foreground.
     */
    override fun onPause() {
        stopSpeech()
        super.onPause()
    }

    /**
     * Hands back this activity as the SpeechControlListener, whose onComplete reloads the ads.
     */
    override fun getCompletionCallback(): SpeechControlListener = this
}
