/*
 * Shows one bookmarked word or passage, passed in as JSON, and reads it aloud with text-to-speech
 * while coloring each word as it is spoken. Playback state lives in the flags isPlaying,
 * isSpeaking and isStopped plus currentWordIndex. speakFromCurrentWord sends the words from that
 * index onward, and each range callback from the engine highlights the word at the index and moves
 * it forward. The seek bar sets the rate through makeSpeedThumb and the tone dialog sets pitch and
 * voice; both restart speech from the current word when playing. A finished utterance rewinds
 * everything through resetReading.
 */
package com.quaroria.englishtutor.activities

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
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.PlayerLayoutBinding as ActivityBookmarkPreviewBinding
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import app.common.setupTtsVoiceWithPitch
import app.common.showAudioDialog
import listeners.AudioDialogListener
import listeners.SpeechControlListener
import java.util.Locale

class BookmarkPreviewActivity :
    BaseActivity<ActivityBookmarkPreviewBinding>(ActivityBookmarkPreviewBinding::inflate), SpeechControlListener,
    TextToSpeech.OnInitListener, AudioDialogListener {


    /**
     * Created in loadBookmarkFromIntent, which init runs before any handler that calls stop or
     * speak can fire.
     */
    private lateinit var tts: TextToSpeech
    /**
     * Set when speech starts and cleared only by resetReading, so after a pause it stays true and
     * isStopped tells paused from running.
     */
    private var isSpeaking = false
    /**
     * Index into words of the next word to highlight; speech resumes from here, so pausing and
     * resuming continues mid-text.
     */
    private var currentWordIndex = 0
    private var isStopped = false
    private var storyTitle = ""
    private var bookmarkWordsModel: BookmarkWordsModel? = null
    private var pastedWord: String? = null
    private var words = listOf<String>()
    /**
     * Overwritten by makeSpeedThumb whenever the thumb is drawn, so the 1.0 here is replaced by
     * 0.8 as soon as refreshSeekBar runs with progress 8.
     */
    private var speechRate = 1.0f
    /**
     * Progress is tenths of rate: 8 means 0.8X.
     */
    private var seekProgress = 8
    private var isPlaying = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var scrollRunnable: Runnable? = null
    /**
     * Counts highlighted words across the whole screen's life and is never reset, so the
     * every-30th rule in scrollTowardWord spans replays.
     */
    private var scrollFrameCount = 0

    /**
     * Stored as 1 plus the dialog value over 100, so 1.07 corresponds to tone-dialog value 7.
     */
    private var speechPitch = 1.07f

    private var selectedTone = "Tone1"

    /**
     * Order matters: refreshSeekBar derives speechRate first, and loadBookmarkFromIntent must fill
     * bookmarkWordsModel before setupSeekBar splits its text into words.
     */
    private fun init() {
        refreshSeekBar()
        setupHeaderIcons()
        loadBookmarkFromIntent()
        bindListeners()
        setupSeekBar()
    }

    /**
     * Any back action stops speech; if the speed panel is open it is only hidden and false is
     * returned, otherwise true.
     */
    override fun shouldHandleBack(): Boolean {
        stopSpeech()
        if (binding.groupOfSpeed.isVisible) {
            binding.groupOfSpeed.visibility = View.GONE
            return false
        }
        return true
    }

    override fun getCompletionCallback(): SpeechControlListener = this

    private fun setupSeekBar() {
        binding.resetButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_disabled))
        binding.resetButton.setOnClickListener { }
        // The plain text set here is what every word offset is counted against; words are split on
        // single spaces, so each separator counts as one character.
        binding.storyText.text = bookmarkWordsModel?.storyWord
        words = bookmarkWordsModel?.storyWord?.split(" ") ?: emptyList()

        binding.shareArea.visibility = View.VISIBLE
        binding.storyText.setTextIsSelectable(true)
        binding.speedSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                seek?.let {
                    // makeSpeedThumb also updates speechRate as a side effect, which is why the
                    // speed label set a few lines below shows the new value.
                    it.thumb =
                        ContextCompat.getDrawable(this@BookmarkPreviewActivity, R.drawable.bg_speed_thumb)?.let { thumb ->
                            makeSpeedThumb(progress, thumb)
                        }
                }
                seekProgress = progress
                binding.speedText.text = speechRate.toString()
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {}
            override fun onStopTrackingTouch(seek: SeekBar?) {
                binding.groupOfSpeed.visibility = View.GONE
                // Applies the new rate, stops the current utterance and, if playback was on,
                // re-speaks the remaining words so the change is heard at once.
                tts.setSpeechRate(speechRate)
                tts.setPitch(speechPitch)
                tts.stop()
                if (isPlaying) {
                    if (isSpeaking && !isStopped) {
                        // The icon is chosen from the flags as they stand before
                        // speakFromCurrentWord resets them.
                        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this@BookmarkPreviewActivity, R.drawable.ic_play))
                    } else {
                        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this@BookmarkPreviewActivity, R.drawable.ic_pause))
                    }
                    speakFromCurrentWord()
                }
                binding.speedText.text = speechRate.toString()
            }

        })
    }

    private fun refreshSeekBar() {
        binding.speedSeekBar.progress = seekProgress
        binding.speedSeekBar.thumb =
            ContextCompat.getDrawable(this, R.drawable.bg_speed_thumb)?.let {
                makeSpeedThumb(seekProgress, it)
            }
        binding.speedText.text = speechRate.toString()
    }

    // Draws the current speed label onto the thumb drawable and updates the speech rate
    private fun makeSpeedThumb(progress: Int, src: Drawable): Drawable {
        val w = src.intrinsicWidth
        val h = src.intrinsicHeight
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        src.setBounds(0, 0, w, h)
        src.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = resources.getDimension(R.dimen.speed_thumb_text_size)
            textAlign = Paint.Align.CENTER
        }
        // Only 1 to 20 map to a rate: 8 gives "0.8", 20 gives "2.0"; 0 or anything outside gives
        // "0.1".
        val speed = if (progress <= 20 && progress > 0) {
            String.format(Locale.US, "%.1f", (progress / 10.0))
        } else {
            "0.1"
        }
        // Formatted with Locale.US, so toFloat reads it in any phone language; anything it cannot
        // parse falls back to a rate of 0.1.
        speechRate = try {
            speed.toFloat()
        } catch (e: Exception) {
            0.1f
        }
        val textBounds = Rect()
        // Only the digits are measured, since the count passed is speed.length, but the drawn
        // string includes the trailing X.
        paint.getTextBounds(speed + "X", 0, speed.length, textBounds)
        val cx = w / 2
        // The text bounds' centerY is negative above the baseline, so subtracting it moves the
        // baseline down until the digits sit centered vertically.
        val cy = h / 2 - textBounds.centerY()
        canvas.drawText(speed + "X", cx.toFloat(), cy.toFloat(), paint)
        return BitmapDrawable(resources, bitmap)
    }

    private fun bindListeners() {
        binding.header.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.playButton.setOnClickListener {
            togglePlayback()
        }
        binding.shareArea.setOnClickListener {
            shareStoryWord()
        }
        binding.shuffleImage.setOnClickListener {
            openGoogleSearch()
        }
        binding.prevButton.setOnClickListener {
            copyStoryWord()
        }
        binding.header.ivTone.setOnClickListener {
            openToneSettings()
        }
        // Toggles the speed panel: while playing, closing the panel resumes from the current word
        // and opening it stops speech; isPlaying stays true, so a later close resumes.
        binding.nextButton.setOnClickListener {
            if (isPlaying) {
                if (binding.groupOfSpeed.isVisible) {
                    speakFromCurrentWord()
                    binding.groupOfSpeed.visibility = View.GONE
                    binding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, R.drawable.ic_pause
                        )
                    )
                } else {
                    stopSpeech()
                    binding.groupOfSpeed.visibility = View.VISIBLE
                    binding.playButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, R.drawable.ic_play
                        )
                    )
                }
            } else {
                stopSpeech()
                binding.groupOfSpeed.visibility = View.VISIBLE
                binding.playButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_play
                    )
                )
            }
        }
    }

    /**
     * Both launchers are created as the activity is constructed, which the Activity Result API
     * requires before the activity starts; on return they clear the external-screen flag kept by
     * BaseActivity.
     */
    private var shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BaseActivity.setExternalScreenOpen(false)
    }

    private var searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BaseActivity.setExternalScreenOpen(false)
    }

    private fun openGoogleSearch() {
        bookmarkWordsModel?.storyWord?.let { word ->
            if (word.isNotEmpty()) {
                // Uri.encode escapes the text for the query, so "take off" becomes "take%20off".
                val url = "https://www.google.com/search?q=${Uri.encode(word)}"
                searchLauncher.launch(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
            }
        }
    }

    private fun copyStoryWord() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "Copied Text", binding.storyText.text.toString()
        )
        clipboard.setPrimaryClip(clip)
    }

    private fun shareStoryWord() {
        val storyWordText = bookmarkWordsModel?.storyWord
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, storyWordText)
            type = "text/plain"
        }
        // Sends the bookmark text, not the text view, so it is unaffected by highlighting.
        shareLauncher.launch(Intent.createChooser(intent, "ShareText"))
    }

    private fun openToneSettings() {
        stopSpeech()
        // This is the inverse of onToneSelected. For example, 1.07 gives 7; rounding keeps float
        // error from turning 1.30 into 29.
        val pitchValue = Math.round((speechPitch - 1.0f) * 100)
        showAudioDialog(this, selectedTone, pitchValue)
    }

    private fun setupHeaderIcons() {
        binding.header.titleText.visibility = View.VISIBLE
        binding.header.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.header.ivTone.visibility = View.VISIBLE
        binding.header.ivTone.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tone))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.header.toolbarLayout)
        init()
    }

    private fun loadBookmarkFromIntent() {
        // The engine becomes usable only after onInit reports SUCCESS; voice, pitch setup and the
        // progress listener are attached there.
        tts = TextToSpeech(this, this)
        pastedWord = intent.getStringExtra("PASTE_WORD")
        // The BOOKMARK_WORD extra holds the bookmark as JSON and is decoded by Gson into the
        // model.
        bookmarkWordsModel = Gson().fromJson<BookmarkWordsModel?>(
            intent.getStringExtra("BOOKMARK_WORD"),
            object : TypeToken<BookmarkWordsModel?>() {}.type
        ) as BookmarkWordsModel
        storyTitle = bookmarkWordsModel?.storyTitle.toString()
        binding.header.titleText.text = storyTitle
        binding.header.titleText.isSelected = true
        binding.albumText.visibility = View.GONE
        binding.shareArea.visibility = View.VISIBLE
    }

    private fun togglePlayback() {
        binding.groupOfSpeed.visibility = View.GONE
        // Running means started and not stopped; stopSpeech leaves isSpeaking true, so the next
        // tap takes the else branch and resumes at currentWordIndex.
        if (isSpeaking && !isStopped) {
            isPlaying = false
            stopSpeech()
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
        } else {
            isPlaying = true
            speakFromCurrentWord()
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        }
    }

    /**
     * Rewinds to word 0 and resets the text to plain, which removes the highlight span; the reset
     * button gets an empty listener so it does nothing until speech restarts.
     */
    private fun resetReading() {
        binding.groupOfSpeed.visibility = View.GONE
        tts.stop()
        currentWordIndex = 0
        isSpeaking = false
        isStopped = false
        isPlaying = false
        binding.storyText.text = bookmarkWordsModel?.storyWord
        words = bookmarkWordsModel?.storyWord?.split(" ") ?: emptyList()
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
        binding.resetButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_disabled))
        binding.resetButton.setOnClickListener { }
        binding.storyScroll.scrollTo(0, 0)
    }

    /**
     * Leaves isPlaying and currentWordIndex alone, so callers that check isPlaying can resume from
     * the same word.
     */
    private fun stopSpeech() {
        tts.stop()
        isStopped = true
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
    }

    private fun speakFromCurrentWord() {
        if (currentWordIndex < words.size) {
            binding.groupOfSpeed.visibility = View.GONE
            isStopped = false
            isSpeaking = true
            binding.resetButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_enabled))
            binding.resetButton.setOnClickListener { resetReading() }
            // For words [I, am, here] at index 1 this sends "am here"; QUEUE_FLUSH drops whatever
            // was still queued.
            val remainingText = words.subList(currentWordIndex, words.size).joinToString(" ")
            tts.setSpeechRate(speechRate)
            tts.setPitch(speechPitch)
            tts.speak(remainingText, TextToSpeech.QUEUE_FLUSH, null, "word")
            scrollToCurrentWord()
        } else {
            // With a non-empty word list, reaching the end rewinds to word 0 and the repeated call
            // starts speaking from the top.
            resetReading()
            speakFromCurrentWord()
        }
    }

    private fun scrollToCurrentWord() {
        // Before the text view has been laid out there is no layout, and the jump is skipped.
        val layout = binding.storyText.layout ?: return
        // Same offset rule as highlightCurrentWord: each earlier word plus its one-space
        // separator.
        val spanStart = words.take(currentWordIndex).sumOf { it.length + 1 }
        val line = layout.getLineForOffset(spanStart)
        val y = layout.getLineTop(line)
        // Posted so the scroll runs after any pending layout pass on the scroll view.
        binding.storyScroll.post {
            binding.storyScroll.smoothScrollTo(0, y)
        }
    }

    // Every 30th word, eases the scroll a third of the way toward the highlighted line
    private fun scrollTowardWord(startOffset: Int, endOffset: Int) {
        val layout = binding.storyText.layout ?: return
        val line = layout.getLineForOffset(startOffset)
        val y = layout.getLineTop(line)
        scrollFrameCount++
        if (scrollFrameCount % 30 == 0) {
            // Cancels an easing still in flight so two runnables do not pull the scroll in
            // different directions.
            scrollRunnable?.let { mainHandler.removeCallbacks(it) }
            val startY = binding.storyScroll.scrollY
            // With scrollY 0 and the line at 900 the target is 300; integer division rounds toward
            // zero, so a move of -10 becomes -3.
            val targetY = startY + ((y - startY) / 3)
            scrollRunnable = object : Runnable {
                private val duration = 300L
                private val step = 20L
                private val startTime = System.currentTimeMillis()
                override fun run() {
                    val elapsed = System.currentTimeMillis() - startTime
                    // Linear easing over 300 ms in 20 ms steps: at 150 ms progress is 0.5 and the
                    // example above scrolls to 150.
                    val progress = (elapsed.toFloat() / duration).coerceIn(0f, 1f)
                    val nextY = (startY + (targetY - startY) * progress).toInt()
                    binding.storyScroll.smoothScrollTo(0, nextY)
                    if (progress < 1f) {
                        mainHandler.postDelayed(this, step)
                    }
                }
            }
            mainHandler.post(scrollRunnable!!)
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            setupTtsVoiceWithPitch(tts, speechPitch)
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                // Progress callbacks may arrive off the main thread, hence runOnUiThread before
                // touching views.
                override fun onDone(utteranceId: String?) {
                    runOnUiThread { resetReading() }
                }

                override fun onError(utteranceId: String?) {}
                // The reported start and end are not used; position comes from currentWordIndex,
                // which highlightCurrentWord moves forward by one on each callback.
                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    runOnUiThread {
                        if (currentWordIndex < words.size) highlightCurrentWord()
                    }
                }
            })
        } else {
            showToastMessage("Something went wrong. Please try again.", true)
        }
    }

    private fun highlightCurrentWord() {
        if (currentWordIndex >= words.size) return
        // A fresh SpannableString is built from the current text each time and only one span is
        // added before the text is replaced. The previous word therefore loses its color and only
        // the current word stays colored.
        val spannableString = SpannableString(binding.storyText.text)
        var startOffset = 0
        for (i in 0 until currentWordIndex) {
            startOffset += words[i].length + 1
        }
        val endOffset = startOffset + words[currentWordIndex].length
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this, R.color.word_highlight
                )
            ), startOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.storyText.setText(spannableString, TextView.BufferType.SPANNABLE)
        scrollTowardWord(startOffset, endOffset)
        currentWordIndex++
    }

    override fun onToneSelected(selectedTone: String, pitch: Int) {
        // The dialog's whole-number pitch becomes a multiplier: 7 gives 1.07, 30 gives 1.30.
        val pitchValue = 1.0f + (pitch / 100f)
        // If the engine field has not been assigned yet, the whole selection, tone name included,
        // is ignored.
        if (::tts.isInitialized) {
            tts.setPitch(pitchValue)
            speechPitch = pitchValue
            this.selectedTone = selectedTone
            // Tone2 selects the named British voice and any other tone the named American one;
            // when that voice is not installed, only the matching locale is set.
            val voiceName = if (selectedTone == "Tone2") "en-gb-x-fju-local" else "en-us-x-sfb-local"
            val voices = tts.voices
            val selectedVoice = voices?.find { v -> v.name == voiceName }
            if (selectedVoice != null) {
                tts.setVoice(selectedVoice)
            } else {
                // fallback: try locale
                val localeName = if (selectedTone == "Tone2") Locale("en", "GB") else Locale("en", "US")
                tts.setLanguage(localeName)
            }
            // Playback resumes from the current word so the new voice and pitch are heard right
            // away.
            if (isPlaying) {
                speakFromCurrentWord()
                binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
            } else {
                stopSpeech()
            }
        }
    }

    override fun onComplete() {

    }

    /**
     * Mirrors the end of onToneSelected, so closing the dialog without choosing resumes or stays
     * stopped the same way.
     */
    override fun onDialogDismissed() {
        if (isPlaying) {
            speakFromCurrentWord()
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        } else {
            stopSpeech()
        }
    }

    override fun onPause() {
        // Stops speech when the screen leaves the foreground; isPlaying is kept, so resumption
        // depends on the next user action.
        stopSpeech()
        super.onPause()
    }

    override fun onDestroy() {
        tts.stop()
        // Releases the engine; the instance cannot be reused after shutdown.
        tts.shutdown()
        super.onDestroy()
    }

}
