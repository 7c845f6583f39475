/*
 * Fetches the title details only when none are cached yet, stores them, then refreshes the screen.
 */
package app.core

import com.lantatix.canales.temas.ryzen.FichaPeliRy

suspend fun FichaPeliRy.loadDetails(itemContext: MediaItem4) {
    var d = details
    if (d == null) {
        d = TitleInfoLoader.fetchDetail(prefs, itemContext, null)
        details = d
    }
    updateDetails(true)
}
