/*
 * Keeps this TV's id, key, nickname and pending scores in shared preferences, uploads them through
 * register, and serves a per-game global ranking from an in-memory cache that preferences back
 * across launches. Every network call goes through request, which tries each server in turn,
 * starting at the last one that answered, and records offline state and a doubling backoff when
 * all of them fail. getTopEntry returns the cached ranking at once and, when it is missing or
 * older than a minute, queues fetchTop on the single scheduler thread, which also runs the delayed
 * register. buildStatusText turns that cached ranking into the banner text.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLException
import kotlin.text.Charsets.UTF_8
import app.core.AppUtils.randomToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Récord de todas las TVs: registra el apodo de esta TV en el servidor
 * (POST /api/v1/registro) y consulta el top global (GET /api/v1/top) con
 * caché, reintentos espaciados y varios servidores de respaldo.
 */
class RecordsManager(context: Context, private val urls: List<String>) {

    @JvmField val prefs = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val deviceStore = RecordStore(context)
    /**
     * A single thread, so register, fetchTop and submitted records run one at a time in the order
     * they were queued.
     */
    @JvmField val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { runnable -> Thread(runnable) }
    private val mainHandler = Handler(Looper.getMainLooper())

    private val topCache = ConcurrentHashMap<String, RankingResult>()
    /**
     * Holds the "id|juego" keys whose fetch is queued or running, so each key has at most one
     * fetch pending.
     */
    @JvmField val inFlight = ConcurrentHashMap<String, Boolean>()

    /**
     * Saved once an https host answers with "ok"; after that, an SSL failure no longer opens the
     * http hosts.
     */
    @Volatile private var httpsVerified = prefs.getBoolean(KEY_HTTPS_OK, false)
    /**
     * True when no url is https; every host is then tried whatever its scheme.
     */
    private val httpsOnly = urls.none { it.startsWith("https:") }

    /**
     * Index of the last host whose reply had "ok"; the next request starts there.
     */
    @Volatile private var hostIndex = 0
    @Volatile private var httpsFailed = false
    @JvmField @Volatile var offline = false
    @Volatile private var backoffMillis = 0L
    /**
     * getTopEntry queues no fetch before this time.
     */
    @Volatile private var retryAt = 0L
    @Volatile private var refreshScheduled = false

    /**
     * Generated on first run and saved by init, so they stay the same across launches.
     */
    @JvmField @Volatile var tvId = prefs.getString(KEY_TV, null) ?: randomToken()
    @JvmField @Volatile var tvKey = prefs.getString(KEY_KEY, null) ?: randomToken()

    init {
        prefs.edit().putString(KEY_TV, tvId).putString(KEY_KEY, tvKey).apply()
        // Restores rankings saved as "top:<id>|<juego>". With fetchedAt 0 each restored entry is
        // already older than the TTL, so the first getTopEntry shows it and also queues a fresh
        // fetch. Unreadable JSON is skipped.
        for ((key, value) in prefs.all) {
            if (key.startsWith(KEY_TOP) && value is String) {
                try {
                    topCache[key.substring(KEY_TOP.length)] =
                        parseTop(JSONObject(value), 0L)
                } catch (_: Exception) {}
            }
        }
        // Only a TV that already has a nickname starts a background register, 3 s after
        // construction.
        if (getNickname() != null) scheduleRefresh(3)
    }

    /** Programa una sola vez el trabajo en segundo plano tras [delaySeconds] segundos. */
    fun scheduleRefresh(delaySeconds: Long) {
        // The flag is set before scheduling and cleared when the task starts. Calls during the
        // wait collapse into one run, while a call made during register schedules the next one.
        if (refreshScheduled) return
        refreshScheduled = true
        scheduler.schedule({
            refreshScheduled = false
            // Registers while the server has not confirmed this TV or while pending scores wait;
            // otherwise does nothing.
            if (!prefs.getBoolean(KEY_REGISTERED, false) || loadPending().length() > 0) register()
        }, delaySeconds, TimeUnit.SECONDS)
    }

