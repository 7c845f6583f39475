/*
 * Plays a movie or series episode whose URL arrives in the launching intent, using a Media3
 * ExoPlayer, or passes it to an external player chooser when that setting is on. onCreate builds
 * the player, applies the saved track languages and zoom, and resumes from the stored position.
 * For episodes it also loads the series' episode list in a coroutine so updateNextEpisode can find
 * the following entry. Lifecycle callbacks post and cancel the progress, end-check and countdown
 * tasks on one main-thread Handler, and saveProgress writes positions, recents and the following
 * list on stop, on destroy and before an episode switch. At the end of an episode
 * showEpisodeEndDialog picks a countdown, a "still watching" prompt or a classic dialog, and keeps
 * the open one in endDialog.
 */
package com.lantatix.canales

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.core.ActionDialog
import app.core.AppUiUtils
import app.core.BackToEpisodesAction
import app.core.BaseActivity
import app.core.ControllerVisibilityHandler
import app.core.DetailNavigator
import app.core.DialogDismissAction
import app.core.EpisodeLoader
import app.core.EventDispatcher6
import app.core.PlayerEventDispatcher
import app.core.FocusScaleListener2
import app.core.HostCache
import app.core.PlayerDialogClickListener
import app.core.SettingsStore
import app.core.ConfigSupplier
import app.core.ThemeManager
import app.core.VodControlClickListener
import app.core.VodDismissListener
import app.core.VodPlayerCallback
import app.core.VodPlayerTask
import app.core.VodZoomModes
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import androidx.media3.common.AudioAttributes

/**
 * VoD player (Media3): resumes the saved position, offers skip intro and a
 * "Next episode" button, and shows an end-of-episode prompt for series.
 */
class VodPlayerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything else reads it; being lateinit, any access before that
     * throws.
     */
    lateinit var prefs: SettingsStore
    /**
     * Bound in onCreate; updateNextEpisode and the key handling read its controller visibility, so
     * they rely on onCreate having reached findViewById.
     */
    lateinit var playerView: PlayerView
    /**
     * Null before onCreate builds the player and after onDestroy releases it; the methods read it
     * through null checks, so late calls do nothing.
     */
    @JvmField var player: ExoPlayer? = null

    /**
     * -1 means no id was passed: saveProgress then returns at once and onCreate resumes from 0.
     * playNextEpisode replaces it with the next episode's id.
     */
    var contentId: Long = -1
    /**
     * Compared as a literal string; only "episode" enables the series features (episode list, end
     * dialog, end checker, per-series positions).
     */
    @JvmField var contentKind: String = "movie" // "movie" | "episode"
    /**
     * Keys per-series storage; a value of 0 or below skips loading the episode list, the
     * recent-series entry and the following-list update.
     */
    var seriesId: Long = -1
    /**
     * One main-looper handler runs every task; onPause removes the three tasks and onDestroy
     * clears all its callbacks.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    var zoomMode = 0
    /** Set once the audio-language prompt has been considered for this playback. */
    var audioChecked = false
    /**
     * Both buttons are assigned in onCreate and nullable, so updateNextEpisode and skipIntro
     * tolerate running before the layout is bound.
     */
    var nextEpisodeButton: TextView? = null
    @JvmField var skipIntroButton: TextView? = null
    // Episodes of the current series: (name, number, episode).
    var episodes: List<Triple<String, String, Episode>> = emptyList()
    /**
     * Set only after the episode list has loaded (even if it came back empty); while false,
     * showEpisodeEndDialog returns early and saveProgress never treats the episode as the last
     * one.
     */
    var hasEpisodes = false

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Any key-down counts as activity, which decides between the countdown and the "still
            // watching" prompt in showEpisodeEndDialog.
            idleTicks = 0
        }

        // While the skip-intro button is shown and the controller is hidden, OK skips the intro.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER ||
            event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            val skip = skipIntroButton
            if (skip != null && skip.visibility == View.VISIBLE &&
                !playerView.isControllerFullyVisible) {
                // Both DOWN and UP are consumed so the player view never sees the OK press, but
                // the action runs only on UP, once per press.
                if (event.action == KeyEvent.ACTION_UP) skipIntro()
                return true
            }
        }
        // Remote NEXT jumps to the next episode when there is one.
        if (event.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && nextEpisode != null) {
            // Consumed here, so onKeyDown's MEDIA_NEXT case is reached only when there is no next
            // episode, and then it does nothing either.
            if (event.action == KeyEvent.ACTION_UP) playNextEpisode()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Null until the episode list loads, and also when the current id is the last one or is not in
     * the list.
     */
    @JvmField var nextEpisode: Triple<String, String, Episode>? = null

    // The episode following the current one (by id).
    fun updateNextEpisode() {
        // Episode ids are strings; one that does not parse as a number never matches. Example: ids
        // "11","12","13" with contentId 12 gives idx 1 and next "13"; contentId 13 gives idx 2 and
        // getOrNull(3) is null.
        val idx = episodes.indexOfFirst { (_, _, ep) -> ep.id.toLongOrNull() == contentId }
        nextEpisode = if (idx >= 0) episodes.getOrNull(idx + 1) else null
        nextEpisodeButton?.visibility =
            if (nextEpisode != null && !playerView.isControllerFullyVisible) View.VISIBLE else View.GONE
    }

    // Switch to the next episode.
    fun playNextEpisode() {
        // Returns without changing anything when there is no next episode or its id is not
        // numeric.
        val next = nextEpisode ?: return
        val ep = next.third
        val nid = ep.id.toLongOrNull() ?: return
        // Runs before contentId changes, so the position is stored under the episode that is
        // ending.
        saveProgress()
        // Dismiss the end prompt and stop its countdown.
        handler.removeCallbacks(countdownTicker)
        countdownRunning = false
        // endDialog is cleared before dismiss so that showEpisodeEndDialog can open a fresh prompt
        // for the new episode; dismissedPrompt is reset for the same reason.
        endDialog?.let { endDialog = null; it.dismiss() }
        dismissedPrompt = false
        contentId = nid
        // The intent extras are rewritten to describe the new episode, with desde_cero false so it
        // is not forced to start from zero.
        intent.putExtra("id", contentId)
        intent.putExtra("desde_cero", false)
        intent.putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), ep.id, ep.ext))
        // Records the new episode as the last chapter of the series, not yet finished.
        prefs.saveLastChapter(seriesId, contentId, false)
        // Per-episode flags go back to their starting values; -1 means no intro skip has been
        // recorded.
        playbackEnded = false
        introSkipped = false
        introStartPosition = -1L
        player?.let {
            it.setMediaItem(MediaItem.fromUri(HostCache.buildEpisodeUrl(
                prefs.getUser(), prefs.getPass(), ep.id, ep.ext)))
            it.prepare()
            // Seeks only when the new episode has a stored position above 0; otherwise it plays
            // from the start.
            val resume = prefs.getEpisodePosition(seriesId, contentId)
            if (resume > 0) it.seekTo(resume)
            it.playWhenReady = true
        }
        // Recomputed from the new contentId, so the button and the remote NEXT key move on one
        // more episode.
        updateNextEpisode()
        playerView.requestFocus()
    }

    // Whether the end-of-episode prompt uses the "nf" style instead of the classic one.
    val nfStyleEnabled by lazy(VodPlayerCallback(this, 0))
    /**
     * Non-null while an end prompt is open; showEpisodeEndDialog checks it so prompts never stack.
     */
    @JvmField var endDialog: ActionDialog? = null
    @JvmField var dismissedPrompt = false
    @JvmField var countdownSeconds = 0
    @JvmField var countdownRunning = false

    // Reset on every key press; two or more means the user has been idle.
    @JvmField var idleTicks = 0
    /**
     * The three tasks are posted and removed only through handler: onResume posts the progress
     * saver after 15 s and the end checker at once for episodes, and onPause removes all three.
     */
    @JvmField val countdownTicker = VodPlayerTask(this, 0)
    val episodeEndChecker = VodPlayerTask(this, 1)
    val progressSaver = VodPlayerTask(this, 2)

    fun showOptionsMenu() {
        // The controller is hidden first so it does not stay over the dialog; without a player no
        // menu opens.
        playerView.hideController()
        val p = player
        if (p == null) return

        // The item order (image, audio, subtitles) is the index order the click listener receives.
        val names = arrayOf(
            getString(R.string.vod_menu_image),
            getString(R.string.vod_menu_audio),
            getString(R.string.vod_menu_subs),
        )
        AppUiUtils.showDialogSafely(AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(R.string.vod_menu_title)
            .setItems(names, PlayerDialogClickListener(this, playerView, prefs, p))
            .create())
    }

    /**
     * Created at the end of onCreate; onStart calls requestRelease and onStop calls reset on it.
     */
    var playbackMonitor: EventDispatcher6? = null
    var playbackEnded = false
    @JvmField var introSkipped = false

    // End of the current episode: either the "nf" style prompt ("still watching?" after
    // two idle rounds, otherwise a countdown to the next episode) or the classic dialog.
    fun showEpisodeEndDialog() {
        // Only episodes with a loaded list get an end prompt; movies and early calls return here.
        if (contentKind != "episode" || !hasEpisodes) return
        // Only one prompt at a time, and none while the activity is finishing.
        if (endDialog != null || isFinishing) return

        if (nfStyleEnabled as Boolean) {
            // Skipped while the activity is not resumed or after the user dismissed a prompt;
            // playNextEpisode clears dismissedPrompt.
            if (dismissedPrompt || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
            val next = nextEpisode
            // Example: with a next episode and idleTicks 1 the countdown opens; with idleTicks 2
            // the "still watching" prompt opens; with no next episode the "series done" message
            // shows whatever idleTicks is.
            if (next == null || idleTicks < 2) {
                // Episode finished: with a next episode, count down 10 s before playing it.
                val label = if (next != null) getString(R.string.nf_next_in, next.first, next.second, 10)
                else getString(R.string.nf_series_done)
                val d = ActionDialog(
                    this,
                    getString(R.string.nf_ep_finished),
                    label,
                )
                endDialog = d
                if (next != null) {
                    d.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.nf_next_episode),
                        VodPlayerCallback(this, 3))
                }
                d.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.nf_back_episodes),
                    BackToEpisodesAction(2, this, d))
                d.setOnDismissListener(VodDismissListener(1, this, d))
                d.show()
                // Only a next episode gets a countdown; the ticker is posted at once rather than
                // delayed.
                if (next != null) {
                    countdownSeconds = 10
                    countdownRunning = true
                    handler.post(countdownTicker)
                }
            } else {
                // No key pressed for two rounds: ask whether the user is still watching.
                val d = ActionDialog(
                    this,
                    getString(R.string.nf_still_watching),
                    getString(R.string.nf_still_msg, next.first, next.second),
                )
                endDialog = d
                d.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.nf_keep_watching),
                    VodPlayerCallback(this, 2))
                d.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.nf_back_episodes),
                    BackToEpisodesAction(1, this, d))
                d.setOnDismissListener(VodDismissListener(0, this, d))
                d.show()
                // Focus goes to the positive button so a single OK on the remote keeps watching.
                d.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus()
            }
        } else {
            // Classic end dialog: next episode (if any) or back to the episode list.
            val next = nextEpisode
            val d = ActionDialog(
                this,
                getString(R.string.dp_episode_finished),
                if (next != null) getString(R.string.dp_up_next, next.first, next.second)
                else getString(R.string.dp_series_done),
            )
            endDialog = d
            if (next != null) {
                d.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dp_next_episode),
                    VodPlayerCallback(this, 1))
            }
            d.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dp_back_episodes),
                BackToEpisodesAction(0, this, d))
            d.setOnDismissListener(VodDismissListener(0, this, d))
            d.show()
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it takes effect when the window is
        // created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        setContentView(R.layout.activity_vod_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val url = intent.getStringExtra("url")
        contentId = intent.getLongExtra("id", -1)
        contentKind = intent.getStringExtra("kind") ?: "movie"
        seriesId = intent.getLongExtra("series_id", -1)
        // A missing or blank URL closes the activity before the player is built.
        if (url.isNullOrBlank()) { finish(); return }

        // Hand the stream to an external player when enabled, except for trusted music.
        if (prefs.isExternalReplayEnabled()
            && !intent.getBooleanExtra("trusted_music", false)) {
            val title = intent.getStringExtra("title") ?: ""
            val replay = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*")
                .putExtra("title", title)
            try { startActivity(Intent.createChooser(replay, getString(R.string.aj_rep_elegir))); finish(); return }
            catch (e: Exception) { Toast.makeText(this, R.string.aj_rep_no_hay, Toast.LENGTH_LONG).show() }
        }

        playerView = findViewById<PlayerView>(R.id.vodPlayerView)!!
        val loading = findViewById<View>(R.id.vodLoadingBox)!!

        // Cross-protocol redirects are allowed so http↔https redirects are followed; every request
        // carries a fixed user agent.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("StreamViewer")
        val renderersFactory = DefaultRenderersFactory(this)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val builder = ExoPlayer.Builder(this, renderersFactory)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
        // Network wake mode holds the wake and Wi-Fi locks while playing.
        builder.setWakeMode(C.WAKE_MODE_NETWORK)
        // The true flag lets the player manage audio focus itself.
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
        val exo = builder.build()
        playerView.player = exo
        player = exo

        // Saved audio/subtitle languages (empty = automatic).
        val params = exo.trackSelectionParameters.buildUpon()
        // An empty stored language means automatic selection, so no preference is set.
        if (prefs.getAudioLang().isNotEmpty()) {
            params.setPreferredAudioLanguage(prefs.getAudioLang())
        }
        if (prefs.getSubs().isNotEmpty()) {
            params.setPreferredTextLanguage(prefs.getSubs())
            // Text tracks with no language tag may also be selected when a subtitle language is
            // preferred.
            params.setSelectUndeterminedTextLanguage(true)
        } else {
            // With no saved subtitle language, text tracks stay enabled but no language is
            // preferred.
            params.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            params.setPreferredTextLanguage(null)
        }
        exo.trackSelectionParameters = params.build()

        player?.addListener(PlayerEventDispatcher(loading, this, 7))

        // Start at the saved position unless asked to start from the beginning.
        player?.let { p ->
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
            // Example: movie id 42 with a stored 120000 ms seeks to 2:00 unless desde_cero is
            // true; a negative id always starts at 0.
            val resumeMs = if (contentId >= 0) {
                if (contentKind == "episode") prefs.getEpisodePosition(seriesId, contentId)
                else prefs.getMoviePosition(contentId)
            } else 0L
            if (resumeMs > 0 && !intent.getBooleanExtra("desde_cero", false)) {
                p.seekTo(resumeMs)
            }
            p.playWhenReady = true
        }

        playerView.requestFocus()
        // Clamped to 0..2 so an out-of-range stored value cannot index past RESIZE_MODES.
        val mode = prefs.getVodImage().coerceIn(0, 2)
        playerView.resizeMode = VodZoomModes.RESIZE_MODES[mode]

        val optionsBtn = findViewById<View>(R.id.vodOptionsBtn)!!
        val nextBtn = findViewById<TextView>(R.id.nextEpisodeBtn)!!.also { nextEpisodeButton = it }
        val skipBtn = findViewById<TextView>(R.id.skipIntroBtn)!!.also { skipIntroButton = it }
        // The buttons get the 24f styling only when the user is logged in.
        if (DetailNavigator.isLoggedIn(this)) {
            DetailNavigator.styleButton(optionsBtn as TextView, 24f)
            DetailNavigator.styleButton(nextBtn, 24f)
            DetailNavigator.styleButton(skipBtn, 24f)
        }
        nextBtn.setOnClickListener(VodControlClickListener(this, 0))
        skipBtn.setOnClickListener(VodControlClickListener(this, 1))
        optionsBtn.setOnClickListener(VodControlClickListener(this, 2))
        optionsBtn.onFocusChangeListener = FocusScaleListener2(23)
        playerView.setControllerVisibilityListener(ControllerVisibilityHandler(optionsBtn, 9, this))

        // Episode list for the "next episode" button.
        if (contentKind == "episode" && seriesId > 0) {
            // Runs in the activity's lifecycle scope, so it is cancelled on destroy; the list,
            // hasEpisodes and the next-episode button update when loading finishes.
            lifecycleScope.launch {
                episodes = EpisodeLoader.load(this@VodPlayerActivity, seriesId)
                hasEpisodes = true
                updateNextEpisode()
            }
        }

        playbackMonitor = EventDispatcher6(this, null, VodPlayerCallback(this, 4), 2)
    }

    var introSkipActive = false
    var skipStartedAt = 0L
    var introStartPosition = -1L

    /** Seeks past the intro by the length stored for the series (85 s by default). */
    fun skipIntro() {
        // Example: at 30000 ms with no stored length for the series, the player seeks to 115000
        // ms; the start position and time are kept in the intro fields.
        val p = player ?: return
        introSkipped = true
        // Focus moves to the player before the button is hidden, so it does not stay on an
        // invisible view.
        if (skipIntroButton?.hasFocus() == true) playerView.requestFocus()
        skipIntroButton?.visibility = View.GONE
        introStartPosition = p.currentPosition
        skipStartedAt = SystemClock.elapsedRealtime()
        introSkipActive = true
        val dest = introStartPosition + prefs.settingsPrefs.getLong("intro_$seriesId", 85000L)
        p.seekTo(dest)
    }

    // Stores the position and updates recents and the following list.
    fun saveProgress() {
        val p = player ?: return
        // Without a valid id there is no key to store under, so nothing is saved.
        if (contentId < 0) return
        val pos = p.currentPosition
        val dur = p.duration
        // Ended = playback state ENDED or within the last minute.
        val ended = dur > 0 && (p.playbackState == Player.STATE_ENDED || pos >= dur - 60_000L)
        if (contentKind == "episode") {
            prefs.saveEpisodePosition(seriesId, contentId, pos, dur)
            // The last chapter is recorded only when the duration is known.
            if (dur > 0) prefs.saveLastChapter(seriesId, contentId, ended)
            if (ended && seriesId > 0) prefs.markEpisodeWatched(seriesId, contentId)
        } else {
            prefs.saveMoviePosition(contentId, pos, dur)
        }

        val watched = if (contentKind == "episode")
            // Read back from storage after the save, so "watched" reflects what the store kept
            // rather than pos directly.
            prefs.getEpisodePosition(seriesId, contentId) > 0
        else
            prefs.getMoviePosition(contentId) > 0
        if (contentKind == "movie") {
            if (watched) prefs.addRecentMovie(contentId) else prefs.removeRecentMovie(contentId)
        } else if (contentKind == "episode" && seriesId > 0) {
            prefs.addRecent("recent_series", seriesId)
        }

        // Following list: a finished movie or a finished last episode leaves it.
        if (contentKind == "movie") {
            val story = "m$contentId"
            if (watched) prefs.addToFollowing(story) else prefs.removeFromFollowing(story)
        } else {
            if (seriesId > 0) {
                // Last episode means the list is loaded, there is no next episode, and the current
                // id is in the list.
                val isLastEp = hasEpisodes && nextEpisode == null &&
                    episodes.any { it.third.id.toLongOrNull() == contentId }
                // Finishing the last episode removes the series from the following list; any other
                // watched or ended episode adds it.
                if (ended && isLastEp) {
                    prefs.removeFromFollowing("s$seriesId")
                } else if (watched || ended) {
                    prefs.addToFollowing("s$seriesId")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saveProgress()
        // Clearing all callbacks stops any task from running against the released player.
        handler.removeCallbacksAndMessages(null)
        endDialog?.dismiss()
        // After release the field is nulled so the guarded methods stop using the player.
        player?.release()
        player = null
    }

    // Media keys for hardware remotes.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT -> { if (nextEpisode != null) { playNextEpisode(); return true } }
            KeyEvent.KEYCODE_MENU -> { showOptionsMenu(); return true }
            // Digit 0 cycles the zoom mode.
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> {
                // The stored mode cycles 0→1→2→0; the toast label uses newMode, while the resize
                // mode uses the clamped stored value read back.
                val newMode = (prefs.getVodImage() + 1) % 3
                prefs.setVodImage(newMode)
                val mode = prefs.getVodImage().coerceIn(0, 2)
                playerView.resizeMode = VodZoomModes.RESIZE_MODES[mode]
                val lbl = getString(R.string.vod_zoom_changed, getString(VodZoomModes.LABELS[newMode]))
                Toast.makeText(this, lbl, Toast.LENGTH_SHORT).show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Only the tasks stop here; playback itself is paused in onStop.
        handler.removeCallbacks(progressSaver)
        handler.removeCallbacks(episodeEndChecker)
        handler.removeCallbacks(countdownTicker)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(progressSaver)
        // Removing first keeps a single pending save; the first runs 15 s after resuming.
        handler.postDelayed(progressSaver, 15_000L)
        if (contentKind == "episode") {
            handler.removeCallbacks(episodeEndChecker)
            handler.post(episodeEndChecker)
        }
        // A countdown paused in the background restarts from 10 s.
        if (countdownRunning && endDialog != null) {
            // A countdown still running restarts from 10 s whenever the activity returns, as long
            // as its dialog is open.
            countdownSeconds = 10
            handler.removeCallbacks(countdownTicker)
            handler.post(countdownTicker)
        }
    }

    override fun onStart() {
        super.onStart()
        playbackMonitor?.requestRelease()
        // Playback resumes on return unless the item already ended, so a finished episode does not
        // restart.
        player?.let { if (it.playbackState != Player.STATE_ENDED) it.playWhenReady = true }
    }

    override fun onStop() {
        super.onStop()
        playbackMonitor?.reset()
        // Progress is saved before pausing, on every move to the background.
        saveProgress()
        player?.pause()
    }

    companion object {
        /**
         * Created on first access and shared by all instances of the activity.
         */
        val sharedState by lazy(ConfigSupplier.emptyString)
    }
}
