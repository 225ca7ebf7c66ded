/*
 * Shows one chapter of a story taken from a bundled JSON resource, reads it aloud with
 * TextToSpeech, colors each spoken word and scrolls the text along, and offers a popup of actions
 * on selected text. Startup loads every chapter of the titled story on the IO dispatcher and then
 * hands off to StoryStartup on the main thread. Chapter navigation then indexes into that list
 * through chapterIndex, with chapterNumber kept one above it. Reading progress is written to the
 * Room database before playback and marked finished when the story utterance completes, and
 * loadChapterProgress uses that flag to lock or unlock the next-chapter button. Shared fields such
 * as wordIndex, wordList, isSpeaking and isStopped tie the word coloring, the play/pause control
 * and the speed bar together, and helper objects reach them through the internal accessors at the
 * end.
 */
package com.quaroria.englishtutor.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R
import listeners.AudioDialogListener
import listeners.SpeechControlListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import com.quaroria.englishtutor.datalayers.model.ChapterContentModel
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import app.databinding.SeekSheetBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.setupTtsVoiceWithPitch
import app.common.showAudioDialog

/**
 * Acts as its own TextToSpeech init listener, so the engine created in initChapterFromIntent
 * reports back to onInit. It also receives the tone dialog's callbacks in onToneSelected and
 * onDialogDismissed.
 */
