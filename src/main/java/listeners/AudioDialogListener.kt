/*
 * Callbacks from the tone dialog to its host: one for a confirmed choice and one for any close.
 */
package listeners

interface AudioDialogListener {
    /** The tone dialog was confirmed with a tone and a pitch progress. */
    fun onToneSelected(selectedTone: String, pitch: Int)
    /** The tone dialog closed, confirmed or not. */
    fun onDialogDismissed()
}
