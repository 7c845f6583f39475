/*
 * Fetches movie groups into source and calls reload on success. On failure it shows the
 * no-connection notice and retries, and cancellation always propagates.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun BrowseScreen.loadWithRetry() {
  val loaded = try {
    `source` = (fetchData() as MovieGroups)
    true
  } catch (e: CancellationException) {
    throw e
  } catch (_: Exception) {
    false
  }
  if (loaded) {
    `reload`()
    return
  }
  // retry every 6 seconds, showing the notice up to 5 times
  var attempts = 0
  while (true) {
    `noticeView`.text = getString(R.string.no_connection)
    // The initial failure plus four retries; the fifth notice ends the loop without another fetch.
    if (++attempts >= 5) return
    MediaUtils.delayCoroutine(6000L)
    try {
      `source` = (fetchData() as MovieGroups)
    } catch (e: CancellationException) {
      throw e
    } catch (_: Exception) {
      continue
    }
    `reload`()
    return
  }
}
