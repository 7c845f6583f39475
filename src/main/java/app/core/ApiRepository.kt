package app.core

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.model.RemoteConfig
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.UserInfo
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodStream
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * The panel's catalogue for the stored account: each list is kept in memory and in a file of
 * cacheDir (movies.json, movie_cats.json, series.json, series_cats.json, live.json,
 * live_cats.json) and fetched from the panel when neither holds it (the live lists on each read);
 * plus the remote config.
 */
object ApiRepository {
    /** The panel key: a hidden value, left blank. */
    @JvmField val apiKey: String = ""

    /** Set by the application to its cache directory; without it nothing is kept on disk. */
    @JvmField var cacheDir: File? = null

    val mutex = Mutex()
    var movies: List<VodStream>? = null
    var movieCategories: List<VodCategory>? = null
    var series: List<Series>? = null
    var seriesCategories: List<SeriesCategory>? = null
    var live: List<LiveStream>? = null
    var liveCategories: List<LiveCategory>? = null

    /** Bumped whenever the account's lists are dropped, so snapshots built on them are rebuilt. */
    @Volatile var distributionOrder = 0
    /** Bumped whenever the free sources received differ from the last ones. */
    @Volatile var distributionPrefix = 0

    /** Requests counted by DelayedTask2 kind 1, and how many of them failed. */
    @JvmField @Volatile var requestCount = 0
    @JvmField @Volatile var failureCount = 0
    /** Told after each counted request; copy-on-write so they may come and go while being told. */
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<ResultSupplier>()
    private var extrasJson: String? = null

    private var remoteConfig: RemoteConfig? = null
    private var remoteJson: String? = null

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val service = ApiService(client)

    @JvmStatic fun getClient(): OkHttpClient = client

    @JvmStatic fun getService(): ApiService = service

    /** True when the panel accepts the account (auth 1, status Active or absent). */
    suspend fun authenticate(user: String, pass: String): Boolean = try {
        service.authenticate(user, pass).userInfo?.isValid == true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    /** The stored account's info; null when the panel refuses the account (auth 0). */
    suspend fun getUserInfo(prefs: SettingsStore): UserInfo? =
        service.authenticate(prefs.getUser(), prefs.getPass()).userInfo?.takeIf { it.auth == 1 }

    fun <T> loadCachedList(cls: Class<T>, name: String): List<T>? {
        val f = File(cacheDir ?: return null, name)
        return try {
            if (f.exists()) service.parseList(f.readText(), cls) else null
        } catch (e: Exception) {
            null
        }
    }

    fun <T> saveList(name: String, cls: Class<T>, list: List<T>) {
        val dir = cacheDir ?: return
        try {
            val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, cls)
            File(dir, name).writeText(service.moshi.adapter<List<T>>(type).toJson(list))
        } catch (e: Exception) {
        }
    }

    /**
     * Memory, then the account's file, then the panel (kept in both). A [fresh] list (the live
     * ones) asks the panel on each read; when the panel can't be reached, the caller gets the failure.
     */
    private suspend fun <T> cached(
        user: String, name: String, cls: Class<T>, get: () -> List<T>?, set: (List<T>) -> Unit,
        fresh: Boolean = false, fetch: suspend () -> List<T>,
    ): List<T> {
        ensureAccount(user, HostCache.host)
        if (!fresh) (get() ?: withContext(Dispatchers.IO) { loadCachedList(cls, name) }?.also(set))?.let { return it }
        val list = fetch()
        set(list)
        withContext(Dispatchers.IO) { saveList(name, cls, list) }
        return list
    }

    suspend fun getLiveCategories(user: String, pass: String): List<LiveCategory> =
        cached(user, "live_cats.json", LiveCategory::class.java, { liveCategories }, { liveCategories = it }, true) {
            service.getLiveCategories(user, pass)
        }

    suspend fun getLiveStreams(user: String, pass: String): List<LiveStream> =
        cached(user, "live.json", LiveStream::class.java, { live }, { live = it }, true) { service.getLiveStreams(user, pass) }

