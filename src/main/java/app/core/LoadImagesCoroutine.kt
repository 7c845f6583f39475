package app.core

import com.lantatix.canales.temas.flujo.EspecialFlujoActivity
import kotlinx.coroutines.withContext
import app.core.gz
import app.core.ko
import java.util.concurrent.CancellationException
import coil.request.ImageRequest

private suspend fun EspecialFlujoActivity.loadImages() {
        try {
            val items = CatalogLoader4.loadCatalog(prefs)
            val images = withContext(gz.a) {
                buildImageItems(items)
            }
            // Each image goes to the poster at the same index. Images with no matching view are
            // skipped, and a null item still loads with a null URL.
            images.onEachIndexed { i, item ->

                val imageUrl = item?.url
                posterViews.getOrNull(i)?.let { img ->
                    val loader = ko.C(img.context)
                    val request = ImageRequest.Builder(img.context)
                    request.c = imageUrl
                    request.i(img)
                    request.b()
                    request.h(240, 220)
                    loader.b(request.a())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Si falla la carga, los pósters se quedan sin imagen
        }
    }