    /** Apodo elegido, o `null` si todavía no se anotó en la carrera. */
    fun getNickname(): String? = prefs.getString(KEY_NICK, null)

    fun getCountry(): String = prefs.getString(KEY_COUNTRY, null) ?: "DO"

    /** Texto del cartel con el récord de todas las TVs para este juego. */
    fun buildStatusText(juego: Int, id: String): String {
        val entry = getTopEntry(juego, id)
        val offlineNow = offline
        val anotado = getNickname() != null
        return when {
            entry == null ->
                if (offlineNow) "Sin internet: el récord de todas las TVs se verá luego"
                else "Buscando el récord de todas las TVs…"

            else -> {
                // The first entry is the global leader.
                val head = entry.entries.firstOrNull()
                when {
                    head == null ->
                        "Nadie tiene récord todavía en todas las TVs. ¡Sé el primero!"

                    head.mine ->
                        "¡El récord de todas las TVs es tuyo! " +
                            NicknameRules.formatStat(head.value, id)

                    else -> buildString {
                        append(
                            "Récord: ${NicknameRules.formatStat(head.value, id)} " +
                                "· ${head.nickname} (${NicknameRules.countryName(head.country)})")
                        // rank comes from "puesto" and stays 0 when the server sent no "yo"
                        // object.
                        if (entry.rank > 0) append(" · tú vas #${entry.rank}")
                        else if (!anotado) append(" · pon tu apodo para entrar")
                    }
                }
            }
        }
    }

    private fun setBackoff(minimumMillis: Long) {
        // The first failure waits 30 s, then 60, 120 and so on, capped at 15 min. minimumMillis
        // raises the floor, so a 429 always waits at least 15 min.
        backoffMillis = maxOf(minimumMillis,
            if (backoffMillis == 0L) BACKOFF_MIN_MS
            else minOf(backoffMillis * 2, BACKOFF_MAX_MS))
        retryAt = System.currentTimeMillis() + backoffMillis
    }

