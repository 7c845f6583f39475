/*
 * Fills the holder's background image with movie backdrops, then rotates through them. Metadata
 * for up to ten "pelis" items is loaded one at a time, and each http backdrop URL goes into a
 * local list. The first URL found is shown at once. If none is found, the first item's poster is
 * shown instead. Rotation runs only when at least two backdrops were collected and the scope is
 * still active. The class implements the suspend function type, so it can be launched directly as
 * a coroutine body.
 */
package app.core

import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Also the coroutine body that HomeChannelsPanel.launchCatalogLoad launches: runs [run]. */
class PosterSlideshowJob(
    private val source: MovieLists3,
    private val holder: HomeChannelsPanel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val backdrops = ArrayList<String>()
        // The limit of 10 caps how many metadata loads can happen before the search stops.
        val pelis = StreamCatalog.takeLimited("pelis", source, 10)
        val iterator = pelis.iterator()
        // Collect up to 6 backdrop URLs, showing the first one as soon as it is found
        while (iterator.hasNext()) {
            val info = MediaInfoLoader.loadInfo(holder.layoutHelper, iterator.next() as MediaFileInfo, null)
            val backdrop = info?.background
            // The check is case-sensitive, so only values starting with lowercase "http" count.
            val url = if (backdrop != null && backdrop.startsWith("http", false)) {
                backdrop
            } else {
                null
            }
            if (url != null) {
                backdrops.add(url)
                // Showing the first hit right away gives the view a background before the slower
                // remaining lookups finish.
                if (backdrops.size == 1) {
                    val backgroundImage = holder.backgroundImage
                    val loader = coil.Coil.imageLoader(backgroundImage.context)
                    val builder = ImageRequest.Builder(backgroundImage.context)
                    builder.data(url)
                    TextFormat.load(builder, backgroundImage, 700, loader)
                }
                if (backdrops.size >= 6) {
                    break
                }
            }
        }
        // This fallback leaves backdrops empty, so the return below always skips the rotation.
        if (backdrops.isEmpty()) {
            val items = StreamCatalog.takeLimited("pelis", source, 1)
            val lastItemOrNull = items.firstOrNull()
            val url = lastItemOrNull?.poster
            val validUrl2 = if (url != null && url.startsWith("http", false)) {
                url
            } else {
                null
            }
            if (validUrl2 != null) {
                val backgroundImage2 = holder.backgroundImage
                val loader2 = coil.Coil.imageLoader(backgroundImage2.context)
                val builder2 = ImageRequest.Builder(backgroundImage2.context)
                builder2.data(validUrl2)
                TextFormat.load(builder2, backgroundImage2, 700, loader2)
            }
        }
        // With a single backdrop it is already on screen, so there is nothing to rotate.
        if (!scope.isActive || backdrops.size <= 1) {
            return
        }
        MediaUtils.delayCoroutine(12000L)
        // Rotate through the collected backdrops every 12 seconds while the scope is active
        var backdropIndex = 0
        while (true) {
            // Index 0 is already showing, so the first step moves to 1; with 3 backdrops the order
            // is 1, 2, 0, 1 and so on.
            backdropIndex = (backdropIndex + 1) % backdrops.size
            val backgroundImage3 = holder.backgroundImage
            val any = backdrops.get(backdropIndex)
            val loader3 = coil.Coil.imageLoader(backgroundImage3.context)
            val builder3 = ImageRequest.Builder(backgroundImage3.context)
            builder3.data(any)
            TextFormat.load(builder3, backgroundImage3, 900, loader3)
            // The list no longer changes here, so the loop only ends when the scope becomes
            // inactive.
            if (!scope.isActive || backdrops.size <= 1) {
                return
            }
            MediaUtils.delayCoroutine(12000L)
        }
    }
}
