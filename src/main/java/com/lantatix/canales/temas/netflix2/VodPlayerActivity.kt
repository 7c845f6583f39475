/*
 * Plays one movie or series episode in a full-screen ExoPlayer, driven by the intent extras url,
 * id, kind and series_id, and resumes from positions kept in SettingsStore. saveProgress writes
 * the position back on stop, on destroy and before each episode switch, and it also updates the
 * recent and following lists. For episodes, updateNextEpisode finds the following entry in the
 * loaded episodes list. showEndOfEpisodeDialog offers it in a dialog, with a 10-second countdown
 * or a still-watching prompt, and playEpisode swaps the media in place. Remote keys seek, skip the
 * intro, open an options strip or cycle zoom, and the delayed tasks run on the main-looper
 * handler, posted in onResume and removed in onPause and onDestroy.
 */
package com.lantatix.canales.temas.netflix2

import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView

import com.lantatix.canales.model.Episode
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.ActivityDismissListener
import app.core.BackToEpisodesListener
import app.core.BaseActivity
import app.core.ButtonDialog
import app.core.ClickAction4
import app.core.ControllerVisibilityHandler
import app.core.DelayedTask
import app.core.DismissListener
import app.core.EpisodeListLoader
import app.core.EventDispatcher6
import androidx.media3.exoplayer.ExoPlayer
import app.core.FocusColorListener
import app.core.FocusScaleListener2
import app.core.HostCache
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import app.core.PlayerControlClickListener
import app.core.PlayerEventDispatcher
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.Trio
import app.core.VodPlayerCallback2
import app.core.applyVideoImage
import app.core.VodZoomModes
import app.core.AppUiUtils
import app.core.zoomPreferences

class VodPlayerActivity : BaseActivity() {

    /**
     * Created in onCreate before any other use; every position, recent and following read or write
     * goes through it.
     */
    lateinit var prefs: SettingsStore
    lateinit var playerView: PlayerView
    /**
     * Null until onCreate builds the player and again after onDestroy releases it, so the methods
     * that start with player ?: return do nothing once released.
     */
    @JvmField var player: ExoPlayer? = null
    var nextEpisodeButton: View? = null
    var skipIntroButton: TextView? = null
    /**
     * A value of -1 means no id: saveProgress then stores nothing and onCreate starts playback
     * from zero.
     */
    @JvmField var currentEpisodeId = -1L
    /**
     * "episode" selects the series paths; saveProgress stores any other value as a movie position.
     */
    var kind = "movie"
    @JvmField var seriesId = -1L
    val handler = Handler(Looper.getMainLooper())
    /**
     * Matched by id parsed to Long, and list order decides which entry counts as the next episode.
     */
    var episodes: List<Trio<*, *, Episode>> = emptyList()
    var allEpisodes: List<*> = emptyList<Any?>()
    /**
     * Gates showEndOfEpisodeDialog and the series-finished check in saveProgress.
     */
    var hasEpisodeList = false
    var nextEpisode: Trio<*, *, Episode>? = null
    var progressTracked = false
    /** Set once the audio-language prompt has been considered for this playback. */
    var audioChecked = false
    var introSkipped = false
    /**
     * Holds at most one open end-of-episode dialog, and while it is non-null
     * showEndOfEpisodeDialog returns at once.
     */
    var stillWatchingDialog: ButtonDialog? = null
    var stillWatchingShown = false
    /**
     * The countdown starts at 10 in showEndOfEpisodeDialog and restarts at 10 in onResume while
     * the dialog is still open.
     */
    var countdownActive = false
    var countdownSeconds = 0
    /**
     * Reset to 0 by every key-down in dispatchKeyEvent and raised by idleMonitor, so two or more
     * ticks with no key turn the countdown dialog into the still-watching prompt.
     */
    @JvmField var idleTicks = 0
    var idleMonitor: EventDispatcher6? = null
    /**
     * Holds the elapsedRealtime of the last accepted seek key and is used to drop key repeats that
     * arrive faster than 180 ms.
     */
    var lastSeekTime = 0L

    /**
     * showEndOfEpisodeDialog casts its value to Boolean, and false selects the plain dialog
     * without a countdown.
     */
    val autoPlayNext = lazy(VodPlayerCallback2(this, 0))

