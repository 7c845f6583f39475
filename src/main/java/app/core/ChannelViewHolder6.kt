package app.core

import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.model.LiveStream

/**
 * Views of one channel row of the home live list (made by ScreenViewFactory), kept in the row's
 * tag: the logo, the number text and the name text. [stream] is the channel last bound and
 * [label] its number, which the play symbol replaces while that channel plays.
 */
class ChannelViewHolder6(
    @JvmField val logoView: ImageView,
    @JvmField val numberText: TextView,
    @JvmField val nameView: TextView,
) {
    @JvmField var stream: LiveStream? = null
    @JvmField var label: String = ""
}
