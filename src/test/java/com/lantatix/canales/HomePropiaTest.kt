package com.lantatix.canales

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ContentItem
import app.core.IndexedItem
import app.core.SettingsStore
import com.lantatix.canales.temas.ThemeTourB
import com.lantatix.canales.temas.pro.CineActivity
import com.lantatix.canales.temas.pro.CineSeriesActivity
import com.ziontv.tv.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** HomeActivity's own home, for the themes whose createHomeScreen builds none. */
@RunWith(RobolectricTestRunner::class)
class HomePropiaTest {
    private fun button(home: HomeActivity, text: String): View =
        ThemeTourB.views(home.window.decorView).first { it is TextView && it.text.toString() == text && it.isClickable }

    private fun names(items: List<Any?>) = items.take(2).map { (it as ContentItem).name }

    /** digital-play: the panel's films as covers (title and plot), the next one 9 s later. */
    @Test
    fun coversShowThePanelsFilmsInTurn() = ThemeTourB("digital-play").use { t ->
        val home = t.home
        StubServer.runUntil(20) { home.featured != null && HomeActivity.portadas.size > 1 }
        val first = home.featured!!
        t.shows(home, first.title, first.text!!)
        StubServer.runUntil(12) { home.featured != first }
        assertTrue(home.featured != first)
        t.shows(home, home.featured!!.title)
        assertEquals(HomeActivity.portadas.indexOf(home.featured), home.featuredIndex)
    }

    /** Moderno: a hero card over rows of the panel's newest films and series (newest first, as the hero's), and a row a platform. */
    @Test
    fun modernoShowsTheHeroOverRows() = ThemeTourB("Moderno").use { t ->
        val home = t.home
        StubServer.runUntil(20) { home.carouselRows!!.items.size >= 3 }
        val rows = home.carouselRows!!.items.map { it as IndexedItem }
        assertEquals(listOf(home.getString(R.string.dpm_recent_movies), home.getString(R.string.dpm_recent_series), "DISNEY+"), rows.map { it.title })
        assertEquals("El Castillo de la Carta de Ajuste", (rows[2].items.single() as ContentItem).name)
        assertEquals(listOf("El Gran Pitido", "Los Cuadritos Aventureros"), names(rows[0].items))
        assertEquals(listOf("Amor en Frecuencia", "Estación Patrón"), names(rows[1].items))
        assertEquals(listOf("El Gran Pitido", "Amor en Frecuencia"), names(home.userLists))
        t.shows(home, home.userLists.first().name)
    }

    /** digital-play on a panel with one film and more series: the covers finish loading, the film, then the series. */
    @Test
    fun coversFinishWhenTheFilmsRunOut() = StubServer("--peliculas", "1").use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("digital-play")
        Robolectric.buildActivity(HomeActivity::class.java, Intent(ctx, HomeActivity::class.java)).create()
        val covers = listOf("La Barra de Colores", "Amor en Frecuencia", "Los Ajustes (2020)", "Cuarto de Control")
        StubServer.runUntil(20) { HomeActivity.portadas.map { it.title } == covers }
        assertEquals(covers, HomeActivity.portadas.map { it.title })
    }

    /** A notice stored as ActivationCheckCoroutine2 stores it shows the dot; Avisos lists the notice and hides the dot. */
    @Test
    fun avisosListsTheNoticesAndHidesTheDot() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("digital-play")
        val notice = JSONArray().put(JSONObject().put("t", System.currentTimeMillis()).put("m", "Mantenimiento esta noche"))
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("avisos", notice.toString()).putBoolean("avisos_nuevos", true).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ctx, HomeActivity::class.java)).create().get()
        assertEquals(View.VISIBLE, home.notificationDot!!.visibility)
        button(home, home.getString(R.string.dp_notifications)).performClick()
        assertEquals(View.GONE, home.notificationDot!!.visibility)
        assertTrue(ThemeTourB.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "Mantenimiento esta noche" in it })
    }

    /** A platform of the overlay opens the grid of that platform's titles. */
    @Test
    fun aPlatformOpensItsGrid() = ThemeTourB("digital-play").use { t ->
        t.home.defaultFocusView!!.performClick()
        StubServer.runUntil(20) { ThemeTourB.views(t.home.overlayLayout!!).any { it is ImageView } }
        val platform = ThemeTourB.views(t.home.overlayLayout!!).first { it is ImageView }
        assertEquals("DISNEY+", platform.contentDescription)
        platform.performClick()
        val grid = t.next(t.home) as GridActivity
        StubServer.runUntil(20) { grid.gridAdapter.items.isNotEmpty() }
        assertEquals(listOf("El Castillo de la Carta de Ajuste"), grid.gridAdapter.items.map { (it as ContentItem).name })
    }

    /** The pro launcher's home is its lobby: the Series tile opens the cinema on its series tab; the theme's series screen is the cinema's. */
    @Test
    fun proLauncherHomeIsTheLobby() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-pro-launcher")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ctx, HomeActivity::class.java)).create().get()
        home.findViewById<View>(R.id.lobbySeries)!!.performClick()
        val cine = shadowOf(home).nextStartedActivity
        assertEquals(CineActivity::class.java.name, cine.component!!.className)
        assertEquals(1, cine.getIntExtra("tab", -1))
        home.selectTab(2, true)
        val series = Robolectric.buildActivity(CineSeriesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { ThemeTourB.texts(series.window.decorView).any { "Estación Patrón" in it } }
        assertTrue(ThemeTourB.texts(series.window.decorView).any { "Estación Patrón" in it })
    }

    /** The Moderno home's Series opens the rows screen of the series. */
    @Test
    fun modernoSeriesOpensTheRowsScreen() = ThemeTourB("Moderno").use { t ->
        button(t.home, t.home.getString(R.string.dp_series)).performClick()
        val filas = t.next(t.home) as FilasActivity
        assertEquals("series", filas.mode)
        StubServer.runUntil(20) { filas.filas.items.isNotEmpty() }
        assertTrue(filas.filas.items.any { (it as IndexedItem).title == "Novelas" })
    }
}
