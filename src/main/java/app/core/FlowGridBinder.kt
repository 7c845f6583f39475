/*
 * Binds one cell of the grid, choosing the layout by the kind fixed at construction. Kind 0 shows
 * an ActorGroup in a TextView; any other kind spreads a list of FileEntry5 across the first five
 * children of a LinearLayout. The activity's state (isMoreMode, selectedColumn) is read at bind
 * time, so a rebind after that state changes refreshes the display. Each bind installs new
 * listeners that hold the current position, and poster cells load their artwork through Coil's
 * shared image loader.
 */
package app.core

import coil.request.ImageRequest
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity

/**
 * Binding de la rejilla. 0 = columna de letras, else fila de pósters.
 */
class FlowGridBinder(
    private val kind: Int,
    private val activity: RejillaFlujoActivity,
) : Function3<View, Any, Int, Unit> {

    override fun invoke(view: View, item: Any, position: Int) {
        when (kind) {
            0 -> {
                // The cast throws if the adapter passes another type while kind is 0.
                val letter = item as ActorGroup
                val tv = view as TextView
                // Only the shown text is uppercased; the group's name itself is not changed.
                tv.text = if (activity.isMoreMode()) {
                    letter.name.uppercase()
                } else {
                    letter.name
                }
                // Selection and bold are set in both branches because views are recycled. For
                // example, with selectedColumn 3 only position 3 is selected and bold, and every
                // other position goes back to normal.
                tv.isSelected = position == activity.selectedColumn
                tv.setTypeface(
                    Typeface.DEFAULT,
                    if (position == activity.selectedColumn) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    })
                // The listeners are replaced on every bind so a recycled view never keeps the
                // position of its earlier item.
                tv.setOnFocusChangeListener(FocusChangeListener(position, activity, 26))
                tv.setOnClickListener(ClickDispatcher4(activity, 28))
                tv.setOnKeyListener(DpadKeyListener5(activity, position, 17))
            }
            else -> {
                // A row with fewer than five entries leaves its trailing cells empty.
                val row = item as List<FileEntry5>
                val row1 = view as LinearLayout
                // Cinco celdas por fila.
                for (col in 0 until 5) {
                    // The layout must hold at least five children, each tagged with a ViewHolder3.
                    val cell = row1.getChildAt(col)
                    // For a row of 3 entries, columns 3 and 4 get null and are hidden, made
                    // unfocusable and cleared.
                    val entry = row.getOrNull(col)
                    // INVISIBLE keeps the slot's space, so the remaining cells stay in their
                    // columns.
                    cell.visibility = if (entry == null) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    // Empty slots are unfocusable so D-pad movement skips them.
                    cell.isFocusable = entry != null
                    val holder = cell.tag as ViewHolder3
                    // The scale is reset so a recycled cell does not keep a scale set on it
                    // earlier.
                    cell.scaleX = 1.0f
                    cell.scaleY = 1.0f
                    val art = holder.imageView
                    if (entry == null) {
                        // This clears the artwork a recycled cell may still show.
                        art.setImageDrawable(null)
                    } else {
                        val title = TitleCleaner.cleanTitle(entry.name)
                        cell.contentDescription = title
                        holder.secondaryText.text = title
                        val raw = entry.path
                            ?: ""
                        // Sin imagen se muestra el título sobre la celda.
                        val showText = if (raw.isBlank()) title else ""
                        holder.primaryText.text = showText
                        // A blank path becomes null data and is still enqueued.
                        val url = raw
                            .takeIf { it.isNotBlank() }
                        val loader = coil.Coil.imageLoader(art.context)
                        val req = ImageRequest.Builder(art.context)
                        req.data(url)
                        req.target(art)
                        req.crossfade(true)
                        // The image is requested at 240×350 px.
                        req.size(240, 350)
                        req.listener(object : coil.request.ImageRequest.Listener {
                            // If the load fails, the title is written over the cell, the same
                            // fallback used for a missing path.
                            override fun onError(request: coil.request.ImageRequest, result: coil.request.ErrorResult) { holder.primaryText.text = title }
                        })
                        loader.enqueue(req.build())
                        cell.setOnFocusChangeListener(
                            CatalogFocusListener(activity, holder, col, position))
                        cell.setOnClickListener(ClickDispatcher3(activity, 4, entry))
                        cell.setOnKeyListener(
                            DpadKeyListener2(position, col, 10, row1, activity))
                    }
                }
            }
        }
    }
}
