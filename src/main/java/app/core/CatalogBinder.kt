/*
 * Binds catalog data into views of three kinds, chosen once at construction: rows, category tabs
 * and item cards. A row reuses or creates a nested ItemAdapter2 whose cards are bound by another
 * CatalogBinder of kind 2, then restores the row's scroll offset from the activity's rowStates. A
 * tab takes its selection from the activity's focusedRow. A card loads its image through Coil's
 * singleton loader and attaches click and long-click handlers built around its FileEntry2.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.request.crossfade
import coil3.request.target
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity

/**
 * Binds one catalog view. [kind] selects the view: 0 = row, 1 = category tab,
 * 2 = item card.
 */
internal class CatalogBinder(
    private val activity: CatalogoSoloActivity,
    private val kind: Int
) : Function3<View, Any, Int, Unit> {

    override fun invoke(view: View, value: Any, position: Int) {
        when (kind) {
            0 -> {
                val row = value as CatalogItem5
                // the first row is not bound here
                if (position != 0) {
                    val title = view.findViewWithTag<TextView>("st_titulo")
                    title.text = row.title
                    // The row title shows only while the activity's lateral panel is hidden.
                    title.visibility = if (!activity.lateralVisible) View.VISIBLE else View.GONE
                    val rowList = view.findViewWithTag<RecyclerView>("st_fila")
                    val adapter = rowList.adapter as? ItemAdapter2
                    // A recycled row view keeps its adapter, so only the item list is swapped; a
                    // new adapter is built only the first time the view is bound.
                    if (adapter == null) {
                        rowList.adapter = ItemAdapter2(
                            row.items,
                            RowViewFactory(activity, 2),
                            CatalogBinder(activity, 2)
                        )
                    } else {
                        adapter.setItems(row.items)
                    }
                    // Saved offsets are keyed by row position; a row with no entry scrolls to 0.
                    rowList.scrollToPosition(activity.rowStates[position] ?: 0)
                }
            }
            1 -> {
                val label = view as TextView
                label.text = value as String
                label.isSelected = position == activity.focusedRow
                // The tab is bold when it is selected or focused, e.g. position 3 with focusedRow
                // 3 is selected and therefore bold.
                label.typeface = if (!label.isSelected && !view.hasFocus()) {
                    Fonts.regular()
                } else {
                    Fonts.bold()
                }
                view.setOnClickListener(ClickHandler3(position, 8, activity))
            }
            else -> {
                // This branch handles kind 2 and any other value besides 0 and 1.
                val item = value as FileEntry2
                val layout = view as LinearLayout
                val imageView = layout.getChildAt(0) as ImageView
                coil3.SingletonImageLoader.get(imageView.context)
                    .enqueue(
                        coil3.request.ImageRequest.Builder(imageView.context)
                            .data(item.source)
                            .target(imageView)
                            .crossfade(false)
                            .build()
                    )
                (layout.getChildAt(1) as TextView).text =
                    TitleCleaner3.cleanTitle(item.name)
                layout.tag = item
                view.setOnClickListener(ClickDispatcher(item, 29, activity))
                view.setOnLongClickListener(
                    LongClickListenerFactory(
                        activity,
                        0,
                        item
                    )
                )
                // Item info updates only when the card is bound while it already holds focus.
                if (view.hasFocus() || layout.isFocused) {
                    activity.showItemInfo(item)
                }
            }
        }
    }
}