    suspend fun getVodCategories(user: String, pass: String): List<VodCategory> =
        cached(user, "movie_cats.json", VodCategory::class.java, { movieCategories }, { movieCategories = it }) {
            service.getVodCategories(user, pass)
        }

    suspend fun getVodStreams(user: String, pass: String): List<VodStream> =
        cached(user, "movies.json", VodStream::class.java, { movies }, { movies = it }) { service.getVodStreams(user, pass) }

    suspend fun getSeriesCategories(user: String, pass: String): List<SeriesCategory> =
        cached(user, "series_cats.json", SeriesCategory::class.java, { seriesCategories }, { seriesCategories = it }) {
            service.getSeriesCategories(user, pass)
        }

    suspend fun getSeries(user: String, pass: String): List<Series> =
        cached(user, "series.json", Series::class.java, { series }, { series = it }) { service.getSeries(user, pass) }

    suspend fun getVodInfo(user: String, pass: String, vodId: Long): VodInfo = service.getVodInfo(user, pass, vodId)

    suspend fun getSeriesInfo(user: String, pass: String, seriesId: Long): SeriesInfo =
        service.getSeriesInfo(user, pass, seriesId)

    /** The short EPG of one channel (get_short_epg), sorted; empty on any failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchEpg(user: String, pass: String, streamId: Long): List<Programa> =
        withContext(Dispatchers.IO, EpgFetchCoroutine2(user, pass, streamId, null) as suspend CoroutineScope.() -> List<Programa>)

    /** Drops the account's lists from memory and disk, so the next read asks the panel. */
    @JvmStatic fun clearCache() {
        distributionOrder++
        movies = null; movieCategories = null; series = null
        seriesCategories = null; live = null; liveCategories = null
        val dir = cacheDir ?: return
        listOf("movies.json", "movie_cats.json", "series.json", "series_cats.json", "live.json", "live_cats.json")
            .forEach { File(dir, it).delete() }
    }

    /** The remote config, applied by RemoteConfigLoader to the adult filter and the list rules. */
    suspend fun fetchRemoteConfig(): RemoteConfig = RemoteConfigLoader()()

    /** The panel's remote config; the last one received (or the defaults) when the panel can't be read. */
    suspend fun fetchPanelConfig(): RemoteConfig = try {
        val json = service.getRemoteConfig()
        val config = service.moshi.adapter(RemoteConfig::class.java).fromJson(json) ?: RemoteConfig()
        remoteJson = json
        remoteConfig = config
        config
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        remoteConfig ?: RemoteConfig()
    }

    /** The last remote config as received, or null before the first one. */
    @JvmStatic fun remoteConfigJson(): JSONObject? = remoteJson?.let {
        try { JSONObject(it) } catch (e: Exception) { null }
    }

    @JvmStatic fun isMusicEnabled(): Boolean = remoteConfig?.musica == true

    @JvmStatic fun isGamesEnabled(): Boolean = remoteConfig?.juegos == true

    /** Opens the games, straight into [juego] when given. */
    @JvmStatic fun openGames(activity: Activity, juego: String?) {
        activity.startActivity(Intent().setClassName(activity, "com.lantatix.juegos.JuegosActivity").putExtra("juegos_directo", juego))
    }

    /** The device facts sent with the activation request, as query parameters. */
    @JvmStatic fun getDeviceInfo(): String = "&sdk=" + Build.VERSION.SDK_INT

    /**
     * Tells the own panel which channel the device plays ([quality] "auto") or reports as failing
     * ("manual"), with its name and where it was picked; true when the panel took it.
     */
    suspend fun reportStream(
        deviceCode: String, streamId: Long, streamName: String = "", source: String = "", quality: String = "auto",
    ): Boolean = withContext(Dispatchers.IO) {
        fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
        service.get(HostCache.baseUrl() + "/api/reporte?code=" + enc(deviceCode) + "&key=" + apiKey + "&id=" + streamId +
            "&nombre=" + enc(streamName) + "&fuente=" + enc(source) + "&modo=" + enc(quality))
        true
    }

