/*
 * Loads the catalog, then the channel list, from the same activity prefs; CancellationException is
 * rethrown so the broad Exception catches do not swallow coroutine cancellation.
 */
package app.core

import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity
import java.util.concurrent.CancellationException

/**
 * 依次执行两次加载；第一次失败时跳过第二次，除取消外的异常均被忽略。
 */
suspend fun loadPrefs(activity: BuscadorXdgoActivity) {
    try {
        val prefs = activity.prefs
        CatalogRepository4.loadCatalog(prefs)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return
    }
    try {
        val prefs = activity.prefs
        ChannelRepository3.instance.fetchChannels(prefs, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
    }
}
