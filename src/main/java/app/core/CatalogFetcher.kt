/*
 * Looks up a trailer for one title through a shared cache keyed by kind, tmdb, normalized title
 * and year, with the whole lookup held under the cache mutex so concurrent callers run one at a
 * time. A missing or expired entry triggers a blocking request for catalog.json on the base URL.
 * The response is size-capped, version-checked and filtered to allowed media links, and the list
 * it yields (or, on failure, the old items) is cached. The cached list is then searched by tmdb,
 * falling back to year plus normalized title. CatalogFetcher exposes the same call as a suspend
 * lambda.
 */
package app.core

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URI
import kotlin.text.Charsets

internal suspend fun fetchCatalogItem(kind: String, tmdb: String?, title: String, year: String): TrailerEntry? {
    return CatalogCache.mutex.withLock {
        val now = SystemClock.elapsedRealtime()
        // A null tmdb and an empty one build the same key, e.g. kind "movie", no tmdb, year "2020"
        // gives "movie||<normalized title>|2020".
        val key = "$kind|${tmdb ?: ""}|${CatalogCache.normalizeName(title)}|$year"
        var items = CatalogCache.entries[key]?.items ?: emptyList()
        // With no cached entry the expiry counts as 0, so the first call for a key always fetches;
        // elapsedRealtime keeps expiries unaffected by wall-clock changes.
        if (now >= (CatalogCache.entries[key]?.expiresAt ?: 0L)) {
            try {
                val url = (CatalogCache.baseUrl.value + "catalog.json").toHttpUrl().newBuilder()
                    .addQueryParameter("kind", kind)
                    .addQueryParameter("tmdb", tmdb ?: "")
                    .addQueryParameter("name", CatalogCache.normalizeName(title))
                    .addQueryParameter("year", year)
                    .build()
                val request = Request.Builder().url(url).build()
                CatalogCache.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Catálogo no disponible")
                    val body = response.body ?: throw IOException("Sin catálogo")
                    val bytes = ByteArrayOutputStream()
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            // The limit is checked before writing, so the buffer never exceeds
                            // 100000 bytes: 95000 buffered plus an 8192-byte read throws, and the
                            // catch below keeps the old items.
                            if (bytes.size() + count > 100000) throw IOException("Catálogo demasiado grande")
                            bytes.write(buffer, 0, count)
                        }
                    }
                    val root = JSONObject(bytes.toByteArray().toString(Charsets.UTF_8))
                    // optInt gives 0 when "version" is absent, so a catalogue without it is
                    // rejected like a wrong version.
                    if (root.optInt("version") != 1) throw IOException("Versión de catálogo")
                    val array = root.optJSONArray("entries") ?: throw IOException("Sin entradas")
                    val parsed = ArrayList<TrailerEntry>()
                    for (i in 0 until array.length()) {
                        val item = array.optJSONObject(i) ?: continue
                        val mediaUrl = runCatching {
                            // Relative links resolve against the base URL, while the check below
                            // compares host and port with mediaBase; an unparsable link skips only
                            // that entry.
                            URI(CatalogCache.baseUrl.value).resolve(item.optString("url"))
                        }.getOrNull() ?: continue
                        // Only plain http .mp4 files under /media/ on the media server are accepted.
                        if (mediaUrl.scheme != "http" || mediaUrl.host != CatalogCache.mediaBase.value.host ||
                            mediaUrl.port != CatalogCache.mediaBase.value.port || !mediaUrl.path.startsWith("/media/") || !mediaUrl.path.endsWith(".mp4")
                        ) continue
                        parsed.add(TrailerEntry(
                            item.optString("kind"), item.optString("tmdb"), item.optString("title"), item.optString("year"),
                            mediaUrl.toString(), item.optString("credit")
                        ))
                    }
                    items = parsed
                    // A successful fetch is trusted for 300000 ms, i.e. five minutes, even when it
                    // yields an empty list.
                    CatalogCache.entries[key] = CacheEntry(now + 300_000L, parsed)
                }
            } catch (e: Exception) {
                // On failure keep the cached items and retry after a shorter delay.
                CatalogCache.entries[key] = CacheEntry(now + 30_000L, items)
            }
            // At most one key, the first the map iterates, is dropped per fetch once the cache
            // passes 128 entries.
            if (CatalogCache.entries.size > 128) CatalogCache.entries.remove(CatalogCache.entries.keys.first())
        }
        // A tmdb match wins; the title fallback needs a non-blank year and compares normalized
        // titles on both sides.
        items.firstOrNull { it.kind == kind && tmdb != null && tmdb.isNotBlank() && it.tmdb == tmdb }
            ?: items.firstOrNull { it.kind == kind && year.isNotBlank() && it.year == year &&
                CatalogCache.normalizeName(it.title) == CatalogCache.normalizeName(title) }
    }
}

/** One entry of the trailer catalogue: the title it belongs to and the media file to play. */
data class TrailerEntry(
    val kind: String,
    val tmdb: String,
    val title: String,
    val year: String,
    val url: String,
    val credit: String,
)

/** Coroutine body that runs [fetchCatalogItem] for one title. */
internal class CatalogFetcher(
    private val kind: String,
    private val tmdb: String?,
    private val title: String,
    private val year: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> TrailerEntry? {
    override suspend fun invoke(scope: CoroutineScope) = fetchCatalogItem(kind, tmdb, title, year)
}