    /**
     * The three tasks run on handler: countdownTick when a countdown starts, periodicSave 15 s
     * after each resume and nextEpisodeCheck at once on resume for episodes, and onPause removes
     * all three.
     */
    val countdownTick = DelayedTask(this, 0)

    val periodicSave = DelayedTask(this, 2)

    val nextEpisodeCheck = DelayedTask(this, 1)

    companion object {
        const val defaultFlags = 0
        // Used for the jump when no exact intro end applies to the current episode.
        private const val introSkipMs = 30_000L
    }

    /**
     * Shows one end-of-episode dialog for episodes only. Nothing opens when the list is not
     * loaded, a dialog is already open or the activity is finishing.
     */
    fun showEndOfEpisodeDialog() {
        if (kind != "episode" || !hasEpisodeList || stillWatchingDialog != null || isFinishing) return
        // With the autoplay value false, the dialog has a next button when a next episode exists
        // and always a back button, with no timer.
        if (!(autoPlayNext.value as Boolean)) {
            val next = nextEpisode
            ButtonDialog(this,
                getString(R.string.dp_episode_finished),
                next?.let { getString(R.string.dp_up_next, it.first, it.second) } ?: getString(R.string.dp_series_done)
            ).also { stillWatchingDialog = it }.apply {
                if (next != null) addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dp_next_episode), VodPlayerCallback2(this@VodPlayerActivity, 1))
                addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dp_back_episodes), BackToEpisodesListener(0, this@VodPlayerActivity, this))
                setOnDismissListener(DismissListener(0, this@VodPlayerActivity, this))
                show()
            }
            return
        }
        // The autoplay style waits until the activity is RESUMED and is skipped when
        // stillWatchingShown is set.
        if (stillWatchingShown || lifecycle.currentState < Lifecycle.State.RESUMED) return
        val next = nextEpisode
        // After two or more idle ticks, the viewer is asked whether they are still watching and
        // the keep-watching button gets focus, with no countdown.
        if (next != null && idleTicks >= 2) {
            ButtonDialog(this,
                getString(R.string.nf_still_watching), getString(R.string.nf_still_msg, next.first, next.second)
            ).also { stillWatchingDialog = it }.apply {
                addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.nf_keep_watching), VodPlayerCallback2(this@VodPlayerActivity, 2))
                addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.nf_back_episodes), BackToEpisodesListener(1, this@VodPlayerActivity, this))
                setOnDismissListener(DismissListener(0, this@VodPlayerActivity, this))
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).requestFocus()
            }
        } else {
            // The message takes 10, the same number countdownSeconds starts from below.
            ButtonDialog(this,
                getString(R.string.nf_ep_finished),
                next?.let { getString(R.string.nf_next_in, it.first, it.second, 10) } ?: getString(R.string.nf_series_done)
            ).also { stillWatchingDialog = it }.apply {
                if (next != null) addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.nf_next_episode), VodPlayerCallback2(this@VodPlayerActivity, 3))
                addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.nf_back_episodes), BackToEpisodesListener(2, this@VodPlayerActivity, this))
                setOnDismissListener(DismissListener(1, this@VodPlayerActivity, this))
                show()
            }
            // The countdown starts only when there is something to play, and without a next
            // episode the dialog offers only the way back.
            if (next != null) {
                countdownSeconds = 10
                countdownActive = true
                handler.post(countdownTick)
            }
        }
    }

    fun updateNextEpisode() {
        // Example: with ids 101, 102 and 103 and current 102, the index is 1 and next is 103.
        // Current 103 gives getOrNull(3), which is null, and an unknown id gives -1 and null.
        val currentIndex = episodes.indexOfFirst { it.third.id.toLongOrNull() == currentEpisodeId }
        nextEpisode = if (currentIndex >= 0) episodes.getOrNull(currentIndex + 1) else null
        // The button shows only while the controller is fully visible.
        nextEpisodeButton?.visibility =
            if (nextEpisode != null && playerView.isControllerFullyVisible) View.VISIBLE else View.GONE
    }

    fun skipIntro() {
        val p = player ?: return
        val introEnd = intent.getLongExtra("intro_end_ms", -1L)
        // intro_end_ms applies only when intro_episode_id equals the current episode, so after
        // playEpisode switches episodes the fallback jump is used.
        val exactEnd = if (intent.getLongExtra("intro_episode_id", -1L) == currentEpisodeId) introEnd else -1L
        // With an unknown duration or an unseekable item, nothing happens and introSkipped stays
        // false.
        if (p.duration <= 0 || !p.isCurrentMediaItemSeekable) return
        // The exact end must lie ahead of the position and before the end. Otherwise the jump is
        // 30 s capped at duration-1, so position 5,000 of 1,200,000 goes to 35,000 and position
        // 1,190,000 goes to 1,199,999.
        val targetMs = if (exactEnd > p.currentPosition && exactEnd < p.duration)
            exactEnd
        else
            (p.currentPosition + introSkipMs).coerceAtMost(p.duration - 1)
        introSkipped = true
        // Focus moves to the player before the button is hidden, so the view being hidden does not
        // keep focus.
        if (skipIntroButton?.hasFocus() == true) playerView.requestFocus()
        skipIntroButton?.visibility = View.GONE
        p.seekTo(targetMs)
    }

    fun saveProgress() {
        val p = player ?: return
        if (currentEpisodeId < 0) return
        // Counts as finished when playback has ended or is within the last 60 s; for a duration of
        // 2,700,000, position 2,640,000 already qualifies.
        val nearEnd = p.duration > 0 && (p.playbackState == Player.STATE_ENDED || p.currentPosition >= p.duration - 60_000L)
        if (kind == "episode") {
            // The episode position is stored even with an unknown duration, but the last chapter
            // is stored only when the duration is known.
            prefs.saveEpisodePosition(seriesId, currentEpisodeId, p.currentPosition, p.duration)
            if (p.duration > 0) prefs.saveLastChapter(seriesId, currentEpisodeId, nearEnd)
            if (nearEnd && seriesId > 0) prefs.markEpisodeWatched(seriesId, currentEpisodeId)
        } else prefs.saveMoviePosition(currentEpisodeId, p.currentPosition, p.duration)
        // Progress is read back from prefs after saving, so it follows what SettingsStore kept
        // rather than the raw position.
        val hasProgress = if (kind == "episode") prefs.getEpisodePosition(seriesId, currentEpisodeId) > 0 else prefs.getMoviePosition(currentEpisodeId) > 0
        // Movie recents follow hasProgress, and episodes add their series to "recent_series" only
        // when seriesId is positive.
        if (kind == "movie") if (hasProgress) prefs.addRecentMovie(currentEpisodeId) else prefs.removeRecentMovie(currentEpisodeId)
        else if (kind == "episode" && seriesId > 0) prefs.addRecent("recent_series", seriesId)
        // Following entries use the key prefix m for movies and s for series.
        if (kind == "movie") if (hasProgress) prefs.addToFollowing("m$currentEpisodeId") else prefs.removeFromFollowing("m$currentEpisodeId")
        else if (seriesId > 0) {
            // Last episode of a fully loaded list: the series is done
            val knownSeries = hasEpisodeList && nextEpisode == null && episodes.any { it.third.id.toLongOrNull() == currentEpisodeId }
            // A series leaves following only when the finished episode is the last one of the
            // loaded list, and otherwise it stays while it has progress or is near the end.
            if (nearEnd && knownSeries) prefs.removeFromFollowing("s$seriesId")
            else if (hasProgress || nearEnd) prefs.addToFollowing("s$seriesId")
        }
    }

    /**
     * Does nothing when there is no next episode.
     */
    fun playNextEpisode() {
        val next = nextEpisode ?: return
        playEpisode(next.third)
    }

    /** Switches playback to [episode] of this series, at its saved position. */
    fun playEpisode(episode: Episode) {
        // A non-numeric id returns before any state changes.
        val id = episode.id.toLongOrNull() ?: return
        // Saves the outgoing episode before currentEpisodeId changes, because in the other order
        // its position would be stored under the new id.
        saveProgress()
        handler.removeCallbacks(countdownTick)
        countdownActive = false
        // The field is cleared before dismiss, so it never points at a dismissed dialog.
        stillWatchingDialog?.let {
            stillWatchingDialog = null
            it.dismiss()
        }
        stillWatchingShown = false
        currentEpisodeId = id
        // The intent is rewritten so later reads of id, desde_cero and url describe the new
        // episode.
        intent.putExtra("id", id)
        intent.putExtra("desde_cero", false)
        prefs.saveLastChapter(seriesId, currentEpisodeId, false)
        // These per-episode flags are reset so tracking and intro skipping start again.
        progressTracked = false
        introSkipped = false
        playerView.findViewById<TextView>(R.id.cinePlaybackTitle)?.text = episode.title.orEmpty()
        player?.let {
            // The stream URL is built from the stored user and pass plus the episode id and ext.
            val url = HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext)
            intent.putExtra("url", url)
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            // Seeks only when a positive position was saved for the new episode.
            val pos = prefs.getEpisodePosition(seriesId, currentEpisodeId)
            if (pos > 0) it.seekTo(pos)
            it.playWhenReady = true
        }
        // Recomputed from the new current id, so the next button and dialogs move along the list.
        updateNextEpisode()
        playerView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        setContentView(R.layout.n2_activity_vod_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val url = intent.getStringExtra("url")
        currentEpisodeId = intent.getLongExtra("id", -1L)
        kind = intent.getStringExtra("kind") ?: "movie"
        seriesId = intent.getLongExtra("series_id", -1L)
        // The extras are read first, and a missing or blank url closes the activity with no player
        // built.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        // When external replay is on and trusted_music is absent, a chooser opens and the activity
        // closes. If that throws, a toast shows and the built-in player is used.
        if (prefs.isExternalReplayEnabled() && !intent.getBooleanExtra("trusted_music", false)) {
            val ext = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*")
                .putExtra("title", intent.getStringExtra("title") ?: "")
            try {
                startActivity(Intent.createChooser(ext, getString(R.string.aj_rep_elegir)))
                finish()
                return
            } catch (_: Exception) {
                Toast.makeText(this, R.string.aj_rep_no_hay, Toast.LENGTH_LONG).show()
            }
        }
        playerView = findViewById(R.id.vodPlayerView)!!
        playerView.findViewById<TextView>(R.id.cinePlaybackTitle)?.text =
            intent.getStringExtra("title") ?: ""
        playerView.findViewById<View>(R.id.cineMoreInfo)?.setOnClickListener(PlayerControlClickListener(this, 0))
        playerView.findViewById<View>(R.id.cineEpisodes)?.apply {
            visibility = if (kind == "episode") View.VISIBLE else View.GONE
            setOnClickListener(PlayerControlClickListener(this@VodPlayerActivity, 3))
        }
        playerView.findViewById<View>(R.id.cineForwardTen)?.setOnClickListener(PlayerControlClickListener(this, 4))
        playerView.findViewById<View>(R.id.cineRestart)?.setOnClickListener(PlayerControlClickListener(this, 5))
        // The controller hides after 3.5 s, and each time-bar key step moves 10 s.
        playerView.setControllerShowTimeoutMs(3500)
        playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)?.setKeyTimeIncrement(10_000L)
        val loading = findViewById<View>(R.id.vodLoadingBox)!!
        val httpFactory = DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setUserAgent("StreamViewer")
        }
        val dsFactory = DefaultMediaSourceFactory(httpFactory)
        val renderers = DefaultRenderersFactory(this).apply { setExtensionRendererMode(2) }
        ExoPlayer.Builder(this, renderers).apply {
            setMediaSourceFactory(dsFactory)
            setWakeMode(2)
            setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
        }.build().also { exoPlayer ->
            playerView.player = exoPlayer
            player = exoPlayer
            // The preferred audio language is set only when one is stored. With stored subtitles,
            // undetermined text tracks are also allowed; otherwise no text language is preferred.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon().apply {
                if (prefs.getAudioLang().isNotEmpty()) setPreferredAudioLanguage(prefs.getAudioLang())
                if (prefs.getSubs().isNotEmpty()) {
                    setPreferredTextLanguage(prefs.getSubs())
                    setSelectUndeterminedTextLanguage(true)
                } else {
                    setTrackTypeDisabled(3, false)
                    setPreferredTextLanguage(null)
                }
            }.build()
            player?.addListener(PlayerEventDispatcher(loading, this, 8))
        }
        player?.let { exoPlayer ->
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
            // No resume when the id is negative; otherwise the saved episode or movie position is
            // used unless desde_cero is true.
            val resumeMs = if (currentEpisodeId < 0) 0L
                           else if (kind == "episode") prefs.getEpisodePosition(seriesId, currentEpisodeId)
                           else prefs.getMoviePosition(currentEpisodeId)
            if (resumeMs > 0 && !intent.getBooleanExtra("desde_cero", false)) exoPlayer.seekTo(resumeMs)
            exoPlayer.playWhenReady = true
        }
        playerView.requestFocus()
        applyVideoImage(playerView, prefs)
        val optionsButton = findViewById<View>(R.id.vodOptionsBtn)!!
        nextEpisodeButton = findViewById<View>(R.id.nextEpisodeBtn)!!.apply {
            setOnClickListener(PlayerControlClickListener(this@VodPlayerActivity, 6))
        }
        skipIntroButton = findViewById<TextView>(R.id.skipIntroBtn)
        optionsButton.setOnClickListener(PlayerControlClickListener(this, 7))
        findViewById<View>(R.id.cineDirectSubs)!!.setOnClickListener(PlayerControlClickListener(this, 8))
        findViewById<View>(R.id.cineDirectStyle)!!.setOnClickListener(PlayerControlClickListener(this, 9))
        findViewById<View>(R.id.cineDirectImage)!!.setOnClickListener(PlayerControlClickListener(this, 1))
        skipIntroButton?.setOnClickListener(PlayerControlClickListener(this, 2))
        // One focus listener instance is shared by the options, next and skip buttons.
        val focusAnimator = FocusScaleListener2(22)
        optionsButton.onFocusChangeListener = focusAnimator
        nextEpisodeButton?.onFocusChangeListener = focusAnimator
        skipIntroButton?.onFocusChangeListener = focusAnimator
        playerView.setControllerVisibilityListener(ControllerVisibilityHandler(optionsButton, 8, this))
        // The episode list loads in lifecycleScope only for episodes with a positive series id,
        // and until episodes is filled nextEpisode stays null.
        if (kind == "episode" && seriesId > 0)
            lifecycleScope.launch { EpisodeListLoader(this@VodPlayerActivity).load() }
        // Each callback adds one idle tick, which dispatchKeyEvent clears.
        idleMonitor = EventDispatcher6(this) { idleTicks++ }
    }

    override fun onStart() {
        super.onStart()
        idleMonitor?.requestRelease()
        player?.let {
            // An ended item is not restarted when the activity becomes visible again.
            if (it.playbackState != Player.STATE_ENDED) it.playWhenReady = true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) idleTicks = 0
        val center = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
        // A center press while the skip button shows and the controller is hidden skips on key-up.
        // The key-down is also consumed, so no other view acts on it.
        if (center && skipIntroButton?.visibility == View.VISIBLE && !playerView.isControllerFullyVisible) {
            if (event.action == KeyEvent.ACTION_UP) skipIntro()
            return true
        }
        // A center press on the time bar toggles playback, and resuming also hides the controller.
        if (center && currentFocus?.id == R.id.exo_progress) {
            if (event.action == KeyEvent.ACTION_UP) player?.let { if (it.isPlaying) it.pause() else { it.play(); playerView.hideController() } }
            return true
        }
        val horizontal = event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        // Left/right seek when nothing, the player or its time bar holds the focus
        val directHorizontal = horizontal && (currentFocus == null || currentFocus === playerView || currentFocus?.id == R.id.exo_progress)
        // Left and right seek when the controller is not fully visible or focus is on the player
        // or time bar; otherwise they move focus among the controls.
        if (horizontal && (!playerView.isControllerFullyVisible || directHorizontal)) {
            // Key-up is consumed so only key-down seeks.
            if (event.action != KeyEvent.ACTION_DOWN) return true
            val now = SystemClock.elapsedRealtime()
            // Held keys repeat no faster than once per 180 ms, while the first press is never
            // throttled.
            if (event.repeatCount > 0 && now - lastSeekTime < 180L) return true
            lastSeekTime = now
            player?.let { p ->
                if (p.isCurrentMediaItemSeekable && p.duration > 0) {
                    val seekSign = if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) 1L else -1L
                    // Steps are 10 s until repeatCount reaches 10 and 30 s after. Left at position
                    // 5,000 clamps to 0, and the upper bound is duration-1.
                    val step = if (event.repeatCount >= 10) 30_000L else 10_000L
                    val target = (p.currentPosition + seekSign * step).coerceIn(
                        0L,
                        (p.duration - 1L).coerceAtLeast(0L)
                    )
                    p.seekTo(target)
                }
            }
            // The controller is shown and the time bar focused, so a following center press
            // toggles play or pause.
            playerView.showController()
            playerView.findViewById<View>(R.id.exo_progress)?.requestFocus()
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && nextEpisode != null) {
            // Media-next acts on key-up when a next episode exists, and both actions are consumed.
            if (event.action == KeyEvent.ACTION_UP) playNextEpisode()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Menu opens a bottom strip of four focusable labels; ClickAction4 receives index 0 to 3
        // in the order subtitles, audio, caption appearance and image.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            playerView.showController()
            player?.let { p ->
                val wrapper = Dialog(this)
                wrapper.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val layout = LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(24, 18, 24, 18)
                    setBackgroundColor(0xDD101014.toInt())
                }
                val options = listOf(getString(R.string.vod_menu_subs), getString(R.string.vod_menu_audio),
                    getString(R.string.cine_caption_appearance), getString(R.string.vod_menu_image))
                options.forEachIndexed { index, label ->
                    layout.addView(TextView(this).apply {
                        text = label
                        textSize = 16f
                        gravity = Gravity.CENTER
                        setTextColor(0xFFFFFFFF.toInt())
                        setPadding(18, 14, 18, 14)
                        isFocusable = true
                        isClickable = true
                        val focusedBg = StateListDrawable()
                        focusedBg.addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                            setColor(0xFFFFFFFF.toInt())
                            cornerRadius = 12f
                        })
                        focusedBg.addState(intArrayOf(), GradientDrawable().apply {
                            setColor(0xFF303038.toInt())
                            cornerRadius = 12f
                        })
                        background = focusedBg
                        onFocusChangeListener = FocusColorListener(this, 7)
                        setOnClickListener(ClickAction4(wrapper, index, this@VodPlayerActivity, p, playerView, prefs))
                    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(8, 0, 8, 0) })
                }
                wrapper.setContentView(layout)
                wrapper.window?.setBackgroundDrawableResource(android.R.color.transparent)
                AppUiUtils.showDialogSafely(wrapper)
                // The window gravity, width and dim are set after showing the dialog.
                wrapper.window?.apply { setGravity(Gravity.BOTTOM); setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); setDimAmount(0.25f) }
                layout.getChildAt(0).requestFocus()
            }
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && nextEpisode != null) {
            playNextEpisode()
            return true
        }
        // Zero resets the stored zoom to 1 and cycles the image mode 0, 1, 2 and back, so mode 2
        // becomes 0.
        if (keyCode == KeyEvent.KEYCODE_0 || keyCode == KeyEvent.KEYCODE_NUMPAD_0) {
            zoomPreferences(playerView, prefs).edit().putFloat("video_zoom", 1f).apply()
            val next = (prefs.getVodImage() + 1) % 3
            prefs.setVodImage(next)
            applyVideoImage(playerView, prefs)
            Toast.makeText(this, getString(R.string.vod_zoom_changed, getString(VodZoomModes.LABELS[next])), Toast.LENGTH_SHORT).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removing the tasks stops saves, checks and countdown ticks while paused.
     */
    override fun onPause() {
        handler.removeCallbacks(periodicSave)
        handler.removeCallbacks(nextEpisodeCheck)
        handler.removeCallbacks(countdownTick)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting keeps a single pending save when resume repeats.
        handler.removeCallbacks(periodicSave)
        handler.postDelayed(periodicSave, 15_000L)
        if (kind == "episode") {
            handler.removeCallbacks(nextEpisodeCheck)
            handler.post(nextEpisodeCheck)
        }
        // A countdown interrupted by pausing restarts from 10 if its dialog is still open.
        if (countdownActive && stillWatchingDialog != null) {
            countdownSeconds = 10
            handler.removeCallbacks(countdownTick)
            handler.post(countdownTick)
        }
    }

    override fun onStop() {
        super.onStop()
        idleMonitor?.reset()
        // Saves before pausing while the player still holds the current position.
        saveProgress()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves before release, because after player becomes null saveProgress would return
        // without storing anything.
        saveProgress()
        handler.removeCallbacksAndMessages(null)
        stillWatchingDialog?.dismiss()
        player?.release()
        player = null
    }
}
