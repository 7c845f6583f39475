package app.core

import android.view.View
import android.widget.LinearLayout
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchSuggestionsUpdater(
    private val query: String,
    private val activity: BuscadorAppleActivity
) {
    suspend fun update() {
        // A non-empty query waits 220 ms before searching; an empty query updates immediately.
        if (query.isNotEmpty()) delay(220)
        // The filter is read on the calling thread before the search moves to the IO dispatcher.
        val selectedFilter = activity.selectedFilter
        val (results, sugs) = withContext(Dispatchers.IO) {
            AppleSearchSuggestion(query, activity, selectedFilter)
        }
        activity.results = results
        activity.sugerencias.removeAllViews()
        sugs.forEachIndexed { idx, s ->
            val chip = activity.p.rowWithIcon(s, R.drawable.ic_h_search, 12f, 28, 0x66474747, SettingsAction2(activity, 22, s))
            chip.setOnKeyListener(DpadListener(activity, idx, sugs, 0))
            activity.sugerencias.addView(chip, LinearLayout.LayoutParams(activity.p.wrapSize, activity.p.pxValue(28)).apply { marginEnd = activity.p.pxValue(8) })
        }
        // The adapter is created on the first run; later runs only swap its items.
        val gridAdapter = activity.rv.adapter as? StreamListAdapter
        if (gridAdapter == null) {
            activity.rv.adapter = StreamListAdapter(activity.results, ViewFactory3(activity, 1), ViewBinder(activity, 0))
        } else {
            gridAdapter.setItems(activity.results)
        }
        activity.vacio.text = activity.getString(R.string.at_sin_resultados_fmt, activity.query)
        // The empty text shows only when a non-empty query found nothing and the spinner isn't
        // visible.
        activity.vacio.visibility = if (activity.results.isEmpty() && query.isNotEmpty() && activity.girando.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
