/*
 * Routes ExoPlayer listener callbacks to one of several player screens, chosen by the integer
 * mode, and casts target or host to that screen's type inside each callback. Modes 0 and 1 serve
 * the two live screens, 2 and 3 the themed VOD players, 4 the trailer, 5 and 6 the two VivoFacil
 * screens, 7 VodPlayerActivity, and any other value the netflix2 VodPlayerActivity. Retry counters
 * and once-only flags live on the screens: onPlayerError raises them and onPlaybackStateChanged
 * resets them on STATE_READY. onTracksChanged starts the audio prompt through askAudioLanguage,
 * which ends in showLanguagePicker.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.lantatix.canales.LiveActivity
import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.TrailerPlayerActivity
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.temas.elite.PlayerEl
import com.lantatix.canales.temas.netflix2.VivoFacilActivity
import com.lantatix.canales.temas.ryzen.PlayerRy
import com.ziontv.tv.R
import java.util.Locale
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.MediaItem

// One listener shared by several player screens; mode selects which screen it serves.
class PlayerEventDispatcher(val target: KeyEvent.Callback, val host: Any, val mode: Int) : Player.Listener {

    /**
     * Trailer shortcut: the player comes first and the activity second here, and they are passed
     * on as host and target so that mode 4 casts each to the right type.
     */
    constructor(host: ExoPlayer, target: TrailerPlayerActivity) : this(target, host, 4)

    /**
     * No mode handles media item changes; the empty when matches every mode and does nothing.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        when (mode) {
        }
    }

    /**
     * Only mode 5 acts on metadata, and it does nothing while the screen's active flag is false.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        when (mode) {
            0, 1, 2, 3, 4 -> Unit
            5 -> {
                val q = target as VivoFacilActivity; if (!q.active) return
                // A missing or blank title returns early, so the track info already shown stays
                // unchanged.
                val title = mediaMetadata.title?.takeUnless { it.isBlank() }?.toString() ?: return
                val artist = mediaMetadata.artist?.toString()?.takeIf { it.isNotBlank() }
                // With artist "A" and title "T" the text becomes "A - T"; with a blank or missing
                // artist it is just "T".
                q.radioV.setTrackInfo(artist?.let { "$it - $title" } ?: title)
            }
        }
    }

    override fun onCues(fr: CueGroup) {
        when (mode) {
        }
    }

    override fun onCues(list: List<Cue>) {
        when (mode) {
        }
    }

    /**
     * Mode 5 walks every metadata entry in order, so when several entries carry a title, the last
     * one to call setTrackInfo wins.
     */
    override fun onMetadata(metadata: androidx.media3.common.Metadata) {
        when (mode) {
            0, 1, 2, 3, 4 -> Unit
            5 -> {
                val q = target as VivoFacilActivity; if (!q.active) return
                (0 until metadata.length()).map { metadata.get(it) }.forEach { ib ->
                    if (ib is IcyInfo) q.radioV.setTrackInfo(ib.title)
                    // Only ID3 title frames count, and only their first value is shown.
                    if (ib is TextInformationFrame && ib.id == "TIT2") q.radioV.setTrackInfo(ib.values.first())
                }
            }
        }
    }

    /**
     * Each theme player shows the audio prompt only after the tracks contain at least one group of
     * type 1, the same type later passed to audioTracksOf.
     */
    override fun onTracksChanged(tracks: androidx.media3.common.Tracks) {
        when (mode) {
            0, 1 -> Unit
            // updateControls runs on every track change; the prompt below runs once, guarded by
            // prepared.
            2 -> { val q = target as PlayerEl; q.updateControls()
                // The early returns come before prepared is set, so an empty or non-matching track
                // list leaves the flag false and the next track change tries again.
                if (!q.prepared) { if (tracks.groups.isEmpty()) return; if (!tracks.groups.any { it.type == 1 }) return; if (q.isFinishing) return
                    // The saved language is keyed per series for episodes and per item otherwise:
                    // an episode of series 42 uses "s42", and a movie with contentId 7 uses "p7".
                    q.prepared = true; val prefs = q.prefs; val vodKey = if (q.isEpisode() && q.seriesId > 0) "s${q.seriesId}" else "p${q.contentId}"
                    askAudioLanguage(q, host as ExoPlayer, prefs, vodKey, PlayerCloseAction(q, 3))
                }
            }
            // Mirrors mode 2, with seekPending as the once-only flag and the options panel rebuilt
            // whenever it is open.
            3 -> { val q = target as PlayerRy
                if (q.optionsOpen) q.rebuildOptions()
                if (!q.seekPending) { if (tracks.groups.isEmpty()) return; if (!tracks.groups.any { it.type == 1 }) return; if (q.isFinishing) return
                    q.seekPending = true; val prefs = q.prefs; val vodKey = if (q.isEpisode() && q.seriesId > 0) "s${q.seriesId}" else "p${q.itemId}"
                    askAudioLanguage(q, host as ExoPlayer, prefs, vodKey, PlayerActions(q, 3))
                }
            }
            4 -> Unit
            5 -> { val q = target as VivoFacilActivity; q.updateRadioInfo() }
            6 -> Unit
            // Here host is the activity and the player is read from it, so a null player skips the
            // prompt.
            7 -> { val p = host as VodPlayerActivity
                if (!p.audioChecked) { if (tracks.groups.isEmpty()) return; if (!tracks.groups.any { it.type == 1 }) return
                    // audioChecked is set as soon as the tracks qualify, so this block runs at
                    // most once while the flag stays set.
                    p.audioChecked = true; val player = p.player; if (player == null || p.isFinishing) return
                    val prefs = p.prefs; val vodKey = if (p.contentKind == "episode" && p.seriesId > 0) "s${p.seriesId}" else "p${p.contentId}"
                    askAudioLanguage(p, player, prefs, vodKey, VodActions(p, 5))
                }
            }
            else -> { val p = host as com.lantatix.canales.temas.netflix2.VodPlayerActivity
                // The netflix2 screen runs the same steps as askAudioLanguage inline, using
                // currentEpisodeId for the non-episode key.
                if (!p.audioChecked) { if (tracks.groups.isEmpty()) return; if (!tracks.groups.any { it.type == 1 }) return
                    p.audioChecked = true; val player = p.player; if (player == null || p.isFinishing) return
                    val prefs = p.prefs; val vodKey = if (p.kind == "episode" && p.seriesId > 0) "s${p.seriesId}" else "p${p.currentEpisodeId}"
                    val onDismiss = Vod2Actions(p, 5)
                    // withIndex runs before distinctBy, so each kept entry retains its position in
                    // the full audio list, and duplicate keys keep only their first entry.
                    val entries = audioTracksOf(player.currentTracks, 1).withIndex().distinctBy { trackKey(it.value.format, it.index) }
                    // With fewer than two distinct tracks there is nothing to choose, and the
                    // default track plays unchanged.
                    if (entries.size < 2) return
                    val saved = prefs.getLanguageFor(vodKey)
                    if (saved.length > 0) {
                        // Exact key first, then the same language part before '|'
                        val match = entries.firstOrNull { trackKey(it.value.format, it.index) == saved }
                            ?: entries.firstOrNull { saved.contains('|') && trackKey(it.value.format, it.index).substringBefore('|') == saved.substringBefore('|') }
                        // A saved choice that still matches is applied silently, and no dialog is
                        // shown.
                        if (match != null) { selectAudioTrack(player, match); return }
                    }
                    // The setting defaults to true, so the prompt shows unless the user has turned
                    // it off.
                    if (!prefs.settingsPrefs.getBoolean("preguntar_idioma", true)) return
                    player.pause()
                    // Each label prefers the display name of the language code. Example: code "en"
                    // with label "English 5.1" on an English device gives "English", because the
                    // label already contains it; code "und" with no label at index 2 gives "Audio
                    // 3".
                    val labels = entries.map { entry ->
                        val format = entry.value.format
                        var language = format.language?.takeUnless { it.isBlank() || it == "und" }?.let { code ->
                            Locale.forLanguageTag(code).displayLanguage.replaceFirstChar { it.uppercase() }
                        }
                        val label = format.label?.trim()?.takeUnless { it.isBlank() }
                        // A label that adds something, such as "Latino" for a Spanish track, is
                        // appended in parentheses.
                        if (language != null && label != null && !label.contains(language, ignoreCase = true)) language = "$language ($label)"
                        else if (language == null) language = label ?: "Audio ${entry.index + 1}"
                        language
                    }
                    val question = p.getString(R.string.dp_which_language)
                    // The preselected row is the first entry the player reports as selected, or
                    // row 0 if none is.
                    val selected = entries.indexOfFirst { it.value.selected }
                    showLanguagePicker(p, question, labels, if (selected >= 0) selected else 0, onDismiss, AudioChoiceAction(entries, prefs, vodKey, player, 4))
                }
            }
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        when (mode) {
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        when (mode) {
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        when (mode) {
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        when (mode) {
        }
    }

    /**
     * Each mode recovers in its own way: live screens retry once with the other stream format, VOD
     * screens retry network errors with a delay, and the rest show an error.
     */
    override fun onPlayerError(error: PlaybackException) {
        when (mode) {
            // Mode 0 ignores errors until a stream has been chosen.
            0 -> { val q = target as LiveActivity; val current = q.currentStream ?: return
                // The first error rebuilds the URL with the formato_ts preference inverted
                // (default true, so sub is false) and replays; every later error only shows the
                // error text.
                if (!q.errorShown) { q.errorShown = true; val sub = !q.getSharedPreferences("dp", Context.MODE_PRIVATE).getBoolean("formato_ts", true)
                    val same = host as ExoPlayer; same.setMediaItem(MediaItem.fromUri(q.buildStreamUrl(current, sub))); same.prepare(); same.play()
                } else { q.guia.setText(R.string.live_error) }
            }
            // Same one-time format retry as mode 0, with zeroConstant as the flag; after that, the
            // error text goes into the info bar, which is shown unless the overlay is already up.
            1 -> { val q = target as LiveTvActivity; val current = q.currentStream ?: return
                if (!q.zeroConstant) { q.zeroConstant = true; val sub = !q.getSharedPreferences("dp", Context.MODE_PRIVATE).getBoolean("formato_ts", true)
                    val same = host as ExoPlayer; same.setMediaItem(MediaItem.fromUri(q.resolveStreamUrl(current, sub))); same.prepare(); same.play()
                } else { q.epgText = q.getString(R.string.live_error); q.updateInfoBar(); if (!q.isOverlayShowing()) q.showInfoBar() }
            }
            5 -> { val q = target as VivoFacilActivity; val current = q.lastStream ?: return
                // isFullscreen becomes true on STATE_READY, and isFavoritesOnly is set by the first
                // format retry below. Once either is set, no more toggling happens. If playback
                // never started, the next overlay signal is tried, and only if that fails is the
                // notice shown and a reconnect scheduled.
                if (q.isFullscreen || q.isFavoritesOnly) { var swapped = false; if (!q.isFullscreen) { val overlay = q.overlay; if (overlay != null && overlay.switchToNextSignal()) swapped = true }
                    if (!swapped) { if (!q.isFullscreen) { q.cajaAviso.text = "😕\nEste canal no abre ahora.\nPrueba otro."; q.cajaAviso.setBackgroundColor(-0x34000000); q.cajaAviso.visibility = View.VISIBLE }; q.scheduleReconnect() }
                } else { q.isFavoritesOnly = true; q.isKeyboardVisible = !q.isKeyboardVisible; val sub = q.isKeyboardVisible
                    // isKeyboardVisible is flipped on each retry and passed to resolveStreamUrl,
                    // so the retry asks for the other variant of the stream.
                    val same = host as ExoPlayer; same.setMediaItem(MediaItem.fromUri(q.resolveStreamUrl(current, sub))); same.prepare(); same.play() }
            }
            // Mode 6 follows mode 5 without the overlay signal step: one format retry while
            // playbackStarted and formatRetried are both false, then the notice and a reconnect.
            6 -> { val q = target as com.lantatix.canales.temas.netflix2.VivoFacilActivity; val current = q.lastStream ?: return
                if (q.playbackStarted || q.formatRetried) { if (!q.playbackStarted) { q.cajaAviso.text = "😕\nEste canal no abre ahora.\nPrueba otro."; q.cajaAviso.setBackgroundColor(-0x34000000); q.cajaAviso.visibility = View.VISIBLE }; q.reconnect() }
                else { q.formatRetried = true; q.altFormat = !q.altFormat; val same = host as ExoPlayer; same.setMediaItem(MediaItem.fromUri(q.streamUrl(current, q.altFormat))); same.prepare(); same.play() }
            }
            // The spinner is hidden before the finishing check, so it stays hidden even when no
            // dialog follows.
            2 -> { val q = target as PlayerEl; q.cargando.visibility = View.GONE
                if (q.isFinishing || q.isDestroyed) return
                // Look through at most six causes for an HTTP response error
                var cause = error.cause
                var code: Int? = null
                var retryAfter: String? = null
                var depth = 0
                // The walk stops at the first InvalidResponseCodeException, because code becomes
                // non-null, so code and retryAfter always come from the same response.
                while (cause != null && code == null) {
                    if (depth++ >= 6) break
                    val responseError = cause as? HttpDataSource.InvalidResponseCodeException
                    if (responseError != null) {
                        code = responseError.responseCode
                        // The header name is matched case-insensitively, and only the first value
                        // of the first matching header is kept.
                        retryAfter = responseError.headerFields.entries.firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }?.value?.first()
                    }
                    cause = cause.cause
                }
                // code stays null when no HTTP response error was found, and the classification
                // then rests on the playback error code alone.
                val kind = PlaybackErrorUtils.classifyError(error.errorCode, code)
                // Network errors retry up to four times: retryCount goes 0→1 through 3→4, and the
                // fifth consecutive network error falls through to the dialog. STATE_READY resets
                // the count to 0.
                if (kind == ErrorKind.RED && q.retryCount < 4) { q.retryCount++; q.cargando.visibility = View.VISIBLE
                    // The delay is computed from the count after it is raised, so the four retries
                    // use retryDelayMillis(1) through retryDelayMillis(4).
                    q.handler.postDelayed(PlayerTask2(q, 2), PlaybackErrorUtils.retryDelayMillis(q.retryCount)); return
                }
                // Error codes 4001..4005 are treated as format errors even when classifyError did
                // not return FORMATO.
                val format = kind == ErrorKind.FORMATO || error.errorCode in 4001..4005
                val missing = kind == ErrorKind.NO_EXISTE
                // The first matching case wins, in this order: missing content, PAUSA, CUENTA,
                // format, then the generic text.
                val (title, msg) = when { missing -> q.getString(if (q.isEpisode()) R.string.vod_no_existe_capitulo else R.string.vod_no_existe_pelicula) to q.getString(R.string.vod_no_existe_texto)
                    // When Retry-After is absent or toMinutesCeil cannot read it, the pause text
                    // without minutes is used.
                    kind == ErrorKind.PAUSA -> { val m = PlaybackErrorUtils.toMinutesCeil(retryAfter)
                        q.getString(R.string.vod_pausa_titulo) to if (m != null) q.getString(R.string.vod_pausa_texto_min, m.toLong()) else q.getString(R.string.vod_pausa_texto) }
                    kind == ErrorKind.CUENTA -> q.getString(R.string.vod_cuenta_titulo) to q.getString(R.string.vod_cuenta_texto)
                    format -> q.getString(R.string.vod_playback_error_title) to q.getString(R.string.vod_format_error_message)
                    else -> q.getString(R.string.vod_playback_error_title) to q.getString(R.string.vod_playback_error_message)
                }
                // Only errors that are neither format nor missing offer a retry button; the other
                // two get a dialog with only an exit button.
                if (!format && !missing) DialogUtils.showEliteRetryDialog(q, title, msg, q.getString(R.string.vod_retry), q.getString(R.string.vod_exit),
                    PlayerCloseAction(q, 1), PlayerCloseAction(q, 2))
                else DialogUtils.showEliteErrorDialog(q, title, msg, q.getString(R.string.vod_exit), PlayerCloseAction(q, 0))
            }
            // Same error walk and classification as mode 2, with seekAttempts as the counter.
            3 -> { val q = target as PlayerRy; q.cargando.visibility = View.GONE
                if (q.isFinishing || q.isDestroyed) return
                var cause = error.cause
                var code: Int? = null
                var retryAfter: String? = null
                var depth = 0
                while (cause != null && code == null) {
                    if (depth++ >= 6) break
                    val responseError = cause as? HttpDataSource.InvalidResponseCodeException
                    if (responseError != null) {
                        code = responseError.responseCode
                        retryAfter = responseError.headerFields.entries.firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }?.value?.first()
                    }
                    cause = cause.cause
                }
                val kind = PlaybackErrorUtils.classifyError(error.errorCode, code)
                if (kind == ErrorKind.RED && q.seekAttempts < 4) { q.seekAttempts++; q.cargando.visibility = View.VISIBLE
                    // The retry prepares the player again and sets playWhenReady; if the player is
                    // gone by then, both calls are skipped.
                    q.handler.postDelayed(Runnable { q.player?.prepare(); q.player?.playWhenReady = true }, PlaybackErrorUtils.retryDelayMillis(q.seekAttempts)); return
                }
                val format = kind == ErrorKind.FORMATO || error.errorCode in 4001..4005
                val missing = kind == ErrorKind.NO_EXISTE
                val (title, msg) = when { missing -> q.getString(if (q.isEpisode()) R.string.vod_no_existe_capitulo else R.string.vod_no_existe_pelicula) to q.getString(R.string.vod_no_existe_texto)
                    kind == ErrorKind.PAUSA -> { val m = PlaybackErrorUtils.toMinutesCeil(retryAfter)
                        q.getString(R.string.vod_pausa_titulo) to if (m != null) q.getString(R.string.vod_pausa_texto_min, m.toLong()) else q.getString(R.string.vod_pausa_texto) }
                    kind == ErrorKind.CUENTA -> q.getString(R.string.vod_cuenta_titulo) to q.getString(R.string.vod_cuenta_texto)
                    format -> q.getString(R.string.vod_playback_error_title) to q.getString(R.string.vod_format_error_message)
                    else -> q.getString(R.string.vod_playback_error_title) to q.getString(R.string.vod_playback_error_message)
                }
                // The options panel is closed before either dialog is shown.
                q.hideOptions()
                if (!format && !missing) DialogUtils.showRyzenRetryDialog(q, title, msg, q.getString(R.string.vod_retry), q.getString(R.string.vod_exit),
                    PlayerActions(q, 1), PlayerActions(q, 2))
                else DialogUtils.showRyzenErrorDialog(q, title, msg, q.getString(R.string.vod_exit), PlayerActions(q, 0))
            }
            // Any error closes the trailer screen right after a long toast.
            4 -> { val q = target as TrailerPlayerActivity; Toast.makeText(q, "No se pudo reproducir el tráiler", Toast.LENGTH_LONG).show(); q.finish() }
            7 -> {
                // In mode 7 the target is a View, hidden first, and the VOD activity is the host.
                val view = target as View; view.visibility = View.GONE
                val p = host as VodPlayerActivity; if (p.isFinishing || p.isDestroyed) return
                var cause = error.cause
                var code: Int? = null
                var retryAfter: String? = null
                var depth = 0
                while (cause != null && code == null) {
                    if (depth++ >= 6) break
                    val responseError = cause as? HttpDataSource.InvalidResponseCodeException
                    if (responseError != null) {
                        code = responseError.responseCode
                        retryAfter = responseError.headerFields.entries.firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }?.value?.first()
                    }
                    cause = cause.cause
                }
                val kind = PlaybackErrorUtils.classifyError(error.errorCode, code)
                // zoomMode is the retry counter in this mode, limited to four retries and reset to
                // 0 on STATE_READY.
                if (kind == ErrorKind.RED && p.zoomMode < 4) { p.zoomMode++; view.visibility = View.VISIBLE
                    p.handler.postDelayed(SharedActions(p, 25), PlaybackErrorUtils.retryDelayMillis(p.zoomMode)); return
                }
                val format = kind == ErrorKind.FORMATO || error.errorCode in 4001..4005
                val missing = kind == ErrorKind.NO_EXISTE
                // Unlike the audio key, the episode title here depends only on contentKind, not on
                // seriesId.
                val (title, msg) = when { missing -> p.getString(if (p.contentKind == "episode") R.string.vod_no_existe_capitulo else R.string.vod_no_existe_pelicula) to p.getString(R.string.vod_no_existe_texto)
                    kind == ErrorKind.PAUSA -> { val m = PlaybackErrorUtils.toMinutesCeil(retryAfter)
                        p.getString(R.string.vod_pausa_titulo) to if (m != null) p.getString(R.string.vod_pausa_texto_min, m.toLong()) else p.getString(R.string.vod_pausa_texto) }
                    kind == ErrorKind.CUENTA -> p.getString(R.string.vod_cuenta_titulo) to p.getString(R.string.vod_cuenta_texto)
                    format -> p.getString(R.string.vod_playback_error_title) to p.getString(R.string.vod_format_error_message)
                    else -> p.getString(R.string.vod_playback_error_title) to p.getString(R.string.vod_playback_error_message)
                }
                val builder = AlertDialog.Builder(p).setTitle(title)
                builder.setMessage(msg)
                // The retry button is added only for errors that are neither format nor missing;
                // the exit button is always present.
                if (!format && !missing) builder.setPositiveButton(R.string.vod_retry, VodDialogListener(p, 0))
                AppUiUtils.showDialogSafely(builder.setNegativeButton(R.string.vod_exit, VodDialogListener(p, 1)).create())
            }
            else -> {
                (target as View).visibility = View.GONE
                // For the netflix2 VOD screen there is no HTTP inspection or classification; only
                // error codes 4001..4005 change the message.
                val p = host as com.lantatix.canales.temas.netflix2.VodPlayerActivity; if (p.isFinishing || p.isDestroyed) return
                val format = error.errorCode in 4001..4005
                val builder = AlertDialog.Builder(p)
                builder.setTitle(R.string.vod_playback_error_title)
                builder.setMessage(if (format) R.string.vod_format_error_message else R.string.vod_playback_error_message)
                // A format error gets no retry button, only an exit button.
                if (!format) builder.setPositiveButton(R.string.vod_retry, Vod2DialogListener(p, 0))
                AppUiUtils.showDialogSafely(builder.setNegativeButton(R.string.vod_exit, Vod2DialogListener(p, 1)).create())
            }
        }
    }

    /**
     * No mode handles this; screens react to errors only through onPlayerError.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        when (mode) {
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (mode) {
        }
    }

    /**
     * Only modes 2, 3 and 5 react to changes in whether the player is playing.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (mode) {
            5 -> { val q = target as VivoFacilActivity; q.updateRadioInfo() }
            // The bar is shown whenever playback is not running and hidden while it plays.
            2 -> { val q = target as PlayerEl; if (!isPlaying) q.showBar(true) else q.showBar(false) }
            3 -> { val q = target as PlayerRy; if (!isPlaying) q.showBar(true) else q.showBar(false) }
            else -> Unit
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        when (mode) {
            // Learns the intro length per series, but only for reason 1 and only in mode 7.
            7 -> { if (reason != 1) return; val p = host as VodPlayerActivity
                // The first such jump after introSkipActive is set only clears the flag and is not
                // measured.
                if (p.introSkipActive) { p.introSkipActive = false; return }
                val start = p.introStartPosition
                // No start position (negative) or a jump 20 s or more after skipStartedAt stops
                // here.
                if (start < 0 || SystemClock.elapsedRealtime() - p.skipStartedAt >= 20000L) return
                val actual = newPosition.positionMs - start
                // Example: a start of 30000 ms and a new position of 120000 ms give 90000, which
                // is saved; a new position of 40000 ms gives 10000, which is outside 15–240 s and
                // is dropped.
                if (actual !in 15000L..240000L) return
                // Saved per series under "intro_" plus the series id, so every episode of a series
                // shares one value.
                p.prefs.settingsPrefs.edit().putLong("intro_${p.seriesId}", actual).apply()
            }
            else -> Unit
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (mode) {
            // The spinner is visible only in STATE_BUFFERING and hidden in every other state.
            2 -> { val q = target as PlayerEl; q.cargando.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // STATE_READY resets retryCount, so a later network error gets all four retries
                // again; at the end, progress is saved before the episode-end handling runs.
                if (state == Player.STATE_READY) q.retryCount = 0; if (state == Player.STATE_ENDED) { q.saveProgress(); q.handleEpisodeEnd() }
            }
            3 -> { val q = target as PlayerRy; q.cargando.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // Mode 3 resets seekAttempts the same way and shows the next-episode prompt when
                // playback ends.
                if (state == Player.STATE_READY) q.seekAttempts = 0; if (state == Player.STATE_ENDED) { q.saveProgress(); q.showNextEpisodePrompt() }
            }
            // The player's state is read on every state change, and the screen closes once the state
            // becomes STATE_ENDED.
            4 -> { val p = host as ExoPlayer; p.playbackState; if (state == Player.STATE_ENDED) (target as TrailerPlayerActivity).finish() }
            6 -> { val q = target as com.lantatix.canales.temas.netflix2.VivoFacilActivity
                // STATE_BUFFERING re-arms a single 15 s bufferTimeout, removing the old one first so it
                // never fires twice. STATE_READY marks playback started, which stops format retries in
                // onPlayerError, and cancels both timeouts.
                when (state) { Player.STATE_BUFFERING -> { q.handler.removeCallbacks(q.bufferTimeout); q.handler.postDelayed(q.bufferTimeout, 15000L) }; Player.STATE_READY -> { q.playbackStarted = true; q.attempts = 0; q.handler.removeCallbacks(q.startTimeout); q.handler.removeCallbacks(q.bufferTimeout); if (q.noticeVisible) q.cajaAviso.visibility = View.GONE }; Player.STATE_ENDED -> q.reconnect() }
            }
            // removeCallbacks before postDelayed keeps repeated STATE_ENDED events from stacking
            // several runs of the runnable.
            0 -> { if (state != Player.STATE_ENDED) return; val q = target as LiveActivity; val r = q.overlayRunnable; q.handler.removeCallbacks(r); q.handler.postDelayed(r, 1000L) }
            // Mode 1 uses the same remove-then-post pattern with retryRunnable.
            1 -> { if (state != Player.STATE_ENDED) return; val q = target as LiveTvActivity; val r = q.retryRunnable; q.handler.removeCallbacks(r); q.handler.postDelayed(r, 1000L) }
            5 -> { val q = target as VivoFacilActivity; q.updateRadioInfo(); val r = q.onSelect; val h = q.handler
                // STATE_READY sets isFullscreen, which onPlayerError reads as "playback started".
                // STATE_BUFFERING re-arms the 15 s onSelect in the same replace-then-post way.
                when (state) { Player.STATE_BUFFERING -> { h.removeCallbacks(r); h.postDelayed(r, 15000L) }; Player.STATE_READY -> { q.isFullscreen = true; q.lastSelectedIndex = 0; h.removeCallbacks(q.channelAdapter); h.removeCallbacks(r); if (q.hasStream) q.cajaAviso.visibility = View.GONE; q.overlay?.resumePlayback() }; Player.STATE_ENDED -> q.scheduleReconnect() }
            }
            // The target View is visible only while buffering.
            7 -> { (target as View).visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // STATE_READY resets zoomMode, the retry counter used in onPlayerError.
                val p = host as VodPlayerActivity; if (state == Player.STATE_READY) p.zoomMode = 0
                // Only episodes react to the end of playback; a movie that ends does nothing here.
                if (state == Player.STATE_ENDED && p.contentKind == "episode") { p.saveProgress(); p.showEpisodeEndDialog() }
            }
            else -> {
                (target as View).visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // The end-of-episode dialog follows saveProgress, and only when kind is "episode".
                if (state == Player.STATE_ENDED) { val p = host as com.lantatix.canales.temas.netflix2.VodPlayerActivity; if (p.kind == "episode") { p.saveProgress(); p.showEndOfEpisodeDialog() } }
            }
        }
    }

    /**
     * No mode handles playWhenReady changes; pausing and resuming are seen through
     * onIsPlayingChanged.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        when (mode) {
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        when (mode) {
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        when (mode) {
        }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        when (mode) {
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: androidx.media3.common.PlaybackParameters) {
        when (mode) {
        }
    }

    override fun onRenderedFirstFrame() {
        when (mode) {
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        when (mode) {
        }
    }

    override fun onTrackSelectionParametersChanged(parameters: androidx.media3.common.TrackSelectionParameters) {
        when (mode) {
        }
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        when (mode) {
        }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        when (mode) {
        }
    }

    /**
     * Only modes 1, 5 and 6 react to a new video size.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        when (mode) {
            1 -> { val q = target as LiveTvActivity; q.updateQualityBadge() }
            // Mode 5 reapplies its zoom and also refreshes the radio info on size changes.
            5 -> { val q = target as VivoFacilActivity; q.applyVideoZoom(); q.updateRadioInfo() }
            6 -> { val q = target as com.lantatix.canales.temas.netflix2.VivoFacilActivity; q.fitVideo() }
        }
    }

    /**
     * Only the three-argument onPositionDiscontinuity above acts; this variant does nothing for
     * any mode.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        when (mode) {
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        when (mode) {
        }
    }

    override fun onVolumeChanged(volume: Float) {
        when (mode) {
        }
    }

    /**
     * Delegates to AudioTrackEntry.of with the requested track type; both prompt paths pass 1.
     */
    private fun audioTracksOf(tracks: androidx.media3.common.Tracks, type: Int): List<AudioTrackEntry> = AudioTrackEntry.of(tracks, type)

    /**
     * The same key both removes duplicate tracks and is compared with the saved language, so these
     * two must stay consistent.
     */
    private fun trackKey(format: androidx.media3.common.Format, index: Int): String = AudioTrackEntry.trackKey(format, index)

    /** Plays the audio track of [entry] from now on. */
    private fun selectAudioTrack(player: ExoPlayer, entry: kotlin.collections.IndexedValue<AudioTrackEntry>) {
        // The override pins the chosen track index within its group; building from the current
        // parameters keeps every other selection setting.
        val choice = entry.value
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(androidx.media3.common.TrackSelectionOverride(choice.group.mediaTrackGroup, choice.index))
            .build()
    }

    /**
     * The audio-language prompt of the theme players: a saved choice for [vodKey] is applied
     * without asking; otherwise, with two or more distinct audio tracks and the prompt enabled,
     * playback pauses and the list is shown, and [onDismiss] runs when it closes.
     */
    private fun askAudioLanguage(activity: android.app.Activity, player: ExoPlayer, prefs: SettingsStore, vodKey: String, onDismiss: () -> Any?) {
        // Duplicates collapse to the first entry with the same key, and the original positions are
        // kept for the "Audio n" fallback labels.
        val entries = audioTracksOf(player.currentTracks, 1).withIndex().distinctBy { trackKey(it.value.format, it.index) }
        if (entries.size < 2) return
        val saved = prefs.getLanguageFor(vodKey)
        if (saved.length > 0) {
            // Example: a saved "x|1" with no exact match still picks an entry keyed "x|3", because
            // only the part before '|' is compared; a saved value without '|' needs an exact
            // match.
            val match = entries.firstOrNull { trackKey(it.value.format, it.index) == saved }
                ?: entries.firstOrNull { saved.contains('|') && trackKey(it.value.format, it.index).substringBefore('|') == saved.substringBefore('|') }
            if (match != null) { selectAudioTrack(player, match); return }
        }
        // With the prompt turned off and no saved match, the player keeps its own default track.
        if (!prefs.settingsPrefs.getBoolean("preguntar_idioma", true)) return
        // Playback pauses before the list appears.
        player.pause()
        val labels = entries.map { entry ->
            val format = entry.value.format
            var language = format.language?.takeUnless { it.isBlank() || it == "und" }?.let { code ->
                Locale.forLanguageTag(code).displayLanguage.replaceFirstChar { it.uppercase() }
            }
            val label = format.label?.trim()?.takeUnless { it.isBlank() }
            if (language != null && label != null && !label.contains(language, ignoreCase = true)) language = "$language ($label)"
            else if (language == null) language = label ?: "Audio ${entry.index + 1}"
            language
        }
        // The preselected row indexes the deduplicated list, not the original track positions.
        val selected = entries.indexOfFirst { it.value.selected }
        showLanguagePicker(activity, activity.getString(R.string.dp_which_language), labels, if (selected >= 0) selected else 0, onDismiss,
            AudioChoiceAction(entries, prefs, vodKey, player, 4))
    }

    /** A single-choice list of [labels]; picking one runs [onChoice], and closing runs [onDismiss]. */
    private fun showLanguagePicker(activity: android.app.Activity, question: String, labels: List<String>, selected: Int,
                                   onDismiss: () -> Any?, onChoice: (Int) -> Unit) {
        // A finishing activity shows no dialog, but onDismiss still runs, so the caller's close
        // action happens in every case.
        if (activity.isFinishing) { onDismiss(); return }
        // Uses the platform AlertDialog with the Material alert theme, not the AppCompat builder
        // used for the error dialogs.
        val dialog = android.app.AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(question)
            .setSingleChoiceItems(labels.toTypedArray(), selected) { d, which -> onChoice(which); d.dismiss() }
            .setOnDismissListener { onDismiss() }
            .create()
        // The dialog is shown through showDialogSafely rather than by calling show directly.
        AppUiUtils.showDialogSafely(dialog)
    }
}
