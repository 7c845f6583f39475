/*
 * Plays one video URL, passed in the "url" extra, in an ExoPlayer shown by a PlayerView with a
 * visible controller. The URL is played only if it starts with the catalog base URL followed by
 * "media/". The playback position and play state are saved in onSaveInstanceState and restored
 * when the activity is recreated. Playback pauses on stop unless the activity is changing
 * configuration, and the player is released in onDestroy.
 */
package com.lantatix.canales

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.core.BaseActivity
import app.core.CatalogCache
import androidx.media3.exoplayer.ExoPlayer
import app.core.PlayerEventDispatcher
import app.core.ThemeManager
import app.core.ViewClickHandler
import com.ziontv.tv.R
import androidx.media3.common.MediaItem

class TrailerPlayerActivity : BaseActivity() {

    /**
     * Null before onCreate builds the player and again after onDestroy releases it.
     */
    var player: ExoPlayer? = null
    lateinit var playerView: PlayerView

   override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Si todavía no se preparó la vista, la tecla sigue su curso normal.
        if (!::playerView.isInitialized) {
            return super.dispatchKeyEvent(event)
        }

        // Only key-down events are consumed here, so the matching key-up of a play or pause key
        // goes to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            // KEYCODE_MEDIA_PLAY -> (126)
            if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                player?.play()
                playerView.showController()
                return true
            }
            // KEYCODE_MEDIA_PAUSE -> (127)
            else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                player?.pause()
                playerView.showController()
                return true
            }
        }
        
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (url == null) { finish(); return }
        // Solo se reproducen URLs bajo la ruta "media/" de la base del catálogo.
        if (!url.startsWith(CatalogCache.baseUrl.value + "media/")) { finish(); return }
        // Keeps the screen on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_trailer_player)
        // Throws if the layout lacks trailerPlayer.
        playerView = findViewById<PlayerView>(R.id.trailerPlayer)!!
        playerView.setUseController(true)
        // Title, credit and close views are searched inside the PlayerView, and any that are
        // missing are skipped.
        playerView.findViewById<TextView>(R.id.trailerTitle)?.text = intent.getStringExtra("title")
        playerView.findViewById<TextView>(R.id.trailerCredit)?.text = intent.getStringExtra("credit")
        playerView.findViewById<View>(R.id.trailerClose)?.setOnClickListener(ViewClickHandler(this, 6))
        player = ExoPlayer.Builder(this).build().also {
            playerView.player = it
            val listener = PlayerEventDispatcher(this, it, 4)
            it.addListener(listener)
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            // On a first launch there is no saved state, so playback starts at 0. After
            // recreation, it resumes at the position stored in onSaveInstanceState.
            it.seekTo(savedInstanceState?.getLong("position") ?: 0L)
            // Defaults to playing, so a fresh launch or a state without "playing" starts playback
            // at once.
            it.setPlayWhenReady(savedInstanceState?.getBoolean("playing", true) ?: true)
        }
        playerView.showController()
    }

    override fun onDestroy() {
        // The view is detached from the player before release.
        findViewById<PlayerView>(R.id.trailerPlayer)?.player = null
        player?.release(); player = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreate.
        outState.putLong("position", player?.currentPosition ?: 0L)
        outState.putBoolean("playing", player?.playWhenReady ?: true)
        super.onSaveInstanceState(outState)
    }

    /**
     * During a rotation or other configuration change, playback continues. On any other stop it
     * pauses.
     */
    override fun onStop() { if (!isChangingConfigurations) player?.pause(); super.onStop() }
}
