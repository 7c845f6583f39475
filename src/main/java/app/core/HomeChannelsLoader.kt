package app.core

import android.view.View
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException

private suspend fun LobbyPage.loadHomeChannels() {
    // A failed load gives null, unlike an empty list. Null shows the no-connection text, and empty
    // shows the no-channels text.
    val loaded = try {
        StreamCatalog4.load(userPrefs)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        null
    }?.uniqueChannels

    // Results are applied only while tab 0 is selected.
    if (selectedTab == 0) {
        streams = loaded ?: emptyList()
        aviso.setText((activity as HomeActivity).getString(if (loaded == null) R.string.no_connection else R.string.xp_sin_canales))
        aviso.visibility = if (streams.isEmpty()) View.VISIBLE else View.GONE
        bindStreamList()
    }
}
