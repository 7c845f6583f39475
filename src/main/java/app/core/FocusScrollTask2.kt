/*
 * Runs one deferred focus or list step, chosen by caseId, after being posted to a view queue so
 * layout can run first. Each case casts target to the type it expects, so a caseId paired with the
 * wrong target throws ClassCastException. Most cases request focus only if the view holder already
 * exists, cases 3 and 4 re-post themselves until it appears, and case 2 grows a paged grid instead
 * of moving focus.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.GridActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.AjustesActivity
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.flujo.FichaSerieFlujo
import com.lantatix.canales.temas.kai.FichaSerieKai
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.CategoriaEo
import com.lantatix.canales.temas.solotv.FichaSerieSolo
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo

/**
 * position is an adapter position, list index, retry budget or string resource id, depending on
 * caseId.
 */
class FocusScrollTask2(val position: Int, val caseId: Int, val target: Any?) : Runnable {
    override fun run() {
        when (caseId) {
            1 -> {
                (target as ShowcaseView).apply {
                    if ((recentsPanel as LinearLayout).visibility == View.VISIBLE) {
                        // Nothing happens while the recents panel is hidden, when position is out
                        // of range, or when that chip already has focus.
                        chipViews.getOrNull(position)?.takeUnless { it.isFocused }?.requestFocus()
                    }
                }
            }
            2 -> {
                (target as ChipsFragment).run {
                    val cu = gridAdapter.items.size
                    // The grid grows only when it holds fewer items than allItems and position
                    // equals its current size, so a task posted for an older end does nothing.
                    // With 180 shown and 500 total, items become the first 360 and 180 insertions
                    // start at 180; with 250 total only 70 are inserted.
                    if (cu < allItems.size) {
                        val pos = cu
                        if (pos == position) {
                            val lim = cu + 180
                            gridAdapter.items = allItems.take(lim)
                            gridAdapter.notifyItemRangeInserted(cu, gridAdapter.items.size - cu)
                        }
                    }
                }
            }
            3 -> {
                (target as CategoriaCineActivity).apply {
                    // position counts the remaining retries: when row 0 has no holder yet, the
                    // task re-posts with position minus one, so a start of 5 runs at most six
                    // times and stops at 0.
                    val holder = grid.findViewHolderForAdapterPosition(0)
                    val v = holder?.itemView
                    if (v != null) {
                        v.requestFocus()
                    } else {
                        val pos = position
                        if (pos > 0) grid.post(FocusScrollTask2(pos - 1, 3, target))
                    }
                }
            }
            4 -> {
                (target as CategoriaEo).apply {
                    // Uses the same retry scheme as case 3, on rejilla.
                    val holder = rejilla.findViewHolderForAdapterPosition(0)
                    val v = holder?.itemView
                    if (v != null) {
                        v.requestFocus()
                    } else {
                        val pos = position
                        if (pos > 0) rejilla.post(FocusScrollTask2(pos - 1, 4, target))
                    }
                }
            }
            5 -> {
                (target as FichaSerieFlujo).apply {
                    AppHelpers.focusPosition(caps, position, 10)
                }
            }
            6 -> {
                (target as FichaSerieKai).apply {
                    AppHelpers.focusPosition(episodeList, position, 10)
                }
            }
            7 -> {
                (target as FichaSerieSolo).apply {
                    AppHelpers.focusPosition(caps, position, 10)
                }
            }
            8 -> {
                (target as FichaSerieStadio).apply {
                    AppHelpers.focusPosition(caps, position, 10)
                }
            }
            9 -> {
                (target as FichaSerieXciptv).apply {
                    AppHelpers.focusPosition(caps, position, 10)
                }
            }
            10 -> {
                (target as FichaSerieXdgo).apply {
                    AppHelpers.focusPosition(caps, position, 10)
                }
            }
            11 -> {
                (target as GridActivity).apply {
                    // If the holder is not laid out yet, focus stays where it is and there is no
                    // retry.
                    lista.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                }
            }
            12 -> {
                (target as ContentRow).apply {
                    val holder = recycler.findViewHolderForAdapterPosition(position) as? ListRowHolder
                    val pos = position
                    holder?.let { focusTvRow(it, pos) }
                }
            }
            13 -> {
                (target as Binding).apply {
                    val holder = (list as RecyclerView).findViewHolderForAdapterPosition(position) as? BindingRowHolder
                    val rec = holder?.recyclerView
                    if (rec != null) {
                        // The row's selectedIndex is clamped to its items: 7 with 5 items gives 4,
                        // and an empty list gives 0.
                        val start = (items[position] as IndexedItem).selectedIndex.coerceIn(0, ((items[position] as IndexedItem).items.size - 1).takeIf { it >= 0 } ?: 0)
                        (rec.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(start, 0)
                        // The scroll runs first so the target child can be laid out before the
                        // posted ScrollFocusTask runs.
                        rec.post(ScrollFocusTask(rec, start, 3, 0))
                    }
                }
            }
            14 -> {
                (target as ContentRow).apply {
                    val holder = recycler.findViewHolderForAdapterPosition(position) as? ListRowHolder
                    val pos = position
                    holder?.let { focusMobileRow(it, pos) }
                }
            }
            15 -> {
                (target as SeriesDetailActivity).apply {
                    episodesList.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                }
            }
            16 -> {
                (target as AjustesActivity).apply {
                    // position is clamped to a valid index; with no rows, lastIndex -1 becomes 0,
                    // getOrNull returns null and nothing is focused.
                    filaViews.getOrNull(position.coerceIn(0, filaViews.lastIndex.coerceAtLeast(0)))?.requestFocus()
                }
            }
            else -> {
                val ctx = target as Context
                try {
                    // Any other caseId uses position as a string resource id; errors from
                    // getString or the toast are swallowed, but a non-Context target throws at the
                    // cast above.
                    Toast.makeText(ctx, ctx.getString(position), Toast.LENGTH_LONG).show()
                } catch (_: Throwable) { /* ignore failures to show the toast */ }
            }
        }
    }
}
