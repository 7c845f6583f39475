/*
 * Reads every programme title under live.json's "epg" object and stores the Ryzen theme. It asks
 * ThemeManager which activity that theme uses for live, with LiveActivity as the fallback, and
 * builds that class. The test then waits until any drawn text contains one of the titles.
 */
package com.lantatix.canales.temas.ryzen

import android.content.Intent
import app.core.DetailKind
import app.core.SettingsStore
import app.core.ThemeManager
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.texts
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Estilo Ryzen: the live screen fetches the guide of the channels in view and shows what is on. */
@RunWith(RobolectricTestRunner::class)
class RyzenGuideTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun liveScreenShowsTheGuideOfItsChannels() {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-ryzen")
        val epg = JSONObject(File("stubs/data/live.json").readText()).getJSONObject("epg")
        // Gathers the "title" of every entry in each channel's array into one set, so the check
        // holds whichever channels are in view and whichever programme is currently airing.
        val titles = epg.keys().asSequence().flatMap { k -> epg.getJSONArray(k).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("title") } } }.toSet()
        // Cast so that buildActivity accepts the resolved class; the Suppress annotation silences
        // the unchecked-cast warning.
        @Suppress("UNCHECKED_CAST") val cls = ThemeManager.resolveActivityClass(ctx, DetailKind.VIVO, LiveActivity::class.java) as Class<android.app.Activity>
        val a = Robolectric.buildActivity(cls, Intent(ctx, cls)).setup().get()
        StubServer.runUntil(20) { texts(a.window.decorView).any { t -> titles.any { t.contains(it) } } }
        assertTrue(texts(a.window.decorView).toString(), texts(a.window.decorView).any { t -> titles.any { t.contains(it) } })
    }
}
