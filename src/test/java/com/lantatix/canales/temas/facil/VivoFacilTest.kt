package com.lantatix.canales.temas.facil

import android.content.Intent
import app.core.ApiRepository
import app.core.CategoryBuilder
import app.core.ShortcutRules
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The netflix themes' live screen, opened after the start has read the remote config. */
@RunWith(RobolectricTestRunner::class)
class VivoFacilTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun open(): VivoFacilActivity {
        val ctx = server.signIn()
        runBlocking { ApiRepository.fetchRemoteConfig() }
        val a = Robolectric.buildActivity(VivoFacilActivity::class.java, Intent(ctx, VivoFacilActivity::class.java)).setup().get()
        StubServer.runUntil(20) { a.hasChannels }
        return a
    }

    /** The config's "live" section hides category 3 and channel 402, renames 401 and puts 202 first in category 2. */
    @Test
    fun liveSectionHidesRenamesAndOrdersTheChannels() {
        val channels = open().channels
        val names = channels.map { it.name }
        assertEquals(listOf("Deportes Prueba 2", "Deportes Prueba 1"), channels.filter { it.categoryId == "2" }.map { it.name })
        assertEquals(listOf("Variedades HD"), names.filter { it.startsWith("Variedades") || it.startsWith("Cine") || it.startsWith("Dibujos") })
    }

    /** The sections are CategoryBuilder's (the panel's sports under "dep"), then the free sources' package. */
    @Test
    fun sectionsAreTheCategoryBuildersAndTheFreePackages() {
        val a = open()
        val sections = a.sections.associate { g -> g.key to g.entries.flatMap { it.streams }.map { it.name } }
        assertTrue(sections["dep"].orEmpty().contains("Deportes Prueba 1"))
        assertEquals(listOf("Estreno Libre Patrón"), sections["__pq0"])
    }

    /**
     * Under an "EVENTOS" header, a country category loses the header for itself only: the event
     * categories after it keep it.
     */
    @Test
    fun aCountryCategoryUnderEventsLeavesTheHeaderToTheNextCategories() {
        val initialized = ShortcutRules.initialized
        ShortcutRules.initialized = true
        try {
            val bySection = CategoryBuilder.mapSectionByCategory(listOf("h" to "═══ EVENTOS ═══", "1" to "CANAL MEXICO", "2" to "PPV EVENTO"))
            assertEquals(null, bySection["1"])
            assertEquals("EVENTOS", bySection["2"])
        } finally {
            ShortcutRules.initialized = initialized
        }
    }
}
