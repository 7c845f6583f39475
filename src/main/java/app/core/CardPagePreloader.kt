package app.core

import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import java.util.concurrent.CancellationException

/**
 * Card rows' counterpart of PagePreloader: after a short wait, preloads the detail and the poster
 * of the items next to the focused card (nearby columns and the adjacent rows).
 */
internal class CardPagePreloader(
  private val views: ViewFactory6,
  private val row: ContentRow,
  private val page: FocusItems,
  private val col: Int
) {
  suspend fun run() {
    MediaUtils.delayCoroutine(350)
    val activity = views.activity
    val prefs = SettingsStore(activity)
    val pageIdx = row.items.indexOf(page)
    // Same order as PagePreloader: the next column first, then the neighbouring rows' items.
    val neighbors = listOf(
      page.items.getOrNull(col + 1), adjacentPage(row, pageIdx + 1, 0),
      page.items.getOrNull(col + 2), adjacentPage(row, pageIdx - 1, 0),
      page.items.getOrNull(col - 1), adjacentPage(row, pageIdx + 1, 1),
      page.items.getOrNull(col + 3)
    ).filterNotNull()
    for (it in neighbors) {
      // A failed neighbour does not stop the preload; cancellation does.
      val det = try {
        ChannelHolder.helper.loadDetails(prefs, it)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        continue
      }
      // Posters are requested at the row's card size; a blank URL skips only the image.
      if (det.imageUrl.isNotBlank()) activity.imageLoader.enqueue(ImageRequest.Builder(activity).data(det.imageUrl).size(row.cardWidth, row.cardHeight).scale(Scale.FILL).build())
    }
  }
  companion object {
    /** Only rows of card type 0 count; col is an offset from that row's selectedIndex. */
    private fun adjacentPage(row: ContentRow, pageIdx: Int, col: Int) =
      (row.items.getOrNull(pageIdx) as? FocusItems)?.takeIf { it.columns == 0 }
        ?.let { it.items.getOrNull(it.selectedIndex + col) }
  }
}
