package app.core

import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the remote config, applies its host and, when enabled, loads the chips from the server.
 * keepSelection: reselect the currently selected chip instead of the one saved for this screen.
 */
internal suspend fun ChipsFragment.loadConfig(keepSelection: Boolean) {
    // Any exception other than cancellation is handled below, and isLoading is cleared on every
    // exit.
    try {
        val config: RemoteConfig = ApiRepository.fetchRemoteConfig()
        val selectedHost = config.host.trim()
        // The host is replaced only when the config gives a non-blank one that differs, so setHost
        // runs only on a real change.
        if (selectedHost.isNotEmpty() && selectedHost != HostCache.host) {
            HostCache.host = selectedHost
            apiService().setHost(selectedHost)
        }
        if (!config.enabled) {
            items = emptyList()
            chipsAdapter.setItems(emptyList<NamedList7>())
            showEmptyState(emptyList())
            etiqueta.text = ""
            showMessage(config.blockMessage)
            return
        }
        val loaded = withContext(Dispatchers.Default) {
            loadChipsFromServer()
        }
        items = loaded
        chipsAdapter.setItems(loaded)
        if (loaded.isNotEmpty()) {
            val selectedId = items.getOrNull(selectedIndex)?.name
            val targetId = if (keepSelection) selectedId else ChipsFragment.savedSelections[screenKey]
            // If the target name is null or no longer in the list, the first chip is selected.
            val index = loaded.indexOfFirst { it.name == targetId }.takeIf { it >= 0 } ?: 0
            selectChip(index, false)
            // Don't move focus away from where the user already is.
            if (keepSelection && currentFocus != null) return
            chips.scrollToPosition(index)
            focusChipAt(chips, index, 10)
        } else {
            showEmptyState(emptyList())
            etiqueta.text = ""
            showMessage(getString(R.string.wt_sin_contenido))
            actualizar.requestFocus()
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the general catch below.
        throw e
    } catch (e: Exception) {
        // If chips are already shown, they stay and no message is shown. With nothing shown, it
        // retries after 6 seconds.
        if (items.isEmpty()) {
            showMessage(getString(R.string.no_connection))
            actualizar.postDelayed({ retryLoad() }, 6000L)
        }
    } finally {
        isLoading = false
    }
}
