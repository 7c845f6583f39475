package app.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lantatix.canales.model.LiveStream

/** Helpers of the live TV screens. */
object TvHelpers {

    /** Whether any stream of the list has its own channel number from the server. */
    @JvmStatic
    fun hasChannelNumbers(streams: List<LiveStream>): Boolean = streams.any { channelNumber(it) != null }

    /**
     * Asks to confirm with [title] and [message]; [onConfirm] runs only on the confirm button,
     * cancelling just closes the dialog.
     */
    @JvmStatic
    fun showConfirm(activity: Activity, title: String, message: String, confirmLabel: String,
                    cancelLabel: String, onConfirm: () -> Any?) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmLabel) { dialog, _ -> dialog.dismiss(); onConfirm() }
            .setNegativeButton(cancelLabel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
