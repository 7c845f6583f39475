/*
 * Loads live category names for the saved account, trimming each and dropping blank ones. Any
 * non-cancellation error gives an empty list. An empty result shows a warning. Otherwise the names
 * go into the activity's intent as "cats" before cargarOcultos is called.
 */
package app.core

import com.lantatix.canales.AjustesActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/** Task extracted from AjustesActivity. */
internal suspend fun loadLiveCategories(activity: AjustesActivity) {
    val directCats = try {
        ApiRepository.getLiveCategories(activity.prefs.user, activity.prefs.pass)
            .map { it.categoryName.trim() }
            .filter { it.isNotBlank() }
    } catch (ce: CancellationException) { throw ce } catch (e: Exception) { emptyList() }
    // Cleared on both the empty and the success path, before the result is checked.
    activity.loadingRequested = false
    if (directCats.isEmpty()) {
        activity.mostrarAviso(-2818048, activity.getStringSafe(R.string.home_update_fail))
        return
    }
    // Stored on the activity's intent before cargarOcultos runs.
    activity.intent.putStringArrayListExtra("cats", ArrayList(directCats))
    AjustesActivity.cargarOcultos(activity)
}
