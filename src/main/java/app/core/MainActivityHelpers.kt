package app.core

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

// Small callbacks of MainActivity (live TV screen).

/**
 * Per-channel helpers of the recents overlay: kind 1 gives the channel number shown for a stream
 * id (its "num", else its place in the list, null when the stream is unknown); kind 2 plays the
 * stream picked in the overlay.
 */
class ChannelNameMapper(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val id = (arg as Number).toLong()
            val streams = MainActivity.cachedStreams
            val index = streams.indexOfFirst { it.streamId == id }
            if (index < 0) null else channelNumber(streams[index]) ?: (index + 1).toString()
        }
        else -> {
            activity.selectStream(arg as LiveStream)
            Unit
        }
    }
}

/** Finds the channel typed on the remote: by its "num", else by its place in the list (1-based). */
object ChannelLookup {
    @JvmStatic
    fun find(input: String, streams: List<LiveStream>): LiveStream? {
        val number = input.trim().toIntOrNull() ?: return null
        return streams.firstOrNull { channelNumber(it)?.trim()?.toIntOrNull() == number }
            ?: streams.getOrNull(number - 1)
    }
}

/**
 * Focuses row [position] of the category list once it is laid out. A newer scroll (another
 * [token] than lastPageIndex) or a closed menu drops it; otherwise it retries every 60 ms.
 */
class CategoryFocusRunnable(
    private val activity: MainActivity,
    private val token: Int,
    private val position: Int,
    private val retries: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind != 0 || token != activity.lastPageIndex || !activity.isMenuVisible()) return
        val list = activity.binding.categoryList
        val row = list.findViewHolderForAdapterPosition(position)?.itemView
        if (row != null && row.requestFocus()) return
        if (retries > 0) {
            activity.handler.postDelayed({ list.post(CategoryFocusRunnable(activity, token, position, retries - 1, 0)) }, 60L)
        }
    }
}

/** When the current channel could not be focused in the open menu, the channel list takes the focus. */
class ScrollDoneCallback(private val activity: MainActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        if (kind == 0 && activity.isMenuVisible()) activity.binding.channelList.requestFocus()
        return Unit
    }
}

/**
 * PIN asked before the adult category opens (kind 0): the right PIN loads the protected groups
 * and rebuilds the sections; a wrong one leaves the dialog open.
 */
class MainDialogCallback(private val activity: MainActivity, private val kind: Int) : (String) -> Boolean {
    override fun invoke(pin: String): Boolean {
        if (kind != 0 || !AdultContentFilter.checkPin(activity.prefs, pin)) return false
        activity.configLoaded = true
        activity.rebuildSections()
        activity.refreshSections()
        return true
    }
}

/**
 * OK of the PIN dialog (kind 1). Creating: both fields must hold the same 4 digits. Asking: the
 * PIN is checked. A valid PIN goes to [onSuccess] and closes the dialog; otherwise the error shows.
 */
class PinConfirmListener(
    private val state: DecisionState,
    private val pinInput: EditText,
    private val error: TextView,
    private val isSetup: Boolean,
    private val pinInput2: EditText,
    private val onSuccess: Function1<Any?, Any?>,
    private val dialog: Dialog,
    private val activity: MainActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1 || state.finished) return
        val pin = pinInput.text.toString().trim()
        val ok = if (isSetup) {
            pin.length == 4 && pin.all { it.isDigit() } && pin == pinInput2.text.toString().trim()
        } else {
            AdultContentFilter.checkPin(activity.prefs, pin)
        }
        if (!ok) {
            error.setText(if (isSetup) R.string.pro_adult_pin_short else R.string.pro_adult_pin_wrong)
            error.visibility = View.VISIBLE
            pinInput.setText("")
            pinInput.requestFocus()
            return
        }
        if (onSuccess.invoke(pin) == false) {
            error.setText(R.string.pro_adult_pin_wrong)
            error.visibility = View.VISIBLE
            return
        }
        state.finished = true
        dialog.dismiss()
    }
}
