package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

// Carga en segundo plano (Dispatchers.IO) el contenido de una sección del inicio
// y lo aplica solo si la sección sigue asociada al mismo panel (pageHolders),
// para descartar resultados de cargas anteriores.
suspend fun homeSectionLoader(
    owner: HomeController,
    page: DeviceType,
    bannerPage: FeaturedBanner2,
    banner: MovieCatalog,
    menuItem: SectionTitles
) {
    val (movies, seriesList) = withContext(Dispatchers.IO, HomeMenuLoader(page, banner, menuItem, owner, null) as suspend CoroutineScope.() -> Pair<List<Any>, List<Any>>)
    // Identity check: if a newer panel now holds this page, this load is stale and dropped, even
    // if its content is equal.
    if (owner.pageHolders[page] !== bannerPage) return
    val host = owner.activity as HomeActivity
    when (page) {
        // MILISTA shows explicit empty-list title and subtitle; other pages keep their default title.
        DeviceType.MILISTA -> bannerPage.setContent(host.getString(R.string.at_lista_vacia), host.getString(R.string.at_lista_vacia_sub), movies, seriesList)
        else -> FeaturedBanner2.updateWithDefaultTitle(bannerPage, movies, seriesList)
    }
    // Si mientras se cargaba ya salieron del inicio actual o abrieron el menú, no quitar el foco.
    if (!owner.busy && page == owner.currentPage && !owner.topBar.isShowing()) {
        val focused = host.currentFocus
        // Reset only when focus is nowhere or on the top bar buttons, title or footer, so focus
        // inside the content is not taken away.
        if (focused == null || focused == owner.topBar.buttons || focused == owner.titleView || (owner.footerView != null && focused == owner.footerView)) {
            // busy is set first so later loads skip the reset while it stays true.
            owner.busy = true
            owner.resetCurrentPage()
        }
    }
}

/** Coroutine body that HomeController.loadPageContent launches for one page. */
class HomeSectionLoader(
    private val owner: HomeController,
    private val page: DeviceType,
    private val bannerPage: FeaturedBanner2,
    private val banner: MovieCatalog,
    private val menuItem: SectionTitles,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = homeSectionLoader(owner, page, bannerPage, banner, menuItem)
}
