/*
 * Finds and shows artwork for music artists and tracks in ImageViews, using a caller-filled
 * in-memory table, a SharedPreferences cache, and lookups against Deezer and TheAudioDB. bind and
 * mostrar clear the view first, then paint through Coil. bind may also launch a coroutine in the
 * view's lifecycle scope that calls resolve, and it keeps that job in a view tag so the next clear
 * cancels it. resolve holds one Mutex across cache read, network calls and cache write, so lookups
 * run one at a time and request's shared pacing timestamp is only touched under that lock.
 */
package com.lantatix.canales

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ApiRepository
import coil.Coil
import coil.request.ImageRequest
import com.ziontv.tv.R
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject

object MusicArtwork {
    /**
     * Keys are expected in clave form, because guardarTabla stores keys unchanged while deTabla
     * normalizes its argument before lookup.
     */
    private val tabla = ConcurrentHashMap<String, String>()
    private val mutex = Mutex()
    /**
     * The elapsedRealtime moment before which request waits; zero means no wait.
     */
    private var nextRequest = 0L
    private val http by lazy {
        ApiRepository.getClient().newBuilder()
            .callTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun bind(view: ImageView, artist: String, title: String? = null, soloTabla: Boolean = false) {
        clear(view)
        val local = deTabla(artist)
        if (local != null) pintar(view, local)
        // Returns when only the table may be used, or when the table already gave a picture and no
        // track was asked for. With a title, the table picture shows while the track lookup runs
        // and may then be replaced.
        if (soloTabla || local != null && title == null) return
        // Without a LifecycleOwner context nothing is fetched.
        val owner = view.context as? LifecycleOwner ?: return
        val job = owner.lifecycleScope.launch {
            val context = view.context
            // Falls back to the artist picture when no track artwork is found.
            val resolved = resolve(context, artist, title) ?: title?.let { resolve(context, artist) }
            // If clear ran while resolve was working, the job stops here so a reused view does not
            // get a stale picture.
            coroutineContext.ensureActive()
            if (resolved != null) pintar(view, resolved)
        }
        // Stored so the next clear or bind on this view cancels this lookup.
        view.setTag(R.id.musArtworkJob, job)
    }

    fun clave(nombre: String): String = norm(nombre)

    fun clear(view: ImageView) {
        (view.getTag(R.id.musArtworkJob) as? Job)?.cancel()
        view.setTag(R.id.musArtworkJob, null)
        // Loading null data into the same target takes the place of any Coil load still pending
        // for this view.
        Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(null).target(view).build())
        view.visibility = View.GONE
    }

    fun deTabla(artista: String): String? = tabla[clave(artista)]

    fun guardarTabla(fotos: Map<String, String>) {
        // Blank values are skipped, and later entries overwrite earlier ones with the same key.
        for ((key, value) in fotos) if (value.isNotBlank()) tabla[key] = value
    }

    fun mostrar(view: ImageView, url: String) {
        clear(view)
        pintar(view, url)
    }

    suspend fun resolve(context: Context, artist: String, title: String? = null): String? =
        withContext(Dispatchers.IO) {
            val safeArtist = artistaPrincipal(artist)
            // A credit like "A feat. B" or "A x B" is reduced to "A". A name with no letters or
            // digits left after norm returns null with no lookup and no cache entry.
            if (safeArtist.isBlank() || norm(safeArtist).isBlank()) return@withContext null
            val prefs = context.applicationContext.getSharedPreferences("music_artwork_v2", Context.MODE_PRIVATE)
            val key = if (title == null) "artist:${norm(safeArtist)}"
                else "track:${norm(safeArtist)}:${norm(title)}"
            mutex.withLock {
                // Entries hold a "url" and an "expires" time in milliseconds; unreadable JSON
                // counts as no entry.
                val cached = prefs.getString(key, null)?.let { runCatching { JSONObject(it) }.getOrNull() }
                val now = System.currentTimeMillis()
                if (cached != null && now < cached.optLong("expires"))
                    // A cached miss has a blank url, so it returns null until it expires.
                    return@withContext cached.optString("url").takeIf(String::isNotBlank)
                var url = ""
                try {
                    // Deezer first; TheAudioDB only when Deezer has nothing.
                    if (title != null) {
                        val deezer = deezerTrack(safeArtist, title)
                        url = deezer
                        val data = if (deezer.isNotBlank()) null else {
                            val o = request("https://www.theaudiodb.com/api/v1/json/123/searchtrack.php",
                                mapOf("s" to safeArtist, "t" to title))
                            o?.optJSONArray("track")?.optJSONObject(0)
                        }
                        // TheAudioDB's first result is used only when both its artist and its
                        // track match after norm.
                        if (data != null && norm(field(data, "strArtist")) == norm(safeArtist) &&
                            norm(field(data, "strTrack")) == norm(title)
                        ) {
                            url = safeUrl(field(data, "strTrackThumb"))
                            val album = field(data, "idAlbum")
                            // The album thumb fallback needs a purely numeric idAlbum, and the
                            // album's artist must match too.
                            if (url.isBlank() && album.matches(Regex("[0-9]+"))) {
                                val o = request("https://www.theaudiodb.com/api/v1/json/123/album.php",
                                    mapOf("m" to album))
                                val albumData = o?.optJSONArray("album")?.optJSONObject(0)
                                if (albumData != null && norm(field(albumData, "strArtist")) == norm(safeArtist))
                                    url = safeUrl(field(albumData, "strAlbumThumb"))
                            }
                        }
                    } else {
                        val deezer = deezerArtist(safeArtist)
                        url = deezer
                        val data = if (deezer.isNotBlank()) null else {
                            val o = request("https://www.theaudiodb.com/api/v1/json/123/search.php",
                                mapOf("s" to safeArtist))
                            o?.optJSONArray("artists")?.optJSONObject(0)
                        }
                        if (data != null && (norm(field(data, "strArtist")) == norm(safeArtist) ||
                                norm(field(data, "strArtistAlternate")) == norm(safeArtist))
                        ) url = safeUrl(field(data, "strArtistThumb"))
                    }
                    // Misses are cached for 12 hours, hits for 90 days.
                    val ttl = if (url.isBlank()) 12L * 60 * 60 * 1000 else 90L * 24 * 60 * 60 * 1000
                    // 12 hours is 43,200,000 ms and 90 days is 7,776,000,000 ms; either is added
                    // to the time read before the network calls.
                    prefs.edit().putString(key, JSONObject().put("url", url).put("expires", now + ttl).toString()).apply()
                    url.takeIf(String::isNotBlank)
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation from being turned into a null
                    // result.
                    throw e
                } catch (e: Exception) {
                    // Failed lookups, including HTTP errors and 429, are not cached, so the next
                    // call tries again.
                    null
                }
            }
        }

