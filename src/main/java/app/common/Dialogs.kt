/*
 * Each function here builds a plain Dialog from a view binding and shows it right away, without
 * returning it. Before showing, each one gives the window a transparent background and a width of
 * nine tenths of SCREEN_WIDTH. Then it wires the buttons. The audio and delete dialogs report the
 * user's choice through the listener they are given; the others only close, or first open the
 * store listing.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import app.databinding.CardItemBinding
import app.databinding.ImageRelativeBinding
import app.databinding.LinearTextBinding
import app.databinding.RadioSeekBarBinding
import app.databinding.RatingItemBinding
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import listeners.AudioDialogListener
import listeners.DeleteDialogListener
import com.common.module.utils.SCREEN_WIDTH

fun Context.showProgressDialog() {
    val dialog = Dialog(this)
    val binding: LinearTextBinding = LinearTextBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Integer division sets the final width, replacing the MATCH_PARENT value set above; for
        // example, a SCREEN_WIDTH of 1080 gives 1080 - 108 = 972 pixels.
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }
    // With cancel turned off, neither back nor an outside touch closes this dialog, so tapping
    // titleText is the only way to close it.
    dialog.setCancelable(false)
    binding.titleText.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

fun Context.showAudioDialog(
    audioDialogClickListener: AudioDialogListener,
    tone: String,
    progress: Int
) {
    val dialog = Dialog(this)
    val binding = RadioSeekBarBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }
    // A saved progress of 0 puts the bar at 100 first and moves it to 0 once the dialog is on
    // screen, so the change happens after it is displayed; any other value is applied directly.
    if (progress == 0) {
        binding.seekBar.progress = 100
        dialog.setOnShowListener {
            binding.seekBar.progress = 0
        }
    } else {
        binding.seekBar.progress = progress
    }
    // The tone is compared with the localized male string, so any other value, including an empty
    // one, selects option_two.
    if (tone == getString(R.string.male)) {
        binding.optionGroup.check(R.id.option_one)
    } else {
        binding.optionGroup.check(R.id.option_two)
    }
    binding.labelTwo.setOnClickListener {
        // Any checked button other than option_one is reported as female.
        val radioText =
            if (binding.optionGroup.checkedRadioButtonId == R.id.option_one) getString(R.string.male) else getString(
                R.string.female
            )
        // The value the listener gets is the bar's position at the moment of the tap.
        audioDialogClickListener.onToneSelected(
            radioText, binding.seekBar.progress
        )
        dialog.dismiss()
    }
    // Closing through labelOne skips onToneSelected, so the listener only hears onDialogDismissed.
    binding.labelOne.setOnClickListener {
        dialog.dismiss()
    }
    // This runs on every close, after onToneSelected on confirm and also on cancel or back.
    dialog.setOnDismissListener {
        audioDialogClickListener.onDialogDismissed()
    }

    dialog.show()

}

fun Context.showConfirmDialog() {
    val dialog = Dialog(this)
    val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }
    // Tapping detailText calls openPlayStoreListing before the dialog is cancelled.
    binding.detailText.setOnClickListener {
        openPlayStoreListing()
        dialog.cancel()
    }
    binding.iconView.setOnClickListener {
        dialog.cancel()
    }
    // Only outside taps are blocked; the dialog stays cancelable, so back still closes it.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun Context.showDeleteDialog(
    deleteDialogClickListener: DeleteDialogListener,
    bookmarkList: ArrayList<BookmarkWordsModel>,
    position: Int
) {
    val dialog = Dialog(this)
    val binding: RatingItemBinding = RatingItemBinding.inflate(LayoutInflater.from(this))

    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }

    binding.textTwo.setOnClickListener {
        // The listener gets the whole bookmark list, not a single item, and the dialog then
        // closes.
        deleteDialogClickListener.onDelete(bookmarkList)
        dialog.cancel()
    }

    // Declining just closes the dialog, and the listener is never called.
    binding.textOne.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

fun Context.showSimpleDialog() {
    val dialog = Dialog(this)
    val binding = ImageRelativeBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)

    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        window.attributes = layoutParams
    }
    // Besides iconView, back and outside taps also close this dialog, since it keeps the default
    // cancel behaviour.
    binding.iconView.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()

}
