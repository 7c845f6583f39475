package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun HomeController.refreshChannels() {
    try {
        pageData = CatalogRepository2.loadCatalog(userLists)
        // Renderizar el contenido local cuanto antes
        loadPageContent(currentPage)
        // A failure loading categories leaves selectedChannels null, so the already rendered page
        // stays up and the ordinal 5 section is hidden.
        selectedChannels = try {
            CategoryCache.loadCategories(userLists)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled refresh is never reported as a connection
            // error.
            throw e
        } catch (e: Exception) {
            null
        }
        // Re-determinar qué secciones muestra la barra de navegación con los
        // datos ya descargados; buildButtons solo se llama si la lista cambia
        val show = DeviceType.values().filter {
            // Sections are gated by ordinal, so reordering DeviceType changes which entries these
            // checks apply to.
            when (it.ordinal) {
                5 -> selectedChannels?.let { channels -> !CategoryCache.filterAdultCategories(channels).isEmpty() } ?: false
                6 -> ApiRepository.isMusicEnabled()
                7 -> ApiRepository.isGamesEnabled()
                else -> true
            }
        }
        topBar.let {
            // Comparing first avoids rebuilding the buttons when the set of sections is unchanged.
            if (show != it.value) { it.value = show; it.buildButtons() }
        }
        // Segundo pase de inicio o de mi lista con las categorías ya cargadas
        if (currentPage == DeviceType.INICIO ||
            currentPage == DeviceType.MILISTA) loadPageContent(currentPage)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Avisar de la falta de conexión en la página actual
        (pageHolders[currentPage] as FeaturedBanner2?)?.setContent(
            (activity as HomeActivity).getString(R.string.no_connection), "",
            emptyList(), emptyList())
    }
}

/** Coroutine body launched by [HomeController.reloadContent]; runs [refreshChannels]. */
class RefreshChannelsCoroutine(
    private val controller: HomeController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.refreshChannels()
}
