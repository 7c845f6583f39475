package app.core

import com.lantatix.canales.LidomActivity
import com.lantatix.canales.MainActivity
import com.lantatix.canales.model.LiveStream

/**
 * Carga los canales (de la caché de [MainActivity] si ya están cargados) y los filtra: por los ids
 * indicados, ordenados según [selectedIds], o, sin ids, por las categorías que acepta [isLidomName].
 */
internal class FilterStreamsCoroutine(
    private val activity: LidomActivity,
    private val streamIds: HashSet<Long>?,
    private val selectedIds: LongArray
) {
    suspend operator fun invoke(): List<LiveStream> {
        val prefs = SettingsStore(activity)
        // The shared cache is used only once it is marked ready; otherwise the channels are
        // fetched again.
        val streams = if (MainActivity.isActive2) MainActivity.cachedStreams else ApiRepository.getLiveStreams(prefs.user, prefs.pass)

        if (streamIds != null) {
            return streams.filter { it.streamId in streamIds }
                .sortedWith(compareBy<LiveStream> { selectedIds.indexOf(it.streamId) })
        }
        // Without ids, categories 3 and 7 being accepted keeps only streams in 3 or 7.
        val categoryIds = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
            .filter { isLidomName(it.categoryName) }
            .map { it.categoryId }
            .toSet()
        return streams.filter { it.categoryId in categoryIds }
    }
}
