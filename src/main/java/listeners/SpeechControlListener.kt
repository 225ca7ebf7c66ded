/*
 * A single completion callback with no arguments, so it carries no result.
 */
package listeners

/**
 * A screen's completion callback: called back once the server ad settings have been handled.
 */
interface SpeechControlListener {
    fun onComplete()
}
