package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Carga los canales y las categorías del proveedor junto con las entradas etiquetadas y los cachea
// por cuenta. Se invalida al cambiar de cuenta, al forzar la recarga o al pasar el TTL.
internal object CategoryListLoader2 {
    @JvmField @Volatile var cachedCategories: ProviderChannels? = null
    private val mutex = Mutex()
    private const val CATEGORIES_TTL_MS = 15 * 60 * 1000L // 15 min

    // Si el nombre empieza por un símbolo, se queda con lo que sigue al doble espacio.
    fun normalizeCategoryName(n: String): String {
        val raw = n.trim()
        val first = raw.firstOrNull()
        // An empty name is returned as is.
        return when (first != null && !first.isLetterOrDigit()) {
            // Without a double space the whole trimmed name stays; "★  Deportes" becomes
            // "Deportes".
            true -> raw.substringAfter("  ", raw).trim()
            false -> raw
        }
    }

    suspend fun loadCategories(settings: SettingsStore, forceRefresh: Boolean): ProviderChannels = mutex.withLock {
        val currentAccount = "${settings.user}@${HostCache.host}"
        val now = System.currentTimeMillis()
        val cached = cachedCategories
        // The adult filter is not part of the cache key, so toggling it does not reload.
        val valid = cached?.takeIf { !forceRefresh && it.cuenta == currentAccount && (now - it.timestamp) < CATEGORIES_TTL_MS }
        if (valid != null) {
            return@withLock valid
        }

        // rawTagged holds the live streams and hiddenExtraLines the tagged entries, which fall
        // back to the second source.
        val rawTagged = ApiRepository.getLiveStreams(settings.user, settings.pass)
        val provider = ApiRepository.getLiveCategories(settings.user, settings.pass)
        val hiddenExtraLines = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()

        val result = ProviderChannels(
            currentAccount,
            now,
            provider,
            rawTagged,
            hiddenExtraLines
        )
        cachedCategories = result
        return@withLock result
    }
}
