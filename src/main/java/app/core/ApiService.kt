package app.core

import android.content.Context
import com.lantatix.canales.model.ActivationResponse
import com.lantatix.canales.model.AuthResponse
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodStream
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/** The Xtream panel's player_api.php and the remote config, over HTTP to HostCache's host. */
class ApiService(private val client: OkHttpClient) {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun get(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw IOException("HTTP " + r.code)
            r.body?.string().orEmpty()
        }

    private suspend fun playerApi(user: String, pass: String, action: String?, extra: String = ""): String =
        withContext(Dispatchers.IO) {
            get(HostCache.baseUrl() + "/player_api.php?username=" + URLEncoder.encode(user, "UTF-8") +
                "&password=" + URLEncoder.encode(pass, "UTF-8") + (action?.let { "&action=$it" } ?: "") + extra)
        }

    fun <T> parseList(json: String, cls: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, cls)).fromJson(json).orEmpty()

    private fun <T> parse(json: String, cls: Class<T>): T =
        moshi.adapter(cls).fromJson(json) ?: throw IOException("empty reply")

    suspend fun authenticate(user: String, pass: String): AuthResponse =
        parse(playerApi(user, pass, null), AuthResponse::class.java)

    suspend fun getLiveCategories(user: String, pass: String): List<LiveCategory> =
        parseList(playerApi(user, pass, "get_live_categories"), LiveCategory::class.java)

    suspend fun getLiveStreams(user: String, pass: String): List<LiveStream> =
        parseList(playerApi(user, pass, "get_live_streams"), LiveStream::class.java)

    suspend fun getVodCategories(user: String, pass: String): List<VodCategory> =
        parseList(playerApi(user, pass, "get_vod_categories"), VodCategory::class.java)

    suspend fun getVodStreams(user: String, pass: String): List<VodStream> =
        parseList(playerApi(user, pass, "get_vod_streams"), VodStream::class.java)

    suspend fun getSeriesCategories(user: String, pass: String): List<SeriesCategory> =
        parseList(playerApi(user, pass, "get_series_categories"), SeriesCategory::class.java)

    suspend fun getSeries(user: String, pass: String): List<Series> =
        parseList(playerApi(user, pass, "get_series"), Series::class.java)

    suspend fun getVodInfo(user: String, pass: String, vodId: Long): VodInfo =
        parse(playerApi(user, pass, "get_vod_info", "&vod_id=$vodId"), VodInfo::class.java)

    suspend fun getSeriesInfo(user: String, pass: String, seriesId: Long): SeriesInfo =
        parse(playerApi(user, pass, "get_series_info", "&series_id=$seriesId"), SeriesInfo::class.java)

    /** The own panel's remote config, as its JSON text. */
    suspend fun getRemoteConfig(): String =
        withContext(Dispatchers.IO) { get(HostCache.baseUrl() + "/api/config") }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /** The device's activation (/api/activacion); an empty response when it can't be read. */
        suspend fun activateDevice(model: String, code: String?): ActivationResponse =
            withContext(Dispatchers.IO, ActivationFetchCoroutine(model, code, null) as suspend CoroutineScope.() -> ActivationResponse)

        /** Downloads the update APK to cacheDir/update.apk; null when it fails or isn't signed as the app. */
        suspend fun downloadUpdate(context: Context): File? =
            withContext(Dispatchers.IO, ApkUpdateDownloader(context, null) as suspend CoroutineScope.() -> File?)

        /**
         * Background refresh of the own panel's free sources (ApiRepository.fetchExtras, kept in
         * libres.json): the event channels ("eve"/"dep") that the homes' event rows and the
         * channel snapshots are built from. A failure keeps the last ones received.
         */
        suspend fun refreshEpg() {
            ApiRepository.fetchExtras()
        }

        /** The own panel's session settings (its remote config text); null when the panel can't be read. */
        suspend fun fetchSession(): String? =
            try { ApiRepository.getService().getRemoteConfig() } catch (e: IOException) { null }

        @JvmStatic fun jsonArrayToSet(a: JSONArray?): Set<String> =
            if (a == null) emptySet() else (0 until a.length()).mapTo(HashSet()) { a.optString(it) }

        @JvmStatic fun jsonArrayToList(a: JSONArray?): MutableList<Long> =
            if (a == null) ArrayList() else (0 until a.length()).mapTo(ArrayList()) { a.optLong(it) }

        @JvmStatic fun jsonObjectToMap(o: JSONObject?): Map<String, String> =
            o?.keys()?.asSequence()?.associateWith { o.optString(it) }.orEmpty()
    }
}
