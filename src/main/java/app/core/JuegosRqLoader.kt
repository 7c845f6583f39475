/*
 * Loads every game off the main thread, groups the games by system key into the activity, and
 * hides the loading indicators. If a system is selected and has games, it restores that list and
 * the saved focus; otherwise it shows the game list or just redraws.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.rqtv.JuegosRqActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Carga todos los juegos en segundo plano, los agrupa por sistema y arma la UI inicial. */
internal class JuegosRqLoader(private val activity: JuegosRqActivity) {
  suspend fun load() {
    // Only loadAllGames runs on the IO dispatcher; the view updates below resume on the caller's
    // context.
    val res = withContext(Dispatchers.IO) { loadAllGames(activity) }
    activity.gamesBySystem = res.groupBy { it.info.key }
    activity.hasRoot = true
    activity.spinner.visibility = View.GONE; activity.searchingText.visibility = View.GONE
    val sel = activity.selectedSystem
    if (sel != null) {
      val list = activity.gamesBySystem[sel.key] ?: emptyList()
      // A selected system with no games, or missing from the map, falls back to showGameList.
      if (list.isNotEmpty()) {
        activity.adapter.setItems(list)
        // Clamps the saved index to the new list; for example, index 9 with 5 games becomes 4.
        activity.gameIndex = activity.gameIndex.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        CommonUtils2.scrollAndFocusDelayed(activity.gameList, activity.gameIndex, 10)
        activity.refreshDisplay()
      } else activity.showGameList()
    } else activity.refreshDisplay()
  }
}
