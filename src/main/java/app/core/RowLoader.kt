/*
 * Builds the row screen's content. It fetches movie and series categories and streams according to
 * mode and platform, drops hidden, adult or non-matching categories, and groups items into
 * per-category sections. It then adds a "recent" row and an optional "my list" row before the
 * sections. Finally it writes the rows to the activity's list and binds the first item to the hero
 * view, or shows an empty or no-connection notice.
 */
package app.core

import app.core.AdultContentFilter.containsAdultKeyword
import app.core.AdultContentFilter.isAdultFilterEnabled
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.FilasActivity
import com.lantatix.canales.GridActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class RowLoader(private val activity: FilasActivity) {

    /**
     * The views touched at the end must be updated on the main thread, so this has to resume there
     * after the API calls.
     */
    suspend fun load() {
        try {
            val prefs = activity.prefs
            val dns = prefs.getUser()
            val pw = prefs.getPass()
            val filterAdult = isAdultFilterEnabled(prefs)
            val hiddenCats = prefs.getHiddenCategories()
            val platform = activity.platform
            // Sections keep the API's category order, with movies before series. The list all
            // holds only items that landed in a visible section, and it feeds the recent and
            // my-list rows.
            val sections = mutableListOf<Pair<String, List<ContentItem>>>()
            val all = mutableListOf<ContentItem>()

            // === Movies ===
            if (activity.mode != "series") {
                val vodCats = ApiRepository.getVodCategories(dns, pw)
                val visibleCats = vodCats.filter { cat ->
                    isVisibleCategory(hiddenCats, filterAdult, platform, activity, cat.categoryName)
                }

                // Item names are filtered as well, so adult titles are dropped even inside a
                // visible category.
                val streams = ApiRepository.getVodStreams(dns, pw)
                    .filter { if (filterAdult) !containsAdultKeyword(it.name) else true }

                // For example, "1700000000123.5" is cut to 1700000000123, which exceeds
                // 100000000000 and becomes 1700000000. "1700000000" is kept as is. A null or
                // unparsable value gives 0.
                val movies = streams.map { stream ->
                    ContentItem(
                        isSeries = false,
                        id = stream.vodId,
                        name = stream.name,
                        poster = stream.poster,
                        rating = stream.ratingRaw ?: 0.0,
                        categoryId = stream.categoryId ?: "",
                        ext = stream.ext,
                        // Timestamps in milliseconds are reduced to seconds
                        addedTs = stream.addedRaw
                            ?.trim()?.substringBefore('.')?.toLongOrNull()
                            ?.let { if (it > 100000000000L) it / 1000 else it } ?: 0L
                    )
                }

                // Items whose category is not visible are never added to all. A missing category
                // id becomes "", so such an item appears only if a visible category has the id "".
                val grouped = movies.groupBy { it.categoryId }
                for (cat in visibleCats) {
                    val items = grouped[cat.categoryId]
                    if (items != null) {
                        sections.add(Pair(cat.categoryName.trim(), items.sortedWith(GridActivity.recentComparator)))
                        all.addAll(items)
                    }
                }
            }

            // === Series ===
            if (activity.mode == "series" || activity.mode == "kids" || platform != null) {
                val seriesCats = ApiRepository.getSeriesCategories(dns, pw)
                val visibleSeriesCats = seriesCats.filter { cat ->
                    isVisibleCategory(hiddenCats, filterAdult, platform, activity, cat.categoryName)
                }

                val streams = ApiRepository.getSeries(dns, pw)
                    .filter { if (filterAdult) !containsAdultKeyword(it.name) else true }

                val series = streams.map { stream ->
                    ContentItem(
                        isSeries = true,
                        id = stream.seriesId,
                        name = stream.name,
                        poster = stream.cover,
                        rating = stream.ratingRaw ?: 0.0,
                        categoryId = stream.categoryId ?: "",
                        // Timestamps in milliseconds are reduced to seconds
                        addedTs = stream.lastModifiedRaw
                            ?.trim()?.substringBefore('.')?.toLongOrNull()
                            ?.let { if (it > 100000000000L) it / 1000 else it } ?: 0L
                    )
                }

                val grouped = series.groupBy { it.categoryId }
                for (cat in visibleSeriesCats) {
                    val items = grouped[cat.categoryId]
                    if (items != null) {
                        sections.add(Pair(cat.categoryName.trim(), items.sortedWith(GridActivity.recentComparator)))
                        all.addAll(items)
                    }
                }
            }

            // === Build rows ===
            val rows = mutableListOf<IndexedItem>()

            if (all.isNotEmpty()) {
                var recent: List<ContentItem>
                if (activity.mode == "movies" || activity.mode == "series") {
                    // Movies or series mode shows the 30 newest items overall.
                    recent = all.sortedWith(GridActivity.recentComparator).take(30)
                } else {
                    val top15Movies = all.filter { !it.isSeries }.sortedWith(GridActivity.recentComparator).take(15)
                    val top15Series = all.filter { it.isSeries }.sortedWith(GridActivity.recentComparator).take(15)
                    // zip stops at the shorter list. For example, 15 movies and 4 series give 8
                    // items. If either kind is empty, the result is empty and the fallback below
                    // applies.
                    recent = top15Movies.zip(top15Series).flatMap { (m, s) -> listOf(m, s) }
                    if (recent.isEmpty()) {
                        recent = all.sortedWith(GridActivity.recentComparator).take(30)
                    }
                }
                // The recent row is never empty here, because all is non-empty. It is always
                // rows[0].
                rows.add(IndexedItem(activity.getString(R.string.dpm_recent), recent))

                // "Mi lista" — solo si hay favoritos guardados
                val movieIds = prefs.getIdList("mylist_movies").toSet()
                val seriesIds = prefs.getIdList("mylist_series").toSet()
                // Each item's id is checked against the saved list for its own type.
                val favItems = all.filter { item ->
                    val ids = if (item.isSeries) seriesIds else movieIds
                    item.id in ids
                }
                if (favItems.isNotEmpty()) {
                    // The type prefix keeps a movie and a series with the same id apart, while
                    // repeated entries of one item are dropped.
                    rows.add(IndexedItem(activity.getString(R.string.dpm_my_list), favItems.distinctBy { if (it.isSeries) "s${it.id}" else "m${it.id}" }))
                }

                for ((name, items) in sections) {
                    rows.add(IndexedItem(name, items))
                }
            }

            // The whole list is replaced, so the adapter gets a full refresh.
            activity.filas.items = rows
            (activity.filas.list as RecyclerView).adapter?.notifyDataSetChanged()

            activity.aviso.isVisible = rows.isEmpty()
            // Setting dp_empty on every run replaces any earlier no-connection text, which matters
            // even when the notice is hidden.
            activity.aviso.setText(R.string.dp_empty)
            if (rows.isNotEmpty()) {
                // The cast relies on the recent row holding ContentItem values.
                activity.heroe.bind(rows[0].items[0] as ContentItem, rows[0].title)
                activity.updateMyListButton(rows[0].items[0] as ContentItem)
                activity.filas.selectRow(0)
            } else {
                activity.verAhora.isVisible = false
            }

            if (rows.isEmpty()) {
                activity.miLista.isVisible = false
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed request or bad data leaves the previous rows in place and shows only the
            // notice.
            activity.aviso.setText(R.string.no_connection)
            activity.aviso.isVisible = true
        }
    }

    companion object {
        /**
         * Matching uses the uppercased name, so hidden categories must be stored in uppercase.
         * Platform keywords are checked as substrings of that name. The kids keywords apply only
         * when no platform is set.
         */
        fun isVisibleCategory(
            hiddenCats: Set<String>,
            filterAdult: Boolean,
            platform: CategoryFilter?,
            activity: FilasActivity,
            categoryName: String
        ): Boolean {
            val upper = categoryName.uppercase()
            if (upper in hiddenCats) return false
            if (filterAdult && containsAdultKeyword(categoryName)) return false
            if (platform != null && platform.keywords.none { upper.contains(it) }) return false
            if (platform == null && activity.mode == "kids" && GridActivity.KIDS_KEYWORDS.none { upper.contains(it) }) return false
            return true
        }
    }
}
