package app.core

import android.widget.TextView
import com.lantatix.canales.model.LiveStream

/** Number and text helpers of the channel rows of the xdgo screens. */
object ChannelStatusFormatter {

    /** Shows [text] in [view]; a null text clears it instead of showing "null". */
    @JvmStatic
    fun setTextSafely(view: TextView, text: CharSequence?) {
        view.text = text ?: ""
    }

    /**
     * The number a channel row shows: the channel's own number, else its 1-based [index] in the
     * list. While a search [query] filters the list, the index no longer identifies the channel,
     * so a channel without a number then shows none.
     */
    @JvmStatic
    fun getStreamNumberOrIndex(index: Int, stream: LiveStream, query: String?): String =
        channelNumber(stream) ?: if (query.isNullOrBlank()) index.toString() else ""

    /**
     * The short status shown at the start of a channel row (the ibopro rows' first label, the
     * miarea rows' second line): the channel's number, or null when the server gives none, so the
     * caller hides the label.
     */
    @JvmStatic
    fun formatStatus(stream: LiveStream): String? = channelNumber(stream)

    /**
     * The title of a channel row or overlay: the channel's number, when the server gives one,
     * before [text]; [text] defaults to the channel's name (callers pass their own to add, e.g.,
     * the programme on air).
     */
    @JvmStatic
    @JvmOverloads
    fun formatTitle(stream: LiveStream, text: String? = null): String {
        val label = text ?: stream.name.trim()
        val number = channelNumber(stream) ?: return label
        return "$number  $label"
    }

    @JvmStatic
    fun isNonEmpty(list: List<*>?): Boolean = list != null && list.isNotEmpty()

    /** The first stream of [list] whose channel number is the typed [number], or null. */
    @JvmStatic
    fun findStreamByNumber(number: String, list: List<*>): LiveStream? {
        val wanted = number.trim()
        if (wanted.isEmpty()) return null
        return list.filterIsInstance<LiveStream>().firstOrNull { channelNumber(it) == wanted }
    }
}
