/*
 * Loads poster images into the background view from the stored preferences.
 */
package app.core

import com.lantatix.canales.temas.miarea.VivoMiareaActivity

suspend fun VivoMiareaActivity.muroLoad() {
    backgroundView.loadPosters(prefs)
}