class MainStoryActivity : BaseActivity<SeekSheetBinding>(SeekSheetBinding::inflate),
    SpeechControlListener, TextToSpeech.OnInitListener, AudioDialogListener {
    /**
     * True while the user wants continuous reading. togglePlayPause sets it and resetPageContent
     * clears it. Seek-bar release, tone selection and dialog dismissal restart reading only while
     * it is set.
     */
    private var isAutoPlay = false
    /**
     * Picks the TextView that the selection actions read: false means the chapter content
     * (durationText) and true means the chapter title (artistText). Each view's action-mode
     * callback sets it when a selection opens.
     */
    private var isTitleSelected = false
    /**
     * Created only in initChapterFromIntent, which is why onPause, shouldHandleBack,
     * onToneSelected and onDestroy check isInitialized before using it.
     */
    private lateinit var tts: TextToSpeech
    private var currentChapterModel: ChapterContentModel? = null
    private var chapterNumber = 0
    /**
     * Seek-bar position in tenths of playback speed; the starting value 8 becomes 0.8X through
     * createSpeedThumb.
     */
    private var speedProgress = 8
    /**
     * Index into wordList of the next word to color. Each story onRangeStart advances it by one,
     * and resetPageContent sets it back to 0.
     */
    private var wordIndex = 0
    private var chapterTitle = ""
    /**
     * Every chapter of the current story in file order, filled by init. Navigation treats position
     * i as chapter number i + 1.
     */
    private var chapters: ArrayList<ChapterContentModel> = arrayListOf()
    private var chapterIndex = 0
    /**
     * Set by stopSpeaking and cleared by resetPageContent. togglePlayPause pauses only while
     * isSpeaking is true and this is false.
     */
    private var isStopped = false
    private var wordList = listOf<String>()
    /**
     * Written only inside createSpeedThumb from the seek-bar progress, so it ranges from 0.1 to
     * 2.0.
     */
    private var playbackSpeed = 1f
    /**
     * Posts the frames of the auto-scroll animation. It is separate from delayHandler, so clearing
     * the toast timer with removeCallbacksAndMessages(null) never cancels a scroll.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The scroll animation currently posted, kept so the next autoScrollTo can remove it before
     * starting its own.
     */
    private var scrollRunnable: Runnable? = null
    private var isSpeaking = false
    /**
     * Runs the one-second delay before the message in titleText fades out.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Counts autoScrollTo calls, so that only every 30th word actually scrolls.
     */
    private var scrollCounter = 0
    /**
     * Character ranges the user highlighted in the content, kept so applyHighlights can redraw
     * them after the text is reset. Chapter changes and the back action clear it.
     */
    private val highlights = mutableListOf<Pair<Int, Int>>()
    private lateinit var popupView: View
    private lateinit var popupWindow: PopupWindow
    /**
     * Text shown when the locked next button is tapped. It is rebuilt whenever chapterNumber
     * changes.
     */
    private var lockedChapterMessage: String? = null
    private var tone: String = "Tone1" // Default tone
    /**
     * Current TextToSpeech pitch. For example, showToneDialog turns 1.07 into the percent offset
     * round(0.07 × 100) = 7.
     */
    private var pitch = 1.07f

    /**
     * Utterance ids. onDone and onRangeStart act only on the story id, so speaking a selection
     * under the bookmark id neither colors words nor marks the chapter finished.
     */
    private val storyType = "story"
    private val bookmarkType = "bookmark"

    override fun getCompletionCallback(): SpeechControlListener? = null

    /**
     * Launches share, search and translate. Whatever the result, the callback tells BaseActivity
     * that the external screen is closed.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BaseActivity.setExternalScreenOpen(false)
    }

    /**
     * Until this reports SUCCESS no voice, pitch or progress listener is attached; on failure only
     * a toast is shown.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            setupTtsVoiceWithPitch(tts, pitch)
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                // Only the completion of a story utterance counts as finishing the chapter. Errors
                // and bookmark utterances leave the database untouched.
                override fun onDone(utteranceId: String?) {
                    if (utteranceId == storyType) {
                        // Callbacks arrive off the main thread, so the database write moves to IO
                        // and the view changes move to Main.
                        CoroutineScope(Dispatchers.IO).launch {
                            val dao = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
                            val chapterModel = dao.getChapterModelByTitleAndChapter(chapterTitle, chapterNumber)
                            if (chapterModel != null) {
                                // Updates only an existing row. A row is normally inserted by
                                // startReading before speech starts, so a missing row is skipped
                                // rather than created here.
                                dao.updateChapterModel(
                                    chapterModel.copy(
                                        isFinish = true,
                                        time = System.currentTimeMillis()
                                    )
                                )
                            }
                            withContext(Dispatchers.Main) {
                                isSpeaking = false
                                binding.shuffleIcon.setImageDrawable(
                                    ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_play)
                                )
                                // Rereads the stored progress now that the row is finished, which
                                // can switch the next button to its unlocked state.
                                loadChapterProgress()
                            }
                        }
                    }
                }

                override fun onError(utteranceId: String?) {}

                // Ignores start and end and colors exactly one more word per call. Words and
                // ranges stay matched only while the engine reports one range per space-separated
                // word.
                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    runOnUiThread {
                        if (utteranceId == storyType && wordIndex < wordList.size) {
                            highlightNextWord()
                        }
                    }
                }
            })
        } else {
            showToastMessage("Something went wrong. Please try again.", true)
        }
    }

    /**
     * Builds the single popup that every selection reuses. It has to exist before
     * showSelectionPopup, onPause or shouldHandleBack touch popupView or popupWindow.
     */
    internal fun createPopup() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.popup_text_actions, null)
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Switching selectability off and back on resets the selection state of both text views
        // when the popup closes, and leaves them selectable for the next selection.
        popupWindow.setOnDismissListener {
            binding.durationText.apply {
                setTextIsSelectable(false)
                setTextIsSelectable(true)
            }
            binding.artistText.apply {
                setTextIsSelectable(false)
                setTextIsSelectable(true)
            }
        }
    }

    /**
     * Replaces the system selection toolbar with the custom popup. onCreateActionMode records
     * which view holds the selection and shows the popup, and onPrepareActionMode clears the menu
     * so no system items appear.
     */
    private fun setupSelectionCallbacks() = with(binding) {
        durationText.setTextIsSelectable(true)
        durationText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Marks the selection as content, so the popup shows the highlight action.
                isTitleSelected = false
                showSelectionPopup()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}

        }
        artistText.setTextIsSelectable(true)
        artistText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Marks the selection as the title, so the highlight action is hidden and
                // getSelectedText reads artistText.
                isTitleSelected = true
                showSelectionPopup()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.clear()
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}

        }
    }

    /**
     * Rebinds every action on each call, so each action reads the current selection. It then
     * places the popup from the selection's layout offsets and the text view's position on screen.
     */
    private fun showSelectionPopup() = with(binding) {
        if (!isTitleSelected)
        { // Highlighting is only offered for the chapter content
            popupView.findViewById<View>(R.id.divider_highlight).visibility = View.VISIBLE
            popupView.findViewById<TextView>(R.id.tv_highlight).visibility = View.VISIBLE
        } else {
            popupView.findViewById<View>(R.id.divider_highlight).visibility = View.GONE
            popupView.findViewById<TextView>(R.id.tv_highlight).visibility = View.GONE
        }
        popupView.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            copyToClipboard(getSelectedText())
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            shareNotes()
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            searchSelection()
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_translate).setOnClickListener {
            translateSelection()
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_highlight).setOnClickListener {
            highlightSelection()
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_speak).setOnClickListener {
            speakSelection()
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_bookmark).setOnClickListener {
            saveBookmark()
            popupWindow.dismiss()
        }

        // The scroll view's height serves as the size limit for a compact selection.
        val scrollHeight = scrollView.height
        val tv = if (!isTitleSelected) durationText else artistText
        val layout = tv.layout
        val start = tv.selectionStart
        val end = tv.selectionEnd
        val startX = layout.getPrimaryHorizontal(start).toInt()
        val endX = layout.getPrimaryHorizontal(end).toInt()
        val startY = layout.getLineBottom(layout.getLineForOffset(start))
        val endY = layout.getLineBottom(layout.getLineForOffset(end))
        val location = IntArray(2)
        tv.getLocationOnScreen(location)
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        // The selection counts as compact when its horizontal extent and the gap between the
        // bottoms of its first and last lines are both no more than that height.
        val isSameLine = (endX - startX) <= scrollHeight && (endY - startY) <= scrollHeight

        var xPos: Int
        var yPos: Int

        if (isSameLine) {
            // Selection fits in the view: center above selection
            xPos = location[0] + (startX + endX) / 2 - popupWidth / 2
            yPos = location[1] + startY - popupHeight - 60
        } else {
            // Selection is too large: center screen
            val screenWidthPx = resources.displayMetrics.widthPixels
            val screenHeightPx = resources.displayMetrics.heightPixels

            xPos = (screenWidthPx - popupWidth) / 2
            yPos = (screenHeightPx - popupHeight) / 2
        }

        val screenWidthPx = resources.displayMetrics.widthPixels
        val screenHeightPx = resources.displayMetrics.heightPixels

        // Fallback if overflow still happens
        if (xPos < 0 || xPos + popupWidth > screenWidthPx) {
            xPos = (screenWidthPx / 2) - (popupWidth / 2)
        }
        if (yPos < 0 || yPos + popupHeight > screenHeightPx) {
            yPos = (screenHeightPx / 2) - (popupHeight / 2)
        }

        popupWindow.showAtLocation(tv, Gravity.NO_GRAVITY, xPos, yPos)
    }

    /**
     * Returns the empty string when either offset is negative or nothing is selected. Every caller
     * treats that as nothing to do.
     */
    private fun getSelectedText(): String = with(binding) {
        val start = if (!isTitleSelected) durationText.selectionStart else artistText.selectionStart
        val end = if (!isTitleSelected) durationText.selectionEnd else artistText.selectionEnd
        if (start >= 0 && end >= 0 && start != end) {
            val spannable = if (!isTitleSelected) durationText.text else artistText.text
            spannable.subSequence(start, end).toString()
        } else ""
    }

    /**
     * Copies the text as plain-text clip data, even when it is empty.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Trims the selection and does nothing when the result is empty. It goes through shareLauncher
     * so the result callback can clear the external-screen flag.
     */
    private fun shareNotes() {
        val text = getSelectedText().trim()
        if (text.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            shareLauncher.launch(Intent.createChooser(shareIntent, "Share notes"))
        }
    }

    /**
     * URL-encodes the untrimmed selection into a web search address and opens it in whatever app
     * handles the link.
     */
    private fun searchSelection() {
        val query = getSelectedText()
        if (query.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://www.google.com/search?q=${Uri.encode(query)}")
            }
            shareLauncher.launch(intent)
        }
    }

    /**
     * Builds a translation link that detects the source language automatically and always targets
     * English.
     */
    private fun translateSelection() {
        val query = getSelectedText()
        if (query.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data =
                    Uri.parse("https://translate.google.com/?sl=auto&tl=en&text=${Uri.encode(query)}")
            }
            shareLauncher.launch(intent)
        }
    }

    /**
     * Always works on the content view, since the popup hides this action for title selections.
     * Earlier highlight and word spans are kept, because the new SpannableString copies the spans
     * of the current text.
     */
    private fun highlightSelection() = with(binding) {
        val spannable = SpannableString(durationText.text)
        val start = durationText.selectionStart
        val end = durationText.selectionEnd

        if (start >= 0 && start < end) {
            highlights.add(Pair(start, end)) // Remember the range so it can be reapplied
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(this@MainStoryActivity, R.color.highlight_background)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            durationText.text = spannable
        }
    }

    /**
     * When getBookmark returns a row for the trimmed text, nothing is inserted and no notice
     * appears. With empty text, the "no text selected" message is shown briefly in titleText.
     */
    private fun saveBookmark() {
        val text = getSelectedText().trim()
        if (text.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val wordExist = withContext(Dispatchers.IO) {
                    StoryDatabaseHelper.getInstance(applicationContext)
                        .appDatabaseDao()
                        .getBookmark(text)
                }
                if (wordExist == null) {
                    val model = BookmarkWordsModel(storyTitle = chapterTitle, storyWord = text)
                    withContext(Dispatchers.IO) {
                        StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
                            .insertBookmark(model)
                    }
                    withContext(Dispatchers.Main) {
                        // The notice runs on the main thread and only after the insert has
                        // returned.
                        BookmarkAddedNotice.run(this@MainStoryActivity)
                    }

                }
            }
        } else {
            binding.titleText.text = getString(R.string.no_text_selected)
            showTemporaryToast()
        }
    }

    /**
     * QUEUE_FLUSH cuts off any story utterance in progress. The bookmark id keeps onDone and
     * onRangeStart from treating this speech as story reading.
     */
    private fun speakSelection() {
        val text = getSelectedText()
        if (text.isNotEmpty()) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, bookmarkType)
        }
    }

    /**
     * Removing pending callbacks and the running animation first means repeated calls restart the
     * one-second timer instead of stacking fades.
     */
    internal fun showTemporaryToast() = with(binding) {
        delayHandler.removeCallbacksAndMessages(null)
        titleText.clearAnimation()
        titleText.alpha = 1f
        titleText.visibility = View.VISIBLE
        delayHandler.postDelayed({
            fadeOutToast()
        }, 1000)
    }

    /**
     * Hides the view once the fade ends, so the faded message takes no space.
     */
    private fun fadeOutToast() = with(binding) {
        val fadeOut = ObjectAnimator.ofFloat(titleText, "alpha", 1f, 0f)
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                titleText.visibility = View.GONE
            }
        })
        fadeOut.start()
    }

    private fun setupSpeedSeekBar() = with(binding) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Redrawing the thumb also updates playbackSpeed as a side effect of
                // createSpeedThumb, so lyricsText shows the new value only because it is set
                // afterwards.
                seekBar?.thumb =
                    ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.bg_speed_thumb)
                        ?.let { createSpeedThumb(progress, it) }
                speedProgress = progress
                lyricsText.text = playbackSpeed.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Releasing the bar closes the speed panel (group) and stops speech. Only when
            // auto-play is on is reading started again through startReading.
            override fun onStopTrackingTouch(bar: SeekBar?) {
                group.visibility = View.GONE
                tts.stop()
                if (isAutoPlay) {
                    if (isSpeaking && !isStopped)
                        shuffleIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@MainStoryActivity,
                                R.drawable.ic_play
                            )
                        )
                    else
                        shuffleIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@MainStoryActivity,
                                R.drawable.ic_pause
                            )
                        )
                    startReading()
                }
                lyricsText.text = playbackSpeed.toString()
            }

        })
    }

    /**
     * Restores the bar and its labelled thumb from speedProgress, which also recomputes
     * playbackSpeed.
     */
    internal fun applySpeedSeekBar() = with(binding) {
        seekBar.progress = speedProgress
        seekBar.thumb = ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.bg_speed_thumb)
            ?.let { createSpeedThumb(speedProgress, it) }
        lyricsText.text = playbackSpeed.toString()
    }

    /**
     * Draws the base drawable into a bitmap of its intrinsic size and writes the speed on top of
     * it. For example, progress 15 gives "1.5" and the label "1.5X", while 0 or anything above 20
     * falls back to "0.1".
     */
    private fun createSpeedThumb(progress: Int, baseDrawable: Drawable): Drawable {
        val width = baseDrawable.intrinsicWidth
        val height = baseDrawable.intrinsicHeight
        // Bitmap.createBitmap rejects a width or height of zero, so the base drawable needs a
        // positive intrinsic size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        baseDrawable.setBounds(0, 0, width, height)
        baseDrawable.draw(canvas)

        // Prepare speed text
        val speed = if (progress in 1..20) String.format(Locale.US, "%.1f", progress / 10.0) else "0.1"
        playbackSpeed = speed.toFloatOrNull() ?: 0.1f
        val speedText = "${speed}X"
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = resources.getDimension(R.dimen.speed_thumb_text_size)
            textAlign = Paint.Align.CENTER
        }

        // Draw text centered
        val bounds = Rect()
        paint.getTextBounds(speedText, 0, speed.length, bounds)
        val x = width / 2
        // drawText takes the baseline as y, so subtracting the bounds' center from half the height
        // puts the glyphs' vertical center on the bitmap's center.
        val y = height / 2 - bounds.centerY()
        canvas.drawText(speedText, x.toFloat(), y.toFloat(), paint)

        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Returns early when the text has not been laid out yet. Such calls are also not counted
     * toward the throttle.
     */
    private fun autoScrollTo(offset: Int) {
        with(binding) {
            val layout = durationText.layout ?: return
            val line = layout.getLineForOffset(offset)
            val y = layout.getLineTop(line)

            // Throttle: scroll only every 30th word
            scrollCounter++
            if (scrollCounter % 30 != 0) return

            // Cancel the previous scroll if still running
            scrollRunnable?.let { mainHandler.removeCallbacks(it) }

            val startY = scrollView.scrollY
            // Moves only a third of the remaining gap per scroll. For example, scrollY 0 and a
            // word line top of 900 give a target of 300, and the next scroll starts from there.
            val targetY = startY + (y - startY) / 3 // trailing slowly

            val duration = 300L // duration for each smooth scroll step
            val frameDelay = 20L // ~50 FPS

            // Moves linearly from startY to targetY over 300 ms, reposting itself every 20 ms
            // until progress reaches 1.
            scrollRunnable = object : Runnable {
                val startTime = System.currentTimeMillis()
                override fun run() {
                    val elapsed = System.currentTimeMillis() - startTime
                    val progress = (elapsed / duration.toFloat()).coerceIn(0f, 1f)
                    val newY = (startY + (targetY - startY) * progress).toInt()
                    scrollView.smoothScrollTo(0, newY)

                    if (progress < 1f) {
                        mainHandler.postDelayed(this, frameDelay)
                    }
                }
            }

            // The double-bang is sound because scrollRunnable was assigned just above.
            mainHandler.post(scrollRunnable!!)
        }
    }

    /**
     * Copies the current text with its spans, so earlier word colors and user highlights stay and
     * each call adds one ForegroundColorSpan. Calls past the end of wordList do nothing.
     */
    private fun highlightNextWord() = with(binding) {
        if (wordIndex < wordList.size) {
            val spannable = SpannableString(durationText.text)
            // Character offset of the current word, which assumes the content was split on single
            // spaces. For words "The cat sat" at wordIndex 2 it gives (3+1)+(3+1) = 8, so the
            // span covers offsets 8 to 11.
            val count = wordList.take(wordIndex).sumOf { it.length + 1 }
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@MainStoryActivity, R.color.word_highlight)),
                count,
                count + wordList[wordIndex].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            durationText.setText(spannable, TextView.BufferType.SPANNABLE)
            // Passes the word's start offset, so scrolling follows the line where the word begins.
            autoScrollTo(count)
            wordIndex++
        }
    }

    /**
     * Reapplies every saved range after resetPageContent has put plain content back. Ranges are
     * character offsets into one chapter's text, which is why navigation clears the list before
     * loading another chapter.
     */
    private fun applyHighlights() = with(binding) {
        val spannable = SpannableString(durationText.text)
        for (rec in highlights) {
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(this@MainStoryActivity, R.color.highlight_background)),
                rec.first,
                rec.second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        durationText.setText(spannable)
    }

    /**
     * favoriteIcon acts as the previous-chapter button, shuffleIcon as play/pause, and prevIcon
     * opens and closes the speed panel (group).
     */
    internal fun setupToolbarListeners() = with(binding) {
        details.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        details.ivTone.setOnClickListener {
            showToneDialog()
        }
        favoriteIcon.setOnClickListener {
            goPrevious()
        }
        shuffleIcon.setOnClickListener {
            togglePlayPause()
        }
        nextIcon.setOnClickListener {
        }
        prevIcon.setOnClickListener {
            // With the panel open and auto-play on, closing it resumes reading. With the panel
            // open and auto-play off, it only closes. With the panel closed, speech stops and the
            // panel opens.
            if (isAutoPlay && group.visibility == View.VISIBLE) {
                startReading()
                group.visibility = View.GONE
                shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_pause))
            } else if (group.visibility == View.VISIBLE) {
                group.visibility = View.GONE
            } else {
                stopSpeaking()
                group.visibility = View.VISIBLE
                shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_play))
            }
        }
    }

    internal fun showToolbarActions() = with(binding) {
        details.titleText.visibility = View.VISIBLE
        details.ivBack.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_back))
        details.ivTone.visibility = View.VISIBLE
        details.ivTone.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_tone))
    }

    /**
     * Needs chapters to be filled already, since the last-chapter check compares chapterNumber
     * with chapters.size. Creating the engine here means onInit arrives later and asynchronously.
     */
    internal fun initChapterFromIntent() = with(binding) {
        tts = TextToSpeech(this@MainStoryActivity, this@MainStoryActivity)
        currentChapterModel = intent.getParcelableExtra("CHAPTER_PARAGRAPH")
        chapterNumber = currentChapterModel?.chapterNumber ?: 0
        // Chapter 3 maps to index 2. A missing or zero chapter number gives index 0.
        chapterIndex = maxOf(chapterNumber - 1, 0)
        // An absent extra turns into the text "null", because toString is called on a null String.
        chapterTitle = intent.getStringExtra("CHAPTER_TITLE").toString()
        details.titleText.text = chapterTitle
        details.titleText.isSelected = true
        elapsedText.text = getString(R.string.chapter) + " " + chapterNumber + ":"
        artistText.text = currentChapterModel?.title ?: ""
        // For chapter 2 this reads "complete chapter 2, to unlock chapter 3." in the app's
        // localized strings.
        lockedChapterMessage = getString(R.string.complete_chapter) + " " + chapterNumber + ", " + getString(
            R.string.to_unlock_chapter) + " " + (chapterNumber + 1) + "."
        updateBackButton()
        // Hides the next button on the last chapter.
        if (chapterNumber == chapters.size) playIcon.visibility = View.INVISIBLE

    }

    /**
     * Splitting on single spaces means "a  b" yields "a", "" and "b". The empty entry still counts
     * one character in the offset sums of highlightNextWord.
     */
    internal fun loadChapterView() = with(binding) {
        repeatIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_repeat))
        repeatIcon.setOnClickListener {
        }
        durationText.text = currentChapterModel?.content
        wordList = currentChapterModel?.content?.split(" ") ?: emptyList()
        setupSelectionCallbacks()
        setupSpeedSeekBar()
    }

    /**
     * Picks the stored row by position chapterIndex, not by chapter number. The next button is
     * unlocked only when that row is finished; no rows, or an index outside the list, shows the
     * locked icon and message.
     */
    internal fun loadChapterProgress() = with(binding) {
        group.visibility = View.GONE
        CoroutineScope(Dispatchers.IO).launch {
            val chapterLst = withContext(Dispatchers.IO) {
                StoryDatabaseHelper.getInstance(
                    applicationContext
                ).appDatabaseDao().getChapterModelLst(chapterTitle)
            }
            if (chapterLst.isNotEmpty()) {
                if (chapterIndex >= 0 && chapterIndex < chapterLst.size) {
                    val isFinish = chapterLst[chapterIndex].isFinish
                    withContext(Dispatchers.Main) {
                        if (isFinish) {
                            playIcon.setImageDrawable(
                                ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_next)
                            )
                            playIcon.setOnClickListener { goNextChapter() }
                        } else {
                            playIcon.setImageDrawable(
                                ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_next_locked)
                            )
                            playIcon.setOnClickListener {
                                lockedChapterMessage?.let { showToastMessage(it, true) }
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        playIcon.setImageDrawable(
                            ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_next_locked)
                        )
                        playIcon.setOnClickListener {
                            lockedChapterMessage?.let { showToastMessage(it, true) }
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    playIcon.setImageDrawable(
                        ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_next_locked)
                    )
                    playIcon.setOnClickListener {
                        lockedChapterMessage?.let { showToastMessage(it, true) }
                    }
                }
            }
        }
    }

    /**
     * Parses the whole bundled JSON into untyped maps with Gson, keeps stories whose title exactly
     * equals the argument, and flattens their chapters in file order. Every chapter gets its
     * story's summary and background color.
     */
    private fun loadChaptersFromRaw(chapterTitle: String): ArrayList<ChapterContentModel> {
        val chaptersList = arrayListOf<ChapterContentModel>()
        val inputStream = resources.openRawResource(R.raw.stories)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val jsonText = reader.use { it.readText() }

        val gson = Gson()
        val listType = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val storyList: List<Map<String, Any?>> = gson.fromJson(jsonText, listType)
        val filteredList = storyList.filter { it["title"] as? String == chapterTitle }

        for (story in filteredList) {
            val backgroundColor = story["backgroundColor"] as? String ?: "#FFFFFF"
            // A missing color falls back to "#FFFFFF", and one that fails to parse falls back to
            // white.
            val parsedBackground = try {
                Color.parseColor(backgroundColor)
            } catch (e: IllegalArgumentException) {
                Color.WHITE
            }

            val summery = story["summery"] as? String ?: ""
            val storyChapters = story["chapters"] as? List<Map<String, Any?>> ?: emptyList()

            for (chapter in storyChapters) {
                // Gson reads JSON numbers in untyped maps as Double, hence the cast. A missing or
                // non-numeric chapter number becomes 0.
                val chapterNumber = (chapter["chapter"] as? Double)?.toInt() ?: 0
                val chapterTitleText = chapter["title"] as? String ?: ""
                val content = chapter["content"] as? String ?: ""

                chaptersList.add(
                    ChapterContentModel(
                        chapterNumber = chapterNumber,
                        title = chapterTitleText,
                        content = content,
                        summary = summery,
                        backgroundColor = parsedBackground
                    )
                )
            }
        }
        return chaptersList
    }

    /**
     * Chapters are loaded off the main thread before any view setup, because navigation indexes
     * into chapters. StoryStartup then runs the UI steps and the CHAPTER_PLAY autoplay.
     */
    private fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            chapters = withContext(Dispatchers.IO) {
                loadChaptersFromRaw(intent.getStringExtra("CHAPTER_TITLE").toString())
            }
            withContext(Dispatchers.Main) {
                StoryStartup.run(this@MainStoryActivity)
            }
        }
    }

    /**
     * Runs after resetPageContent during navigation and rewrites the content and both chapter
     * buttons. The asynchronous loadChapterProgress that follows can replace the next button again
     * from the database.
     */
    private fun updateChapterUi() = with(binding) {
        currentChapterModel?.let {
            elapsedText.text =
                getString(R.string.chapter) + " " + it.chapterNumber.toString() + ":"
            artistText.text = it.title.toString()
            durationText.text = it.content
            wordList = it.content?.split(" ") ?: emptyList()
            // Chapter 1 gets a disabled previous button and an unlocked next button. Any other
            // chapter starts with next locked until the stored progress says otherwise.
            if (it.chapterNumber == 1) {
                favoriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_previous_disabled)
                )
                favoriteIcon.setOnClickListener {
                }
                playIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainStoryActivity,
                        R.drawable.ic_next
                    )
                )
                playIcon.setOnClickListener { goNextChapter() }
            } else {
                favoriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_previous)
                )
                playIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainStoryActivity,
                        R.drawable.ic_next_locked
                    )
                )
                favoriteIcon.setOnClickListener { goPrevious() }
                playIcon.setOnClickListener {
                    lockedChapterMessage?.let { showToastMessage(it, true) }
                }
            }
        }
    }

    /**
     * Stops speech and clears all playback state before the content is reset. applyHighlights runs
     * last, because the reset text carries no spans.
     */
    internal fun resetPageContent() = with(binding) {
        group.visibility = View.GONE
        nextIcon.visibility = View.GONE
        tts.stop()
        wordIndex = 0
        isSpeaking = false
        isStopped = false
        isAutoPlay = false
        durationText.text = currentChapterModel?.content
        wordList = currentChapterModel?.content?.split(" ") ?: emptyList()
        shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_play))
        repeatIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_repeat))
        repeatIcon.setOnClickListener { }
        scrollView.scrollTo(0, 0)
        applyHighlights()
    }

    /**
     * Chapter 1 shows the disabled icon with a no-op listener; any other chapter wires the button
     * to goPrevious.
     */
    internal fun updateBackButton() =
        binding.let {
            if (chapterNumber == 1) it.favoriteIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_previous_disabled));setOnClickListener { }
            } else it.favoriteIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_previous));setOnClickListener { goPrevious() }
            }
        }

    /**
     * Does nothing on the first chapter. For example, chapterIndex 2 becomes 1 and chapterNumber
     * becomes 2, the page is reset and the stored progress is reloaded.
     */
    private fun goPrevious() {
        highlights.clear()
        binding.group.visibility = View.GONE
        if (chapterIndex > 0) {
            --chapterIndex
            currentChapterModel = chapters[chapterIndex]
            chapterNumber = chapterIndex + 1
            lockedChapterMessage = getString(R.string.complete_chapter) + " " + chapterNumber + ", " + getString(
                R.string.to_unlock_chapter) + " " + (chapterNumber + 1) + "."
            val iconRes = if (chapterIndex > 0) R.drawable.ic_previous else (R.drawable.ic_previous_disabled)
            binding.playIcon.visibility = View.VISIBLE
            binding.favoriteIcon.apply {
                // Going back to index 0 hides the previous button instead of showing the disabled
                // icon.
                if (chapterIndex == 0) visibility = View.INVISIBLE else {
                    if (chapterNumber < chapters.size) binding.playIcon.visibility = View.VISIBLE else setImageDrawable(
                        ContextCompat.getDrawable(this@MainStoryActivity, iconRes)
                    )
                    isClickable = chapterIndex > 0
                    setOnClickListener { if (isClickable) goPrevious() }
                }
            }
            // Reset first so playback stops, then redraw the chapter, then query progress; the
            // query's result lands last on the next button.
            resetPageContent()
            updateChapterUi()
            loadChapterProgress()
        }
    }

    /**
     * Does nothing on the last chapter. Reaching the last chapter hides the next button, and the
     * earlier chapter's previous button is made visible again.
     */
    internal fun goNextChapter() {
        highlights.clear()
        binding.group.visibility = View.GONE
        if (chapterIndex < chapters.size - 1) {
            currentChapterModel = chapters[++chapterIndex]
            chapterNumber = chapterIndex + 1
            val iconRes = if (chapterNumber != chapterIndex)(R.drawable.ic_next)  else R.drawable.ic_next_locked

            lockedChapterMessage = getString(R.string.complete_chapter) + " " + chapterNumber + ", " + getString(
                R.string.to_unlock_chapter) + " " + (chapterNumber + 1) + "."
            binding.playIcon.apply {
                if (chapterNumber == chapters.size) {
                    visibility = View.INVISIBLE
                    binding.favoriteIcon.visibility = View.VISIBLE
                } else {
                    if (chapterNumber != chapters.size) binding.favoriteIcon.visibility =
                        View.VISIBLE else setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, iconRes))
                    setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, iconRes))
                }
                isClickable = chapterNumber != chapterIndex
                setOnClickListener {
                    if (isClickable) goNextChapter() else lockedChapterMessage?.let { it1 ->
                        showToastMessage(
                            it1,
                            true
                        )
                    }
                }
            }
            // Same order as goPrevious. updateBackButton then sets the previous icon to match the
            // new chapterNumber.
            resetPageContent()
            updateChapterUi()
            loadChapterProgress()
            updateBackButton()
        }
    }

    internal fun togglePlayPause() = with(binding) {
        group.visibility = View.GONE
        // Speaking and not stopped means reading is active, so the tap pauses; otherwise it starts
        // or resumes from wordIndex.
        if (isSpeaking && !isStopped) {
            // Turning auto-play off here keeps seek-bar release and dialog dismissal from
            // restarting speech.
            isAutoPlay = false
            stopSpeaking()
            shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_play))
        } else {
            isAutoPlay = true
            startReading()
            shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_pause))
        }
    }

    /**
     * Records the chapter as started before speaking. It inserts an unfinished row when none
     * exists, or refreshes the time of an unfinished row, and leaves a finished row unchanged so
     * the unlock survives a re-read. TtsPlayback then runs on the main thread.
     */
    internal fun startReading() {
        CoroutineScope(Dispatchers.IO).launch {
            val chapterModel = withContext(Dispatchers.IO) {
                StoryDatabaseHelper.getInstance(
                    applicationContext
                ).appDatabaseDao().getChapterModelByTitleAndChapter(
                    chapterTitle,
                    chapterNumber,
                )
            }
            val timestamp = System.currentTimeMillis()
            if (chapterModel == null) {
                withContext(Dispatchers.IO) {
                    StoryDatabaseHelper.getInstance(applicationContext)
                        .appDatabaseDao().insertChapterModel(
                            ChapterModel(
                                0,
                                chapterTitle,
                                chapterNumber,
                                false,
                                timestamp
                            )
                        )
                }
            } else {
                if (!chapterModel.isFinish) {
                    withContext(Dispatchers.IO) {
                        StoryDatabaseHelper.getInstance(applicationContext)
                            .appDatabaseDao().updateChapterModel(
                                chapterModel.copy(
                                    isFinish = false,
                                    time = timestamp
                                )
                            )
                    }
                }
            }
            withContext(Dispatchers.Main) {
                TtsPlayback.run(this@MainStoryActivity)
            }
        }
    }

    /**
     * Returns early when the text has no layout yet. Posting to the scroll view defers the scroll
     * to its message queue.
     */
    internal fun scrollToCurrentLine() {
        with(binding) {
            val layout = durationText.layout ?: return
            // Same word-to-offset arithmetic as highlightNextWord, so the view scrolls to the
            // line of the word where reading resumes.
            val startIndex = wordList.take(wordIndex).sumOf { it.length + 1 }
            val lineY = layout.getLineTop(layout.getLineForOffset(startIndex))
            scrollView.post {
                scrollView.smoothScrollTo(0, lineY)
            }
        }
    }

    /**
     * Stops speech before the dialog opens and passes the pitch as a percent offset; 1.07 becomes
     * 7.
     */
    private fun showToneDialog() {
        stopSpeaking()
        val progress = Math.round((pitch - 1.0f) * 100)
        showAudioDialog(this, tone, progress)
    }

    /**
     * Sets isStopped but leaves isSpeaking unchanged, so togglePlayPause treats a later tap as a
     * resume.
     */
    private fun stopSpeaking() = with(binding) {
        tts.stop()
        isStopped = true
        nextIcon.visibility = View.GONE
        shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this@MainStoryActivity, R.drawable.ic_play))
    }

    /**
     * A pitchLevel of 7 gives 1.07. When the engine does not exist yet the call returns before
     * anything is stored, so tone and pitch keep their old values.
     */
    override fun onToneSelected(selectedTone: String, pitchLevel: Int) {
        val pitchValue = 1.0f + (pitchLevel / 100f)
        if (!::tts.isInitialized) return
        tts.setPitch(pitchValue)
        pitch = pitchValue
        tone = selectedTone

        val voiceName = if (selectedTone == "Tone2") "en-gb-x-fju-local" else "en-us-x-sfb-local"
        // Uses the named voice when the engine offers it. Otherwise it only sets a British or
        // American English locale.
        val voice = tts.voices?.firstOrNull { it.name == voiceName }

        if (voice != null) {
            tts.setVoice(voice)
        } else {
            tts.language = if (selectedTone == "Tone2") Locale("en", "GB") else Locale("en", "US")
        }

        if (isAutoPlay) {
            startReading()
            binding.shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        }
        else stopSpeaking()
    }


    /**
     * Resumes reading when auto-play is on and otherwise leaves speech stopped, the same as after
     * a tone change.
     */
    override fun onDialogDismissed() {
        if (isAutoPlay) {
            startReading()
            binding.shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        }
        else stopSpeaking()
    }

    /**
     * Only starts the asynchronous chapter load; all view setup waits until it finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.details.toolbarLayout)
        init()
    }

    /**
     * Always stops speech and clears highlights. It returns false after closing the more panel or
     * the popup, checked in that order, and true otherwise.
     */
    override fun shouldHandleBack(): Boolean {
        // Before the chapter load has finished there is nothing to stop or close.
        if (!::tts.isInitialized) return true
        stopSpeaking()
        highlights.clear()
        if (binding.moreIcon.visibility == View.VISIBLE) {
            binding.moreIcon.visibility = View.GONE
            return false
        }
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
            return false
        }
        cancelToast()
        return true
    }

    /**
     * Speech stops whenever the activity leaves the foreground, so the next resume does not speak.
     */
    override fun onPause() {
        // The engine and the popup exist only once the chapter load has finished.
        if (::tts.isInitialized) {
            stopSpeaking()
            if (popupView.visibility == View.VISIBLE) {
                if (popupWindow.isShowing) popupWindow.dismiss()
            }
        }
        super.onPause()
    }

    override fun onComplete() {
    }

    // What the helper objects read and set.
    internal fun binding() = binding
    internal fun getTts() = tts
    internal fun getChapterTitle() = chapterTitle
    internal fun getChapterNumber() = chapterNumber
    internal fun getChapterIndex() = chapterIndex
    internal fun getChapters() = chapters
    internal fun getWordIndex() = wordIndex
    internal fun getWordList() = wordList
    internal fun getPlaybackSpeed() = playbackSpeed
    internal fun getPitch() = pitch
    internal fun getStoryType() = storyType
    /**
     * These two setters are the only way code outside the class can change the flags that
     * togglePlayPause reads.
     */
    internal fun setStopped(stopped: Boolean) { isStopped = stopped }
    internal fun setSpeaking(speaking: Boolean) { isSpeaking = speaking }

    /** The chapter after this one, or null on the last. */
    internal fun getNextDestination(): ChapterContentModel? = chapters.getOrNull(chapterIndex + 1)

    /**
     * Starts a new instance of this activity for the given chapter with the same story title, and
     * that instance loads the chapter list again through init.
     */
    internal fun navigateTo(chapter: ChapterContentModel, finishCurrent: Boolean) {
        startActivity(Intent(this, MainStoryActivity::class.java)
            .putExtra("CHAPTER_TITLE", chapterTitle).putExtra("CHAPTER_PARAGRAPH", chapter))
        if (finishCurrent) finish()
    }

    /**
     * Releases the engine only if it was created. Setting isStopped afterwards keeps the pause
     * state consistent for anything still running.
     */
    override fun onDestroy() {
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        isStopped = true
        super.onDestroy()
    }
}
