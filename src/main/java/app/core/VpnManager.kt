/*
 * Keeps one tunnel to a remote server running through a native executable in the app's native
 * library folder, and reports its state to UI callbacks. setEnabled saves the on/off flag and
 * queues work on the single scheduler thread. There, connect gets or creates a device key pair and
 * fetches server settings, falling back to the cached "cfg". It then writes a JSON config to the
 * executable's stdin, reads the local port it announces and polls its /estado endpoint until a
 * handshake appears. A fixed-delay watchdog then checks health every 15 seconds and refetches
 * settings on every eighth healthy check, while failures go through failWithMessage, which
 * schedules retries with growing delays.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ziontv.tv.R
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.Proxy
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.core.ConstantRepository.Domain
import app.core.ConstantRepository.NoConfig
import app.core.ConstantRepository.Settings
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

internal object VpnManager {

    private const val INTERVALO_VIGILANCIA_SEG = 15L
    /**
     * Throttle window for refreshIp: a non-forced call within 60 s of the last accepted one does
     * nothing.
     */
    private const val MIN_INTERVALO_IP_MS = 60_000L
    /**
     * Two-minute grace: checkHealth resets retryCount only after the tunnel has been up this long,
     * and onProcessExited reconnects at once only after this long.
     */
    private const val GRACIA_REINICIO_MS = 120_000L
    /**
     * How long connect keeps polling the status endpoint for a first handshake before giving up.
     */
    private const val TIMEOUT_PUERTO_MS = 30_000L

    /**
     * Must be set before use; prefs(), fetchConfig, findNativeBinary and setEnabled all return
     * early or yield nothing while it is null.
     */
    var app: Application? = null

    @Volatile
    var listener: (() -> Unit)? = null

    /**
     * Copy-on-write, so notifyListeners can iterate while callbacks are added or removed; the same
     * lambda instance is kept only once.
     */
    val listeners = CopyOnWriteArraySet<() -> Any?>()

    // Un hilo solo para todas las acciones.
    val scheduler = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "vpn-control").apply { isDaemon = true }
    }
    val mainHandler = Handler(Looper.getMainLooper())

    private val httpClient = lazy {
        OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()
    }
    val secondaryClient = lazy { (ConfigSupplier.httpClientNoProxy.invoke() as OkHttpClient).newBuilder().build() }

    /**
     * Written only through setState, so every change also notifies listeners.
     */
    @Volatile var state = EstadoVpn.APAGADA; private set
    @Volatile var statusText = ""; private set
    @Volatile var label = ""
    @Volatile var vpnProcess: Process? = null
    /**
     * Port announced by the executable for its status endpoint; 0 means no live tunnel and makes
     * fetchStatus return null.
     */
    @Volatile var localPort = 0
    @Volatile private var connectedSince = 0L
    /**
     * True from switching on until connect succeeds or fails; a Domain answer in that phase
     * disconnects without the toast.
     */
    @Volatile private var switching = false
    /**
     * Healthy watchdog ticks since the last successful connect; every eighth one triggers a
     * settings refresh.
     */
    private var checkCount = 0
    private var watchdogTask: ScheduledFuture<*>? = null
    private var retryTask: ScheduledFuture<*>? = null
    /**
     * Drives the backoff exponent in failWithMessage.
     */
    @JvmField var retryCount = 0
    @Volatile private var lastIpCheck = 0L

    /** True while the tunnel is up. */
    val isConnected: Boolean
        get() = state == EstadoVpn.CONECTADA

    /**
     * Any exception while reading the stored flag counts as off.
     */
    @JvmStatic
    @get:JvmName("isEnabled")
    val enabled: Boolean
        get() = try { prefs()?.getBoolean("encendida", false) == true } catch (_: Throwable) { false }

    fun getLocationInfo(): Pair<String, String> {
        val prefs = prefs() ?: return Pair("", "")
        val trozo = prefs.getString("cfg", null) ?: return Pair("", "")
        val cfg = runCatching { JSONObject(trozo) }.getOrNull() ?: return Pair("", "")
        val lugar = cfg.optJSONObject("lugar")
        val endpoint = cfg.optJSONObject("servidor")?.optString("endpoint").orEmpty()
        val ipReal = if (endpoint.startsWith("[")) endpoint.substringAfter('[').substringBefore(']') else endpoint.substringBeforeLast(':')
        val ip = maskIp(lugar?.optString("ip").orEmpty().ifBlank { ipReal })
        val ciudad = listOf(lugar?.optString("ciudad").orEmpty(), lugar?.optString("pais").orEmpty())
            .filter { it.isNotBlank() }.joinToString(", ")
        return Pair(ip, ciudad)
    }

    /**
     * Fetches nothing itself: it only notifies listeners on a new thread, at most once per minute
     * unless forced.
     */
    fun refreshIp(force: Boolean) {
        if (app == null) return
        val ahora = System.currentTimeMillis()
        if (!force && ahora - lastIpCheck < MIN_INTERVALO_IP_MS) return
        lastIpCheck = ahora
        startThread("vpn-ip") { notifyListeners() }
    }

    /** Whether the app's screens are in the background, as the player screens report it. */
    @Volatile var background = false; private set

    fun setInBackground(value: Boolean) {
        background = value
    }

    // --- Encender / apagar ---
    fun setEnabled(value: Boolean) {
        // The flag is saved before queuing, so enabled already reads the new value when the task
        // runs; CONECTANDO is set on the caller's thread so the UI updates at once.
        if (app == null) return
        prefs()?.edit()?.putBoolean("encendida", value)?.apply()
        switching = value
        if (value) setState(EstadoVpn.CONECTANDO, "")
        scheduler.execute { if (value) connect(null) else { stopProcess(); setState(EstadoVpn.APAGADA, "") } }
    }

    /**
     * Always cancels any pending retry and kills any running process first, so repeated calls
     * replace the previous attempt. A non-null preloaded value skips the network fetch.
     */
    fun connect(preloaded: ConstantRepository?) {
        retryTask?.cancel(false)
        retryTask = null
        stopProcess()
        if (!enabled) { setState(EstadoVpn.APAGADA, ""); return }

        // Without the executable nothing can run, so no retry is scheduled.
        val binary = findNativeBinary() ?: return failWithMessage(R.string.vpn_m_aparato, retry = false)
        setState(EstadoVpn.CONECTANDO, "")

        // --- Tu llave de aparato (se crea sola) ---
        val llave = prefs()?.let { prefs ->
            val guardada = prefs.getString("priv", null)
            // The stored pair is reused only when both halves are non-blank; otherwise the
            // executable's "genkey" output is parsed as JSON with "priv" and "pub" and then saved.
            val guardadaPub = prefs.getString("pub", null)
            if (guardada != null && guardadaPub != null && guardada.isNotBlank() && guardadaPub.isNotBlank()) {
                Pair(guardada, guardadaPub)
            } else {
                runCatching {
                    val proc = ProcessBuilder(binary.absolutePath, "genkey").redirectErrorStream(true).start()
                    val out = LinkedBlockingQueue<String>(1)
                    // Reading on a helper thread lets poll give up after 10 s; an empty or
                    // non-JSON reply throws inside runCatching, yielding null and a failure.
                    startThread("vpn-llave") { out.offer(proc.inputStream.bufferedReader().readText()) }
                    val trozo = out.poll(10, TimeUnit.SECONDS).orEmpty()
                    runCatching { proc.destroy() }
                    val j = JSONObject(trozo)
                    val p = Pair(j.getString("priv"), j.getString("pub"))
                    prefs.edit().putString("priv", p.first).putString("pub", p.second).apply()
                    p
                }.getOrNull()
            }
        } ?: return failWithMessage(R.string.vpn_m_aparato, retry = false)

        // Settings are cached under "cfg"; Domain means access is refused and ends in disconnect;
        // NoConfig falls back to the cached cfg, or fails with retry if none parses.
        val cfg = when (val n = preloaded ?: fetchConfig(llave.second)) {
            is Settings -> prefs()?.edit()?.putString("cfg", n.value.toString())?.apply().let { n.value }
            is Domain -> return disconnect(warn = !switching)
            NoConfig -> prefs()?.getString("cfg", null)?.let { runCatching { JSONObject(it) }.getOrNull() }
                ?: return failWithMessage(R.string.vpn_m_panel, retry = true)
        }
        // The user may have switched off while the fetch was running.
        if (!enabled) return

        val srv = cfg.getJSONObject("servidor")
        val endpoint = srv.optString("endpoint")
        // Split at the last colon: "host.test:51820" gives host "host.test" and port 51820;
        // without a colon both become the whole string, so a non-numeric endpoint fails below.
        val host = endpoint.substringBeforeLast(':')
        val portText = endpoint.substringAfterLast(':', endpoint)
        val port = portText.toIntOrNull()
        if (host.isBlank() || port == null) return failWithMessage(R.string.vpn_m_servidor, retry = true)

        // Resolvemos el nombre del servidor a una IPv4.
        val ip = runCatching {
            // Only an IPv4 address is accepted, so a host that resolves only to IPv6 fails with
            // retry.
            InetAddress.getAllByName(host).firstOrNull { it is Inet4Address }?.hostAddress
        }.getOrNull() ?: return failWithMessage(R.string.vpn_m_servidor, retry = true)

        // Config sent to the executable: mtu defaults to 1280 when the server omits it, and
        // keepalive is fixed at 25.
        val seto = JSONObject()
            .put("priv", llave.first)
            .put("ip", cfg.getString("ip"))
            .put("dns", srv.optJSONArray("dns") ?: JSONArray())
            .put("endpoint", "$ip:$port")
            .put("pub", srv.optString("publica"))
            .put("mtu", srv.optInt("mtu", 1280))
            .put("keepalive", 25)
        // Copied as-is; missing fields become 0 or "".
        listOf("jc", "jmin", "jmax", "s1", "s2").forEach { seto.put(it, srv.optInt(it)) }
        listOf("h1", "h2", "h3", "h4").forEach { seto.put(it, srv.optString(it)) }

        val proc = runCatching { ProcessBuilder(binary.absolutePath, "run").start() }
            .getOrElse { return failWithMessage(R.string.vpn_m_aparato, retry = false) }
        vpnProcess = proc
        // sigueVivo drops when the process exits; primeraSenal lets only the first stdout line be
        // queued and is set on exit so nothing later is queued.
        val sigueVivo = AtomicBoolean(true)
        val primeraSenal = AtomicBoolean(false)
        val primeraLinea = LinkedBlockingQueue<String>(4)

        // Vaciamos las salidas del motor.
        startThread("vpn-err") { proc.errorStream.readBytes() }
        // Stdout is drained for the whole process life so the pipe never fills, though only the
        // first line is used.
        startThread("vpn-out") {
            runCatching {
                proc.inputStream.bufferedReader().forEachLine { linea ->
                    if (primeraSenal.compareAndSet(false, true)) primeraLinea.offer(linea)
                }
            }
        }
        startThread("vpn-fin") {
            runCatching { proc.waitFor() }
            sigueVivo.set(false)
            primeraSenal.set(true)
        }

        // La configuración se manda por la entrada del motor.
        try {
            // One newline-terminated JSON line; stdin stays open until stopProcess closes it.
            proc.outputStream.write((seto.toString() + "\n").toByteArray())
            proc.outputStream.flush()
        } catch (_: IOException) {
            return failWithMessage(R.string.vpn_m_aparato, retry = false)
        }

        // El motor dice el puerto que abrió, o se cae.
        val linea = primeraLinea.poll(10, TimeUnit.SECONDS).orEmpty()
        // The first line must read like "PUERTO 40123", giving 40123; a 10 s timeout yields "" and
        // fails without retry.
        val puerto = linea.removePrefix("PUERTO ").trim().toIntOrNull()
        if (!linea.startsWith("PUERTO ") || puerto == null) return failWithMessage(R.string.vpn_m_aparato, retry = false)

        // Polls every 700 ms for up to 30 s, stopping early if the process dies or the user
        // switches off.
        val tope = System.currentTimeMillis() + TIMEOUT_PUERTO_MS
        while (System.currentTimeMillis() < tope) {
            if (!sigueVivo.get() || !enabled) break
            val estado = fetchStatus(puerto)
            if (estado != null && estado.optLong("handshake") > 0) {
                checkCount = 0
                localPort = puerto
                // Drops pooled HTTP connections opened before the tunnel came up.
                stopClients()
                connectedSince = System.currentTimeMillis()
                switching = false
                setState(EstadoVpn.CONECTADA, srv.optString("nombre"))
                // Bound to this proc; if the process is later replaced, the stale task returns at
                // its first check.
                watchdogTask = scheduler.scheduleWithFixedDelay({ checkHealth(proc) }, 15, INTERVALO_VIGILANCIA_SEG, TimeUnit.SECONDS)
                return
            }
            Thread.sleep(700)
        }
        when {
            // Explains why polling stopped: switched off, no handshake from a live process, or the
            // process exited.
            !enabled -> { stopProcess(); setState(EstadoVpn.APAGADA, "") }
            sigueVivo.get() -> failWithMessage(R.string.vpn_m_servidor, retry = true)
            else -> failWithMessage(R.string.vpn_m_cerro, retry = true)
        }
    }

    /**
     * Refused-access path: clears the on flag and cached cfg, sets SIN_ACCESO and, if warn, shows
     * a toast on the main thread.
     */
    private fun disconnect(warn: Boolean) {
        stopProcess()
        switching = false
        prefs()?.edit()?.putBoolean("encendida", false)?.remove("cfg")?.apply()
        setState(EstadoVpn.SIN_ACCESO, "")
        if (warn) {
            val contexto = app
            if (contexto != null) {
                mainHandler.post { Toast.makeText(contexto, R.string.vpn_aviso_sin, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun checkHealth(process: Process) {
        if (vpnProcess !== process) return
        val estado = fetchStatus(localPort)
        val handshake = estado?.optLong("handshake") ?: 0L
        // Unhealthy when status is unreachable, handshake is 0, or "ahora" minus "handshake"
        // exceeds 200, e.g. ahora 1000 and handshake 790 gives 210.
        if (estado == null || handshake <= 0 || estado.optLong("ahora") - handshake > 200) {
            localPort = 0
            stopClients()
            onProcessExited(process)
            return
        }
        // Once the tunnel has lasted past the grace window, the backoff starts again from 30 s.
        if (System.currentTimeMillis() - connectedSince > GRACIA_REINICIO_MS) retryCount = 0
        checkCount++

        if (checkCount % 8 == 0) {
            val prefs = prefs()
            val viejo = prefs?.getString("cfg", null)
            val publica = prefs?.getString("pub", null) ?: return
            // With 15 s spacing this runs about every two minutes; it reconnects only if "ip" or
            // "servidor" changed, and a NoConfig answer is ignored.
            when (val n = fetchConfig(publica)) {
                is Domain -> disconnect(warn = true)
                is Settings -> {
                    prefs.edit().putString("cfg", n.value.toString()).apply()
                    val viejoObj = viejo?.let { runCatching { JSONObject(it) }.getOrNull() }
                    val iguales = viejoObj != null &&
                        viejoObj.optString("ip") == n.value.optString("ip") &&
                        viejoObj.optJSONObject("servidor")?.toString() == n.value.optJSONObject("servidor")?.toString()
                    if (!iguales) connect(null)
                }
                else -> Unit
            }
        }
    }

    /**
     * A tunnel that dies within two minutes of connecting goes through failWithMessage's backoff
     * instead of reconnecting at once.
     */
    private fun onProcessExited(process: Process) {
        if (vpnProcess !== process) return
        val vivaAntes = state == EstadoVpn.CONECTADA
        val tiempoVivo = System.currentTimeMillis() - connectedSince
        stopProcess()
        if (!enabled) { setState(EstadoVpn.APAGADA, ""); return }

        val publica = prefs()?.getString("pub", null)
        val n = publica?.let { fetchConfig(it) } ?: NoConfig
        when {
            n is Domain -> { disconnect(warn = true); return }
            n is Settings && tiempoVivo > GRACIA_REINICIO_MS -> connect(n)
            else -> failWithMessage(R.string.vpn_m_perdio, retry = true)
        }
        // The loss toast appears only if the tunnel had been up and the reconnect did not restore
        // CONECTADA.
        if (vivaAntes && state != EstadoVpn.CONECTADA) {
            val contexto = app
            if (contexto != null) {
                mainHandler.post { Toast.makeText(contexto, R.string.vpn_aviso_perdio, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun failWithMessage(messageRes: Int, retry: Boolean) {
        stopProcess()
        switching = false
        setState(EstadoVpn.FALLO, app?.getString(messageRes) ?: "")
        if (!retry || !enabled) return
        // Delay by retryCount: 0 gives 30 s, 1 gives 60, 2 gives 120, and 3 or more gives 240.
        val segundos = (30L shl retryCount.coerceAtMost(3)).coerceAtMost(300L)
        retryCount++
        retryTask = scheduler.schedule(Runnable { connect(null) }, segundos, TimeUnit.SECONDS)
    }

    /**
     * Maps the backend reply: not ok, non-2xx, empty body or any exception gives NoConfig; refused
     * or missing servidor gives Domain; a non-blank ip gives Settings. Every definite answer also
     * records "dada".
     */
    private fun fetchConfig(publica: String): ConstantRepository {
        val contexto = app ?: return NoConfig
        return try {
            val api = SettingsStore(contexto)
            val direccion = HostCache.baseUrl() +
                "/api/vpn?code=" + URLEncoder.encode(api.getDeviceCode(), "UTF-8") +
                "&key=" + URLEncoder.encode(api.getDeviceKey(), "UTF-8") +
                "&pub=" + URLEncoder.encode(publica, "UTF-8")
            httpClient.value.newCall(off(direccion))
                .execute().use { respuesta ->
                    if (!respuesta.isSuccessful) return NoConfig
                    val cuerpo = respuesta.body?.string() ?: return NoConfig
                    val j = JSONObject(cuerpo)
                    when {
                        !j.optBoolean("ok") -> NoConfig
                        !j.optBoolean("permitido") || j.optJSONObject("servidor") == null -> Domain
                        j.optString("ip").isNotBlank() -> Settings(j)
                        else -> Domain
                    }
                }
                .also { n ->
                    if (n != NoConfig) {
                        prefs()?.edit()?.putBoolean("dada", n is Settings)?.apply()
                    }
                }
        } catch (_: Exception) {
            NoConfig
        }
    }

    private fun fetchStatus(port: Int): JSONObject? {
        if (port <= 0) return null
        return try {
            // Uses Proxy.NO_PROXY and short timeouts so a watchdog tick stays brief; any error
            // returns null.
            val conn = URL("http://127.0.0.1:$port/estado").openConnection(Proxy.NO_PROXY) as HttpURLConnection
            conn.connectTimeout = 2_000
            conn.readTimeout = 3_000
            try {
                JSONObject(conn.inputStream.bufferedReader().readText())
            } finally {
                conn.disconnect()
            }
        } catch (_: Exception) {
            null
        }
    }

    // El binario viene de fábrica en una carpeta protegida: no hay que bajar nada.
    fun findNativeBinary(): File? = runCatching {
        // Null when app is null, the file is absent or lookup throws.
        app?.let { contexto ->
            File(contexto.applicationInfo.nativeLibraryDir, "libawproxy.so").takeIf { it.isFile }
        }
    }.getOrNull()

    /**
     * Clears vpnProcess before destroying it, so checks bound to the old process return early.
     * Calling it again with nothing running only cancels and clears.
     */
    fun stopProcess() {
        watchdogTask?.cancel(false)
        watchdogTask = null
        val proc = vpnProcess
        vpnProcess = null
        val teniaPuerto = localPort > 0
        localPort = 0
        if (teniaPuerto) stopClients()
        proc?.let {
            runCatching { it.outputStream.close() }
            runCatching { it.destroy() }
        }
    }

    /**
     * Evicts the pools of both ApiRepository's client and this object's client.
     */
    fun stopClients() {
        runCatching { ApiRepository.getClient().connectionPool.evictAll() }
        runCatching { httpClient.value.connectionPool.evictAll() }
    }

    fun setState(newState: EstadoVpn, newText: String) {
        state = newState
        statusText = newText
        notifyListeners()
    }

    private fun notifyListeners() {
        // Callbacks always run on the main thread, whichever thread changed the state.
        mainHandler.post {
            listener?.invoke()
            listeners.forEach { it() }
        }
    }

    fun prefs(): SharedPreferences? =
        app?.getSharedPreferences("vpn", Context.MODE_PRIVATE)

    private fun off(n: String): Request = Request.Builder().url(n).build()

    private fun startThread(nombre: String, accion: () -> Unit) {
        Thread({ accion() }, nombre).apply { isDaemon = true }.start()
    }

    // Oculta los últimos grupos de la IP para mostrarla.
    fun maskIp(ip: String): String {
        val t = ip.trim()
        if ('•' in t) return t
        """^(\d{1,3})\.(\d{1,3})\.\d{1,3}\.\d{1,3}$""".toRegex().find(t)?.let {
            return "${it.groupValues[1]}.${it.groupValues[2]}.•••.•••"
        }
        return if (t.count { it == ':' } >= 2) "${t.split(':').take(2).joinToString(":")}:•••:•••" else ""
    }
}
