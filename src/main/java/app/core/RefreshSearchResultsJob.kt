package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.FiltroXuperActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshSearchResultsJob(
    private val activity: FiltroXuperActivity,
    private val filter: MovieSections,
) {
    suspend fun run() {
        // Filtering runs on the IO dispatcher. The view updates below run after it, back on the
        // caller's context.
        val filteredMovies = withContext(Dispatchers.IO) { filter.filterCatalog() }
        activity.types = filteredMovies
        val adapter = activity.gridView.adapter as? ItemAdapter5
        if (adapter == null) {
            // The adapter is created only on the first run. Later runs replace its items in place.
            activity.gridView.adapter = ItemAdapter5(
                filteredMovies,
                PosterViewFactory(activity, 0),
                PosterViewBinder(activity, 0),
            )
        } else {
            adapter.setItems(filteredMovies)
        }
        activity.gridView.scrollToPosition(0)
        // The text is always the no-results message. Only the visibility depends on whether the
        // list is empty.
        activity.messageView.setText(R.string.xp_sin_resultados)
        activity.messageView.visibility = if (filteredMovies.isEmpty()) View.VISIBLE else View.GONE
    }
}
