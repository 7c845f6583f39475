package com.lantatix.canales.temas

import android.widget.HorizontalScrollView
import android.widget.TextView
import app.core.HomeSection
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Google TV: its home shows the panel's films and series in their rows. */
@RunWith(RobolectricTestRunner::class)
class GoogleTvHomeTest {
    @Test
    fun homeShowsThePanelsTitlesInItsSections() = ThemeTourB("estilo-google-tv").use { t ->
        val home = t.home.screen as HomeSection
        t.shows(t.home, ThemeTourB.FILM, ThemeTourB.SERIES)
        // Each title sits in the row under its section's title.
        fun row(title: String) = (0 until home.rows.childCount).map { home.rows.getChildAt(it) }
            .dropWhile { (it as? TextView)?.text != title }.getOrNull(1) as HorizontalScrollView
        fun names(title: String) = ThemeTourB.texts(row(title))
        assertTrue(names("Películas").toString(), ThemeTourB.FILM in names("Películas"))
        assertTrue(names("Series").toString(), ThemeTourB.SERIES in names("Series"))
    }
}
