package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.appletv.ListaFirme

/** Lists of the Apple TV screens, with the appletv ListaFirme, and focus moves within them. */
object FocusTvScrollList {

    /** Bit 2 of flags forces a vertical list. The list itself never takes focus. */
    @JvmStatic
    fun create(flags: Int, context: Context, horizontal: Boolean): RecyclerView {
        val isHorizontal = if (flags and 2 != 0) false else horizontal
        return RecyclerView(context).apply {
            layoutManager = ListaFirme(context, if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, null)
            clipToPadding = false
            clipChildren = false
            isFocusable = false
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /** Focuses the item at position, scrolling to it first when it is not laid out. */
    @JvmStatic
    fun focusAt(list: RecyclerView, position: Int) = AppHelpers.focusPosition(list, position, 10)
}
