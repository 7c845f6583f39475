package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.flujo.ListaFirme

/**
 * A list of the flujo screens with its own ListaFirme. Bit 2 of flags forces a vertical list.
 * The list never takes focus itself; its items get it first, and changes are not animated.
 */
fun createGridRecycler(flags: Int, context: Context, horizontal: Boolean): RecyclerView {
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
