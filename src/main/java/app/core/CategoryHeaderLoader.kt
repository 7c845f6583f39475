/*
 * Loads a category for the film-category screen and then builds the header text and the tab mode
 * from the lists that load leaves in the activity. The class is itself a suspend (CoroutineScope)
 * -> Unit, so it can be passed straight in as a coroutine body. A load failure stops before the
 * header is built. A later failure only replaces the subtitle with the no-connection text.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Loads the category contents and fills the header with its name and film and series counts.
 */
class CategoryHeaderLoader(
    private val header: TextView,
    private val category: String,
    private val activity: CategoriaCineActivity,
    private val subtitleView: TextView,
    private val hasSeries: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so this does the same work as calling load directly.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // CategoryLoader4 runs on the IO dispatcher, and withContext returns to the caller's
            // context, so the view updates below run there. If the load fails, the no-connection
            // text is written and the header is never touched.
            withContext(Dispatchers.IO) {
                CategoryLoader4(
                    activity,
                    category
                ).load()
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            subtitleView.setText(activity.getString(R.string.no_connection))
            return
        }
        try {
            // The category name leads the header only on screens with series, and only when it
            // differs, ignoring case, from the style's family.
            val displayName = if (hasSeries && !category.equals(activity.style.family, ignoreCase = true)) category else null
            val filmCount = activity.allItems.size.let { if (it > 0) it else null }
            // A zero count becomes null so its label is dropped. A count of 1 takes the singular
            // word.
            val filmLabel = filmCount?.let {
                it.toString() + " " + if (filmCount == 1) "película" else "películas"
            }
            val seriesCount = activity.seriesItems.size.let { if (it > 0) it else null }
            val seriesLabel = seriesCount?.let {
                it.toString() + " " + if (seriesCount == 1) "serie" else "series"
            }
            // The null parts are removed before joining. For example, a hidden name with 1 film
            // and 3 series gives "1 película  ·  3 series".
            header.setText(
                arrayOf(
                    displayName,
                    filmLabel,
                    seriesLabel
                ).filterNotNull().joinToString("  ·  ")
            )
            // When both lists are empty, the subtitle stays visible with the message and no tabs
            // are built.
            if (activity.allItems.isEmpty() && activity.seriesItems.isEmpty()) {
                subtitleView.setText("No hay títulos disponibles en esta categoría")
            } else {
                subtitleView.setVisibility(View.GONE)
                CategoriaCineActivity.buildTabs(activity)
                // Film mode is kept only when films exist and either there are no series or the
                // intent's "series" extra is not true. For example, 5 films, 2 series and the
                // extra set to true make cond false, so series mode turns on. Series mode also
                // turns on whenever the film list is empty.
                val cond = if (activity.allItems.isNotEmpty()) {
                    (activity.seriesItems.isEmpty()
                        || !activity.intent.getBooleanExtra(
                                "series",
                                false
                            ))
                } else {
                    false
                }
                activity.setSeriesMode(!cond)
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so it is not shown as a failed header.
            throw ce
        } catch (e: Exception) {
            subtitleView.setText(activity.getString(R.string.no_connection))
        }
    }
}
