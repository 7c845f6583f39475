package app.core

import android.os.SystemClock
import java.net.URLEncoder
import okhttp3.Request
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ════════════════════════════════════════════════════════════════════════
 *  CONTROL PARENTAL — Adulto, Infantil, PIN maestro, desbloqueo remoto
 * ════════════════════════════════════════════════════════════════════════
 */
object AdultContentFilter {

    /** true si hay un PIN maestro configurado o el flag remoto está activo. */
    @Volatile
    var adultLockEnabled: Boolean = false

    @Volatile
    private var unlockSession: Pair2<String, Long>? = null

    private val defaultAdultKeywords = listOf(
        "ADULTO", "ADULTS", "ADULT", "XXX", "+18", "18+", "PORN", "PORNO", "EROTIC",
        "EROTIQ", "ERÓTIC", "EROTIC", "ONLYFANS", "PLAYBOY", "BRAZZERS", "HUSTLER",
        "DORCEL", "PRIVATE TV", "REDLIGHT", "VENUS", "SEXO", "SEX SHOP",
        "PARA ADULTOS", "SOLO ADULTOS"
    )

    @Volatile
    private var adultKeywords: List<String> = emptyList()
    @Volatile
    private var adultMasterPin: String = ""

    // Palabras clave de contenido infantil.
    private val kidsKeywords = listOf(
        "INFANT", "KIDS", "NIÑO", "NINO", "NIÑA",
        "ANIMAD", "ANIMACI", "ANIMATION", "DIBUJO",
        "CARTOON", "CARICATURA", "DISNEY", "PIXAR",
        "DREAMWORKS", "NICKELODEON", "NICK JR",
        "FAMILIA", "FAMILY", "JUNIOR", "BABY", "PEQUE", "CHILDREN"
    )

    // Excepciones: no marcar como infantil aunque tenga esas palabras.
    private val eventKeywords = listOf(
        "EVENTO",
        "HULU", "PPV"
    )

    /** true si hay alguna protección activa para este perfil. */
    @JvmStatic
    fun isAdultFilterEnabled(prefs: SettingsStore): Boolean =
        prefs.isAdultBlocked() || prefs.getActiveProfile().kids

    @JvmStatic
    fun containsAdultKeyword(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val upper = text.uppercase()
        val customUpper = adultKeywords.map { it.uppercase() }
        return (defaultAdultKeywords + customUpper)
            .any { kw -> kw.isNotBlank() && upper.contains(kw) }
    }

    /** true solo si parece contenido infantil, NO es adulto y no es un evento. */
    @JvmStatic
    fun containsKidsKeyword(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        if (containsAdultKeyword(text)) return false
        val upper = text.uppercase()
        val isKids = kidsKeywords.any { upper.contains(it) }
        if (!isKids) return false
        if (eventKeywords.any { upper.contains(it) }) return false
        return true
    }

    @JvmStatic
    fun isUnlockedPin(pin: String): Boolean {
        if (pin.isBlank()) return false
        if (pin == adultMasterPin) return true
        val session = unlockSession ?: return false
        return session.first == pin &&
            SystemClock.elapsedRealtime() - session.second < 120_000L
    }

    /** Verifica PIN local/maestro/sesión remota. */
    @JvmStatic
    fun checkPin(prefs: SettingsStore, pin: String): Boolean {
        if (pin.isBlank()) return false
        val localPin = prefs.settingsPrefs.getString("adult_pin", null)
            ?.takeIf { it.isNotBlank() } ?: "0000"
        if (pin == localPin) return true
        if (adultMasterPin.isNotBlank() && pin == adultMasterPin) return true
        return isUnlockedPin(pin)
    }

    fun canSetMasterPin(pin: String): Boolean =
        adultLockEnabled && adultMasterPin.isBlank() && pin.length == 4

    @JvmStatic
    fun getFilterState(prefs: SettingsStore): BooleanPairPredicate =
        BooleanPairPredicate(isAdultFilterEnabled(prefs), prefs.getActiveProfile().kids)

    /** Configura las palabras clave, el PIN maestro y el flag de bloqueo. */
    fun configure(adultMasterPin: String, adultKeywords: List<String>, remoteAdultFlag: Boolean) {
        this.adultKeywords = adultKeywords
        this.adultMasterPin = adultMasterPin.trim()
        adultLockEnabled = remoteAdultFlag || this.adultMasterPin.isNotBlank()
    }

    /** Verifica el PIN contra el remoto y, si es válido, abre una sesión de desbloqueo. */
    suspend fun verifyRemotePin(channelId: String, candidate: String): Boolean {
        val ok = withContext(Dispatchers.IO) { remotePinCheck(channelId, candidate) }
        if (ok) unlockSession = Pair2(candidate, SystemClock.elapsedRealtime())
        return ok
    }

    /**
     * Asks the panel whether [candidate] is the remote unlock PIN of this device ([channelId] is
     * the device code); any failure counts as a wrong PIN.
     */
    private fun remotePinCheck(channelId: String, candidate: String): Boolean = try {
        fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
        val url = HostCache.baseUrl() + "/api/pin?code=" + enc(channelId) + "&key=" + ApiRepository.apiKey + "&pin=" + enc(candidate)
        // Only an explicit yes unlocks: {"ok": true} or the bare text "ok".
        ApiRepository.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string()?.trim().orEmpty()
            response.isSuccessful && (body == "ok" || (body.startsWith("{") && JSONObject(body).optBoolean("ok")))
        }
    } catch (e: Exception) {
        false
    }
}
