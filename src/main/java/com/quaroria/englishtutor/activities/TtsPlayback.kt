/*
 * Starts text-to-speech reading of the story screen from its current word, using the activity's
 * word list, index, engine, speed and pitch. While words remain, it marks the screen as playing,
 * not stopped. It turns the repeat icon into a stop icon whose click resets the page, shows the
 * next icon and scrolls to the current line.
 */
package com.quaroria.englishtutor.activities

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.content.ContextCompat
import com.quaroria.englishtutor.R

internal object TtsPlayback {
    fun run(activity: MainStoryActivity) {
        activity.run {
            // Speaks from the current word to the end as one utterance. Past the end, the
            // page is reset and reading restarts.
            if (getWordIndex() < getWordList().size) {
                setStopped(false)
                setSpeaking(true)
                binding().repeatIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_stop_enabled))
                binding().repeatIcon.setOnClickListener { activity.resetPageContent() }
                binding().nextIcon.visibility = View.VISIBLE
                // The text runs from the current index to the last word, so words [a, b, c] with
                // index 1 are spoken as "b c".
                val text = getWordList().subList(getWordIndex(), getWordList().size).joinToString(" ")
                // Rate and pitch are reapplied on every call, so setting changes apply on the next
                // play.
                getTts().setSpeechRate(getPlaybackSpeed())
                getTts().setPitch(getPitch())
                // QUEUE_FLUSH drops pending speech, so repeated calls don't stack. The story type
                // serves as the utterance id.
                getTts().speak(text, TextToSpeech.QUEUE_FLUSH, null, getStoryType())
                scrollToCurrentLine()
            } else {
                resetPageContent()
                startReading()
            }
        }
    }
}
