/*
 * Binds one catalog list item to a view that has already been inflated, choosing the layout from
 * the viewType given at construction. Type 0 fills a section entry from a CatalogSection: its
 * title, its item count, its selection state and its listeners. Every other type fills a
 * LinearLayout row of six poster cells from a list of VodItem and starts a Coil image load for
 * each filled cell. Each view must already carry its holder in its tag, so whatever inflates the
 * views has to set the tag first.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import coil.request.ImageRequest
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity

/**
 * Binder de vistas del catálogo.
 *
 * - viewType 0: entrada con título y cantidad de elementos.
 * - Resto: LinearLayout con hasta 6 carteles.
 */
class CatalogItemBinder2(
    private val activity: CatalogoXdgoActivity,
    private val viewType: Int,
) : Function3<View, Any, Int, Unit> {

    /**
     * Receives the view to fill, the item for it and its row position; the casts in each branch
     * throw if the item or the tag is not the type that branch expects.
     */
    override fun invoke(v: View, item: Any, row: Int) {
        when (viewType) {
            // ── Entrada con título y conteo ────────────────────────────────
            0 -> {
                val section = item as CatalogSection
                val holder = v.tag as TextViewPair

                holder.primaryView.text = section.title
                // The count is blank for rows 2 and 3 and for sections with no items; otherwise it
                // is the item count, so a section with 12 items shows "12".
                val count = if (row == 2 || row == 3) ""
                            else if (section.items.isNotEmpty()) section.items.size.toString() else ""
                holder.secondaryView.text = count

                // Only the entry whose row equals the activity's selectedColumn is marked
                // selected, so rebinding clears the mark on every other entry.
                v.isSelected = (row == activity.selectedColumn)
                v.onFocusChangeListener = FocusChangeListener(row, activity, 8)
                v.setOnClickListener(ViewActionListener(activity, 14))
                v.setOnKeyListener(DpadKeyListener5(activity, row, 5))
            }

            // ── Fila de hasta 6 carteles ───────────────────────────────────
            else -> {
                val pageItems = item as List<VodItem>
                val container = v as LinearLayout

                // The container needs at least six children, because getChildAt returns null past
                // the end. List entries beyond index 5 are never shown. With fewer entries, the
                // leftover cells stay in the row but become invisible and unfocusable.
                for (i in 0 until 6) {
                    val cellView = container.getChildAt(i)
                    val vodItem  = pageItems.getOrNull(i)

                    cellView.visibility  = if (vodItem == null) View.INVISIBLE else View.VISIBLE
                    cellView.isFocusable = vodItem != null

                    val holder = cellView.tag as CardViews5

                    // Resetear escala siempre: la vista reciclada puede
                    // conservar la escala del foco anterior.
                    cellView.scaleX = 1f
                    cellView.scaleY = 1f

                    val iv = holder.poster

                    if (vodItem == null) {
                        // Clearing the drawable stops a recycled empty cell from showing the
                        // poster of its previous item.
                        iv.setImageDrawable(null)
                    } else {
                        val title = TitleCleaner3.cleanTitle(vodItem.name)
                        cellView.contentDescription = title
                        holder.title.text = title

                        val titleBar  = holder.title.parent as View
                        // A non-empty subtitle is used as the image URL. With one, the subtitle
                        // text is cleared and the title bar is shown; without one, no URL is
                        // loaded, the subtitle text shows the title and the title bar is hidden.
                        val hasPoster = !vodItem.subtitle.isNullOrEmpty()
                        holder.subtitle.text = if (hasPoster) "" else title
                        titleBar.visibility  = if (hasPoster) View.VISIBLE else View.INVISIBLE

                        val col = i

                        val loader = coil.Coil.imageLoader(iv.context)
                        // The request draws into the cell's ImageView at 240×350. If loading
                        // fails, the listener puts the title into the subtitle and shows the title
                        // bar, so the cell still names its item.
                        val request = ImageRequest.Builder(iv.context)
                            .data(if (hasPoster) vodItem.subtitle else null)
                            .target(iv)
                            .size(240, 350)
                            .listener(onError = { _, _ ->
                                holder.subtitle.text = title
                                titleBar.visibility = View.VISIBLE
                            })
                            .build()
                        loader.enqueue(request)

                        // Listeners are set only on filled cells, and each one gets the cell's
                        // column and row so focus and key handling know where the cell sits in the
                        // grid.
                        cellView.onFocusChangeListener = ChannelFocusListener(
                            activity, col, row, 5
                        )
                        cellView.setOnClickListener(ClickDispatcher(activity, 3, vodItem))
                        cellView.setOnKeyListener(
                            DpadKeyListener2(row, col, 8, container, activity)
                        )
                    }
                }
            }
        }
    }

}
