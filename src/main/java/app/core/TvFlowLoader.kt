/*
 * Loads the TV flow screen in order: remote config, then the account's channel pages, then the
 * category list, the flat channel list and a group title per channel, all stored on the activity
 * before the config is applied. A disabled config stops after showing its block message. Any
 * failure other than cancellation shows the no-connection text and posts spinnerTask six seconds
 * later. TvFlowLoader exposes this load as a suspend lambda.
 */
package app.core

import android.util.Log
import android.view.View
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TvFlujoActivity.loadTvFlow() {
    try {
        val cfg = ApiRepository.fetchRemoteConfig()
        // After trimming, a non-empty host that differs from HostCache is written to both
        // HostCache and prefs; an empty one changes neither.
        cfg.host.trim().let { h ->
            if (h.isNotEmpty() && h != HostCache.host) {
                HostCache.host = h
                prefs.setHost(h)
            }
        }
        if (cfg.enabled.not()) {
            spinner.visibility = View.GONE
            applyBlockNotice(cfg.blockMessage)
            return
        }

        val account = KeyedPageCacheLoader.fetchPagesForKey(prefs, false)
        // Categories are built off the main thread, and groups whose toCategory returns null are
        // dropped.
        val base = withContext(Dispatchers.IO) {
            ChannelLayout.buildLayout(prefs, cfg, account.providerCategories, account.channels, account.sources,
                favorites, ChannelLayout.loadViewCounts(this@loadTvFlow))
        }.mapNotNull { toCategory(it) }
            .toMutableList()

        catalogSource = ChannelLayout.buildAdultSection(prefs, account.providerCategories, account.channels, account.sources)
        // The section is added only when buildAdultSection returns one, and it keeps its real
        // groups only while pendingRefresh is true and toCategory accepts it.
        catalogSource?.let { src ->
            val section = if (pendingRefresh) toCategory(src) else null
            // Sin sección cargada se agrega una entrada bloqueada ("__lock__") sin canales
            base.add(
                section ?: EmojiCategory5(
                    src.key, src.title, src.emoji,
                    listOf(ChannelEntryGroup("__lock__", src.title, emptyList<LiveStream>()))
                )
            )
        }
        categories = base

        // Las secciones bloqueadas quedan fuera de la lista de canales
        allChannels = base
            .filterNot { it.groups().any { group -> group.id == "__lock__" } }
            .flatMap { category -> category.groups().flatMap { it.streams() } }
            .distinctBy { it.streamId }

        // Cada canal conserva el título del primer grupo en que aparece
        val titles = HashMap<Long, String>()
        // Example: a stream listed first under "Sports" and later under "HD" keeps "Sports",
        // because putIfAbsent ignores later groups.
        for (category in base) {
            for (group in category.groups()) {
                for (stream in group.streams()) {
                    titles.putIfAbsent(stream.streamId, group.name)
                }
            }
        }
        programTitles = titles

        // The spinner is hidden on every exit: disabled config, success and failure.
        spinner.visibility = View.GONE
        applyRemoteConfig(cfg)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("playtv", "TV Flujo: no se pudo cargar", e)
        spinner.visibility = View.GONE
        emptyText.setText(R.string.no_connection)
        emptyText.visibility = View.VISIBLE
        searchButton.requestFocus()
        handler.postDelayed(spinnerTask, 6000L)
    }
}

// EmojiCategory5 and ChannelEntryGroup keep their lists untyped.
private fun EmojiCategory5.groups(): List<ChannelEntryGroup> = items.filterIsInstance<ChannelEntryGroup>()
/**
 * Like groups(), this skips any element of the wrong type instead of failing on it.
 */
private fun ChannelEntryGroup.streams(): List<LiveStream> = channels.filterIsInstance<LiveStream>()

/** Coroutine body that TvFlujoActivity launches to load its channels. */
class TvFlowLoader(private val activity: TvFlujoActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    // The scope argument is unused, and each call runs the whole load again.
    override suspend fun invoke(scope: CoroutineScope) = activity.loadTvFlow()
}
