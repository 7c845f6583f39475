package app.core

import android.content.Context
import android.widget.Toast
import com.ziontv.tv.R

/** Favourite channel ids kept in the active profile's preferences. */
object FavoritesRepository {

    /** Adds the id if missing, removes it otherwise, saves the set and tells the user; returns true when added. */
    fun toggleFavorite(context: Context, prefs: SettingsStore, streamId: Long): Boolean {
        val favs = prefs.getFavorites().filterIsInstance<Long>().toMutableSet()
        val added = favs.add(streamId)
        if (!added) favs.remove(streamId)
        prefs.setFavorites(favs)
        Toast.makeText(context, if (added) R.string.live_fav_on else R.string.live_fav_off, Toast.LENGTH_SHORT).show()
        return added
    }
}
