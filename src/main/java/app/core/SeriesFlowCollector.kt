package app.core

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity

suspend fun SeriesDetailActivity.loadSimilar() {
  val target = `ui`
  val settings = `prefs`
  val id = `seriesId`
  // Fields are read first, then loadRelated runs on the background dispatcher.
  val result = CoroutineUtils.runWithContext(AppDispatchers.background) { loadRelated(settings, true, id) }
  target.showSimilar(`result`)
}
