package app.core

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * What the xciptv home (HomeFeaturedScreen.loadFeatured) features: a film or series of the
 * catalogue that one of the user's channels is airing now.
 */
object PlaybackTargets {
    /** A live channel together with the account its guide is read with. */
    class LiveTarget(@JvmField val stream: LiveStream, @JvmField val settings: SettingsStore)

    /**
     * The user's favourite channels among the live list, the last played one first, so the guide
     * is asked for a handful of channels and not the whole list; empty when there are none or the
     * list can't be read.
     */
    suspend fun liveChannels(home: HomeActivity): List<LiveTarget> {
        val settings = SettingsStore(home)
        val favorites = settings.favorites
        if (favorites.isEmpty()) return emptyList()
        val streams = try {
            LiveCatalog.filterLiveContent(settings, LiveCatalog.loadFiltered(settings))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyList()
        }
        val last = settings.lastStream
        return streams.filter { it.streamId in favorites }.distinctBy { it.streamId }
            .sortedByDescending { it.streamId == last }
            .map { LiveTarget(it, settings) }
    }

    /** The programme [target] airs at [now] (start <= now < end), from its short guide; null when none. */
    suspend fun currentProgram(target: LiveTarget, now: Long): Programa? =
        ApiRepository.fetchEpg(target.settings.user, target.settings.pass, target.stream.streamId)
            .firstOrNull { it.inicio <= now && now < it.fin }

    /**
     * The catalogue's film or series (the xciptv catalogue, EpgCache) whose cleaned title is the
     * programme's; null without a programme, a loaded catalogue or a match.
     */
    fun contentFromProgram(program: Programa?): CatalogEntry? {
        val title = program?.titulo?.let { key(it) }?.takeIf { it.isNotEmpty() } ?: return null
        val catalog = EpgCache.cache ?: return null
        return (catalog.movies + catalog.history).firstOrNull { key(it.name) == title }
    }

    private fun key(name: String): String = TitleCleaner3.cleanTitle(name).trim().lowercase(Locale.ROOT)
}
