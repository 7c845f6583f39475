package app.core

import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import kotlinx.coroutines.CancellationException

/**
 * Corutina que actualiza la lista de canales más vistos desde la configuración remota.
 */
internal class MasVistosRefresher(
    private val activity: VivoFacilActivity
) {
    /**
     * Solo actúa si loadMostWatchedIds está vacío; si la lista remota cambió, reconstruye las secciones y reaplica la categoría.
     */
    suspend fun refresh() {
        // Locally stored most-watched ids take precedence, so the remote list is consulted only
        // when none exist.
        if (VivoFacilActivity.loadMostWatchedIds(activity).isNotEmpty()) return
        val lista: List<Long> = try {
            ApiRepository.fetchRemoteConfig().masVistos
        } catch (e: CancellationException) { throw e } catch (_: Exception) {
            return
        }
        // An equal list means the sections already match, so nothing is rebuilt.
        if (lista == activity.searchResults) return
        activity.searchResults = lista
        // With no channels loaded there are no sections to rebuild, but the new list is still
        // kept.
        if (activity.filteredChannels.isEmpty()) return
        activity.buildSections(
            CategoryBuilder.resolveTopSections(
                activity.filteredChannels, activity.groupIndex, activity.expandedGroups,
                activity.sectionCounts, activity.searchResults, activity.pinnedList
            )
        )
        activity.applyCategorySelection()
    }
}
