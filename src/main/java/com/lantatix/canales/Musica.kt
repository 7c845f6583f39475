/*
 * Fetches a music catalog over HTTP from HostCache.host and keeps it in memory: genres (also saved
 * to disk), artists and tracks per genre, search results, artist photos, videos and karaoke
 * videos. The genre list works as a version marker, because when refrescarGeneros sees a different
 * list or total it clears every detail cache and the record of requested photos. Call init before
 * cargarGeneros; otherwise genresFile stays null and genres are neither read from nor written to
 * disk. Most requests go through pedir, which turns any failure into null, and callers turn that
 * null into an empty list.
 */
package com.lantatix.canales

import android.os.SystemClock
import app.core.ApiRepository
import app.core.ArtistNameNormalizer
import app.core.Entry
import app.core.HostCache
import app.core.MusicCatalogParser
import okhttp3.Request
import app.core.WeightedLruCache
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.net.URLEncoder
import java.text.Normalizer
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject

/**
 * Catálogo de música del servidor: géneros, artistas, pistas, fotos y videos, con cachés en memoria.
 */
object Musica {
    /**
     * 15 × 60,000 = 900,000 ms. Once the genre list is this old, cargarGeneros starts a background
     * refresh, and below this age refrescarGeneros skips the request unless forced.
     */
    private const val GENRES_REFRESH_MS = 15 * 60_000L

    /**
     * Artist lists keyed by genre id; the weigher counts each list by its number of elements
     * rather than as one entry.
     */
    private val cacheArtistas = WeightedLruCache(32, 60_000) {
        (it as List<*>).size
    }

    // Pistas por artista, con clave "generoId|nombre1|nombre2...".
    private val cachePistasArtista = WeightedLruCache(200, 20_000) {
        (it as List<*>).size
    }
    /**
     * Unbounded map that only invalidarDetalles clears; pistasDe stores only non-empty lists here.
     */
    private val cachePistasGenero = ConcurrentHashMap<Int, List<MusicTrack>>()

    /**
     * Ungrouped tracks keyed by genre id, each list weighed by its size.
     */
    private val cachePistasSueltas = WeightedLruCache(16, 30_000) {
        (it as List<*>).size
    }

    // Claves de fotos ya pedidas ("g<id>" para las de un género entero).
    private val fotosPedidas: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile
    var generos: List<MusicGenre> = emptyList()
        private set

    /** Total de la colección (el campo "total" de generos.json). */
    @Volatile
    var totalPistas = 0
        private set

    /**
     * Wall-clock time of the last refresh attempt, or the saved file's modification time after a
     * disk load; staleness is measured from it.
     */
    @Volatile
    private var genresCheckedMs = 0L
    /**
     * Serializes the disk load and the network refresh; both re-check their condition after taking
     * the lock.
     */
    private val genresLock = Mutex()
    /**
     * SupervisorJob keeps a failed background refresh from cancelling the scope; nothing here ever
     * cancels it.
     */
    private val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Stays null until init runs; while null, cargarGeneros skips the disk and refrescarGeneros
     * skips saving.
     */
    private var genresFile: File? = null

    @Volatile
    var videos: List<MusicVideo> = emptyList()
        private set

    /** Videos de karaoke (con "ruta" bajo `karaoke/`). */
    @Volatile
    var karaokes: List<MusicVideo> = emptyList()
        private set

    /** Total del catálogo de karaokes (el campo "total" de karaoke/catalogo.json). */
    @Volatile
    var karaokeTotal = 0
        private set

    /**
     * SystemClock.elapsedRealtime of the last successful karaoke load, so changing the wall clock
     * does not affect the one-minute reuse.
     */
    private var karaokeCargado = 0L

    /**
     * Last input list and its grouping, used as a memo by agruparArtistas and reset by
     * invalidarDetalles.
     */
    private var groupedArtists: List<MusicArtistGroup> = emptyList()
    private var groupedSource: List<MusicArtist>? = null

    internal val moshi by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    /** Archivo donde se guarda el último generos.json, uno por servidor. */
    fun init(filesDir: File) {
        // The name holds the hash of the generos.json URL for the host at init time, so each host
        // gets its own file; it is computed once, here.
        genresFile = File(filesDir, "music-genres-" + ("http://" + HostCache.host + "/generos.json").hashCode() + ".json")
    }

    /** El nombre del género por id; vacío si todavía no hay catálogo. */
    fun nombreGenero(id: Int): String = generos.firstOrNull { it.id == id }?.nombre.orEmpty()

