package app.core

import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun loadCatalogImages(activity: CatalogoFlujoActivity, item: FileEntry5, holder: HeroHolder) {
    val v = activity.prefs
    val d = DetailInfoCache.fetchDetail(v, item)
    val currentPos = activity.carouselIndex
    // The image is applied only if the item is still at the carousel position after the fetch and
    // the fetched detail is not blank.
    if (activity.heroItems.getOrNull(currentPos) === item && !d.isBlank()) {
        val img = holder.heroImage
        // Fades in over 400 ms, decoded at 1280x680, as the carousel's own load.
        img.context.imageLoader.enqueue(
            AppHelpers2.loadImageInto(ImageRequest.Builder(img.context).apply { data(d) }, img, 400, 1280, 680)
        )
    }
    // Warm up the details of every hero item
    activity.heroItems.forEach { entry -> DetailInfoCache.fetchDetail(activity.prefs, entry) }
}

/** Coroutine body launched by [CatalogoFlujoActivity] for the carousel item; runs [loadCatalogImages]. */
class CatalogImageLoader(
    private val activity: CatalogoFlujoActivity,
    private val item: FileEntry5,
    private val holder: HeroHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCatalogImages(activity, item, holder)
}
