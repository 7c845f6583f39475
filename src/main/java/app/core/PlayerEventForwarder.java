/*
 * Routes media3 player callbacks to one of seven host activity types, picked by playerKind: values
 * 0 to 5 each name a host class, and every other value uses the default branch. Only
 * onPlaybackStateChanged and onPlayerError act. Each switches on playerKind, casts host to that
 * kind's class, and then updates its loading view, flags and retry counter or calls its recovery
 * routine. Every other listener callback reads playerKind and returns without touching the host.
 * The cast happens on each call, so a host whose class does not match its kind fails only when the
 * first state change or error arrives.
 */
package app.core;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;

import android.view.View;

import com.lantatix.canales.temas.googletv.VivoGtv;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.List;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventForwarder implements Player.Listener {
    // Selects which activity type the host is and how player events are handled for it.
    public final int playerKind;
    /**
     * Stored as BaseActivity and cast inside each switch case; the cast throws ClassCastException
     * when the object is not the class that playerKind's case expects.
     */
    public final BaseActivity host;

    /**
     * Neither argument is checked here. For example, kind 3 with a host of another class
     * constructs without error and throws on the first onPlaybackStateChanged or onPlayerError. A
     * null host passes the cast and fails on the first field read in onPlaybackStateChanged.
     */
    public PlayerEventForwarder(BaseActivity host, int i) {
        this.playerKind = i;
        this.host = host;
    }

    private final void ignoreListA(List list) {
    }

    private final void ignoreIntBoolA0(int i, boolean z) {
    }

    private final void ignoreA1() {
    }

    private final void ignoreIN0A2(VideoSize videoSize) {
    }

    private final void ignoreFrB(CueGroup cues) {
    }

    private final void ignoreIntBoolB0(int i, boolean z) {
    }

    private final void ignoreB1() {
    }

    private final void ignoreIN0B2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0C(Player player, Player.Events events) {
    }

    private final void ignoreIntBoolC0(int i, boolean z) {
    }

    private final void ignoreC1() {
    }

    private final void ignoreIN0C2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0D(Player player, Player.Events events) {
    }

    private final void ignoreIntBoolD0(int i, boolean z) {
    }

    private final void ignoreIntD1(int i) {
    }

    private final void ignoreIN0D2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0E(Player player, Player.Events events) {
    }

    private final void ignoreIntBoolE0(int i, boolean z) {
    }

    private final void ignoreIntE1(int i) {
    }

    private final void ignoreIN0E2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0F(Player player, Player.Events events) {
    }

    private final void ignoreIntBoolF0(int i, boolean z) {
    }

    private final void ignoreIntF1(int i) {
    }

    private final void ignoreIN0F2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0G(Player player, Player.Events events) {
    }

    private final void ignoreOi0G0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreIntG1(int i) {
    }

    private final void ignoreIN0G2(VideoSize videoSize) {
    }

    private final void ignoreTi0Qi0H(Player player, Player.Events events) {
    }

    private final void ignoreOi0H0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreIntH1(int i) {
    }

    private final void ignoreFloatH2(float f) {
    }

    private final void ignoreTi0Qi0I(Player player, Player.Events events) {
    }

    private final void ignoreOi0I0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreIntI1(int i) {
    }

    private final void ignoreFloatI2(float f) {
    }

    private final void ignoreBoolJ(boolean z) {
    }

    private final void ignoreOi0J0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreIntJ1(int i) {
    }

    private final void ignoreFloatJ2(float f) {
    }

    private final void ignoreBoolK(boolean z) {
    }

    private final void ignoreOi0K0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreBoolK1(boolean z) {
    }

    private final void ignoreFloatK2(float f) {
    }

    private final void ignoreBoolL(boolean z) {
    }

    private final void ignoreOi0L0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreBoolL1(boolean z) {
    }

    private final void ignoreFloatL2(float f) {
    }

    private final void ignoreBoolM(boolean z) {
    }

    private final void ignoreOi0M0(androidx.media3.common.PlaybackParameters playbackParameters) {
    }

    private final void ignoreBoolM1(boolean z) {
    }

    private final void ignoreFloatM2(float f) {
    }

    private final void ignoreBoolN(boolean z) {
    }

    private final void ignoreIntN0(int i) {
    }

    private final void ignoreBoolN1(boolean z) {
    }

    private final void ignoreFloatN2(float f) {
    }

    private final void ignoreBoolO(boolean z) {
    }

    private final void ignoreIntO0(int i) {
    }

    private final void ignoreBoolO1(boolean z) {
    }

    private final void ignoreBoolP(boolean z) {
    }

    private final void ignoreIntP0(int i) {
    }

    private final void ignoreBoolP1(boolean z) {
    }

    private final void ignoreBoolQ(boolean z) {
    }

    private final void ignoreIntQ0(int i) {
    }

    private final void ignoreBoolQ1(boolean z) {
    }

    private final void ignoreBoolR(boolean z) {
    }

    private final void ignoreIntR0(int i) {
    }

    private final void ignoreBoolR1(boolean z) {
    }

    private final void ignoreBoolS(boolean z) {
    }

    private final void ignoreIntS0(int i) {
    }

    private final void ignoreBoolS1(boolean z) {
    }

    private final void ignoreBoolT(boolean z) {
    }

    private final void ignoreIntT0(int i) {
    }

    private final void ignoreBoolT1(boolean z) {
    }

    private final void ignoreBoolU(boolean z) {
    }

    private final void ignoreLi0U0(PlaybackException error) {
    }

    private final void ignoreBoolU1(boolean z) {
    }

    private final void ignoreBoolV(boolean z) {
    }

    private final void ignoreLi0V0(PlaybackException error) {
    }

    private final void ignoreBoolV1(boolean z) {
    }

    private final void ignoreBoolW(boolean z) {
    }

    private final void ignoreLi0W0(PlaybackException error) {
    }

    private final void ignoreBoolW1(boolean z) {
    }

    private final void ignoreBoolX(boolean z) {
    }

    private final void ignoreLi0X0(PlaybackException error) {
    }

    private final void ignoreBoolX1(boolean z) {
    }

    private final void ignoreBoolY(boolean z) {
    }

    private final void ignoreLi0Y0(PlaybackException error) {
    }

    private final void ignoreIntIntY1(int i, int i2) {
    }

    private final void ignoreBoolZ(boolean z) {
    }

    private final void ignoreLi0Z0(PlaybackException error) {
    }

    private final void ignoreIntIntZ1(int i, int i2) {
    }

    private final void ignoreE9a(AudioAttributes audioAttributes) {
    }

    private final void ignoreBoolA0(boolean z) {
    }

    private final void ignoreLi0a1(PlaybackException error) {
    }

    private final void ignoreIntIntA2(int i, int i2) {
    }

    private final void ignoreE9b(AudioAttributes audioAttributes) {
    }

    private final void ignoreBoolb0(boolean z) {
    }

    private final void ignoreIntBoolb1(int i, boolean z) {
    }

    private final void ignoreIntIntb2(int i, int i2) {
    }

    private final void ignoreE9c(AudioAttributes audioAttributes) {
    }

    private final void ignoreBoolc0(boolean z) {
    }

    private final void ignoreIntBoolc1(int i, boolean z) {
    }

    private final void ignoreIntIntc2(int i, int i2) {
    }

    private final void ignoreE9d(AudioAttributes audioAttributes) {
    }

    private final void ignoreBoolD0lower(boolean z) {
    }

    private final void ignoreIntBoolD1lower(int i, boolean z) {
    }

    private final void ignoreIntIntd2(int i, int i2) {
    }

    private final void ignoreE9e(AudioAttributes audioAttributes) {
    }

    private final void ignoreA90Inte0(MediaItem mediaItem, int i) {
    }

    private final void ignoreIntBoole1(int i, boolean z) {
    }

    private final void ignoreIntInte2(int i, int i2) {
    }

    private final void ignoreE9f(AudioAttributes audioAttributes) {
    }

    private final void ignoreA90Intf0(MediaItem mediaItem, int i) {
    }

    private final void ignoreIntBoolf1(int i, boolean z) {
    }

    private final void ignoreRC0Intf2(Timeline timeline, int i) {
    }

    private final void ignoreE9g(AudioAttributes audioAttributes) {
    }

    private final void ignoreA90Intg0(MediaItem mediaItem, int i) {
    }

    private final void ignoreIntBoolg1(int i, boolean z) {
    }

    private final void ignoreRC0Intg2(Timeline timeline, int i) {
    }

    private final void ignorePi0h(Player.Commands availableCommands) {
    }

    private final void ignoreA90Inth0(MediaItem mediaItem, int i) {
    }

    private final void ignoreIntBoolh1(int i, boolean z) {
    }

    private final void ignoreRC0Inth2(Timeline timeline, int i) {
    }

    private final void ignorePi0i(Player.Commands availableCommands) {
    }

    private final void ignoreA90Inti0(MediaItem mediaItem, int i) {
    }

    private final void ignoreInti1(int i) {
    }

    private final void ignoreRC0Inti2(Timeline timeline, int i) {
    }

    private final void ignorePi0j(Player.Commands availableCommands) {
    }

    private final void ignoreA90Intj0(MediaItem mediaItem, int i) {
    }

    private final void ignoreSi0Si0Intj1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreRC0Intj2(Timeline timeline, int i) {
    }

    private final void ignorePi0k(Player.Commands availableCommands) {
    }

    private final void ignoreA90Intk0(MediaItem mediaItem, int i) {
    }

    private final void ignoreIntk1(int i) {
    }

    private final void ignoreRC0Intk2(Timeline timeline, int i) {
    }

    private final void ignorePi0l(Player.Commands availableCommands) {
    }

    private final void ignoreE90l0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreSi0Si0Intl1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreRC0Intl2(Timeline timeline, int i) {
    }

    private final void ignorePi0m(Player.Commands availableCommands) {
    }

    private final void ignoreE90m0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreIntm1(int i) {
    }

    private final void ignoreWD0m2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignorePi0n(Player.Commands availableCommands) {
    }

    private final void ignoreE90n0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreSi0Si0Intn1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreWD0n2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreListo(List list) {
    }

    private final void ignoreE90o0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreInto1(int i) {
    }

    private final void ignoreWD0o2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreFrp(CueGroup cues) {
    }

    private final void ignoreE90p0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreSi0Si0Intp1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreWD0p2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreListq(List list) {
    }

    private final void ignoreE90q0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreIntq1(int i) {
    }

    private final void ignoreWD0q2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreFrr(CueGroup cues) {
    }

    private final void ignoreE90r0(MediaMetadata mediaMetadata) {
    }

    private final void ignoreSi0Si0Intr1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreWD0r2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreLists(List list) {
    }

    private final void ignorejb0s0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignoreInts1(int i) {
    }

    private final void ignoreWD0s2(androidx.media3.common.TrackSelectionParameters parameters) {
    }

    private final void ignoreFrt(CueGroup cues) {
    }

    private final void ignorejb0t0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignoreSi0Si0Intt1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreaE0t2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreListu(List list) {
    }

    private final void ignorejb0u0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignoreIntu1(int i) {
    }

    private final void ignoreaE0u2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreFrv(CueGroup cues) {
    }

    private final void ignorejb0v0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignoreSi0Si0Intv1(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    private final void ignoreaE0v2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreListw(List list) {
    }

    private final void ignorejb0w0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignorew1() {
    }

    private final void ignoreaE0w2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreFrx(CueGroup cues) {
    }

    private final void ignorejb0x0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignorex1() {
    }

    private final void ignoreaE0x2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreListy(List list) {
    }

    private final void ignorejb0y0(androidx.media3.common.Metadata metadata) {
    }

    private final void ignorey1() {
    }

    private final void ignoreaE0y2(androidx.media3.common.Tracks tracks) {
    }

    private final void ignoreFrz(CueGroup cues) {
    }

    private final void ignoreIntBoolz0(int i, boolean z) {
    }

    private final void ignorez1() {
    }

    private final void ignoreaE0z2(androidx.media3.common.Tracks tracks) {
    }

    /**
     * Audio attribute changes leave every host untouched: playerKind is read into a local and the
     * method returns.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        int i = this.playerKind;
    }

    /**
     * No kind uses command availability, so hosts are not told when the player's allowed commands
     * change.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
        int i = this.playerKind;
    }

    /**
     * Media3 deprecates this List form in favour of onCues(CueGroup). Both overloads here return
     * without action, so no kind receives cues through this listener.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
        int i = this.playerKind;
    }

    /**
     * Media3 calls onEvents after the individual callbacks of the same batch. Because it does
     * nothing, a host sees only the separate onPlaybackStateChanged and onPlayerError calls.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        int i = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        // Loading progress does not drive the spinner; only STATE_BUFFERING in
        // onPlaybackStateChanged does.
        int i = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
        // Playing versus paused is not tracked here; a host flag changes only when the state
        // becomes STATE_READY.
        int i = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean z) {
        // Deprecated media3 counterpart of onIsLoadingChanged, and likewise inert.
        int i = this.playerKind;
    }

    /**
     * Moving to another media item triggers no host update, so retryCount keeps its value until
     * the next STATE_READY.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        int i2 = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        int i = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(androidx.media3.common.Metadata metadata) {
        int i = this.playerKind;
    }

    /**
     * A change to playWhenReady alone neither shows nor hides the loading view; only
     * onPlaybackStateChanged touches it.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        int i2 = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters playbackParameters) {
        int i = this.playerKind;
    }

    /**
     * Drives the host's loading view and retry handling from the playback state. For every
     * kind, the loading view is visible only for STATE_BUFFERING with a current stream and is hidden for
     * every other state. STATE_READY sets a host flag and resets retryCount to 0. STATE_ENDED calls the
     * same recovery routine as onPlayerError. Any other state only updates the loading view.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        // playerKind picks the case, and the host is cast inside that case rather than here, so
        // each case can read its own class's fields.
        int i2 = this.playerKind;
        Object obj = this.host;
        // Case numbers must match those in onPlayerError, so that each kind's STATE_ENDED branch and
        // its error branch reach the same host.
        switch (i2) {
            // Example trace for kind 0: STATE_BUFFERING (2) with currentStream set shows the view.
            // STATE_READY (3) hides it, sets streamPrepared, sets retryCount to 0 and hides
            // caidoPanel. STATE_ENDED (4) hides it and calls retryStream. STATE_IDLE (1) only
            // hides it.
            case 0:
                TvTarjetasActivity tvTarjetasActivity = (TvTarjetasActivity) obj;
                View view = tvTarjetasActivity.loadingView;
                // A null loading view is never skipped. Intrinsics.throwUninitializedPropertyAccessException receives the field's name, and if it
                // returns, throw null raises a NullPointerException. The host's view fields
                // therefore must be set before the first state change arrives.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cargandoVideo");
                    throw null;
                }
                // The currentStream check keeps the spinner
                // hidden during STATE_BUFFERING when no stream is set.
                view.setVisibility(i == Player.STATE_BUFFERING && tvTarjetasActivity.currentStream != null ? View.VISIBLE : View.GONE);
                // retryCount returns to 0 every time the stream reaches STATE_READY, so the count
                // restarts after each successful start.
                if (i == Player.STATE_READY) {
                    // Both fields are written before the panel field is read, so a null panel
                    // throws only after the flag and counter have already been updated.
                    tvTarjetasActivity.streamPrepared = true;
                    tvTarjetasActivity.retryCount = 0;
                    // The error panel is hidden on STATE_READY. A null panel field fails the same way
                    // as a null loading view.
                    View view2 = tvTarjetasActivity.caidoPanel;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("caido");
                        throw null;
                    }
                }
                // Reached only when the state is not STATE_READY. For STATE_IDLE the view has
                // already been hidden above and neither branch runs; for STATE_ENDED the recovery
                // routine runs after the view is hidden.
                if (i == Player.STATE_ENDED) {
                    TvTarjetasActivity.retryStream(tvTarjetasActivity);
                    return;
                }
                return;
            case 1:
                TvXciptvActivity tvXciptvActivity = (TvXciptvActivity) obj;
                View view3 = tvXciptvActivity.loadingView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cargandoVideo");
                    throw null;
                }
                // Kind 1 adds autoPlay to the condition. Example: STATE_BUFFERING with
                // currentStream set but autoPlay false gives View.GONE, which no other kind would
                // do.
                view3.setVisibility(i == Player.STATE_BUFFERING && tvXciptvActivity.currentStream != null && tvXciptvActivity.autoPlay ? View.VISIBLE : View.GONE);
                if (i == Player.STATE_READY) {
                    // As in kind 0, the flag and counter change before errorBox is checked, so a
                    // null errorBox throws after they are set.
                    tvXciptvActivity.streamStarted = true;
                    tvXciptvActivity.retryCount = 0;
                    View view4 = tvXciptvActivity.errorBox;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("errorCaja");
                        throw null;
                    }
                }
                // handlePlaybackError is also the routine that onPlayerError calls for kind 1.
                if (i == Player.STATE_ENDED) {
                    TvXciptvActivity.handlePlaybackError(tvXciptvActivity);
                    return;
                }
                return;
            case 2:
                TvXdgoActivity tvXdgoActivity = (TvXdgoActivity) obj;
                // Kind 2 follows kind 0 step for step, using the fields videoLoading, playing and
                // errorBox.
                View view5 = tvXdgoActivity.videoLoading;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cargandoVideo");
                    throw null;
                }
                view5.setVisibility(i == Player.STATE_BUFFERING && tvXdgoActivity.currentStream != null ? View.VISIBLE : View.GONE);
                if (i == Player.STATE_READY) {
                    tvXdgoActivity.playing = true;
                    tvXdgoActivity.retryCount = 0;
                    View view6 = tvXdgoActivity.errorBox;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("errorCaja");
                        throw null;
                    }
                }
                if (i == Player.STATE_ENDED) {
                    TvXdgoActivity.handlePlaybackError(tvXdgoActivity);
                    return;
                }
                return;
            case 3:
                // Kind 3 uses spinner for the loading view and fallbackUsed as its STATE_READY
                // flag.
                TvXuperActivity tvXuperActivity = (TvXuperActivity) obj;
                // This kind hides no error panel on STATE_READY. Only its flag and retryCount change.
                View view7 = tvXuperActivity.spinner;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cargandoVideo");
                    throw null;
                }
                view7.setVisibility(i == Player.STATE_BUFFERING && tvXuperActivity.currentStream != null ? View.VISIBLE : View.GONE);
                // The STATE_READY branch returns right after the flag and counter are set. With no
                // view read after them, this branch has no null check that could throw, unlike
                // kinds 0, 1, 2 and 4.
                if (i == Player.STATE_READY) {
                    tvXuperActivity.fallbackUsed = true;
                    tvXuperActivity.retryCount = 0;
                    return;
                } else {
                    // scheduleRetry is shared with case 3 of onPlayerError.
                    if (i == Player.STATE_ENDED) {
                        TvXuperActivity.scheduleRetry(tvXuperActivity);
                        return;
                    }
                    return;
                }
            case 4:
                VivoGtv vivoGtv = (VivoGtv) obj;
                // Kind 4 reads currentStream directly but writes its STATE_READY state through
                // setters rather than fields.
                View view8 = vivoGtv.girando;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("girando");
                    throw null;
                }
                view8.setVisibility(i == Player.STATE_BUFFERING && vivoGtv.currentStream != null ? View.VISIBLE : View.GONE);
                if (i == Player.STATE_READY) {
                    // setErrorCount(0) is this kind's counter reset. Its recovery, both here and
                    // in onPlayerError, goes through onErrorRetry on the companion object.
                    vivoGtv.setAwaitingFirstFrame(true);
                    vivoGtv.setErrorCount(0);
                    View view9 = vivoGtv.errorCaja;
                    if (view9 != null) {
                        view9.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("errorCaja");
                        throw null;
                    }
                }
                if (i == Player.STATE_ENDED) {
                    VivoGtv.Companion.onErrorRetry(vivoGtv);
                    return;
                }
                return;
            case 5:
                VivoIboActivity vivoIboActivity = (VivoIboActivity) obj;
                View view10 = vivoIboActivity.playerLoading;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("girando");
                    throw null;
                }
                // Kind 5 reads the stream through getCurrentStream() and uses setters for its flag
                // and counter.
                view10.setVisibility(i == Player.STATE_BUFFERING && vivoIboActivity.getCurrentStream() != null ? View.VISIBLE : View.GONE);
                if (i == Player.STATE_READY) {
                    vivoIboActivity.setPlaybackStarted(true);
                    vivoIboActivity.setRetryCount(0);
                    // This kind clears its status with showStatus(null) on STATE_READY instead of
                    // hiding a panel view.
                    vivoIboActivity.showStatus(null);
                    return;
                } else {
                    // Same routine as case 5 of onPlayerError.
                    if (i == Player.STATE_ENDED) {
                        VivoIboActivity.retryLiveStream(vivoIboActivity);
                        return;
                    }
                    return;
                }
            default:
                // Every playerKind outside 0 to 5, including negative values, lands here and casts
                // host to the default host class.
                VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) obj;
                View view11 = vivoMiareaActivity.videoSpinner;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cargandoVideo");
                    throw null;
                }
                view11.setVisibility(i == Player.STATE_BUFFERING && vivoMiareaActivity.currentStream != null ? View.VISIBLE : View.GONE);
                // As with kind 3, no panel is hidden when the state reaches STATE_READY.
                if (i == Player.STATE_READY) {
                    // The flag is set to true and the counter to 0 through setters. As with kind
                    // 3, no field null check follows on STATE_READY.
                    vivoMiareaActivity.setRetrying(true);
                    vivoMiareaActivity.setRetryCount(0);
                    return;
                } else {
                    // An instance call, unlike the static or companion calls of the other kinds;
                    // onPlayerError's default case makes the same call.
                    if (i == Player.STATE_ENDED) {
                        vivoMiareaActivity.retryStream();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * A change in the playback suppression reason, such as a transient loss of audio focus,
     * changes nothing on the host.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        int i2 = this.playerKind;
    }

    /**
     * Every kind sends errors to the same recovery routine that its STATE_ENDED branch in
     * onPlayerStateChanged's sibling, onPlaybackStateChanged, calls, after passing the error and
     * its name to Intrinsics.checkNotNullParameter. Keep the two switches in step when adding or renumbering a kind, or an
     * ended stream and a player error will recover differently.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        int i = this.playerKind;
        Object obj = this.host;
        // A null error throws from checkNotNullParameter before the host is cast or any recovery
        // runs. Otherwise the error value is never inspected, so every error type gets the same
        // recovery. In media3 an error also moves the player to STATE_IDLE, and the STATE_IDLE
        // path in onPlaybackStateChanged only hides the loading view, so an error reaches recovery
        // through this method alone.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                TvTarjetasActivity.retryStream((TvTarjetasActivity) obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                TvXciptvActivity.handlePlaybackError((TvXciptvActivity) obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(error, "error");
                TvXdgoActivity.handlePlaybackError((TvXdgoActivity) obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(error, "error");
                TvXuperActivity.scheduleRetry((TvXuperActivity) obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(error, "error");
                VivoGtv.Companion.onErrorRetry((VivoGtv) obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(error, "error");
                VivoIboActivity.retryLiveStream((VivoIboActivity) obj);
                return;
            // Same fallthrough as in onPlaybackStateChanged: any kind outside 0 to 5 reaches the
            // default host here.
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                ((VivoMiareaActivity) obj).retryStream();
                return;
        }
    }

    /**
     * Media3 also calls this when the error is cleared, passing null. It is inert, so only
     * onPlayerError starts recovery.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException error) {
        int i = this.playerKind;
    }

    /**
     * Deprecated combined callback. State handling lives in onPlaybackStateChanged, so this one
     * has no effect.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
        int i2 = this.playerKind;
    }

    /**
     * Deprecated single-argument form of the three-argument overload at the end; neither one acts.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int i) {
        int i2 = this.playerKind;
    }

    /**
     * The first rendered frame does not hide the loading view; only a state other than
     * STATE_BUFFERING does.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        int i = this.playerKind;
    }

    /**
     * Repeat, shuffle and skip-silence mode changes, here and in the next two callbacks, have no
     * effect on any host.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int i) {
        int i2 = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
        int i = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        int i = this.playerKind;
    }

    /**
     * Surface size changes are not passed on, and no host view is resized from here.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
        int i3 = this.playerKind;
    }

    /**
     * A new timeline triggers no host update, whatever its change reason.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        int i2 = this.playerKind;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(androidx.media3.common.TrackSelectionParameters parameters) {
        int i = this.playerKind;
    }

    /**
     * Track list changes do not reach the host, so no kind reacts here to the tracks a stream
     * offers.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(androidx.media3.common.Tracks tracks) {
        int i = this.playerKind;
    }

    /**
     * Video size changes do not resize or reposition any host view through this listener.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int i = this.playerKind;
    }

    /**
     * Volume changes are not forwarded to any kind.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float f) {
        int i = this.playerKind;
    }

    /**
     * The current cue callback form, inert like the List overload.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cues) {
        int i = this.playerKind;
    }

    /**
     * Seeks and other position jumps leave retryCount, the host flags and the loading view
     * unchanged.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        int i2 = this.playerKind;
    }
}