    /** Pide [url] y la lee con [leer]; null si falla la red o la respuesta no es exitosa. */
    internal fun <T> pedir(url: String, leer: (okio.BufferedSource) -> T): T? =
        runCatching {
            // runCatching also covers a malformed URL and exceptions thrown by leer; use closes
            // the response after leer returns, so leer must read everything it needs before then.
            ApiRepository.getClient().newCall(Request.Builder().url(url).build())
                .execute().use { r -> if (r.isSuccessful) r.body?.source()?.let(leer) else null }
        }.getOrNull()

    /**
     * Runs when the genre catalog changes. Clearing fotosPedidas lets photos be requested again.
     */
    private fun invalidarDetalles() {
        cacheArtistas.invalidateAll()
        cachePistasArtista.invalidateAll()
        cachePistasSueltas.invalidateAll()
        cachePistasGenero.clear()
        fotosPedidas.clear()
        groupedSource = null
        groupedArtists = emptyList()
    }

    /** Agrupa los artistas por nombre normalizado, ordenados por cantidad de pistas y luego por clave. */
    @Synchronized
    fun agruparArtistas(artistas: List<MusicArtist>): List<MusicArtistGroup> {
        // The memo check compares identity: an equal list that is a different instance is grouped
        // again.
        if (groupedSource === artistas) return groupedArtists

        // The normalizer receives every artist name in the input, not only the names of one group.
        val normalizador = ArtistNameNormalizer(ArrayList(artistas.map { it.nombre }))
        // Each group sums the track counts of its members. It is flagged doubtful only when that
        // sum is under 2 and every member is dudoso; for example, members with 1 and 0 tracks,
        // both dudoso, give 1 and true. Groups are then sorted by count descending, with ties
        // ordered by key.
        return artistas.groupBy { normalizador.normalizeArtist(it.nombre) }
            .map { (key, bloque) ->
                MusicArtistGroup(
                    key,
                    normalizador.resolveArtist(key, bloque.first().nombre),
                    bloque.sumOf { it.cuantas },
                    bloque.map { it.nombre },
                    bloque.sumOf { it.cuantas } < 2 && bloque.all { it.dudoso },
                )
            }
            .sortedWith(compareByDescending<MusicArtistGroup> { it.cuantas }.thenBy { it.key })
            .also {
                // The memo is updated only after grouping has finished.
                groupedSource = artistas
                groupedArtists = it
            }
    }

    /** Artistas del género que ya están en caché, sin pedir nada a la red. */
    fun artistasBajados(generoId: Int): List<MusicArtist> =
        synchronized(cacheArtistas) { (cacheArtistas.entries[generoId] as Entry?)?.value as List<MusicArtist>? } ?: emptyList()

    suspend fun artistasDe(generoId: Int): List<MusicArtist> = withContext(Dispatchers.IO) {
        // A null from pedir reaches the caller as an empty list.
        cacheArtistas.getOrLoad(generoId) {
            pedir("http://" + HostCache.host + "/genero/" + generoId + "/artistas.json", MusicCatalogParser::parseArtistSection)
        } as List<MusicArtist>? ?: emptyList()
    }

    suspend fun buscar(texto: String): List<MusicTrack> = withContext(Dispatchers.IO) {
        val q = texto.trim()
        // Trimmed queries under 2 characters return empty without a request; for example, " a "
        // becomes "a".
        if (q.length < 2) return@withContext emptyList()
        pedir("http://" + HostCache.host + "/buscar.json?q=" + URLEncoder.encode(q, "UTF-8"), MusicCatalogParser::parseTrackSection)
            ?: emptyList()
    }

    /** Pide las fotos que todavía no están en la tabla ni se pidieron antes (hasta 200 por vez). */
    suspend fun cargarFotosDe(nombres: List<String>): Unit = withContext(Dispatchers.IO) {
        // Names become artwork keys; blanks and duplicates are dropped, as are keys already in the
        // table or already requested. Because the sequence is lazy, take(200) stops the scan at
        // 200 keys, and the rest are left for later calls.
        val faltan = nombres.asSequence()
            .map(MusicArtwork::clave)
            .filter { it.isNotBlank() }
            .distinct()
            .filter { MusicArtwork.deTabla(it) == null && !fotosPedidas.contains(it) }
            .take(200)
            .toList()
        if (faltan.isEmpty()) return@withContext
        // Each key is sent as a repeated parameter, for example "?n=a&n=b".
        val fotos = pedir(
            "http://" + HostCache.host + "/fotos.json" +
                faltan.joinToString("&", "?") { "n=" + URLEncoder.encode(it, "UTF-8") },
            MusicCatalogParser::parsePhotoUrls,
        )
        // Keys are marked as requested only after a successful response, so a failed request can
        // be retried. Keys the server returned no photo for still count as requested until
        // invalidarDetalles runs.
        if (fotos != null) {
            fotosPedidas.addAll(faltan)
            MusicArtwork.guardarTabla(fotos)
        }
    }