    fun request(path: String, body: JSONObject?, timeoutReadMillis: Int,
                        resetBackoffOnOk: Boolean): ApiResponse? {
        val cuerpo = body?.toString()
        val cuerpoBytes = cuerpo?.toByteArray(UTF_8)
        // Each host is tried once, starting at hostIndex. With three urls and hostIndex 1, the
        // order is 1, 2, 0. The first reply whose JSON has "ok" is returned, whatever its status;
        // null means none did.
        for (i in urls.indices) {
            val index = (hostIndex + i) % urls.size
            val https = urls[index].startsWith("https:")
            // https hosts are always tried. An http host is tried only when no url is https, or
            // when an https call hit an SSLException and https was never verified.
            if (https || httpsOnly || !httpsVerified && httpsFailed) {
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(urls[index].trimEnd('/') + path)
                        .openConnection() as HttpURLConnection
                    connection.connectTimeout = 6000
                    connection.readTimeout = timeoutReadMillis
                    connection.useCaches = false
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setRequestProperty("User-Agent", "JuegosTV/1")
                    // A body switches the call to POST; with no body it stays GET.
                    if (cuerpoBytes != null) {
                        connection.requestMethod = "POST"
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json")
                        // firma HMAC-SHA256 del cuerpo en la cabecera X-Firma
                        val mac = Mac.getInstance("HmacSHA256")
                        // The signature covers exactly the bytes written below, so the header
                        // matches the body that is sent.
                        mac.init(SecretKeySpec("HMAC_SECRET_PLACEHOLDER".toByteArray(UTF_8),
                            "HmacSHA256"))
                        connection.setRequestProperty("X-Firma", AppUtils.toHex(mac.doFinal(cuerpoBytes)))
                        connection.setFixedLengthStreamingMode(cuerpoBytes.size)
                        connection.outputStream.use { it.write(cuerpoBytes) }
                    }
                    val code = connection.responseCode
                    // Error statuses are read from errorStream so the server's JSON error still
                    // parses. No stream gives "", which JSONObject rejects, and the next host is
                    // tried.
                    val stream = if (code >= 400) connection.errorStream else connection.inputStream
                    val text = stream?.use {
                        it.readBytes().toString(UTF_8)
                    } ?: ""
                    val json = JSONObject(text)
                    // A reply without "ok" counts as a failed host.
                    if (!json.has("ok")) continue
                    hostIndex = index
                    if (https && !httpsVerified) {
                        httpsVerified = true
                        prefs.edit().putBoolean(KEY_HTTPS_OK, true).apply()
                    }
                    // Only callers passing true clear the offline state and backoff; register and
                    // fetchTop both pass true.
                    if (resetBackoffOnOk) {
                        offline = false
                        backoffMillis = 0L
                    }
                    return ApiResponse(code, json)
                } catch (e: Exception) {
                    // Remembering the SSL failure opens the http fallback in the condition above.
                    if (https && e is SSLException) httpsFailed = true
                    connection?.disconnect()
                }
            }
        }
        // Reached only when every host failed.
        if (resetBackoffOnOk) {
            offline = true
            setBackoff(0)
        }
        return null
    }

    /**
     * Missing or unreadable pending data yields an empty object, so register sends "{}" and
     * scheduleRefresh sees length 0.
     */
    fun loadPending(): JSONObject = try {
        JSONObject(prefs.getString(KEY_PEND, null) ?: "{}")
    } catch (_: Exception) {
        JSONObject()
    }

    /** Anota un récord nuevo ("id|n" → valor) en los pendientes; el próximo registro lo sube. */
    fun submitRecord(id: String, n: Int, valor: Int) {
        // Queued immediately, ahead of the refresh that waits 3 s, so on the single thread it runs
        // before register.
        scheduler.execute(FocusRunnable6(this, id, n, valor, 19))
        scheduleRefresh(3)
    }

    /**
     * ApiResponse keeps the HTTP status in count and the parsed JSON in store.
     */
    private val ApiResponse.code get() = count
    private val ApiResponse.body get() = store as JSONObject

    /** Registra el apodo de esta TV en el servidor, con los récords pendientes. */
    fun register(): SaveResult {
        // With no nickname it returns ERROR without touching the network.
        val apodoActual = getNickname() ?: return SaveResult.ERROR
        val response = request("/api/v1/registro", JSONObject()
            .put("tv", tvId).put("clave", tvKey)
            .put("apodo", apodoActual).put("pais", getCountry()).put("r", loadPending()), 8000, true)
            ?: return SaveResult.SIN_INTERNET
        return when {
            response.code == 200 -> {
                // Keeps the nickname the server returns, or the one sent. Pending scores are
                // cleared only after a 200.
                val apodo = response.body.optString("apodo", apodoActual)
                prefs.edit().putString(KEY_NICK, apodo).putBoolean(KEY_REGISTERED, true).remove(KEY_PEND).apply()
                SaveResult.LISTO
            }
            // The error checks come before the 429 check, so a 429 carrying "apodo" or "clave"
            // takes those branches. Dropping the nickname makes getNickname null, so no further
            // automatic register runs.
            response.error == "apodo" -> {
                prefs.edit().remove(KEY_NICK).apply()
                SaveResult.APODO_MALO
            }
            response.error == "clave" -> {
                // este id ya existe con otra clave: se generan id y clave nuevos
                tvId = randomToken()
                tvKey = randomToken()
                prefs.edit().putString(KEY_TV, tvId).putString(KEY_KEY, tvKey).apply()
                setBackoff(0)
                SaveResult.SIN_INTERNET
            }
            // Rate limited: wait at least 15 min.
            response.code == 429 -> {
                setBackoff(BACKOFF_OFFLINE_MS)
                SaveResult.SIN_INTERNET
            }
            else -> {
                setBackoff(0)
                SaveResult.ERROR
            }
        }
    }

    /** Baja el top fresco del servidor; sin internet deja el que había. */
    fun fetchTop(juego: Int, tituloJuego: String) {
        // Built from the same parts as getTopEntry's key, because getTopEntry passes its id as
        // tituloJuego.
        val mapKey = "$tituloJuego|$juego"
        val response = request("/api/v1/top?j=" + tituloJuego + "&n=" + juego +
            if (prefs.getBoolean(KEY_REGISTERED, false)) "&tv=" + tvId else "",
            null, 8000, true) ?: return
        // A non-200 reply caches an empty ranking stamped now. The banner then says no record
        // exists, and no refetch happens for a minute. It is not saved to preferences.
        if (response.code != 200) {
            topCache[mapKey] = RankingResult(0, emptyList(), 0, -1, System.currentTimeMillis())
            return
        }
        val entry = parseTop(response.body, System.currentTimeMillis())
        topCache[mapKey] = entry
        // Only a successful body is saved, for init to restore.
        prefs.edit().putString(KEY_TOP + mapKey, response.body.toString()).apply()
    }

    /** Top en caché; si falta o está viejo, pide uno fresco en segundo plano. */
    fun getTopEntry(juego: Int, id: String): RankingResult? {
        val mapKey = "$id|$juego"
        val entry = topCache[mapKey]
        val ahora = System.currentTimeMillis()
        // With fetchedAt t, a call at t+30 s uses the cache alone; at t+61 s it is stale.
        if (entry == null || ahora - entry.fetchedAt > TOP_TTL_MS) {
            // retryAt holds back fetches during backoff. putIfAbsent lets only the first caller
            // queue a fetch for this key.
            if (ahora >= retryAt && inFlight.putIfAbsent(mapKey, true) == null) {
                scheduler.execute { try {
                    fetchTop(juego, id)
                } finally {
                    // Cleared in finally, so a throwing fetch does not block later fetches for
                    // this key.
                    inFlight.remove(mapKey)
                } }
            }
        }
        // Returns the old entry, possibly null or stale; the fresh result shows on a later call.
        return entry
    }

    companion object {
        @Volatile var instance: RecordsManager? = null

        private const val PREFS_NAME = "juegos_enlinea"
        private const val KEY_TOP = "top:"
        private const val KEY_TV = "tv"
        private const val KEY_KEY = "clave"
        private const val KEY_NICK = "apodo"
        private const val KEY_COUNTRY = "pais"
        private const val KEY_HTTPS_OK = "https_vale"
        private const val KEY_REGISTERED = "registrado"
        private const val KEY_PEND = "pendientes"

        private const val TOP_TTL_MS = 60L * 1000
        private const val BACKOFF_MIN_MS = 30L * 1000
        private const val BACKOFF_MAX_MS = 15L * 60 * 1000
        private const val BACKOFF_OFFLINE_MS = 15L * 60 * 1000

        private fun parseTop(chart: JSONObject, fetchedAt: Long): RankingResult {
            // Missing "top" gives an empty list, and items that are not objects are skipped.
            // Without "yo", rank is 0 and value is -1.
            val lista = chart.optJSONArray("top") ?: JSONArray()
            val entradas = (0 until lista.length()).mapNotNull {
                val entry = lista.optJSONObject(it) ?: return@mapNotNull null
                RecordsManager.parseEntry(entry)
            }
            val yo = chart.optJSONObject("yo")
            return RankingResult(
                total = chart.optInt("total"),
                entries = entradas,
                rank = yo?.optInt("puesto") ?: 0,
                value = yo?.optInt("v") ?: -1,
                fetchedAt = fetchedAt,
            )
        }

        /**
         * Missing keys default to 0, "" and false.
         */
        private fun parseEntry(chart: JSONObject) = RankRow(
            chart.optInt("v"),
            chart.optString("a"),
            chart.optString("p"),
            chart.optBoolean("yo"),
        )
    }
}
