/*
 * Builds the Kai concerts screen directly for a signed-in stub server with the Kai theme stored.
 * It checks that the rows include exactly one named "Conciertos" and that this row holds only the
 * panel's single concert.
 */
package com.lantatix.canales.temas.kai

import android.content.Intent
import app.core.FileEntry6
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Estilo Kai: the concerts screen, as the home's menu opens it, lists the panel's concert categories. */
@RunWith(RobolectricTestRunner::class)
class ConciertosKaiTest {
    @Test
    fun listsTheConcertsCategory() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-kai")
        val screen = Robolectric.buildActivity(ConciertosKaiActivity::class.java, Intent(ctx, ConciertosKaiActivity::class.java)).setup().get()
        // The rows are not there yet when setup returns, so this waits for the Conciertos row
        // before reading its items.
        StubServer.runUntil(20) { screen.allRows.any { it.name == "Conciertos" } }
        assertEquals(listOf(listOf("Concierto de la Carta de Ajuste")),
            screen.allRows.filter { it.name == "Conciertos" }.map { r -> r.items.map { (it as FileEntry6).name } })
    }
}