    suspend fun cargarFotosDelGenero(generoId: Int): Unit = withContext(Dispatchers.IO) {
        // add returns false when the marker is already present, so the marker claims the genre
        // before the request and a concurrent or repeated call returns at once.
        if (!fotosPedidas.add("g$generoId")) return@withContext
        val fotos = pedir("http://" + HostCache.host + "/fotos.json?g=" + generoId, MusicCatalogParser::parsePhotoUrls)
        if (fotos == null) {
            // Se permite volver a pedirlas más tarde.
            fotosPedidas.remove("g$generoId")
        } else {
            MusicArtwork.guardarTabla(fotos)
        }
    }

    /** Géneros: primero los guardados en disco; si están viejos se refrescan en segundo plano. */
    suspend fun cargarGeneros(forzar: Boolean = false): Boolean = withContext(Dispatchers.IO) {
        // The non-forced path loads from disk at most once, checking again under the lock in case
        // another caller already filled generos.
        if (!forzar) {
            if (generos.isEmpty()) {
                genresLock.withLock {
                    if (generos.isEmpty()) {
                        val guardado = try {
                            // Any read or parse failure is handled as if no file were saved.
                            genresFile?.takeIf { it.exists() }?.source()?.buffer()?.use { MusicCatalogParser.parseGenreResponse(it) }
                        } catch (_: Exception) {
                            null
                        }
                        if (guardado != null && guardado.second.isNotEmpty()) {
                            totalPistas = guardado.first
                            generos = guardado.second
                            // The file's age decides staleness; for example, a file written 20
                            // minutes ago starts a background refresh right away.
                            genresCheckedMs = genresFile?.lastModified() ?: 0L
                        }
                    }
                }
            }
            if (generos.isNotEmpty()) {
                // A stale list is still returned at once (true); the refresh runs without being
                // awaited.
                if (System.currentTimeMillis() - genresCheckedMs >= GENRES_REFRESH_MS) {
                    background.launch { refrescarGeneros(forzar = false) }
                }
                return@withContext true
            }
        }
        // Reached when forced, or when no genres came from memory or disk; the caller waits for
        // this request and gets its result.
        refrescarGeneros(forzar)
    }

    /** Pide generos.json y, si cambió, invalida las cachés de detalle y lo guarda en disco. */
    private suspend fun refrescarGeneros(forzar: Boolean): Boolean =
        genresLock.withLock {
            // A refresh that finished while this call waited for the lock makes this one a no-op,
            // unless forced.
            if (!forzar && generos.isNotEmpty() && System.currentTimeMillis() - genresCheckedMs < GENRES_REFRESH_MS) {
                return@withLock true
            }
            // The time is set before the request, so even a failed attempt makes the next
            // background retry wait the full interval.
            genresCheckedMs = System.currentTimeMillis()
            val respuesta = pedir("http://" + HostCache.host + "/generos.json", MusicCatalogParser::parseGenreResponse)
            if (respuesta != null && respuesta.second.isNotEmpty()) {
                // With the same list but a total that changes from 1000 to 1002, the caches are
                // still cleared; a forced refresh always clears them.
                val cambio = forzar || generos != respuesta.second || totalPistas != respuesta.first
                if (cambio) invalidarDetalles()
                totalPistas = respuesta.first
                generos = respuesta.second
                try {
                    genresFile?.let {
                        // Writing to a .tmp file and renaming it means the real file is never left
                        // half-written. A failed write or rename (check throws) is ignored, and
                        // the in-memory catalog is already updated.
                        val tmp = File(it.parentFile, it.name + ".tmp")
                        tmp.writeText(moshi.adapter(MusicGenreList::class.java).toJson(MusicGenreList(respuesta.first, respuesta.second)))
                        check(tmp.renameTo(it))
                    }
                } catch (_: Exception) {
                }
                true
            } else {
                // On a failed or empty response the old catalog stays, and the result says whether
                // one exists.
                generos.isNotEmpty()
            }
        }

