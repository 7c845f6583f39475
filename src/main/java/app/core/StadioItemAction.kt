package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity

/**
 * Binder of [CatalogoStadioActivity]'s lists, by [kind]: 0 binds a row (its title and its posters,
 * the poster adapter made once per row view and then given the new items); 1 binds a poster card,
 * which opens the item on click and adds it to or removes it from My list on a long click.
 */
class StadioItemAction(private val activity: CatalogoStadioActivity, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(view: Any?, item: Any?, position: Any?): Any? {
        val a = activity
        view as View
        if (kind == 0) {
            val row = item as NamedList6
            view.findViewWithTag<TextView>("t").text = row.name
            val list = view.findViewWithTag<RecyclerView>("sm_fila")
            val adapter = list.adapter as? ItemAdapter3
            if (adapter == null) {
                list.adapter = ItemAdapter3(row.items, StadioItemListener(a, 1), StadioItemAction(a, 1), { _: Any? -> 0 })
            } else {
                adapter.setItems(row.items)
            }
            list.scrollToPosition(0)
            return Unit
        }
        val entry = item as FileEntry
        // The series tag shows only on the unfiltered catalogue, where films and series mix.
        SeriesCardView.bind(view as SeriesCardView, entry, a.getGenreFilter() == null && entry.id == 1)
        view.setOnClickListener(ClickDispatcher(a, 0, entry))
        view.setOnLongClickListener(LongClickListenerFactory(a, 1, entry))
        return Unit
    }
}
