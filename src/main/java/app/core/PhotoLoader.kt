package app.core

/** Espera brevemente, carga el detalle del elemento, lo muestra y pone su imagen en la foto. */
internal class PhotoLoader(private val screen: BrowseScreen, private val item: MediaItem4) {
  suspend fun load() {
    MediaUtils.delayCoroutine(260)
    val details = TitleInfoLoader.fetchDetail(screen.getPrefs(), item, null)
    screen.showDetails(item, details)
    // A missing or blank backdrop falls back to item.description as the image URL.
    screen.poster.load(details?.backdropUrl?.takeIf { it.isNotBlank() } ?: item.description)
  }
}