    /**
     * Catálogo de videos; si ya está cargado y no se fuerza, no se vuelve a pedir.
     *
     * @param forzar true vuelve a pedir el catálogo.
     * @return el catálogo actual.
     */
    suspend fun cargarVideos(forzar: Boolean = false): List<MusicVideo> = withContext(Dispatchers.IO) {
        // Once videos are loaded they never expire; only forzar requests them again.
        if (videos.isNotEmpty() && !forzar) return@withContext videos
        val v = runCatching {
            val request = Request.Builder().url("http://" + HostCache.host + "/videos.json").build()
            // The whole body is read as a string and parsed with Moshi; any failure gives null.
            ApiRepository.getClient().newCall(request).execute().use { r ->
                if (r.isSuccessful) {
                    r.body?.string()?.let { body ->
                        moshi.adapter(MusicVideoList::class.java).fromJson(body)?.videos
                    }
                } else {
                    null
                }
            }
        }.getOrNull()
        // An empty or failed result keeps the previous list, which may itself be empty.
        if (!v.isNullOrEmpty()) videos = v
        return@withContext videos
    }

    /** Catálogo de karaokes; se reutiliza por un minuto salvo que se fuerce. */
    suspend fun cargarKaraoke(forzar: Boolean = false): List<MusicVideo>? = withContext(Dispatchers.IO) {
        val ahora = SystemClock.elapsedRealtime()
        // The list is reused for 60,000 ms of elapsed time, and an empty list is always requested
        // again.
        if (!forzar && karaokes.isNotEmpty() && ahora - karaokeCargado < 60_000) return@withContext karaokes
        val v = runCatching {
            ApiRepository.getClient().newCall(Request.Builder()
                .url("http://" + HostCache.host + "/video/karaoke/catalogo.json").build()).execute().use { r ->
                if (r.isSuccessful) {
                    // The body is parsed twice: by Moshi for the list, and as a JSONObject for
                    // "total", which defaults to the filtered count. Only entries marked karaoke
                    // whose ruta starts with "karaoke/" are kept, and state changes only when
                    // parsing produced a list.
                    r.body?.string()?.let { body ->
                        moshi.adapter(MusicVideoList::class.java).fromJson(body)?.videos?.let { lista ->
                            val filtrados = lista.filter { it.karaoke && it.ruta.startsWith("karaoke/") }
                            // El total se lee aparte del listado.
                            karaokeTotal = JSONObject(body).optInt("total", filtrados.size)
                            karaokes = filtrados
                            karaokeCargado = ahora
                            filtrados
                        }
                    }
                } else {
                    null
                }
            }
        }.getOrNull()
        // Returns null only when this request failed and no earlier list exists.
        v ?: karaokes.ifEmpty { null }
    }

    suspend fun pistasDe(generoId: Int): List<MusicTrack> = withContext(Dispatchers.IO) {
        // A cached genre is returned without a request, until invalidarDetalles clears it.
        cachePistasGenero[generoId]?.let { return@withContext it }
        val lista = pedir("http://" + HostCache.host + "/genero/" + generoId + ".json", MusicCatalogParser::parseTrackSection)
            ?: emptyList()
        // Empty results are not cached, so an empty or failed genre is requested again on the next
        // call.
        if (lista.isNotEmpty()) cachePistasGenero[generoId] = lista
        lista
    }

    suspend fun pistasDeArtista(generoId: Int, nombres: List<String>): List<MusicTrack> = withContext(Dispatchers.IO) {
        // Without names no request is made.
        if (nombres.isEmpty()) return@withContext emptyList()
        // Names keep their given order, so genre 3 with ["A","B"] gives "3|A|B", a different key
        // from "3|B|A".
        val clave = generoId.toString() + "|" + nombres.joinToString("|")
        cachePistasArtista.getOrLoad(clave) {
            pedir(
                "http://" + HostCache.host + "/artista.json?g=" + generoId +
                    nombres.joinToString("") { "&n=" + URLEncoder.encode(it, "UTF-8") },
                MusicCatalogParser::parseTrackSection,
            )
        } as List<MusicTrack>? ?: emptyList()
    }

    suspend fun pistasSueltas(generoId: Int): List<MusicTrack> = withContext(Dispatchers.IO) {
        // A null from pedir reaches the caller as an empty list.
        cachePistasSueltas.getOrLoad(generoId) {
            pedir("http://" + HostCache.host + "/sueltas.json?g=" + generoId, MusicCatalogParser::parseTrackSection)
        } as List<MusicTrack>? ?: emptyList()
    }

    /** En minúsculas y sin marcas diacríticas, para comparar nombres. */
    fun sinAcentos(s: String): String =
        Normalizer.normalize(s.lowercase(Locale.ROOT), Normalizer.Form.NFD).replace(TILDES, "")

    /**
     * \p{Mn} matches nonspacing marks. After lowercasing and NFD, which splits "ó" into "o" plus a
     * combining accent, sinAcentos turns "Canción" into "cancion".
     */
    private val TILDES = Regex("\\p{Mn}+")

}