    private fun pintar(view: ImageView, url: String) {
        view.visibility = View.VISIBLE
        // Loads at 320 px without crossfade; a failed load hides the view again.
        Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context)
            .data(url).target(view).size(320).crossfade(false)
            .listener(onError = { _, _ -> view.visibility = View.GONE })
            .build())
    }

    // Requests are spaced at least 650 ms apart; an HTTP 429 pauses them for 65 s.
    private suspend fun request(base: String, args: Map<String, String>): JSONObject? {
        // Example: if nextRequest is 400 ms ahead, this waits 400 ms; if it has already passed,
        // the wait is zero.
        val wait = (nextRequest - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        delay(wait)
        coroutineContext.ensureActive()
        nextRequest = SystemClock.elapsedRealtime() + 650
        val url = base.toHttpUrl().newBuilder().apply { for ((k, v) in args) addQueryParameter(k, v) }.build()
        return http.newCall(Request.Builder().url(url).build()).execute().use {
            // After a 429 the IOException below still fires, and the 65 s pause applies to later
            // calls.
            if (it.code == 429) nextRequest = SystemClock.elapsedRealtime() + 65_000
            if (!it.isSuccessful) throw IOException("Artwork HTTP ${it.code}")
            // An empty body gives null; a body that is not JSON throws.
            it.body?.string()?.let { text -> JSONObject(text) }
        }
    }

    // Only https images served from TheAudioDB or the Deezer CDN are accepted.
    private fun safeUrl(url: String): String {
        val host = runCatching { url.toHttpUrl().host }.getOrNull() ?: ""
        val trusted = host == "theaudiodb.com" || host.endsWith(".theaudiodb.com") ||
            host == "dzcdn.net" || host.endsWith(".dzcdn.net")
        return if (url.startsWith("https://") && trusted) url else ""
    }

    private suspend fun deezerArtist(artist: String): String {
        val data = request("https://api.deezer.com/search/artist", mapOf("q" to artist, "limit" to "5"))
            ?.optJSONArray("data") ?: return ""
        for (i in 0 until data.length()) {
            val item = data.optJSONObject(i) ?: continue
            if (norm(field(item, "name")) == norm(artist))
                // The first matching name decides. If its pictures are blank or rejected, "" comes
                // back without checking later results.
                return safeUrl(field(item, "picture_xl").ifBlank { field(item, "picture_big") })
        }
        return ""
    }

    private suspend fun deezerTrack(artist: String, title: String): String {
        val query = "artist:\"$artist\" track:\"$title\""
        val data = request("https://api.deezer.com/search", mapOf("q" to query, "limit" to "5"))
            ?.optJSONArray("data") ?: return ""
        for (i in 0 until data.length()) {
            val track = data.optJSONObject(i) ?: continue
            val remoteArtist = track.optJSONObject("artist")?.let { field(it, "name") } ?: ""
            if (norm(remoteArtist) == norm(artist)) {
                // A matching track without an album object is skipped and the search goes on.
                val album = track.optJSONObject("album") ?: continue
                return safeUrl(field(album, "cover_xl").ifBlank { field(album, "cover_big") })
            }
        }
        return ""
    }

    /**
     * org.json returns the text "null" for a JSON null, which is mapped to empty just like a
     * missing key.
     */
    private fun field(j: JSONObject, key: String): String = j.optString(key).takeUnless { it == "null" }.orEmpty()
    /**
     * Whatever Musica.sinAcentos returns, every character outside a-z and 0-9 is removed before
     * comparison.
     */
    private fun norm(s: String): String = Musica.sinAcentos(s).replace(Regex("[^a-z0-9]"), "")

    /** The main artist of a credit: what comes before "feat.", "ft.", "x", "&" or a comma. */
    private fun artistaPrincipal(artist: String): String =
        artist.split(Regex("(?i)\\s+(feat\\.?|ft\\.?|x|&)\\s+|,")).first().trim()
}
