/*
 * Reads text from the "PASTE_WORD" extra, shows it, and reads it aloud through TextToSpeech, with
 * a speed slider, a tone dialog and a custom popup for selected text. init loads the words,
 * creates the engine and popup and wires the buttons, and onInit then installs the utterance
 * listener. startSpeaking speaks lstWords from currentIndex, each onRangeStart of that utterance
 * advances currentIndex, and onDone calls resetPlayback. The flags isPlaying, speaking and stopped
 * decide whether speed, tone and dialog changes restart speech or leave it stopped. createThumb
 * both draws the slider thumb and sets speechRate, so the rate always follows the last thumb
 * drawn.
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
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.quaroria.englishtutor.R
import app.databinding.SeekSheetCompactBinding as ActivityPasteTextBinding
import java.util.Locale
import listeners.AudioDialogListener
import listeners.SpeechControlListener
import app.common.AdsSettings
import app.common.setupTtsVoiceWithPitch
import app.common.showAudioDialog

class PasteTextActivity : BaseActivity<ActivityPasteTextBinding>(BindingInflater), SpeechControlListener,
    TextToSpeech.OnInitListener, AudioDialogListener {
    /**
     * Raw text from the intent extra, shown in titleText; it is null when the extra is absent.
     */
    private var pasteText : String? = null
    /**
     * Words split on single spaces with empty pieces dropped, so "a  b" gives [a, b]. It is
     * assigned only when pasteText is non-null.
     */
    private lateinit var lstWords: List<String>
    /**
     * Word position where the next startSpeaking resumes. It is raised on the UI thread for each
     * range of the story utterance and set back to 0 by resetPlayback.
     */
    private var currentIndex = 0
    private lateinit var tts: TextToSpeech
    /**
     * Set by stopSpeaking and onDestroy, cleared by startSpeaking and resetPlayback; toggleSpeech
     * reads speaking && !stopped as "speech is running".
     */
    private var stopped: Boolean = false
    /**
     * Set by startSpeaking and cleared only by resetPlayback, so after a pause it stays true and
     * the next start resumes from currentIndex.
     */
    private var speaking: Boolean = false
    /**
     * Set only by toggleSpeech and cleared by toggleSpeech or resetPlayback. It records that the
     * user asked for playback, so tone, speed and dialog changes know whether to restart.
     */
    private var isPlaying: Boolean = false
    /**
     * Holds only the view inflated in createPopupView; showSelectionPopup inflates its own view
     * into a local.
     */
    private lateinit var popupView: View
    /**
     * Replaced by each showSelectionPopup call, so after a selection it is the selection popup
     * that back and onPause dismiss.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Overwritten by createThumb. The 1.0f start value lasts only until readIntentText draws the
     * first thumb.
     */
    private var speechRate = 1.0f

    private fun preloadAds() = AdsSettings.preloadAds(this)

    /**
     * Speech always stops first. Returning false consumes the back press while closing the speed
     * panel or popup. Only the final path shows the interstitial.
     */
    override fun shouldHandleBack(): Boolean {
        stopSpeaking()
        if (binding.ivSpeedBg.isVisible) {
            binding.groupOfSpeed.visibility = View.GONE
            return false
        }
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
            return false
        }
        AdsSettings.showInterstitial(this)
        return true
    }

    /**
     * Initial slider position. createThumb maps 8 to "0.8", so speechRate is 0.8 before any
     * speech.
     */
    private var seekProgress = 8
    /**
     * Order matters: readIntentText fills pasteText before setupContent shows it. createTts and
     * createPopupView set the lateinit tts and popupWindow before any handler can touch them.
     */
    private fun init() {
        preloadAds()
        readIntentText()
        showNavButtons()
        createTts()
        createPopupView()
        bindClickListeners()
        setupContent()
    }

    private fun readIntentText() {
        pasteText = intent.getStringExtra("PASTE_WORD")
        pasteText?.let {
            lstWords = it.split(" ").filter { word -> word.isNotEmpty() }
        }
        // No seek listener exists yet, because setupSpeedSeekBar runs later in setupContent. The
        // thumb is therefore drawn here, and that call also sets speechRate before artistText
        // shows it.
        binding.seekBar.progress = seekProgress
        binding.seekBar.thumb = ContextCompat.getDrawable(this, R.drawable.bg_speed_thumb)
            ?.let { createThumb(seekProgress, it) }
        binding.artistText.text = speechRate.toString()
    }

    private fun showNavButtons() {
        binding.details.endContainer.visibility = View.VISIBLE
        binding.details.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.details.ivTone.visibility = View.VISIBLE

        binding.details.ivTone.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tone))
    }

    private fun createTts() {
        // Engine setup is asynchronous; the result arrives in onInit on this activity, which also
        // registers the utterance listener.
        tts = TextToSpeech(this, this)
    }

    private fun createPopupView() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflater.inflate(R.layout.popup_paste_text, null)
        popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)
        // Shown nowhere in this class; its field is replaced before the first showAtLocation call.
        popupWindow.setOnDismissListener {
            // Forces the selection handles to refresh
            binding.titleText.setTextIsSelectable(false)
            binding.titleText.setTextIsSelectable(true)
        }
    }

    private fun bindClickListeners() {
        binding.details.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.prevIcon.setOnClickListener { toggleSpeech() }
        binding.details.ivTone.setOnClickListener { showToneDialog() }
        binding.playIcon.setOnClickListener {  }
        // With isPlaying set, this toggles the speed panel: closing it resumes speech, opening it
        // stops speech. Otherwise it always stops speech and opens the panel.
        binding.repeatIcon.setOnClickListener {
            if (isPlaying){
                if (binding.groupOfSpeed.isVisible){
                    startSpeaking()
                    binding.groupOfSpeed.visibility = View.GONE
                    binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
                } else {
                    stopSpeaking()
                    binding.groupOfSpeed.visibility = View.VISIBLE
                    binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
                }
            } else {
                stopSpeaking()
                binding.groupOfSpeed.visibility = View.VISIBLE
                binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
            }
        }
    }

    private fun showToneDialog() {
        stopSpeaking()
        // The default pitch 1.07 gives round(7.0) = 7, the slider value the dialog opens with.
        // onToneSelected maps it back as 1 + 7 / 100.
        val progress = Math.round((pitch - 1f) * 100)
        showAudioDialog(this, tone, progress)
    }

    private fun setupContent() {
        // The stop button starts with a disabled look and does nothing until startSpeaking swaps
        // in resetPlayback.
        binding.shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_disabled))
        binding.shuffleIcon.setOnClickListener {  }
        binding.titleText.text = pasteText
        // Enable text selection
        setupSelectionMenu()
        setupSpeedSeekBar()
    }

    private fun setupSelectionMenu() {
        binding.titleText.setTextIsSelectable(true)
        binding.titleText.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning true keeps the action mode, so the selection stays highlighted while the
            // custom popup is open.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                showSelectionPopup()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Clearing the menu removes the system copy/share items, so the popup is the only
                // menu the user sees.
                menu?.clear()
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    private fun setupSpeedSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // createThumb also updates speechRate, so artistText follows the drag live. The
                // engine gets the rate only in onStopTrackingTouch.
                seekBar?.thumb = ContextCompat.getDrawable(this@PasteTextActivity, R.drawable.bg_speed_thumb)
                    ?.let { createThumb(progress, it) }
                seekProgress = progress

                binding.artistText.text = speechRate.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // A new rate or pitch only applies to the next speak call. Speech is stopped, then
            // restarted from currentIndex when isPlaying is set.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.groupOfSpeed.visibility = View.GONE
                tts.setSpeechRate(speechRate)
                tts.setPitch(pitch)
                tts.stop()
                // isPlaying is true while playback was started through toggleSpeech or a restart
                // path, and false after toggleSpeech or resetPlayback.
                if (isPlaying){
                    // Picks the play button icon from the flags before startSpeaking clears
                    // stopped.
                    if(speaking && !stopped){
                        binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this@PasteTextActivity, R.drawable.ic_play))
                    }else{
                        binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this@PasteTextActivity, R.drawable.ic_pause))
                    }
                    startSpeaking()
                }
                binding.artistText.text = speechRate.toString()
            }

        })
    }

    /**
     * Draws the thumb background and the speed label into a new bitmap, and stores the parsed
     * speed in speechRate as a side effect. Progress 15 gives "1.5", a speechRate of 1.5 and the
     * label "1.5X". Progress 0, or any value above 20, falls back to "0.1".
     */
    private fun createThumb(progress: Int, drawable: Drawable): Drawable {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        // Draw the text
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.WHITE
        textPaint.textSize = resources.getDimension(R.dimen.speed_thumb_text_size)
        textPaint.textAlign = Paint.Align.CENTER

        val dspSpeed = if (progress in 1..20) {
            // Locale.US keeps a dot as the decimal mark, so the string parses back with toFloat.
            String.format(Locale.US, "%.1f", progress / 10.0)
        } else "0.1"
        speechRate = try {
            dspSpeed.toFloat()
        } catch (e: Exception) {
            0.1f
        }
        val bounds = Rect()
        // Only dspSpeed.length characters are measured, so the trailing X is left out. The bounds
        // serve only for vertical centring.
        textPaint.getTextBounds(dspSpeed + "X", 0, dspSpeed.length, bounds)

        val x = width / 2
        // centerY is negative for text above the baseline, so subtracting it moves the baseline
        // down. This centres the glyphs vertically on the thumb.
        val y = (height / 2) - bounds.centerY()

        canvas.drawText(dspSpeed + "X", x.toFloat(), y.toFloat(), textPaint)

        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Speaks the words from currentIndex on, applying the current rate and pitch first. With [a,
     * b, c] and currentIndex 1 it speaks "b c"; an out-of-range index speaks an empty string.
     * QUEUE_FLUSH drops anything already queued.
     */
    private fun startSpeaking() {
        stopped = false
        binding.playIcon.visibility = View.VISIBLE
        speaking = true
        val remainingTextToSpeak: String = if (currentIndex in lstWords.indices) {
            lstWords.subList(currentIndex, lstWords.size).joinToString(" ")
        } else ""
        binding.shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_enabled))
        // While speech runs, the stop button resets playback to the first word.
        binding.shuffleIcon.setOnClickListener{ resetPlayback() }
        tts.setSpeechRate(speechRate)
        tts.setPitch(pitch)
        tts.speak(remainingTextToSpeak, TextToSpeech.QUEUE_FLUSH, null, storyUtteranceId)
    }

    /**
     * Leaves currentIndex and speaking unchanged, so the next startSpeaking resumes where speech
     * paused.
     */
    private fun stopSpeaking() {
        tts.stop()
        binding.playIcon.visibility = View.GONE
        stopped = true
        binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            setupTtsVoiceWithPitch(tts, pitch)
            // The callbacks come from the speech engine's thread; runOnUiThread keeps currentIndex
            // updates on the same thread as the code that reads it.
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    super.onRangeStart(utteranceId, start, end, frame)
                    // Only the story utterance moves the index. Selection speech under
                    // textUtteranceId neither advances it nor triggers a reset.
                    if (utteranceId == storyUtteranceId) {
                        runOnUiThread {
                            currentIndex++
                        }
                    }
                }
                override fun onDone(utteranceId: String?) {
                    // Speech completed
                    if (utteranceId == storyUtteranceId) {
                        runOnUiThread {
                            resetPlayback()
                        }
                    }
                }

                override fun onError(utteranceId: String?) {
                }
            })
        } else {
            showToastMessage("Something went wrong. Please try again.", true)
        }
    }

    /**
     * Returns to the idle state: the index goes back to the first word, every flag is cleared, the
     * stop button is disabled again and the text scrolls to the top.
     */
    private fun resetPlayback() {
        binding.groupOfSpeed.visibility = View.GONE
        binding.playIcon.visibility = View.GONE
        tts.stop() // Stop any ongoing speech
        currentIndex = 0
        speaking = false
        stopped = false
        isPlaying = false
        binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
        binding.shuffleIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_disabled))
        binding.shuffleIcon.setOnClickListener {  }
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Builds a new popup on each call and places it above the selection, centred horizontally on
     * it and kept inside the screen.
     */
    private fun showSelectionPopup() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_selection_menu, null)

        popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)
        popupWindow.setOnDismissListener {
            // Forces the selection handles to refresh
            binding.titleText.setTextIsSelectable(false)
            binding.titleText.setTextIsSelectable(true)
        }

        // Set item clicks
        popupView.findViewById<TextView>(R.id.tvCopy).setOnClickListener { copyToClipboard(getSelectedText()); popupWindow.dismiss() }
        popupView.findViewById<TextView>(R.id.tvShare).setOnClickListener { shareSelectedText(); popupWindow.dismiss() }
        popupView.findViewById<TextView>(R.id.tvSearch).setOnClickListener { searchSelectedText(); popupWindow.dismiss() }
        popupView.findViewById<TextView>(R.id.tvTranslate).setOnClickListener { translateSelection(); popupWindow.dismiss() }
        popupView.findViewById<TextView>(R.id.tvSpeak).setOnClickListener { speakSelection(); popupWindow.dismiss() }

        val layout = binding.titleText.layout

        val selStart = binding.titleText.selectionStart
        val selEnd = binding.titleText.selectionEnd

        // 1. Get ONLY the HORIZONTAL (X) position of the actual highlighted text
        val startX = layout.getPrimaryHorizontal(selStart).toInt()
        val endX = layout.getPrimaryHorizontal(selEnd).toInt()

        // 2. Get the VERTICAL (Y) position (bottom of the highlighted area)
        val lineIndex = layout.getLineForOffset(selStart)
        val highlightBottomY = layout.getLineBottom(lineIndex)

        // 3. Get the on-screen location of the text view
        val screenLocation = IntArray(2)
        binding.titleText.getLocationOnScreen(screenLocation)

        popupView.measure(UNSPECIFIED, UNSPECIFIED)
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        // Calculate exact X: Text half starts + Text half ends - Half width of the popup
        val exactX = screenLocation[0] + ((startX + endX) / 2) - (popupWidth / 2)

        // Calculate exact Y: Position at the handle, slightly pulled up
        val yOffset = 60
        val exactY = screenLocation[1] + highlightBottomY - popupHeight - yOffset

        // Safety bounds so the popup never leaves the screen
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        val finalX = exactX.coerceIn(0, screenWidth - popupWidth)
        val finalY = exactY.coerceIn(0, screenHeight - popupHeight)

        // 4. Show the popup
        popupWindow.showAtLocation(binding.titleText, Gravity.NO_GRAVITY, finalX, finalY)
    }

    /**
     * Returns an empty string when there is no selection (offsets below 0) or when the selection
     * is collapsed.
     */
    private fun getSelectedText(): String {
        val start = binding.titleText.selectionStart
        val end = binding.titleText.selectionEnd
        return if (start >= 0 && end >= 0 && start != end) {
            binding.titleText.text.subSequence(start, end).toString()
        } else ""
    }

    /**
     * Copies whatever it is given, including an empty string, and always shows the toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        showToastMessage("Text copied to clipboard", true)
    }

    private fun shareSelectedText() {
        val text = getSelectedText()
        if (text.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            // Launched through shareLauncher, whose callback clears the external-screen flag when
            // the chooser returns.
            shareLauncher.launch(Intent.createChooser(intent, "Share notes"))
        }
    }

    private fun searchSelectedText() {
        val text = getSelectedText()
        if (text.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Uri.encode percent-escapes the selection so spaces and symbols are safe in the
                // query string.
                data = "https://www.google.com/search?q=${Uri.encode(text)}".toUri()
            }
            shareLauncher.launch(intent)
        } else {
            showToastMessage("No text selected to search", true)
        }
    }



    /**
     * Launch Google Translate in browser / external app.
     * Auto-detects source language, defaults to English target.
     */
    private fun translateSelection() {
        val text = getSelectedText()
        if (text.isEmpty()) return

        val intent = Intent(Intent.ACTION_VIEW).apply {
            val encoded = Uri.encode(text)
            data = "https://translate.google.com/?sl=auto&tl=en&text=$encoded".toUri()
        }
        shareLauncher.launch(intent)
    }

    private fun speakSelection() {
        val text = getSelectedText()
        if (text.isNotEmpty()) {
            // QUEUE_FLUSH cuts off any story speech in progress. speaking, stopped and isPlaying keep
            // their values.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, textUtteranceId)
        }
    }

    /**
     * Returns this activity as the listener whose onComplete preloads ads again.
     */
    override fun getCompletionCallback(): SpeechControlListener = this

    /**
     * When the audio dialog closes, speech resumes only if the user had asked for playback.
     * Otherwise it stays stopped.
     */
    override fun onDialogDismissed() {
        if (isPlaying) {
            startSpeaking()
            binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        } else {
            stopSpeaking()
        }
    }

    override fun onComplete() {
        preloadAds()
    }

    /**
     * Shared by showToneDialog, startSpeaking, onStopTrackingTouch and onInit, so a tone change
     * carries into later speech.
     */
    private var pitch = 1.07f
    private var tone = "Tone1"
    override fun onToneSelected(selectedTone: String, pitchDialogProgress: Int) {
        // Progress 7 gives 1.07, the default pitch.
        val selectedPitch = 1f + (pitchDialogProgress / 100f)

        // Before the engine exists the call returns early, and pitch and tone keep their old
        // values.
        if (!::tts.isInitialized) return
        tts.setPitch(selectedPitch)
        pitch = selectedPitch

        tone = selectedTone
        val targetName = if (tone== "Tone2") {
            "en-gb-x-fju-local"
        } else {
            "en-us-x-sfb-local"
        }
        // Looks for the named voice among the engine's voices. If voices is null or the name is
        // absent, the language for the tone is set instead.
        val selectedVoice = tts.voices
            ?.find { v -> v.name == targetName }
        if (selectedVoice != null) {
            tts.setVoice(selectedVoice)
        } else {
            val selectedLocale = if (tone== "Tone2") {
                Locale("en", "GB")
            } else {
                Locale("en", "US")
            }
            tts.setLanguage(selectedLocale)
        }
        // Restarts speech when isPlaying is set so the new voice takes effect. Otherwise speech
        // stops.
        if (isPlaying) {
            startSpeaking()
            binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        } else {
            stopSpeaking()
        }
    }

    /**
     * Stops speech but keeps isPlaying. Dismissing the popup here keeps it from outliving the
     * paused screen.
     */
    override fun onPause() {
        stopSpeaking()
        if (popupView.isVisible){
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        tts.stop() // Stop any ongoing speech
        // The engine is released here and cannot be used after this.
        tts.shutdown()
        stopped = true
        super.onDestroy()
    }

    /**
     * Uses speaking && !stopped as the running test. After resetPlayback, speaking is false, so
     * the next press starts from the first word.
     */
    private fun toggleSpeech(){
        binding.groupOfSpeed.visibility = View.GONE
        if(speaking && !stopped){
            isPlaying = false
            stopSpeaking()
            binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
        }else{
            isPlaying = true
            startSpeaking()
            binding.prevIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause))
        }
    }

    /**
     * These IDs let the progress listener tell story speech from selection speech.
     */
    private val storyUtteranceId = "story"
    private val textUtteranceId = "Text"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.details.toolbarLayout)
        init()
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs for any result, clearing the external-screen flag once the launched screen returns.
        BaseActivity.setExternalScreenOpen(false)
    }
}
