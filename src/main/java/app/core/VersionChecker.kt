package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Descarga el marcador de la liga "lidom" y lo muestra en la pantalla.
 */
class VersionChecker(
  private val screen: KeyNavigator,
) {

  /** Descarga y renderiza el marcador mientras el usuario está en el panel. */
  suspend fun checkVersion() {
    val matches = withContext(Dispatchers.IO) { SportsScoreboard.fetchLeague("lidom") }
    // A null result keeps the previous match cards.
    if (matches == null) {
      // Marca la última consulta como hecha hace 9 minutos.
      screen.nextUpdateTime = System.currentTimeMillis() - 540_000L
      return
    }
    screen.matchCards = matches
    // The cards are stored even when hidden, and they are redrawn only while the screen is
    // visible.
    if (screen.isScreenVisible) screen.updateCompositeWorkerEnvelope()
  }
}
