/*
 * Loads related content for the current series on the IO dispatcher, then shows it on the screen
 * read before the switch.
 */
package app.core

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeriesDetailActivity.loadSimilar() {
  val target = `screen`
  val settings = `prefs`
  val id = `seriesId`
  val result = withContext(Dispatchers.IO) { RelatedContentLoader(settings, true, id).load() }
  target.showSimilar(`result`)
}
