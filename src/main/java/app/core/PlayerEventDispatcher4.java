/*
 * Routes ExoPlayer events to one of many player screens, with a single listener class serving
 * every screen. The kind field picks the branch. Each branch casts target to that screen's class
 * and reads or changes that screen's fields. Most callbacks only read kind and do nothing. The
 * active ones handle playing changes, metadata, playback state, errors and video size. The
 * listener keeps no state of its own, so retry counts, ready flags, handlers and views all belong
 * to the target screen. In most branches, an ended stream and a player error lead into the same
 * recovery routine on that screen.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.MusicTrack;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.elite.TvEl;
import com.lantatix.canales.temas.elite2.TvE2;
import com.lantatix.canales.temas.facil.TvFacilActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;
import com.lantatix.canales.temas.original.HoyEo;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.lantatix.canales.temas.rqtv.TvRqActivity;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PlayerEventDispatcher4 implements androidx.media3.common.Player.Listener {
    // Selects which screen this listener serves; target is that screen.
    public final int kind;
    /**
     * Each active branch casts this object to the class its kind expects, so a screen built with
     * the wrong kind throws ClassCastException at the first event that reaches a casting branch.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. Both are final, so one listener instance is
     * bound to one screen for its whole life.
     */
    public PlayerEventDispatcher4(Object targetRef, int kindVal) {
        this.kind = kindVal;
        this.target = targetRef;
    }

    /**
     * Like every callback here whose body only reads kind, this does nothing for any kind.
     */
    @Override
    public final void onAudioAttributesChanged(androidx.media3.common.AudioAttributes attributes) {
        int i = this.kind;
    }

    @Override
    public final void onAvailableCommandsChanged(androidx.media3.common.Player.Commands commands) {
        int i = this.kind;
    }

    @Override
    public final void onCues(List cues) {
        int i = this.kind;
    }

    @Override
    public final void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
        int i = this.kind;
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        int i = this.kind;
    }

    /**
     * Only kinds 9, 11 and 15 react to a change in the playing flag. All other kinds return at
     * once.
     */
    @Override
    public final void onIsPlayingChanged(boolean flag) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return;
            case 9:
                MusEo musEo = (MusEo) this.target;
                // When playback starts, the consecutive-failure counter that onPlayerError kind 9
                // increments goes back to 0. After a track finally plays, the next failure
                // therefore starts a fresh count toward the limit of 5.
                if (flag) {
                    musEo.pendingIndex = 0;
                }
                List genreColors = MusEo.genreColors;
                // The UI is refreshed on both start and stop, so play and pause controls follow
                // the player even when flag is false.
                musEo.refreshUi();
                return;
            case 10:
                return;
            case 11:
                RadioKaiActivity radioKaiActivity = (RadioKaiActivity) this.target;
                int i = RadioKaiActivity.defaultIndex;
                // tocar() is called on every change, whether playback started or stopped, because
                // flag is not consulted for this kind.
                radioKaiActivity.tocar();
                return;
            case 12:
            case 13:
            case 14:
                return;
            case 15:
                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) this.target;
                // The wave animation runs only in radio mode and is turned on or off to match
                // flag. The play icon is updated in both modes.
                if (tvCrvckActivity.isRadioMode()) {
                    RadioVisual radioVisual = tvCrvckActivity.visual;
                    radioVisual.animarOnda(flag);
                }
                tvCrvckActivity.updatePlayIcon();
                return;
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        int i = this.kind;
    }

    @Override
    public final void onMediaItemTransition(androidx.media3.common.MediaItem mediaItem, int reason) {
        int i = this.kind;
    }

    /**
     * Only kind 15 uses station metadata, and only while that screen is in radio mode. For video
     * it returns without touching the guide text.
     */
    @Override
    public final void onMediaMetadataChanged(androidx.media3.common.MediaMetadata mediaMetadata) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                return;
            case 10:
                return;
            case 11:
            case 12:
            case 13:
            case 14:
                return;
            case 15:
                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) this.target;
                if (!tvCrvckActivity.isRadioMode()) {
                    return;
                }
                CharSequence artistText = mediaMetadata.artist;
                // Artist and title become nullable strings. Null parts are dropped first and blank
                // parts next, and the rest are joined with " - ".
                String artist = artistText != null ? artistText.toString() : null;
                CharSequence titleText = mediaMetadata.title;
                List parts = ArraysKt.filterNotNull(new String[]{artist, titleText != null ? titleText.toString() : null});
                ArrayList arrayList = new ArrayList();
                for (Object part : parts) {
                    String str = (String) part;
                    if (!StringsKt.isBlank(str)) {
                        arrayList.add(str);
                    }
                }
                // With a limit of -1 the join never truncates. For example, artist "A" and title
                // "B" give "A - B", and a blank artist with title "B" gives just "B".
                String joined = CollectionsKt.joinToString(arrayList, " - ", "", "", -1, "...", null);
                // If both parts are null or blank, the joined text is empty and the guide keeps
                // whatever it showed before, rather than being cleared.
                if (StringsKt.isBlank(joined)) {
                    return;
                }
                TextView textView = tvCrvckActivity.guideText;
                textView.setText(joined);
                return;
        }
    }

    /**
     * Kinds 8 and 9 read ICY stream titles from in-band metadata. Other kinds ignore metadata.
     */
    @Override
    public final void onMetadata(androidx.media3.common.Metadata metadata) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                return;
            case 8:
                // Every entry is scanned. If one metadata batch carries several non-blank ICY
                // titles, each one overwrites the last, so the final one stays on screen.
                for (int n = 0; n < metadata.length(); n++) { androidx.media3.common.Metadata.Entry entry = metadata.get(n);
                    if (entry instanceof androidx.media3.extractor.metadata.icy.IcyInfo) {
                        String title = ((androidx.media3.extractor.metadata.icy.IcyInfo) entry).title;
                        if (title != null) {
                            // The title is trimmed before the blank check, so a title made only of
                            // spaces never replaces the current label.
                            String text = StringsKt.trim(title).toString();
                            if (!StringsKt.isBlank(text)) {
                                MainActivity activity = (MainActivity) this.target;
                                // The title is written only while the radio panel is visible. That
                                // panel is shown by the ready branch of onPlaybackStateChanged
                                // kind 8 when the stream has no video size, so video streams never
                                // show the label.
                                if (activity.binding.radioPanel.getVisibility() == View.VISIBLE) {
                                    activity.binding.radioTitle.setText("\u266a  ".concat(text));
                                    activity.binding.radioTitle.setVisibility(View.VISIBLE);
                                    // Selecting the view is what lets a TextView that uses marquee
                                    // ellipsizing scroll a long title.
                                    activity.binding.radioTitle.setSelected(true);
                                }
                            }
                        }
                    }
                }
                return;
            case 9:
                MusEo musEo = (MusEo) this.target;
                // Titles are taken only while a radio stream is current. During queued track
                // playback, currentStream is null and ICY entries are skipped.
                if (musEo.currentStream != null) {
                    for (int n = 0; n < metadata.length(); n++) { androidx.media3.common.Metadata.Entry entry = metadata.get(n);
                        if (entry instanceof androidx.media3.extractor.metadata.icy.IcyInfo) {
                            String title = ((androidx.media3.extractor.metadata.icy.IcyInfo) entry).title;
                            if (title != null) {
                                String text = StringsKt.trim(title).toString();
                                if (!StringsKt.isBlank(text)) {
                                    // The stored title is what refreshUi shows. It is replaced by
                                    // each later non-blank ICY title.
                                    musEo.streamTitle = text;
                                    musEo.refreshUi();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        int i = this.kind;
    }

    @Override
    public final void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters parameters) {
        int i = this.kind;
    }

    /**
     * Media3 states are IDLE, BUFFERING, READY and ENDED. Most branches follow one pattern.
     * BUFFERING shows a loading indicator, READY marks the stream ready, resets the retry count
     * and hides error views, and ENDED starts the screen's recovery. The default branch serves
     * every kind that has no case of its own.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        switch (this.kind) {
            case 0: {
                EventosHoyActivity activity = (EventosHoyActivity) this.target;
                // This branch has no buffering handling. Only READY and ENDED matter, and IDLE is
                // ignored.
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        // The retry task runs at once on this thread when the stream ends, rather
                        // than being posted with the 3 s delay that onPlayerError uses.
                        activity.retryTask.run();
                    }
                } else {
                    // streamReady is the flag onPlayerError kind 0 reads to choose between the
                    // alternate-URL and fallback path and the delayed retry. Setting it here moves
                    // later errors onto the delayed-retry path.
                    activity.streamReady = true;
                    // A retry posted by an earlier error is removed and the fallback chain is
                    // cancelled, so neither replaces a stream that is now playing.
                    activity.handler.removeCallbacks(activity.retryTask);
                    StreamFallback fallback = activity.fallback;
                    if (fallback != null) {
                        fallback.cancel();
                    }
                }
                return;
            }
            case 1: {
                HoyEo hoyEo = (HoyEo) this.target;
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        hoyEo.retryTask.run();
                    }
                } else {
                    // For this screen, paused is the flag set on READY, and onPlayerError kind 1
                    // reads it as the "already played" flag, in the same role as streamReady in
                    // kind 0.
                    hoyEo.paused = true;
                    hoyEo.mainHandler.removeCallbacks(hoyEo.retryTask);
                    StreamFallback fallback = hoyEo.fallback;
                    if (fallback != null) {
                        fallback.cancel();
                    }
                }
                return;
            }
            case 2: {
                LiveTvFragment screen = (LiveTvFragment) this.target;
                // The loading status is shown only while streamLoaded is still false. A stream
                // that was ready once and then rebuffers shows no status text.
                if (state != Player.STATE_BUFFERING) {
                    if (state != Player.STATE_READY) {
                        if (state == Player.STATE_ENDED) {
                            // An ended live stream goes through the same retryPlayback path that
                            // onPlayerError kind 2 uses.
                            LiveTvFragment.retryPlayback(screen);
                        }
                    } else {
                        screen.streamLoaded = true;
                        // Resetting retryCount on READY means the retry budget counts only
                        // consecutive failures, not failures over the whole session.
                        screen.retryCount = 0;
                        View estado = screen.statusText;
                        estado.setVisibility(View.GONE);
                        View girando = screen.spinner;
                        girando.setVisibility(View.GONE);
                    }
                } else if (!screen.streamLoaded) {
                    String string = ((HomeActivity) screen.activity).getString(R.string.fj_cargando_tx);
                    screen.showStatus(string, true);
                }
                return;
            }
            case 3: {
                LiveTvScreen screen = (LiveTvScreen) this.target;
                // Same flow as kind 2, through accessors on the screen: status only before the
                // first READY, and a reset on READY.
                if (state != Player.STATE_BUFFERING) {
                    if (state != Player.STATE_READY) {
                        if (state == Player.STATE_ENDED) {
                            LiveTvScreen.retryPlayback(screen);
                        }
                    } else {
                        screen.setPlaybackReady(true);
                        screen.setRetryCount(0);
                        View estado = screen.getStatusView();
                        estado.setVisibility(View.GONE);
                        View girando = screen.getSpinner();
                        girando.setVisibility(View.GONE);
                    }
                } else if (!screen.getPlaybackReady()) {
                    String string = ((HomeActivity) screen.activity).getString(R.string.iv_sintonizando);
                    screen.showStatus(string, true);
                }
                return;
            }
            case 5:
                return;
            case 6: {
                LiveChannelsScreen screen = (LiveChannelsScreen) this.target;
                if (state != Player.STATE_BUFFERING) {
                    if (state != Player.STATE_READY) {
                        if (state == Player.STATE_ENDED) {
                            // An ended stream and a player error both call onPlaybackError on this
                            // screen. For every state other than BUFFERING and READY it returns
                            // without hiding the status or spinner.
                            screen.onPlaybackError();
                        }
                        return;
                    }
                    screen.setStreamStarted(true);
                    screen.setRetryCount(0);
                    View estado = screen.getStatusText();
                    estado.setVisibility(View.GONE);
                    View girando = screen.getSpinner();
                    girando.setVisibility(View.GONE);
                    return;
                }
                if (!screen.getStreamStarted()) {
                    String string = ((HomeActivity) screen.activity).getString(R.string.xcv_sintonizando);
                    screen.setStatus(string, true);
                }
                return;
            }
            case 7: {
                LiveTvPanel screen = (LiveTvPanel) this.target;
                // Same flow as kinds 2 and 3. retryPlayback is also what onPlayerError kind 7
                // calls.
                if (state != Player.STATE_BUFFERING) {
                    if (state != Player.STATE_READY) {
                        if (state == Player.STATE_ENDED) {
                            screen.retryPlayback();
                        }
                    } else {
                        screen.setPrepared(true);
                        screen.setRetryCount(0);
                        View estado = screen.getStatusText();
                        estado.setVisibility(View.GONE);
                        View girando = screen.getSpinner();
                        girando.setVisibility(View.GONE);
                    }
                } else if (!screen.getPrepared()) {
                    String string = ((HomeActivity) screen.activity).getString(R.string.xd_cargando_tx);
                    screen.setStatus(string, true);
                }
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) this.target;
                // This branch drives the main player. BUFFERING arms a stall deadline, READY
                // clears all retry state and picks video or radio display, and ENDED hands off to
                // handlePlaybackFailure.
                if (state != Player.STATE_BUFFERING) {
                    if (state != Player.STATE_READY) {
                        if (state == Player.STATE_ENDED) {
                            List items = MainActivity.sportKeywords;
                            activity.handlePlaybackFailure();
                        }
                    } else {
                        // Readiness resets all three pieces of retry state. Both the pending retry
                        // and the buffering deadline are removed, so neither can fire on a stream
                        // that is now playing.
                        activity.streamReady = true;
                        activity.setRetryCount(0);
                        activity.stallCount = 0;
                        Handler handler = activity.handler;
                        handler.removeCallbacks(activity.getRetryRunnable());
                        handler.removeCallbacks(activity.bufferingTimeout);
                        activity.binding.loadingIndicator.setVisibility(View.GONE);
                        androidx.media3.exoplayer.ExoPlayer player = activity.getPlayer();
                        androidx.media3.common.VideoSize videoSize;
                        if (player != null) {
                            videoSize = player.getVideoSize();
                        } else {
                            videoSize = null;
                        }
                        // A non-zero video size means video, so the video surface is shown. For
                        // example, 1280x720 calls showVideo, while 0x0 or a null player shows the
                        // radio panel instead. onVideoSizeChanged kind 8 later calls showVideo if
                        // the size arrives after READY.
                        if (videoSize != null && videoSize.width != 0 && videoSize.height != 0) {
                            activity.showVideo();
                        } else {
                            String artUrl = activity.getCurrentStreamIcon();
                            // The station icon is loaded through Coil into the radio art view at
                            // 960x540 with rounded corners. The logo drawable is shown if the load
                            // fails. A null or blank icon URL sets the logo directly, with no
                            // request.
                            if (artUrl != null && !StringsKt.isBlank(artUrl)) {
                                ImageView radioArt = activity.binding.radioArt;
                                coil.ImageLoader loader = coil.Coil.imageLoader(radioArt.getContext());
                                coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(radioArt.getContext());
                                request.data(artUrl);
                                request.target(radioArt);
                                request.crossfade(0);
                                request.size(960, 540);
                                request.transformations(
                                        ArraysKt.toList(new coil.transform.Transformation[]{new coil.transform.RoundedCornersTransformation()}));
                                request.error(R.drawable.logo);
                                loader.enqueue(request.build());
                            } else {
                                activity.binding.radioArt.setImageResource(R.drawable.logo);
                            }
                            // Radio mode shows the category title as the station name and hides
                            // the ICY title until onMetadata supplies one. It then reveals the
                            // panel and starts the wave.
                            activity.binding.radioName.setText(activity.getCategoryTitle());
                            activity.binding.radioTitle.setVisibility(View.GONE);
                            activity.binding.radioPanel.setVisibility(View.VISIBLE);
                            activity.binding.radioWave.animarOnda(true);
                            // The blinking live badge is created only once and kept in
                            // liveAnimator. Without the null check, each READY would start another
                            // endless animator on the same view.
                            if (activity.liveAnimator == null) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(activity.binding.radioLive, "alpha",
                                        new float[]{1.0F, 0.25F});
                                animator.setDuration(750L);
                                // Repeat mode 2 is ValueAnimator.REVERSE and a count of -1 is
                                // INFINITE. The badge alpha goes from 1 to 0.25 in 750 ms and back
                                // in another 750 ms, without end.
                                animator.setRepeatMode(2);
                                animator.setRepeatCount(-1);
                                animator.start();
                                activity.liveAnimator = animator;
                            }
                        }
                    }
                } else {
                    Handler handler = activity.handler;
                    Runnable bufferingTimeout = activity.bufferingTimeout;
                    // The old deadline is removed even when no stream id is set, so an id of -1
                    // clears any stale timeout and arms none.
                    handler.removeCallbacks(bufferingTimeout);
                    long requestId = activity.getCurrentStreamId();
                    // The buffering deadline is armed only for the current request, and the old
                    // one is removed first. Each buffering spell therefore gets a single 12 s
                    // deadline, which ready cancels.
                    if (requestId != -1L) {
                        activity.handler.postDelayed(bufferingTimeout, 12000L);
                    }
                }
                return;
            }
            case 9:
                // Only ENDED matters here. It advances the music queue when a track is current. A
                // radio stream, which has no current track, ignores the end.
                if (state == Player.STATE_ENDED) {
                    MusEo musEo = (MusEo) this.target;
                    MusicTrack currentTrack = musEo.currentTrack;
                    if (currentTrack != null) {
                        // When the queue returns a track, it starts at once. A null result means
                        // nothing follows, so playback is paused and the UI refreshed instead of
                        // looping.
                        MusicTrack track = musEo.queue.next(true, false);
                        if (track != null) {
                            musEo.tocar(track);
                        } else {
                            androidx.media3.exoplayer.ExoPlayer player = musEo.player;
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                            musEo.refreshUi();
                        }
                    }
                }
                return;
            case 10: {
                PlayerVivoWt activity = (PlayerVivoWt) this.target;
                View cargando = activity.cargando;
                // For kinds 10 to 28 and the default, the spinner is visible only while buffering
                // with a stream selected. Every other state, including IDLE and READY, hides it.
                cargando.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        // The same handleStreamError routine runs for an ended stream and for
                        // onPlayerError kind 10, so both recover the same way.
                        PlayerVivoWt.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View error = activity.error;
                    // READY hides the error view, so a message left by an earlier failure
                    // disappears once playback succeeds.
                    error.setVisibility(View.GONE);
                }
                return;
            }
            case 11:
                return;
            case 13: {
                TvAppleActivity activity = (TvAppleActivity) this.target;
                View cargandoVideo = activity.videoSpinner;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.getCurrentStream() != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvAppleActivity.retryPlayback(activity);
                    }
                } else {
                    // This screen records readiness through setPlaying(true) instead of a
                    // streamReady field, and it has no error view to hide here.
                    activity.setPlaying(true);
                    activity.retryCount = 0;
                }
                return;
            }
            case 14: {
                TvColumnasActivity activity = (TvColumnasActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentChannel != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvColumnasActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View caido = activity.caido;
                    caido.setVisibility(View.GONE);
                }
                return;
            }
            case 15: {
                TvCrvckActivity activity = (TvCrvckActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvCrvckActivity.handleStreamError(activity);
                    }
                } else {
                    // Kind 15 sets streamLoaded and resets the count but hides no error view on
                    // READY.
                    activity.streamLoaded = true;
                    activity.retryCount = 0;
                }
                return;
            }
            case 16: {

                TvE2 activity = (TvE2) this.target;
                View vCargando = activity.vCargando;
                vCargando.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvE2.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View vAviso = activity.vAviso;
                    vAviso.setVisibility(View.GONE);
                }
                return;
            }
            case 17: {
                TvEl activity = (TvEl) this.target;
                View vCargando = activity.loadingView;
                vCargando.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvEl.handleStreamError(activity);
                    }
                } else {
                    activity.setPlayerInitialized(true);
                    activity.retryCount = 0;
                    View vAviso = activity.noticeView;
                    vAviso.setVisibility(View.GONE);
                }
                return;
            }
            case 18: {
                TvFacilActivity activity = (TvFacilActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentChannel != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvFacilActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View caido = activity.caido;
                    caido.setVisibility(View.GONE);
                }
                return;
            }
            case 19: {
                TvFlujoActivity activity = (TvFlujoActivity) this.target;
                View cargandoVideo = activity.loadingLayout;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        activity.onPlaybackError();
                    }
                } else {
                    // On READY, kind 19 calls setAlternateTried(true) along with the retry reset.
                    // ENDED goes to onPlaybackError, the same method its player errors use.
                    activity.setAlternateTried(true);
                    activity.retryCount = 0;
                }
                return;
            }
            case 20: {
                TvIboProActivity activity = (TvIboProActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvIboProActivity.handleStreamError(activity);
                    }
                } else {
                    // Kinds 20, 22, 23 and 24 only set streamReady and reset retryCount on READY,
                    // and hide no error view.
                    activity.streamReady = true;
                    activity.retryCount = 0;
                }
                return;
            }
            case 21: {
                TvKaiActivity activity = (TvKaiActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvKaiActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View errorCaja = activity.errorCaja;
                    errorCaja.setVisibility(View.GONE);
                }
                return;
            }
            case 22: {
                TvLatinoActivity activity = (TvLatinoActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvLatinoActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                }
                return;
            }
            case 23: {
                TvMasterActivity activity = (TvMasterActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvMasterActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                }
                return;
            }
            case 24: {
                TvRedActivity activity = (TvRedActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvRedActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                }
                return;
            }
            case 25: {
                TvRqActivity activity = (TvRqActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                // This screen tests selectedStream, not a currentStream field, when deciding
                // whether to show the spinner.
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.selectedStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvRqActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View errorCaja = activity.errorCaja;
                    errorCaja.setVisibility(View.GONE);
                }
                return;
            }
            case 26: {
                TvRuedaActivity activity = (TvRuedaActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvRuedaActivity.handleStreamError(activity);
                    }
                } else {
                    // Readiness and the retry reset go through setters here, and the error box is
                    // hidden as in the other screens.
                    activity.setPlaybackReady(true);
                    activity.setRetryCount(0);
                    View errorCaja = activity.errorCaja;
                    errorCaja.setVisibility(View.GONE);
                }
                return;
            }
            case 27: {
                TvRy activity = (TvRy) this.target;
                View vCargando = activity.loadingBar;
                vCargando.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvRy.handleStreamError(activity);
                    }
                } else {
                    // On READY, kind 27 calls setHasPlaybackError(true), resets retryCount and
                    // hides its warning view.
                    activity.setHasPlaybackError(true);
                    activity.retryCount = 0;
                    View vAviso = activity.warningView;
                    vAviso.setVisibility(View.GONE);
                }
                return;
            }
            case 28: {
                TvSoloActivity activity = (TvSoloActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentStream != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    // videoMode gates both recovery paths for this screen. When it is false,
                    // neither an ended stream nor a player error starts recovery.
                    if (state == Player.STATE_ENDED && activity.videoMode) {
                        TvSoloActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View errorCaja = activity.emptyText;
                    errorCaja.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // The default branch handles every kind without a case of its own and treats
                // target as TvStadioActivity.
                TvStadioActivity activity = (TvStadioActivity) this.target;
                View cargandoVideo = activity.cargandoVideo;
                cargandoVideo.setVisibility(state == Player.STATE_BUFFERING && activity.currentChannel != null ? View.VISIBLE : View.GONE);
                if (state != Player.STATE_READY) {
                    if (state == Player.STATE_ENDED) {
                        TvStadioActivity.handleStreamError(activity);
                    }
                } else {
                    activity.streamReady = true;
                    activity.retryCount = 0;
                    View errorCaja = activity.errorCaja;
                    errorCaja.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        int i = this.kind;
    }

    /**
     * Error handling mirrors the ENDED branches. Kinds 0, 1, 5, 8 and 9 run their own staged
     * recovery, and the rest pass straight to the screen's retry or handleStreamError routine.
     */
    @Override
    public final void onPlayerError(androidx.media3.common.PlaybackException error) {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                EventosHoyActivity activity = (EventosHoyActivity) target;
                LiveStream stream = activity.getCurrentStream();
                // With no current stream there is nothing to recover, so the error is dropped.
                if (stream != null) {
                    boolean ready = activity.streamReady;
                    // Recovery has three steps. The first error before READY flips the URL choice
                    // and replays the same stream once, since switched blocks a second flip. Later
                    // errors before READY ask the fallback for its next source. When there is no
                    // fallback, it is used up, or the stream had already been ready, a retry is
                    // posted in 3 s.
                    if (!ready && !activity.switched) {
                        activity.switched = true;
                        activity.useAlternate ^= true;
                        activity.play(stream);
                    } else {
                        if (!ready) {
                            StreamFallback fallback = activity.fallback;
                            // A true result from tryNext means the fallback has taken over, so no
                            // delayed retry is queued on top of it.
                            if (fallback != null && fallback.tryNext()) {
                                return;
                            }
                        }
                        // Errors that happen after the stream was ready skip the fallback and go
                        // straight to this delayed retry, which READY removes again if playback
                        // recovers first.
                        activity.handler.postDelayed(activity.retryTask, 3000L);
                    }
                }
                return;
            }
            case 1: {
                HoyEo hoyEo = (HoyEo) target;
                LiveStream stream = hoyEo.currentStream;
                if (stream != null) {
                    boolean ready = hoyEo.paused;
                    // Same three-step recovery as kind 0. Here paused plays the ready role,
                    // stopped guards the single URL flip, and playStream replays the stream.
                    if (!ready && !hoyEo.stopped) {
                        hoyEo.stopped = true;
                        hoyEo.useAlternateUrl ^= true;
                        hoyEo.playStream(stream);
                    } else {
                        if (!ready) {
                            StreamFallback fallback = hoyEo.fallback;
                            if (fallback != null && fallback.tryNext()) {
                                return;
                            }
                        }
                        hoyEo.mainHandler.postDelayed(hoyEo.retryTask, 3000L);
                    }
                }
                return;
            }
            case 2:
                // Kinds 2 and 3 reuse the retry routine that their ENDED state calls.
                LiveTvFragment.retryPlayback((LiveTvFragment) target);
                return;
            case 3:
                LiveTvScreen.retryPlayback((LiveTvScreen) target);
                return;
            case 5: {
                ProLobbyView panel = (ProLobbyView) target;
                LiveStream stream = panel.currentStream;
                // Only the first error switches to the alternate stream, and altStream stops it
                // from repeating. Later errors do nothing, and this kind has no ENDED handling in
                // onPlaybackStateChanged.
                if (stream != null && !panel.altStream) {
                    panel.altStream = true;
                    ProLobbyView.playStream(panel, stream);
                }
                return;
            }
            case 6:
                ((LiveChannelsScreen) target).onPlaybackError();
                return;
            case 7:
                ((LiveTvPanel) target).retryPlayback();
                return;
            case 8: {
                MainActivity activity = (MainActivity) target;
                if (activity.getCurrentStreamId() != -1L) {
                    // One reload of the stream URL is allowed per stream before READY, marked by
                    // retried, with true as the second argument. Any later error, or any error
                    // after READY, goes to handlePlaybackFailure, the same path as ENDED.
                    if (!activity.streamReady && !activity.retried) {
                        activity.retried = true;
                        activity.loadStreamUrl(activity.getCurrentStreamId(), true);
                    } else {
                        activity.handlePlaybackFailure();
                    }
                }
                return;
            }
            case 9: {
                MusEo musEo = (MusEo) target;
                // A radio stream error only shows a toast and refreshes the UI. There is no
                // automatic retry for stations.
                if (musEo.currentStream != null) {
                    String string = musEo.getString(R.string.eo_no_emisora);
                    Toast.makeText(musEo, string, Toast.LENGTH_SHORT).show();
                    musEo.refreshUi();
                } else {
                    // For queued tracks, pendingIndex counts consecutive failures, and
                    // onIsPlayingChanged resets it to 0. For example, errors 1 to 4 each schedule
                    // a skip after 1.2 s, and the fifth reaches 5, stops skipping and shows a
                    // final toast.
                    musEo.pendingIndex++;
                    Handler handler = musEo.handler;
                    NextTrackTask nextTrackTask = musEo.nextTrackTask;
                    // The pending skip is removed before deciding, so there is at most one queued
                    // skip, and none is left after the limit is reached.
                    handler.removeCallbacks(nextTrackTask);
                    if (musEo.pendingIndex >= 5) {
                        String string = musEo.getString(R.string.eo_no_canciones);
                        Toast.makeText(musEo, string, Toast.LENGTH_SHORT).show();
                        musEo.refreshUi();
                    } else {
                        String string = musEo.getString(R.string.eo_no_cancion);
                        Toast.makeText(musEo, string, Toast.LENGTH_SHORT).show();
                        handler.postDelayed(nextTrackTask, 1200L);
                    }
                }
                return;
            }
            case 10:
                // Kind 10 and kinds 13 to 27 delegate to the same routine their ENDED state calls,
                // so errors and stream ends share one retry budget, which READY resets.
                PlayerVivoWt.handleStreamError((PlayerVivoWt) target);
                return;
            case 11: {
                RadioKaiActivity activity = (RadioKaiActivity) target;
                // Every error shows a short toast and calls tocar()
                // again, with no count and no delay.
                Toast.makeText(activity, R.string.kai_radio_error, Toast.LENGTH_SHORT).show();
                int index = RadioKaiActivity.defaultIndex;
                activity.tocar();
                return;
            }
            case 13:
                TvAppleActivity.retryPlayback((TvAppleActivity) target);
                return;
            case 14:
                TvColumnasActivity.handleStreamError((TvColumnasActivity) target);
                return;
            case 15:
                TvCrvckActivity.handleStreamError((TvCrvckActivity) target);
                return;
            case 16:
                TvE2.handleStreamError((TvE2) target);
                return;
            case 17:
                TvEl.handleStreamError((TvEl) target);
                return;
            case 18:
                TvFacilActivity.handleStreamError((TvFacilActivity) target);
                return;
            case 19:
                ((TvFlujoActivity) target).onPlaybackError();
                return;
            case 20:
                TvIboProActivity.handleStreamError((TvIboProActivity) target);
                return;
            case 21:
                TvKaiActivity.handleStreamError((TvKaiActivity) target);
                return;
            case 22:
                TvLatinoActivity.handleStreamError((TvLatinoActivity) target);
                return;
            case 23:
                TvMasterActivity.handleStreamError((TvMasterActivity) target);
                return;
            case 24:
                TvRedActivity.handleStreamError((TvRedActivity) target);
                return;
            case 25:
                TvRqActivity.handleStreamError((TvRqActivity) target);
                return;
            case 26:
                TvRuedaActivity.handleStreamError((TvRuedaActivity) target);
                return;
            case 27:
                TvRy.handleStreamError((TvRy) target);
                return;
            case 28: {
                TvSoloActivity activity = (TvSoloActivity) target;
                // While videoMode is false, errors are ignored, matching the ended case in
                // onPlaybackStateChanged.
                if (activity.videoMode) {
                    TvSoloActivity.handleStreamError(activity);

                }
                return;
            }
            default:
                // Every kind without a case of its own lands here, as in onPlaybackStateChanged.
                TvStadioActivity.handleStreamError((TvStadioActivity) target);
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(androidx.media3.common.PlaybackException error) {
        int i = this.kind;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        int i = this.kind;
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        int i = this.kind;
    }

    @Override
    public final void onRenderedFirstFrame() {
        int i = this.kind;
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        int i = this.kind;
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
        int i = this.kind;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        int i = this.kind;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        int i = this.kind;
    }

    @Override
    public final void onTimelineChanged(androidx.media3.common.Timeline timeline, int reason) {
        int i = this.kind;
    }

    @Override
    public final void onTrackSelectionParametersChanged(androidx.media3.common.TrackSelectionParameters parameters) {
        int i = this.kind;
    }

    @Override
    public final void onTracksChanged(androidx.media3.common.Tracks tracks) {
        int i = this.kind;
    }

    /**
     * Screens with an aspect frame get width times pixelWidthHeightRatio over height. For example,
     * 1440x1080 with a ratio of 1.333 gives about 1.78, which is 16:9.
     */
    @Override
    public final void onVideoSizeChanged(androidx.media3.common.VideoSize videoSize) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2: {
                int width = videoSize.width;
                // Both sides must be positive before dividing. A 0x0 size, which a player may
                // report before it knows the format, leaves the frame's current ratio as it was.
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        AspectRatioFrameLayout marco = ((LiveTvFragment) this.target).aspectLayout;
                        marco.setAspectRatio(width * videoSize.pixelWidthHeightRatio / height);
                        return;
                    }
                }
                return;
            }
            case 3: {
                int width = videoSize.width;
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        AspectRatioFrameLayout marco = ((LiveTvScreen) this.target).getPlayerFrame();
                        marco.setAspectRatio(width * videoSize.pixelWidthHeightRatio / height);
                    }
                }
                return;
            }
            case 4:
            case 5:
                return;
            case 6: {
                int width = videoSize.width;
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        AspectRatioFrameLayout marco = ((LiveChannelsScreen) this.target).getAspectRatioLayout();
                        marco.setAspectRatio(width * videoSize.pixelWidthHeightRatio / height);
                    }
                }
                return;
            }
            case 7: {
                int width = videoSize.width;
                if (width > 0) {
                    int height = videoSize.height;
                    if (height > 0) {
                        AspectRatioFrameLayout marco = ((LiveTvPanel) this.target).getAspectFrame();
                        marco.setAspectRatio(width * videoSize.pixelWidthHeightRatio / height);
                    }
                }
                return;
            }
            case 8:
                // A real video size switches the main player from the radio panel to video. This
                // covers streams whose size arrives after READY has already chosen radio display.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    List items = MainActivity.sportKeywords;
                    ((MainActivity) this.target).showVideo();
                }
                return;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return;
            case 20: {
                TextView view = ((TvIboProActivity) this.target).fResolucion;
                int width = videoSize.width;
                // The resolution label shows "widthxheight", such as "1920x1080", and is cleared
                // when width is 0. Only width is checked, so a positive width is shown together
                // with whatever height arrived.
                view.setText(width > 0 ? width + "x" + videoSize.height : "");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int i = this.kind;
    }

    /**
     * This overload and the three-argument discontinuity callback below also only read kind and
     * take no action.
     */
    @Override
    public final void onCues(androidx.media3.common.text.CueGroup cueGroup) {
        int i = this.kind;
    }

    @Override
    public final void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
        int i = this.kind;
    }
}
