package app.core

/** Carga del muro con los ajustes actuales. */
suspend fun StreamBrowseActivity.runMuroLoad() {
    // Exceptions from loadPosters reach the caller; nothing is caught here.
    muro.loadPosters(prefs)
}
