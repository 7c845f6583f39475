package app.core

import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import java.util.concurrent.CancellationException

/** Tras una breve espera, precarga el detalle y el poster de los elementos vecinos (columnas cercanas y paginas adyacentes). */
internal class PagePreloader(
  private val ch: ChannelHolder,
  private val row: ContentRow,
  private val page: MovieSection,
  private val col: Int
) {
  suspend fun run() {
    MediaUtils.delayCoroutine(350)
    val prefs = SettingsStore(ch.activity)
    val pageIdx = row.items.indexOf(page)
    // List order sets the preload order: the next column first, then the neighbouring pages'
    // items. Missing entries are dropped.
    val neighbors = listOf(
      page.items.getOrNull(col + 1), adjacentPage(row, pageIdx + 1, 0),
      page.items.getOrNull(col + 2), adjacentPage(row, pageIdx - 1, 0),
      page.items.getOrNull(col - 1), adjacentPage(row, pageIdx + 1, 1),
      page.items.getOrNull(col + 3)
    ).filterNotNull()
    for (it in neighbors) {
      // Un fallo al cargar un vecino no detiene la precarga; la cancelacion si se propaga
      val det = try {
        ChannelHolder.helper.loadDetails(prefs, it as ContentItem)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        continue
      }
      // Posters are requested at the row's landscape card size, so a blank URL skips only the
      // image.
      if (det.imageUrl.isNotBlank()) ch.activity.imageLoader.enqueue(ImageRequest.Builder(ch.activity).data(det.imageUrl).size(row.landscapeWidth, row.cardHeight).scale(Scale.FILL).build())
    }
  }
  companion object {
    /**
     * Only pages with columns == 0 count. The col argument offsets from that page's selectedIndex.
     */
    private fun adjacentPage(row: ContentRow, pageIdx: Int, col: Int) =
      (row.items.getOrNull(pageIdx) as? MovieSection)?.takeIf { it.columns == 0 }
        ?.let { it.items.getOrNull(it.selectedIndex + col) }
  }
}
