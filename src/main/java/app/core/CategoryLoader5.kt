/*
 * Resolves the item keys passed in the category screen's intent against the cached or freshly
 * fetched catalog. It splits the distinct items into movies and series, writes a genre and count
 * summary, and picks the first tab. Cancellation is rethrown at both stages, and any other failure
 * only shows the no-connection message. The class wraps the same call as a suspending lambda over
 * a CoroutineScope.
 */
package app.core

import android.widget.TextView
import com.lantatix.canales.temas.original.CategoriaEo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun loadCategoryGenres(category: CategoriaEo, genresView: TextView, genre: String, messageView: TextView, useStyle: Boolean) {
  val d = try {
    (CatalogRepository.cachedData ?: CatalogRepository.fetchCatalog(`category`.prefs))
  } catch (e: CancellationException) {
    // Rethrown so that a cancelled coroutine stops here and is not reported as a lost connection.
    throw e
  } catch (_: Exception) {
    `messageView`.text = `category`.getString(R.string.no_connection)
    return
  }
  try {
    // A missing extra gives no keys, which ends in the empty-category message.
    val keys = (`category`.intent.getLongArrayExtra("claves") ?: LongArray(0)).toList()
    // the part above 10^10 selects the catalog, the remainder is the item key
    val all = keys.mapNotNull {
      // Example: key 10000000042 reads item 42 from the second catalog, key 42 reads item 42 from
      // the first, and keys of 2×10^10 or more are dropped.
      when (`it` / 10000000000L) {
        0L -> `d`.firstLazy.value[`it` % 10000000000L]
        1L -> `d`.secondLazy.value[`it` % 10000000000L]
        else -> null
      }
    }.distinctBy { it.`id` }
    `category`.movies = all.filter { it.`type` == 0 }
    `category`.series = all.filter { it.`type` == 1 }
    // The genre text appears only when useStyle is set and the genre differs from the style
    // family.
    val shownGenre = if (`useStyle` && !(`genre` == `category`.estilo.family)) `genre` else null
    // Blank parts are removed, so the separator only sits between non-empty parts.
    val g = (listOf(shownGenre.orEmpty(), TvHelper.buildCountSummary(`category`, `all`)).filterNot { it.isBlank() }).joinToString("  \u00b7  ")
    `genresView`.text = `g`
    if (category.movies.isEmpty() && category.series.isEmpty()) {
      `messageView`.setText(R.string.eo_cat_vacia)
    } else {
      `messageView`.visibility = android.view.View.GONE
      CategoriaEo.updateTabs(`category`)
      // Movies come first when there are any and either there are no series or the first resolved
      // item is not a series.
      val moviesFirst = category.movies.isNotEmpty() && (category.series.isEmpty() || `all`.first().`type` != 1)
      `category`.selectTab(!`moviesFirst`)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (_: Exception) {
    `messageView`.text = `category`.getString(R.string.no_connection)
  }
}

/** Coroutine body launched by [CategoriaEo]; runs [loadCategoryGenres]. */
class CategoryLoader5(
    private val category: CategoriaEo,
    private val genresView: TextView,
    private val genre: String,
    private val messageView: TextView,
    private val useStyle: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCategoryGenres(category, genresView, genre, messageView, useStyle)
}
