/*
 * Shows a movie detail screen built from the intent extras id, name, poster and ext, and closes at
 * once when no valid id is given. After the layout is built, it refreshes the favorite state,
 * focuses the main action and runs MovieInfoLoader in the lifecycle scope. playMovie builds the
 * stream URL from the stored credentials and starts the player activity with the title, id, kind
 * and a start-from-beginning flag.
 */
package com.lantatix.canales.temas.ibopro

import android.content.Intent
import android.os.Bundle

import com.ziontv.tv.R

import app.core.CommonUtils
import app.core.DetailActivity2
import app.core.HostCache
import app.core.LifecycleScopes
import app.core.MovieInfoLoader
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.ViewFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FichaPeliIboPro : DetailActivity2() {

    /**
     * -1 marks a missing id; onCreate finishes the activity for any negative value.
     */
    @JvmField var itemId: Long = -1
    @JvmField var title: String = ""
    private var fileExtension: String = "mp4"

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        metrics = ViewFactory(this, 7)
        prefs = SettingsStore(this)

        itemId = intent.getLongExtra("id", -1)
        title = intent.getStringExtra("name") ?: ""
        fileExtension = intent.getStringExtra("ext") ?: "mp4"

        // Returning here skips the layout, favorite refresh and info loading entirely.
        if (itemId < 0) {
            finish()
            return
        }

        buildHeroLayout(title, intent.getStringExtra("poster"), getString(R.string.ip_ver_ahora), SwitchAction(this, 1))

        setContentView(root)
        refreshFavorite()
        version.requestFocus()

        this.lifecycleScope.launch { MovieInfoLoader(this@FichaPeliIboPro).run() }
    }

    fun playMovie(desdeCero: Boolean) {
        val playerClass = LifecycleScopes.playerActivityClass()
        val intent = Intent(this, playerClass).apply {
            // The extension is mp4 when the intent supplied none.
            putExtra("url", HostCache.buildMovieUrl(prefs.user, prefs.pass, itemId, fileExtension))
            putExtra("title", title)
            putExtra("id", itemId)
            putExtra("kind", "movie")
            putExtra("desde_cero", desdeCero)
        }
        startActivity(intent)
    }

    override val isFavorite: Boolean
        get() = prefs.isMovieInMyList(itemId)

    /**
     * Toggles the id in the "mylist_movies" list of the stored settings and returns that call's
     * result.
     */
    override fun toggleFavorite(): Boolean {
        return prefs.toggleInList("mylist_movies", itemId)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
