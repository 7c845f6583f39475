/*
 * Detail screen for a single series. It reads the series id, name and poster from the launching
 * intent and builds the hero layout with a season button and a cast row. It then starts
 * IboProSeriesLoader in the lifecycle coroutine scope. Favourite state is read and toggled through
 * the settings store, keyed by seriesId under "mylist_series".
 */
package com.lantatix.canales.temas.ibopro

import android.os.Bundle
import app.core.DetailActivity2
import app.core.IboProSeriesLoader
import app.core.CommonUtils
import app.core.Pair2
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.ViewFactory
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FichaSerieIboPro : DetailActivity2() {

    @JvmField var seriesId: Long = -1
    @JvmField var seriesName: String = ""
    @JvmField var posterUrl: String? = null

    override fun toggleFavorite() = prefs.toggleInList("mylist_series", seriesId)
    override val isFavorite get() = prefs.isSeriesInMyList(seriesId)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        metrics = ViewFactory(this, 7)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1)
        seriesName = intent.getStringExtra("series_name") ?: ""
        posterUrl = intent.getStringExtra("series_poster")
        // getLongExtra returns -1 when the extra is absent, so a missing id ends the activity
        // before any layout is built or loading starts.
        if (seriesId < 0) { finish(); return }

        buildHeroLayout(seriesName, posterUrl, getString(R.string.ip_ver_temporada), SwitchAction(this, 4))
        setExtraInfo(Pair2(R.string.ip_reparto, " "))

        setContentView(root)
        refreshFavorite()
        version.requestFocus()

        this.lifecycleScope.launch { IboProSeriesLoader(this@FichaSerieIboPro).load() }
    }
}
