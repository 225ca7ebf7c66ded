/*
 * Shows a summary text passed in by intent and reads it aloud with TextToSpeech, with play/pause
 * and stop controls. init splits the text into words, and speakFromWord speaks from a given word
 * onward. The utterance listener set in onInit counts reported ranges into wordIndex, so a pause
 * can resume near where speech stopped. isSpeaking and isPaused are the play state shared by the
 * click handlers, onDone and onPause, and icon visibility follows them. The engine is created in
 * init, but the voice and listener are attached only once onInit reports success.
 */
package com.quaroria.englishtutor.activities

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quaroria.englishtutor.R
import app.databinding.ScrollLottieBinding as ActivitySummaryBinding
import app.common.AdsSettings
import app.common.setupTtsVoice
import listeners.SpeechControlListener

class SummaryActivity : BaseActivity<ActivitySummaryBinding>(ActivitySummaryBinding::inflate),
	SpeechControlListener, TextToSpeech.OnInitListener {

	private var summaryText: String? = null
	private var isSpeaking = false
	private var isPaused = false
	/**
	 * Counts the ranges reported by onRangeStart since the last fresh start and serves as the
	 * index into lstWords to resume from.
	 */
	private var wordIndex = 0
	/**
	 * Assigned only when the CHAPTER_PARAGRAPH extra is present.
	 */
	private lateinit var lstWords: List<String>
	private lateinit var tts: TextToSpeech

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		displayCutOutInsets(binding.infoBinding.toolbarLayout)
		init()
	}

	private fun loadPaidAd() {
		if (AdsSettings.isAdsEnabled()) {
			// Waits for a layout pass so the heights below are measured; the listener removes
			// itself, so it runs once per call.
			binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
				ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
					// The banner loads in both cases, whether or not the space left under the
					// toolbar and constraintLayout is larger than minAdSpace.
					val shouldShowBanner =
						binding.contentLayout.height -
								(binding.infoBinding.toolbarLayout.height + binding.constraintLayout.height) >
								resources.getDimensionPixelSize(R.dimen.minAdSpace)
					if (shouldShowBanner) {
						AdsSettings.loadBanner(this@SummaryActivity, binding.innerBinding.adView)
					} else {
						AdsSettings.loadBanner(this@SummaryActivity, binding.innerBinding.adView)
					}
				}
			})
		} else {
			// With ads disabled, the banner view is hidden instead.
			binding.innerBinding.adView.isVisible = false
		}
	}

	private fun init() {
		loadPaidAd()
		// This activity is the init listener, so onInit finishes the engine setup later.
		tts = TextToSpeech(this, this)
		summaryText = intent.getStringExtra("CHAPTER_PARAGRAPH")
		// toString on a missing extra yields the text "null" rather than an empty title.
		title = intent.getStringExtra("SUMMARY_TITLE").toString()
		binding.infoBinding.titleText.apply {
			visibility = View.VISIBLE
			text = title
		}
		binding.infoBinding.ivBack.apply {
			setImageDrawable(ContextCompat.getDrawable(this@SummaryActivity, R.drawable.back_arrow))
			setOnClickListener { onBackPressedDispatcher.onBackPressed() }
		}

		// Three-state toggle: when not speaking it starts from the first word, when paused it
		// resumes from wordIndex, and while speaking it pauses. animationView below repeats the
		// same logic, so either control toggles.
		binding.iconLeft.setOnClickListener {
			if (!isSpeaking) {
				// Start Speaking
				binding.iconRight.isVisible = true
				isSpeaking = true
				isPaused = false
				wordIndex = 0
				speakFromWord(wordIndex)
				binding.animationView.isVisible = true
				binding.iconLeft.visibility = View.INVISIBLE
			} else if (isPaused) {
				// Resume Speaking
				speakFromWord(wordIndex)
				isPaused = false
				binding.animationView.isVisible = true
				binding.iconLeft.visibility = View.INVISIBLE
			} else {
				// Pause Speaking
				tts.stop()
				isPaused = true
				binding.animationView.isVisible = false
				binding.iconLeft.isVisible = true
			}
		}
		binding.animationView.setOnClickListener {
			if (!isSpeaking) {
				// Start Speaking
				binding.iconRight.isVisible = true
				isSpeaking = true
				isPaused = false
				wordIndex = 0
				speakFromWord(wordIndex)
				binding.animationView.isVisible = true
				binding.iconLeft.visibility = View.INVISIBLE
			} else if (isPaused) {
				// Resume Speaking
				speakFromWord(wordIndex)
				isPaused = false
				binding.animationView.isVisible = true
				binding.iconLeft.visibility = View.INVISIBLE
			} else {
				// Pause Speaking
				tts.stop()
				isPaused = true
				binding.animationView.isVisible = false
				binding.iconLeft.isVisible = true
			}
		}
		// Full stop: resets all state so the next play starts from the first word.
		binding.iconRight.setOnClickListener {
			tts.stop()
			binding.iconRight.isGone = true
			isSpeaking = false
			isPaused = false
			wordIndex = 0
			binding.animationView.isGone = true
			binding.iconLeft.isVisible = true
		}
		binding.titleText.text = summaryText
		summaryText?.let {
			// Splitting on single spaces and dropping empties turns "a  b" into [a, b], so doubled
			// spaces do not shift wordIndex.
			lstWords = it.split(" ").filter { it.isNotEmpty() }
		}
	}

	override fun getCompletionCallback() = this@SummaryActivity

	override fun onInit(status: Int) {
		if (status == TextToSpeech.SUCCESS) {
			setupTtsVoice(tts = tts)
			tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
				override fun onStart(utteranceId: String) {}
				// Listener callbacks come off the main thread, so state and views are updated
				// through runOnUiThread.
				override fun onDone(utteranceId: String) {
					runOnUiThread {
						isSpeaking = false
						isPaused = false
						binding.animationView.isGone = true
						binding.iconLeft.isVisible = true
						binding.iconRight.isGone = true
					}
				}

				override fun onError(utteranceId: String) {}
				override fun onRangeStart(
					utteranceId: String?,
					start: Int,
					end: Int,
					frame: Int
				) {
					super.onRangeStart(utteranceId, start, end, frame)
					runOnUiThread {
						// Each reported range counts as one word. For [The, cat, sat, down],
						// pausing after two ranges leaves wordIndex at 2, and resuming speaks "sat
						// down".
						wordIndex++
					}
				}
			})
		}
	}

	private fun speakFromWord(startIndex: Int) {
		// A start index at or past the end speaks nothing; QUEUE_FLUSH drops any earlier queued
		// speech.
		if (startIndex < lstWords.size) {
			val textToSpeak = lstWords.subList(startIndex, lstWords.size).joinToString(" ")
			tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, "TTS_Summary")
		}
	}

	override fun shouldHandleBack(): Boolean {
		tts.stop()
		return true
	}

	override fun onComplete() {
		loadPaidAd()
	}

	/**
	 * isSpeaking is left as it was, so if speech was active, the next tap on iconLeft resumes from
	 * wordIndex rather than restarting.
	 */
	override fun onPause() {
		tts.stop()
		isPaused = true
		binding.animationView.isGone = true
		binding.iconLeft.isVisible = true
		super.onPause()
	}

	override fun onDestroy() {
		tts.stop()
		// shutdown releases the engine, so tts must not be used after this.
		tts.shutdown()
		super.onDestroy()
	}
}
