package app.core

import com.lantatix.canales.temas.elite.TvEl
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class EliteListSync(private val screen: TvEl, private val items: ArrayList<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val store = screen.getStore()
            val callback = ScreenCallback(screen, 25)
            // coroutineScope returns only after all work started by ListSyncWork has finished.
            coroutineScope(ListSyncWork(items, store, callback))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures are ignored
        }
    }
}
