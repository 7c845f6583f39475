package app.core

import com.lantatix.canales.model.LiveCategory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

/** Descarga las categorias en vivo bajo el candado del repositorio, las guarda en cache y en disco y devuelve si todo salio bien. */
internal class LiveCategoryLoader2(private val host: String, private val user: String) {
  suspend fun load(): Boolean {
    ApiRepository.ensureAccount(host, HostCache.host)
    // Download, cache writes and verification all run while holding the shared mutex.
    return ApiRepository.mutex.withLock {
      val loaded = try {
        ApiRepository.authenticate(host, user)
        val categories = ApiRepository.normalizeLiveCategories(ApiRepository.getService().getLiveCategories(host, user))
        ApiRepository.liveCategories = categories
        ApiRepository.saveList("live_cats.json", LiveCategory::class.java, categories)
        ApiRepository.notifyUpdated(false)
        true
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        false
      }
      // La verificacion se hace aunque la descarga haya fallado
      val verified = ApiRepository.authenticate(host, user)
      ApiRepository.notifyUpdated(true)
      // True only when both the download and the verification succeeded.
      loaded && verified
    }
  }
}
