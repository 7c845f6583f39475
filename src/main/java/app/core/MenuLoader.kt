package app.core

import android.view.View
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MenuLoader {

    /**
     * Any failure in either load shows the offline message. Cancellation is rethrown first, so a
     * cancelled load never displays that message. The spinner is hidden only after both loads
     * finish.
     */
    suspend fun loadMenu(activity: VodBrowseActivity) {
        try {
            val filter = AdultContentFilter.isAdultFilterEnabled(activity.prefs)

            val (session, allList) = withContext(Dispatchers.IO) {
                settingsSyncTask(activity, filter)
            }
            activity.allItems = allList

            val extras = withContext(Dispatchers.IO) {
                buildChannelSections(activity, session, allList)
            }
            activity.extraRows = extras

            activity.loadingSpinner.visibility = View.GONE
            activity.refreshRows()
            AppHelpers.focusPosition(activity.menuList, 0, 10)
        } catch (e: CancellationException) {
            throw e // dejar que la corrutina cancelada salga limpio
        } catch (e: Exception) {
            // Error de carga: ocultar el spinner y mostrar el aviso de sin conexión.
            activity.loadingSpinner.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * The catalogue of the screen's type (hidden and, when [adultFiltered], adult categories left
     * out by [VodBrowseActivity.loadCatalog]) and the ids of the movies with a saved position.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun settingsSyncTask(activity: VodBrowseActivity, adultFiltered: Boolean): Pair<Set<Long>, List<CatalogItem>> {
        val items = activity.loadCatalog(false)
        val inProgress = activity.prefs.getMoviePositionIds().mapNotNull { it as? Long }.toSet()
        return inProgress to items
    }

    /**
     * The extra rows above the categories: the movies left half watched ("Continuar"), then the
     * recent and best rated titles of ChannelSectionsBuilder. It gets no categories: the screen
     * builds its category rows itself (refreshRows), filtered by the search and the favourites.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun buildChannelSections(activity: VodBrowseActivity, inProgress: Set<Long>, items: List<CatalogItem>): List<ItemGroup2> =
        listOf(ItemGroup2(activity.getString(R.string.cr_continuar), items.filter { it.kind != 1 && it.id in inProgress }, false)) +
            withContext(Dispatchers.Default, ChannelSectionsBuilder(activity, emptyList<ValuePair>(), items, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<ItemGroup2>)
}