    /**
     * The free sources: (section name, channel) pairs from the own panel, kept in libres.json;
     * null when the panel can't be read.
     */
    suspend fun fetchExtras(): List<Pair<String, LiveStream>>? = withContext(Dispatchers.IO) {
        try {
            val json = service.get(HostCache.baseUrl() + "/api/libres")
            if (json != extrasJson) { extrasJson = json; distributionPrefix++ }
            parseExtras(json).also { cacheDir?.let { File(it, "libres.json").writeText(json) } }
        } catch (e: Exception) {
            null
        }
    }

    /** The free sources last received, or null when none were kept. */
    suspend fun fetchFallbackExtras(): List<Pair<String, LiveStream>>? = withContext(Dispatchers.IO) {
        try {
            File(cacheDir ?: return@withContext null, "libres.json").takeIf { it.exists() }?.let { parseExtras(it.readText()) }
        } catch (e: Exception) {
            null
        }
    }

    private fun parseExtras(json: String): List<Pair<String, LiveStream>> {
        val arr = JSONArray(json)
        val adapter = service.moshi.adapter(LiveStream::class.java)
        return (0 until arr.length()).mapNotNull { i ->
            val o = arr.getJSONObject(i)
            adapter.fromJson(o.toString())?.let { o.optString("seccion") to it }
        }
    }

    /** The radio stations among the free sources, one group a country (the section's name). */
    suspend fun loadCountryGroups(): List<ChannelGroup4> =
        (fetchExtras() ?: fetchFallbackExtras() ?: emptyList())
            .filter { it.first.contains("RADIO", true) || it.first.contains("EMISORA", true) }
            .groupBy({ it.first }, { it.second })
            .map { (name, channels) -> ChannelGroup4(name, channels) }

    /** Registers the account on the device (/api/autoactivar): "ok", "vencida", "suspendida", "error_cuenta" or null. */
    @Suppress("UNCHECKED_CAST")
    suspend fun autoActivate(code: String, user: String, pass: String, host: String, model: String): String? =
        withContext(Dispatchers.IO, AutoActivateCall(code, user, pass, host, model, null) as suspend CoroutineScope.() -> String?)

    /** Starts ([updateRecord] false) or ends a theme trial (/api/probar_tema): the seconds left, or null when refused. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchThemeLeft(code: String, tema: String, updateRecord: Boolean): Long? =
        withContext(Dispatchers.IO, FetchThemeLeftTask(code, tema, updateRecord, null) as suspend CoroutineScope.() -> Long?)

    /** The special catalogue theme's JSON text (TvHelper.parseThemeConfig), or null when it can't be read. */
    @JvmStatic fun fetchThemeRaw(): String? = try {
        service.get(HostCache.baseUrl() + "/api/especial")
    } catch (e: Exception) {
        null
    }

    /** When the live categories were last asked of the panel (LiveCategoryCacheLoader); 0 makes the next call ask again. */
    @Volatile var lastCategoryFetch = 0L

    /** The age of the kept channel list (live.json) as the idle check reads it; 0 when there is none. */
    fun cacheAge(): Long = cacheDir?.let { File(it, "live.json") }?.takeIf { it.exists() }
        ?.let { (System.currentTimeMillis() - it.lastModified()).coerceAtLeast(0L) } ?: 0L

    /** Counts a request ([force]: as failed too) and tells the listeners, on the main thread (DelayedTask2 kind 1). */
    fun notifyUpdated(force: Boolean) {
        AppLifecycleTracker.mainHandler.post(DelayedTask2(1, force))
    }

    /** The live categories kept: those with an id and a name. */
    fun normalizeLiveCategories(list: List<LiveCategory>): List<LiveCategory> =
        list.filter { it.categoryId.isNotBlank() && it.categoryName.isNotBlank() }
}
