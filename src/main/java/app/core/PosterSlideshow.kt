/*
 * Collects up to six http background images from the first ten "pelis" entries of the source and
 * rotates them, with a cross-fade, in the section's backdrop every twelve seconds until the
 * coroutine is cancelled. The first image found is shown at once. If none is found, the first
 * entry's poster is shown once and nothing rotates. PinStateCoroutine only forwards its scope to
 * this loop.
 */
package app.core

import coil.ImageLoader
import coil.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runPosterSlideshow(source: MovieLists3, holder: HomeTvSection) {
    val posters = ArrayList<String>()
    for (probe in StreamCatalog.takeLimited("pelis", source, 10)) {
        val info = MediaInfoLoader.loadInfo(holder.sectionStore, probe, null)
        // A null info or a background that does not start with "http" skips this entry.
        val photo = info?.background?.takeIf { it.startsWith("http") } ?: continue
        posters.add(photo)
        // The first hit is shown at once, so the backdrop does not wait for the remaining lookups.
        if (posters.size == 1) {
            val ctx = holder.backdropImage.context
            holder.backdropImage.load(photo, ImageLoader(ctx)) { crossfade(700) }
        }
        if (posters.size >= 6) break
    }

    if (posters.isEmpty()) {
        val probe = StreamCatalog.takeLimited("pelis", source, 1).firstOrNull()
        val photo = probe?.poster?.takeIf { it.startsWith("http") }
        if (photo != null) {
            val ctx = holder.backdropImage.context
            holder.backdropImage.load(photo, ImageLoader(ctx)) { crossfade(700) }
        }
    }

    var shown = 0
    // A single poster is already on screen, so rotation needs at least two. With three posters the
    // index runs 1, 2, 0, 1 and so on.
    while (coroutineContext.isActive && posters.size > 1) {
        // The delay is a suspension point, so cancellation ends the loop here as well as at the
        // isActive check.
        delay(12000)
        shown = (shown + 1) % posters.size
        val ctx = holder.backdropImage.context
        holder.backdropImage.load(posters[shown], ImageLoader(ctx)) { crossfade(900) }
    }
}

/** The coroutine body HomeTvSection launches once its catalog (pinState) is loaded: runs [runPosterSlideshow]. */
class PinStateCoroutine(private val source: MovieLists3, private val holder: HomeTvSection, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { scope.runPosterSlideshow(source, holder) }
}
