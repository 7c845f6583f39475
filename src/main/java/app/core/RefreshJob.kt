package app.core

/** Vuelve a cargar los datos del navegador y devuelve su resultado. */
internal class RefreshJob(private val nav: KeyNavigator) {
  /**
   * Passes false to refreshData and returns its result unchanged.
   */
  suspend fun run() = nav.refreshData(false)
}
