/*
 * Loads the remote config, then the category guide and sections for TvAppleActivity, and can be
 * launched directly as a suspend lambda in a CoroutineScope. A new, non-empty host from the config
 * is first stored in HostCache and prefs. A disabled config shows the block message and stops the
 * load. Otherwise the sections are built, the existing StreamListAdapter is reused or a new one is
 * set, and the config is applied last. On failure, the empty view shows a connection error and
 * spinnerRunnable is posted after six seconds.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.view.View
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/**
 * Carga la configuración remota y las secciones de TvAppleActivity.
 */
class TvAppleLoadCoroutine(private val activity: TvAppleActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates to load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val cfg = ApiRepository.fetchRemoteConfig()
            val notifHost = cfg.host.trim()
            // Writes only when the host is non-empty and differs from the cached value, which
            // avoids redundant prefs writes.
            if (notifHost.isNotEmpty() && notifHost != HostCache.host) {
                HostCache.host = notifHost
                activity.prefs.setHost(notifHost)
            }
            if (!cfg.enabled) {
                activity.loadingSpinner.visibility = View.GONE
                TvAppleActivity.applyBlockMessage(activity, cfg.blockMessage)
                return
            }
            // Adult categories are included in the guide only when showOpenAdults is set and the
            // active profile is not a kids profile.
            val mostrarAdultos = activity.showOpenAdults && !activity.prefs.getActiveProfile().kids
            val guide = CategoryCache.loadCategories(activity.prefs, mostrarAdultos)
            TvAppleActivity.applyGuide(activity, guide)
            // Un fallo al comprobar las categorías de adultos no detiene la carga
            val hasAdult = if (!activity.showOpenAdults && !activity.prefs.getActiveProfile().kids && activity.prefs.isAdultBlocked()) {
                // Reached only when adults are not shown openly, the profile is not kids and adult
                // content is blocked.
                try {
                    CategoryCache.hasAdultCategory(activity.prefs)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
            activity.sections = TvAppleActivity.buildSections(activity, cfg, guide, hasAdult)
            // Uses the multi-section layout only when there is more than one section.
            activity.applyLayoutForMode(activity.sections.size > 1)
            // The safe cast yields null when there is no adapter or it has another type, and in
            // that case a fresh adapter is created.
            val adapter = activity.sectionsRecycler.adapter as? StreamListAdapter
            if (adapter == null) {
                activity.sectionsRecycler.adapter = StreamListAdapter(
                    activity.sections,
                    TvAppleItemBuilder(activity, 0),
                    ChannelItemBinder(activity, 0),
                )
            } else {
                adapter.setItems(activity.sections)
            }
            activity.loadingSpinner.visibility = View.GONE
            TvAppleActivity.applyConfig(activity, cfg)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("playtv", "TV AppleTV: no se pudo cargar", e)
            activity.loadingSpinner.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
            // Posts spinnerRunnable on mainHandler after 6000 ms.
            activity.mainHandler.postDelayed(activity.spinnerRunnable, 6000L)
        }
    }
}
