/*
 * Routes an incoming launch intent without showing any UI of its own. A positive "serie" or "peli"
 * id opens a detail screen chosen by ThemeManager in a fresh task, and "serie" wins when both ids
 * are set. Otherwise it stores a whitelisted "abrir" section for HomeActivity and the "canal" id,
 * then brings HomeActivity forward or starts the package's launch entry.
 */
package com.lantatix.canales

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.DetailKind
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import app.core.SettingsStore
import app.core.ThemeManager

class AbrirActivity : Activity() {
    companion object {
        // Channel requested through the "canal" extra, or -1 when none was given.
        @JvmField
        @Volatile
        var channelId: Long = -1L
        // Section names accepted from the "abrir" extra.
        @JvmField
        val allowedSections = setOf(
            "vivo", "cine", "series", "estrenos", "novelas", "ninos", "anime", "documentales",
            "conciertos", "deportes", "musica", "radio", "karaoke", "videos", "buscar"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val peli = intent.getLongExtra("peli", -1L)
        val serie = intent.getLongExtra("serie", -1L)

        if (peli > 0 || serie > 0) {
            if (serie > 0) {
                val target = ThemeManager.resolveActivityClass(this, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java)
                startActivity(Intent(this, target)
                    .putExtra("series_id", serie).putExtra("series_name", intent.getStringExtra("nombre"))
                    .putExtra("series_poster", intent.getStringExtra("imagen"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else {
                val target = ThemeManager.resolveActivityClass(this, DetailKind.FICHA_PELI, MovieDetailActivity::class.java)
                startActivity(Intent(this, target)
                    .putExtra("id", peli).putExtra("name", intent.getStringExtra("nombre"))
                    .putExtra("poster", intent.getStringExtra("imagen"))
                    .putExtra("ext", intent.getStringExtra("ext") ?: "mp4")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            // Returning here skips the section and channel handling, so detail launches never
            // touch pendingAction or channelId.
            finish()
            return
        }

        val rawAction = intent.getStringExtra("abrir")
        // Unknown or absent sections become null, so HomeActivity only ever sees a value from
        // allowedSections; "cine" passes, but "Cine" does not.
        HomeActivity.pendingAction = rawAction?.takeIf { it in allowedSections }

        // Every launch that reaches this line overwrites the field, so a launch without "canal"
        // resets it to -1, and only positive ids are saved as the last stream.
        channelId = intent.getLongExtra("canal", -1L)
        if (channelId > 0L) SettingsStore(this).setLastStream(channelId)

        // Bring an existing HomeActivity to front, otherwise start the app's launcher entry.
        val homeLauncher: Intent? = if (HomeActivity.instanceCount > 0) {
            Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                          Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            (packageManager.getLeanbackLaunchIntentForPackage(packageName)
                ?: packageManager.getLaunchIntentForPackage(packageName))
                    ?.apply {
                        // CLEAR_TASK is added only when a section is pending, so the fresh launch
                        // replaces an existing task instead of resuming it.
                        if (HomeActivity.pendingAction != null) {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    }
        }
        // If the package has neither a leanback nor a regular launch intent, nothing starts and
        // the activity just finishes.
        if (homeLauncher != null) {
            startActivity(homeLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }
}
