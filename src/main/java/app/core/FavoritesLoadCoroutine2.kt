/*
 * Loads the saved movie and series favourites off the main thread and redraws the favourites
 * screen from the result. loadFavoritesScreen reads two id lists from host.settings and builds the
 * items on Dispatchers.IO. It hands them to host.adapter, then sets the loading text, menu message
 * and focus for either the empty or the non-empty case. FavoritesLoadCoroutine2 wraps the same
 * call as a suspend lambda so a coroutine builder can run it.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [FavoritesLoadCoroutine2] carga en segundo plano las películas y series
 * guardadas en favoritos, actualiza la lista, el texto de lista vacía y el
 * foco. Si falla y la lista está vacía, muestra el aviso de sin conexión.
 */
suspend fun loadFavoritesScreen(host: FavoritosWtActivity, saving: Boolean) {
    try {
        val movieIds = host.settings.getIdList("mylist_movies")
        val seriesIds = host.settings.getIdList("mylist_series")
        // Only the item loading runs on IO. withContext then returns to the caller's context, so
        // the adapter and view updates below need the caller to be on the main thread.
        val items = withContext(Dispatchers.IO) {
            host.loadFavorites(movieIds, seriesIds)
        }
        host.adapter.setItems(items)

        if (items.isEmpty()) {
            host.loadingText.text = host.getString(R.string.wt_sin_favoritos)
            host.loadingText.visibility = View.VISIBLE
            host.menu.setMessage(host.getString(R.string.wt_lista_vacia))
            if (saving || host.currentFocus == null) {
                host.menu.searchButton.requestFocus()
            }
        } else {
            host.loadingText.visibility = View.GONE
            host.menu.setMessage(host.resources.getQuantityString(
                R.plurals.wt_n_guardados, items.size, items.size))
            // The `!= true` test also moves focus when nothing is focused, because a null
            // currentFocus gives null rather than false.
            if (saving || host.currentFocus?.isShown != true) {
                val lastIndex = items.size - 1
                // Keeps host.columns inside the list before scrolling to it. For example, a stored
                // 7 with 3 items gives index 2, which is also written back to host.columns.
                val column = MathUtil.clamp(host.columns, 0, if (lastIndex < 0) 0 else lastIndex)
                host.columns = column
                CommonUtils2.scrollAndFocusLater(host.rv, column, 10)
            }
        }
    } catch (ce: CancellationException) {
        // Rethrown so that cancellation stops the coroutine instead of being shown as a connection
        // error.
        throw ce
    } catch (_: Exception) {
        // The no-connection text is shown only when nothing is listed, so items already on screen
        // stay visible. An items value that is not a List counts as empty.
        if ((host.adapter.items as? List<*>).isNullOrEmpty()) {
            host.loadingText.text = host.getString(R.string.no_connection)
            host.loadingText.visibility = View.VISIBLE
        }
    }
}

/** Coroutine body launched by [FavoritosWtActivity]; runs [loadFavoritesScreen]. */
class FavoritesLoadCoroutine2(
    private val host: FavoritosWtActivity,
    private val saving: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFavoritesScreen(host, saving)
}
