/*
 * Works out which catalog categories have something to show and returns their keys in a fixed
 * order. Four fixed queries are kept when CatalogBuilder2 builds at least one section for them,
 * "kids" is tested with the channels from the user's "kids" group, "eventos" needs a non-empty
 * group, and "adultos" depends on a remote check. LinkedHashSet keeps the insertion order, so the
 * caller gets categories in this order.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import java.util.concurrent.CancellationException

class CategoryCollector(
    private val user: AccountChannels2?,
    private val config: CatalogResult,
    private val filters: ContentOptions,
    private val repository: PlayerController,
) {
    suspend fun collect(): LinkedHashSet<String> {
        val linkedSet = LinkedHashSet<String>()
        for (query in listOf("sagas", "plataforma", "conciertos", "grabados")) {
            if (CatalogBuilder2.buildSectionsWithDefaults(query, this.config, this.filters).isNotEmpty()) {
                linkedSet.add(query)
            }
        }
        val query2 = "kids"
        // With no user, channels is null and the kids check runs with an empty channel list.
        val channels = this.user?.let { account ->
            ChannelRepository.filterByGroup(account, query2).flatMapTo(ArrayList<LiveStream>()) { @Suppress("UNCHECKED_CAST") (it.channels as List<LiveStream>) }
        }
        val catalogResult = channels ?: emptyList()
        if (CatalogBuilder2.buildSectionsWithDefaults(query2, this.config, this.filters, catalogResult).isNotEmpty()) {
            linkedSet.add(query2)
        }
        val account = this.user
        // Unlike the other categories, "eventos" is decided only by the group lookup, without
        // building any sections.
        if (account != null && ChannelRepository.filterByGroup(account, "eventos").isNotEmpty()) {
            linkedSet.add("eventos")
        }
        val adultString = "adultos"
        // Any failure other than cancellation hides the adult category
        val adult = try {
            ChannelRepository.hasVisibleCategories(repository.apiClient)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; only other failures
            // are turned into false.
            throw e
        } catch (_: Exception) {
            false
        }
        if (adult) {
            linkedSet.add(adultString)
        }
        return linkedSet
    }
}
