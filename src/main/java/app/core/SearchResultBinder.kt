/*
 * Binds both levels of the search results screen, chosen by kind. Kind 0 fills a result row with a
 * title and a horizontal RecyclerView whose adapter uses a kind-1 binder for its cards. Kind 1
 * fills one card, either a SeriesCardView or a plain FrameLayout with a title and a thumbnail, and
 * attaches its click action. Row scroll offsets are read back from the activity's scrollPositions.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity

/**
 * Binds a search row with its list of results (kind 0) or a single result card (kind 1).
 */
class SearchResultBinder(
    private val activity: BuscadorStadioActivity,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(3), (View?, Any?, Any?) -> Unit {
    override fun invoke(v: View?, row: Any?, position: Any?): Unit {
        // Kind 0 binds a whole result row. Any other kind value falls through to the single-card
        // branch below.
        if (kind == 0) {
            val v2 = v as View
            val row2 = row as NamedList6
            val position2 = (position as Number).toInt()
            val items = row2.items
            // The header shows the row name followed by its result count, such as "Name  (5)".
            v2.findViewWithTag<TextView>("t").setText(
                row2.name + "  (" + items.size + ")"
            )
            val rv = v2.findViewWithTag<RecyclerView>("f")
            @Suppress("UNCHECKED_CAST")
            var itemAdapter = rv.adapter as? ItemAdapter3
            // The inner adapter is created once per RecyclerView and later only refreshed through
            // setItems. Entries whose id is 2 get view type 1 and all others get 0.
            if (itemAdapter == null) {
                itemAdapter = ItemAdapter3(
                    items,
                    StadioItemFactory(activity, 1),
                    SearchResultBinder(activity, 1),
                    { item: Any? -> if ((item as FileEntry).id == 2) 1 else 0 }
                )
                rv.adapter = itemAdapter
            } else {
                itemAdapter.setItems(items)
            }
            // The saved offset is looked up by row position, defaults to 0, and is clamped to the
            // last item. A saved 7 with 5 items scrolls to 4, and an empty row scrolls to 0.
            val pos = activity.scrollPositions[position2] ?: 0
            rv.scrollToPosition(
                pos!!.toInt().coerceIn(0, if (items.size - 1 >= 0) items.size - 1 else 0)
            )
            return
        }
        val view = v as View
        val itemRow = row as FileEntry
        val item = (position as Number).toInt()
        // A series card is highlighted only while the activity has no selection and the entry's id
        // is 1.
        if (view is SeriesCardView) {
            SeriesCardView.bind(
                view,
                itemRow,
                activity.selection == null && itemRow.id == 1
            )
        } else {
            // Plain cards depend on child order: child 0 is the title and child 1 is the image.
            val frameLayout = view as FrameLayout
            val tvName = frameLayout.getChildAt(0) as TextView
            tvName.setText(itemRow.nombre.trim())
            val img2 = frameLayout.getChildAt(1) as ImageView
            // The old drawable is cleared and the image shown again first, because a recycled view
            // may still hold another card's picture or a hidden image.
            img2.setImageDrawable(null)
            img2.setVisibility(View.VISIBLE)
            // A missing or blank thumbnail hides the image. Otherwise the thumbnail is loaded at
            // the activity's scaled sizes, with ActionTask(img2, 11) passed along.
            if (itemRow.thumb != null && !itemRow.thumb.isBlank()) {
                val w = activity.p.scaleDimen(240)
                val h = activity.p.scaleDimen(135)
                val r = activity.p.scaleDimen(14)
                MathUtils.loadImage(
                    img2,
                    itemRow.thumb,
                    w,
                    h,
                    r,
                    ActionTask(img2, 11)
                )
            } else {
                img2.setVisibility(View.GONE)
            }
        }
        // The click listener is set again on every bind so it carries the entry now shown.
        view.setOnClickListener(ActionClickListener2(activity, 14, itemRow))
    }
}
