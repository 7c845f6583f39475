/*
 * Fetches the VOD and series category names for the stored credentials and returns, in PLATFORMS
 * order, each platform that has a keyword found inside any upper-cased name. Repository failures
 * propagate to the caller.
 */
package app.core

import com.lantatix.canales.GridActivity
import com.lantatix.canales.HomeActivity

class CategoryLoader(private val activity: HomeActivity) {

    suspend fun load(): List<CategoryFilter> {
        val allCats = ApiRepository.getVodCategories(activity.prefs.user, activity.prefs.pass).map {
            it.categoryName
        } + ApiRepository.getSeriesCategories(activity.prefs.user, activity.prefs.pass).map {
            it.categoryName
        }
        val catsUpper = allCats.map {
            it.uppercase()
        }
        return GridActivity.PLATFORMS.filter { p ->
            catsUpper.any { cat -> p.keywords.any { cat.contains(it) } }
        }
    }
}
