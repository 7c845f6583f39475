/*
 * Loads the genres data for a profile page, trying memory first, then a file on disk, then each
 * server in turn. The profile comes from the remote config and falls back to defaultPerfil.
 * GenresCache holds the shared state, and all disk and network work runs under its scope lock, so
 * only one caller reloads at a time. Downloads are conditional on the saved ETag, go to a
 * temporary file first, and replace the local copy only after they parse.
 */
package app.core

import com.lantatix.canales.model.pro.GenresData
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.sync.withLock
import okhttp3.Request

object GenresLoader2 {

    suspend fun load(defaultPerfil: Int, forceRefresh: Boolean): GenresData? {
        // A remote perfil of 0 or less, or any failure fetching the config, falls back to
        // defaultPerfil.
        val perfil = try {
            ApiRepository.fetchRemoteConfig().perfil
                .takeIf { it > 0 } ?: defaultPerfil
        } catch (_: Throwable) {
            defaultPerfil
        }
        // cachedPage works as a change counter and is bumped whenever the requested profile or the
        // loaded data changes.
        if (perfil != GenresCache.requestedPage) {
            GenresCache.requestedPage = perfil
            GenresCache.cachedPage++
        }
        // Without a cache directory nothing is read or downloaded, and the current in-memory data
        // is returned.
        val dir = GenresCache.cacheFile ?: return GenresCache.currentData()
        val parser = GenresCache.lazySeries.value.adapter(GenresData::class.java)
        return GenresCache.scope.withLock {
            // On a profile switch the old data is dropped and the saved file for the new profile
            // is read; cachedAt 0 marks it as stale.
            if (GenresCache.loadedPage != perfil) {
                GenresCache.genresData = null
                GenresCache.loadedPage = perfil
                GenresCache.cachedAt = 0L
                GenresCache.genresData = runCatching {
                    File(dir, GenresCache.fileName(perfil))
                        .takeIf { it.exists() }?.let { parser.fromJson(it.readText()) }
                }.getOrNull()
                if (GenresCache.genresData != null) GenresCache.cachedPage++
            }
            // Data younger than 900000 ms (15 minutes) is returned unless forceRefresh is set.
            if (!forceRefresh
                && GenresCache.genresData != null
                && System.currentTimeMillis() - GenresCache.cachedAt < 900000L
            ) return@withLock GenresCache.genresData
            // cachedAt is set before downloading, so after a failed round the next unforced call
            // within 15 minutes gets the old data without retrying.
            GenresCache.cachedAt = System.currentTimeMillis()
            val etagFile = File(dir, GenresCache.fileName(perfil) + ".etag")
            // An ETag is sent only when data is in memory, because a 304 reply is answered from
            // that data.
            val knownEtag = if (GenresCache.genresData != null)
                runCatching { etagFile.readText().trim() }.getOrElse { "" } else ""

            // Se prueba cada servidor; la descarga es condicional según el ETag guardado
            for (codeBase in GenresCache.lazyMovies.value) {
                // A call that fails skips to the next server.
                val response = runCatching {
                    GenresCache.lazyHttpClient.value.newCall(
                        Request.Builder().url(
                            codeBase + if (perfil <= 1) "/generos-pro2.json" else "/generos-pro2-p" + perfil + ".json"
                        ).apply {
                            if (!knownEtag.isNullOrBlank()) header("If-None-Match", knownEtag)
                        }.build()
                    ).execute()
                }.getOrNull() ?: continue
                try {
                    if (response.code == 304 && GenresCache.genresData != null) {
                        response.close(); return@withLock GenresCache.genresData
                    }
                    if (!response.isSuccessful) {
                        response.close(); continue
                    }
                    // Writing to the ".dl" file keeps a bad download from overwriting the good
                    // local copy.
                    val tmp = File(dir, GenresCache.fileName(perfil) + ".dl")
                    FileOutputStream(tmp).use { out ->
                        response.body?.source()?.inputStream()?.copyTo(out)
                    }
                    val parsed = runCatching { parser.fromJson(tmp.readText()) }.getOrNull()
                    if (parsed == null) {
                        // Descarga no válida: se vuelve a la copia local
                        GenresCache.genresData = runCatching {
                            File(dir, GenresCache.fileName(perfil))
                                .takeIf { it.exists() }?.let { parser.fromJson(it.readText()) }
                        }.getOrNull()
                        response.close(); continue
                    }
                    tmp.renameTo(File(dir, GenresCache.fileName(perfil)))
                    response.header("ETag")?.let { etagFile.writeText(it) }
                    GenresCache.genresData = parsed
                    GenresCache.cachedPage++
                    response.close()
                    return@withLock GenresCache.genresData
                } catch (_: Throwable) {
                    runCatching { response.close() }
                }
            }
            // When every server fails, whatever data is in memory is returned, possibly null.
            return@withLock GenresCache.genresData
        }
    }
}
