package app.core

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class StreamErrorClassifier(
    private val wifiConnected: Boolean?,
    private val freeMemory: Long,
    private val httpCode: Throwable?,
    private val errorMsg: String,
    private val user: String,
    private val pass: String,
) {
    private val hasEmptyPlaylist = false

    /**
     * Clasifica un fallo de reproducción combinando el estado de la cuenta en
     * el panel, un sondeo de salida a Internet y el error recibido.
     */
    suspend fun classify(): MatchResult = coroutineScope {
        // Both checks run at the same time, so the wait is bounded by the slower one.
        val authDeferred = async { SubscriptionApi.checkAuth(user, pass) }
        // Probed by host name, so a DNS failure also counts as no Internet.
        val probeDeferred = async { SubscriptionApi.probe("http://connectivitycheck.gstatic.com/generate_204") }
        val errors = httpCode?.let { ErrorDiagnostics.errorKindOf(it) }
        val auth = authDeferred.await()
        val onInternet = probeDeferred.await()
        // Details are capped at 70 characters.
        val m = errorMsg.take(70)

        // Sin espacio en disco según el texto del error.
        if (errorMsg.contains("ENOSPC") || errorMsg.contains("No space left", ignoreCase = true)) {
            // Disk-full text wins over any account state. The MB figure is bytes / 1048576, e.g.
            // 15728640 → 15.
            MatchResult(DeviceType2.MEMORIA_LLENA, "libre ${freeMemory / 1048576} MB · ${m}".take(70))
        } else {
            when (auth) {
                is AuthResult.InvalidCredentials -> MatchResult(DeviceType2.CUENTA_NO_EXISTE, "auth 0")
                is AuthResult.Expired -> MatchResult(DeviceType2.CUENTA_VENCIDA, "Expired", auth.expiryDate)
                is AuthResult.PauseNeeded -> MatchResult(DeviceType2.PAUSA, "HTTP 429", null, auth.pauseSeconds, 0)
                // El panel no respondió: distinguir red local, Internet y bloqueo.
                is AuthResult.Unreachable -> when {
                    // Only false counts as no network. A null (unknown) value falls through to the
                    // Internet probe.
                    wifiConnected == false -> MatchResult(DeviceType2.SIN_RED, "sin Wi-Fi ni cable")
                    !onInternet -> MatchResult(DeviceType2.SIN_INTERNET, "tampoco contesta Google · ${auth.message}".take(70))
                    // DNS failing while Internet answers is treated as blocking, not a server
                    // fault.
                    auth.kind == NetworkErrorKind.DNS -> MatchResult(DeviceType2.BLOQUEADO, auth.message)
                    else -> MatchResult(DeviceType2.SERVIDOR, auth.message)
                }
                // La cuenta es válida: el fallo está en otra parte.
                is AuthResult.Valid -> when {
                    // 20 MiB = 20971520 bytes.
                    freeMemory < 20 * 1024 * 1024 -> MatchResult(DeviceType2.MEMORIA_LLENA, "libre ${freeMemory / 1048576} MB")
                    hasEmptyPlaylist -> MatchResult(DeviceType2.LISTA_VACIA, "0 canales")
                    // Here a DNS error counts as slow Internet because the panel already answered.
                    errors == NetworkErrorKind.LENTO || errors == NetworkErrorKind.CONEXION || errors == NetworkErrorKind.DNS -> MatchResult(DeviceType2.INTERNET_LENTO, m)
                    errors == NetworkErrorKind.HTTP -> MatchResult(DeviceType2.SERVIDOR, m)
                    else -> MatchResult(DeviceType2.OTRA, m)
                }
            }
        }
    }
}
