package app.core

import java.io.File
import kotlinx.coroutines.sync.withLock

/**
 * Cada cuenta cachea su catálogo; si la que entra es otra que la guardada en account.txt,
 * se vacía el catálogo en memoria y se borran sus archivos.
 */
suspend fun ApiRepository.ensureAccount(userId: String, host: String) {
    // The check, clear, delete and marker write all run under one lock.
    mutex.withLock {
        // Without a cache directory nothing is cleared, not even memory.
        val dir = cacheDir ?: return
        val marca = File(dir, "account.txt")
        val cuenta = "$userId@$host"
        // A missing or unreadable marker reads as "". That never equals "user@host", so the cache
        // is cleared.
        val anterior = try {
            if (marca.exists()) marca.readText() else ""
        } catch (e: Exception) {
            ""
        }
        if (anterior == cuenta) return
        movies = null
        movieCategories = null
        series = null
        seriesCategories = null
        live = null
        liveCategories = null
        // Archivos del catálogo de la cuenta anterior.
        listOf("movies.json", "movie_cats.json", "series.json", "series_cats.json", "live.json", "live_cats.json").forEach {
            try {
                File(dir, it).delete()
            } catch (e: Exception) {
            }
        }
        // The marker is written last. If the write fails, the next call clears the cache again.
        try {
            marca.writeText(cuenta)
        } catch (e: Exception) {
        }
    }
}
