package app.core

import java.net.URI
import java.text.Normalizer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient

/** The film and series catalogue (catalog.json and its /media/ clips): its base URL and the answers kept per query. */
object CatalogCache {
    /** The catalogue's base URL: a hidden value, left blank. */
    @JvmField val baseUrl: Lazy<String> = lazy { EmptyStrings.resolve("") }

    @JvmField val mediaBase: Lazy<URI> = lazy { URI(baseUrl.value) }

    val client: OkHttpClient by lazy {
        ApiRepository.getClient().newBuilder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    val mutex = Mutex()

    val entries = LinkedHashMap<String, CacheEntry<TrailerEntry>>()

    /** A title as compared: lower case, without accents. */
    fun normalizeName(title: String): String =
        Normalizer.normalize(title.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").trim()
}
