package app.core

import com.lantatix.canales.temas.flujo.EspecialFlujoActivity
import coil.Coil
import coil.request.ImageRequest
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun EspecialFlujoActivity.loadImages() {
        try {
            val items = CatalogLoader4.loadCatalog(repository)
            val images = withContext(Dispatchers.Default) {
                buildImageItems(items)
            }
            // Each image goes to the poster at the same index. Images with no matching view are
            // skipped, and a null item still loads with a null URL.
            images.onEachIndexed { i, item ->

                val imageUrl = item?.artwork
                posterViews.getOrNull(i)?.let { img ->
                    val loader = Coil.imageLoader(img.context)
                    val request = ImageRequest.Builder(img.context)
                        .data(imageUrl)
                        .target(img)
                        .crossfade(true)
                        .size(240, 220)
                    loader.enqueue(request.build())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Si falla la carga, los pósters se quedan sin imagen
        }
    }

/** One poster a genre tile, in the order of [EspecialFlujoActivity.genres]: the first item with artwork of that genre's sections, or null. */
private fun EspecialFlujoActivity.buildImageItems(lists: MovieLists): List<RecommendationItem?> =
    genres.map { (key, _) ->
        CatalogLoader4.sectionsFor(key, lists).flatMap { it.actors.filterIsInstance<RecommendationItem>() }.firstOrNull { !it.artwork.isNullOrBlank() }
    }

/** Coroutine body that EspecialFlujoActivity launches to fill its genre posters. */
class LoadImagesCoroutine(private val activity: EspecialFlujoActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadImages()
}
