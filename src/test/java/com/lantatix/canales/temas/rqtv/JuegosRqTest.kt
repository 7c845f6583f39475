package com.lantatix.canales.temas.rqtv

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import com.lantatix.canales.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The rq home's games screen, opened as HomeMenuAction opens it, on a device that granted all-files access. */
@RunWith(RobolectricTestRunner::class)
class JuegosRqTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun listsTheGamesOnSharedStorageByConsole() {
        val ctx = server.signIn()
        // A device has a primary shared storage (Robolectric has none until one is added) and the access the settings grant.
        ShadowEnvironment.addExternalDir("primary")
        shadowOf(ctx.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.applicationInfo.uid, ctx.packageName, AppOpsManager.MODE_ALLOWED)
        File(Environment.getExternalStorageDirectory(), "Juegos/Super Nintendo/Aventura.sfc").apply { parentFile!!.mkdirs(); writeText("rom") }
        val games = Robolectric.buildActivity(JuegosRqActivity::class.java, Intent(ctx, JuegosRqActivity::class.java)).setup().get()
        StubServer.runUntil(20) { games.hasRoot }
        assertEquals(listOf("Aventura.sfc"), games.gamesBySystem["snes"]?.map { it.file.name })
    }
}
