package app.core

import okhttp3.Request

/**
 * Fetches the provider's pending tip for this device from the app's panel (`/api/ayuda`; the
 * answer goes back through `/api/ayuda_hecha`, HelpRequestJob). Returns the reply's body, or null
 * on a failed call.
 */
object HelpFetcher {
    operator fun invoke(code: String): String? = try {
        val url = HostCache.baseUrl() + "/api/ayuda?code=" + code + "&key=" + ApiRepository.apiKey
        ApiRepository.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: Exception) {
        null
    }
}
