package app.core

/**
 * [PageLoadCoroutine] ejecuta la carga de [HomeSectionView] y devuelve su
 * resultado.
 */
@Suppress("FunctionName")
suspend fun PageLoadCoroutine(repository: HomeSectionView) =
    repository.loadHomeContent()
