/*
 * Home screen that plays a live channel preview in a texture view, rotates a poster carousel and
 * routes D-pad focus between the channel tiles, carousel, history, favorites and header. onResume
 * posts the init, auto-slide and focus runnables on a main-thread Handler, and onPause cancels
 * them and stops playback. startPlayback picks the last watched channel or the first one and
 * builds the ExoPlayer only once, and playStream gives it an HLS or TS URL. retryPlayback moves
 * through a TS replay, timed retries and then an error message, using the streamLoaded,
 * streamRequested and retryCount fields that startPlayback resets. Remote loads run as coroutines
 * on the activity's lifecycle scope through CommonUtils.launchCoroutine.
 */
package app.core;

import coil.request.ImageRequest;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.hls.HlsMediaSource.Factory;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public final class LiveTvFragment extends BaseScreen {
    
    /**
     * Supplies the drawables, icons and pixel sizes used by updateDots and createIconButton.
     */
    public final ViewFactory2 styleHelper;

    /**
     * Provides the user and password that go into built stream URLs, and the id of the last
     * watched stream.
     */
    public final SettingsStore sessionStore;

    /**
     * Built by the first startPlayback that gets past its checks, then released and set to null by
     * stopPlayback; playStream does nothing while it is null.
     */
    public ExoPlayer player;
    /**
     * Registered as both a player listener and an activity lifecycle observer; stopPlayback
     * detaches it before the player is released.
     */
    public PlaybackWatchdog playbackHelper;
    /**
     * Shares the HTTP factory with the player; playStream uses it only for direct URLs whose path
     * ends in .m3u8.
     */
    public Factory hlsFactory;

    public HomeHeaderView header;
    public ProgressBar spinner;
    /**
     * View fields that getters and helpers treat as required: most accesses throw if the field is
     * still null.
     */
    public TextView statusText, channelNameText, refreshButton, speedText, titleText, posterNameText;
    /** Expiry label of the account; UserInfoExpiryLoader fills it after reloadHome. */
    public TextView vence;
    public FrameLayout screenLayout, historyLayout, carouselLayout, favoritesLayout, refreshAltButton;
    public TextureView textureView;
    public AspectRatioFrameLayout aspectLayout;
    public LinearLayout dotsLayout;
    public ImageView posterImage;

    // Estado de carga
    public List streams = EmptyList.INSTANCE;
    /**
     * Carousel items, read as FileEntry5; posterIndex selects the one shown.
     */
    public List posters = EmptyList.INSTANCE;
    /**
     * scrollPoster keeps posterIndex within 0..size-1 by wrapping with a modulo. retryCount counts
     * timed retries since the last startPlayback. focusIndex picks the default tile in focusOrder.
     */
    public int posterIndex, retryCount, focusIndex;
    /**
     * resumed gates startPlayback and onReset; startPlayback clears streamLoaded and
     * streamRequested, and retryPlayback sets streamRequested when it switches to TS.
     */
    public boolean resumed, destroyed, streamLoaded, streamRequested;
    public LiveStream currentStream;
    public long lastRequestTime = -1;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 600 ms after each onResume; onPause and stopPlayback remove it.
     */
    public final StreamRunnable initRunnable = new StreamRunnable(this, 0);

    // Reintentos de reproducción (cada 2,5 s, máx. 2)
    public final StreamRunnable retryRunnable = new StreamRunnable(this, 1);

    /**
     * Posted 6 s after onResume and removed in onPause.
     */
    public final SpeedUpdater autoSlideRunnable = new SpeedUpdater(this, 1);

    /**
     * Posted right away on each onResume.
     */
    public final SpeedUpdater focusRunnable = new SpeedUpdater(this, 0);
    /**
     * Added to the root view's tree observer in onResume and removed in onPause, so a paused
     * screen holds no listener there.
     */
    public final FocusListener10 windowFocusListener = new FocusListener10(this, 0);
    /**
     * Tile views in left-to-right order. handleKeyEvent sends indices 0-3 up to the screen and the
     * rest up to the carousel, and calls get(4), so moving down or left from the carousel, history
     * or favorites needs at least five entries.
     */
    public final ArrayList focusOrder = new ArrayList();

    /**
     * The root view is built on the first getRootView call and then reused.
     */
    public final Lazy rootViewLazy = AppUiUtils.createUnsafeLazy(new HomeScreenAction5(this, 6));
    public LiveTvFragment(HomeActivity home) {
        super(home);
        this.styleHelper = new ViewFactory2(home, 6);
        this.sessionStore = new SettingsStore(home);
    }

    // Primer fallo: se reintenta por TS; después, hasta dos reintentos diferidos antes de mostrar el error.
    public static final void retryPlayback(LiveTvFragment screen) {
        // Trace after startPlayback resets the state: call 1 replays as TS; calls 2 and 3 raise
        // retryCount to 1 and 2 and each schedule retryRunnable in 2.5 s; call 4 makes it 3, stops
        // the player and shows the error. If streamLoaded is already true, the TS step is skipped.
        LiveStream stream = screen.currentStream;
        if (stream != null) {
            Handler handler = screen.handler;
            StreamRunnable retry = screen.retryRunnable;
            // Any pending retry is cancelled first, so at most one timed retry is queued at a
            // time.
            handler.removeCallbacks(retry);
            if (!screen.streamLoaded && !screen.streamRequested) {
                screen.streamRequested = true;
                screen.playStream(stream, true);
            } else if (++screen.retryCount > 2) {
                ExoPlayer pl = screen.player;
                if (pl != null) {
                    // The player is stopped, not released, so a later startPlayback can reuse it.
                    pl.stop();
                }
                String string = ((HomeActivity) screen.activity).getString(R.string.fj_no_carga);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                screen.showStatus(string, false);
            } else {
                handler.postDelayed(retry, 2500L);
            }
        }
    }

    // ---------- ciclo de vida ----------
    @Override
    public final void onLoad() {
        // Starts both loads together; onLoad does not wait for either one.
        loadCarousel();
        reloadHome();
    }

    @Override
    public final void onResume() {
        // Set before anything is posted so startPlayback's resumed check passes once the init
        // runnable fires.
        resumed = true;
        // Each runnable is removed before it is posted again, so repeated resumes leave a single
        // pending copy.
        handler.removeCallbacks(initRunnable);
        handler.postDelayed(initRunnable, (long) 600);
        handler.removeCallbacks(autoSlideRunnable);
        handler.postDelayed(autoSlideRunnable, (long) 6000);
        handler.removeCallbacks(focusRunnable);
        handler.post(focusRunnable);
        getRootView().getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
        // An empty carousel, for example after an earlier failed load, is loaded again on each
        // resume.
        if (this.posters.isEmpty()) {
            loadCarousel();
        }
    }

    @Override
    public final void onPause() {
        resumed = false;
        handler.removeCallbacks(initRunnable);
        handler.removeCallbacks(autoSlideRunnable);
        handler.removeCallbacks(focusRunnable);
        getRootView().getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        // Releasing the player here means the next startPlayback builds a new one.
        stopPlayback();
    }

    @Override
    public final void onRefresh() {
        reloadHome();
    }

    @Override
    public final void onParentalFilterChanged(List fields) {
        // Only the adult or parental fields clear the shared static caches and the channel list;
        // an empty list sends the next startPlayback to showLoadingAndLoad.
        if (fields.contains("adultos") || fields.contains("parental")) {
            ChannelRepo.cache = null;
            CatalogLoader4.cachedSnapshot = null;
            this.streams = EmptyList.INSTANCE;
        }
        reloadHome();
    }

    @Override
    public final void onReset() {
        // Clears both shared caches and both lists. The carousel reloads at once, but channels
        // reload only while the screen is resumed.
        CatalogLoader4.cachedSnapshot = null;
        ChannelRepo.cache = null;
        this.streams = EmptyList.INSTANCE;
        this.posters = EmptyList.INSTANCE;
        loadCarousel();
        if (this.resumed) {
            showLoadingAndLoad();
        }
    }

    // ---------- foco / navegación por teclado ----------
    @Override
    public final View getDefaultFocus() {
        // getOrNull returns null when focusOrder is empty or focusIndex is out of range.
        return (View) CollectionsKt.getOrNull(this.focusOrder, this.focusIndex);
    }

    @Override
    public final View getRootView() {
        return (View) this.rootViewLazy.getValue();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        HomeActivity a = (HomeActivity) this.activity;

        // Con los dos botones de actualizar, las flechas izquierda/derecha
        // pasan de uno a otro si el destino está visible.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            View f = a.getCurrentFocus();
            View visible = this.refreshButton;
            // The main refresh button is required here; the alternate one is optional and is
            // checked for null below.
            if (visible == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actualizar");
                throw null;
            }
            View alt = this.refreshAltButton;
            int key = e.getKeyCode();
            if (f != null && alt != null) {
                if (f == visible && key == KeyEvent.KEYCODE_DPAD_LEFT && alt.isShown()) {
                    alt.requestFocus();
                    return true;
                }
                if (f == alt && key == KeyEvent.KEYCODE_DPAD_RIGHT && visible.isShown()) {
                    visible.requestFocus();
                    return true;
                }
            }
        }
        // Back is consumed on both down and up, and the dialog opens only on ACTION_UP, so
        // one press opens a single dialog.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP) {
                HomeScreenAction5 exitAction = new HomeScreenAction5(this, 5);
                Intrinsics.checkNotNullParameter(a, "a");
                DialogFactory dialogFactory = DialogFactory.STYLE_ALERT;
                String exitTitle = a.getString(R.string.fj_salir_titulo);
                Intrinsics.checkNotNullExpressionValue(exitTitle, "getString(...)");
                DialogHolder exitDialog = DialogFactory.createDialog(dialogFactory, a, exitTitle, a.getString(R.string.fj_salir_msg), 0, true);
                // The first button runs a no-op; the second runs exitAction, variant 5 of
                // HomeScreenAction5.
                Pair2[] exitButtons = {new Pair2(a.getString(R.string.fj_no), (kotlin.jvm.functions.Function0) () -> kotlin.Unit.INSTANCE), new Pair2(a.getString(R.string.fj_si), exitAction)};
                // The returned list holds the created button views; entry 0, the first button,
                // takes focus once the dialog is shown.
                ArrayList exitRefs = DialogFactory.addButtons(exitDialog, exitButtons, false);

                ArrayList mainItems = MainDialogs.buildMenuItemsFor(a);
                // An empty menu list is treated like no list, so no extra buttons are added.
                Collection extraItems = mainItems.isEmpty() ? null : mainItems;
                if (extraItems != null) {
                    Pair2[] extraButtons = (Pair2[]) extraItems.toArray(new Pair2[0]);
                    DialogFactory.addButtons(exitDialog, Arrays.copyOf(extraButtons, extraButtons.length), true);
                }

                AppUiUtils.showDialogSafely((Dialog) exitDialog.dialog);
                ((TextView) exitRefs.get(0)).requestFocus();
            }
            return true;
        }
        // Key releases other than Back are not consumed.
        if (e.getAction() != KeyEvent.ACTION_DOWN) return false;
        View f2 = a.getCurrentFocus();
        // idx is -1 when the focused view is not a tile, and the per-area switches below then
        // apply.
        int idx = CollectionsKt.indexOf(this.focusOrder, f2);
        if (idx >= 0) {
            switch (e.getKeyCode()) {
                // Tiles 0-3 lie below the screen and the rest below the carousel: idx 2 goes to
                // the screen and idx 5 goes to the carousel.
                case KeyEvent.KEYCODE_DPAD_UP:
                    ((idx < 4) ? this.screenLayout : this.carouselLayout).requestFocus();
                    return true;
                // Down is consumed so focus cannot leave the tile row.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first tile is consumed without moving focus.
                    if (idx > 0) ((View) this.focusOrder.get(idx - 1)).requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right on the last tile finds no neighbour and moves to the history panel.
                    View next = (View)  CollectionsKt.getOrNull(this.focusOrder, (idx + 1));
                    ((next != null) ? next : this.historyLayout).requestFocus();
                    return true;
                default:
                    break;
            }
        }
        if (f2 == this.screenLayout) {
            switch (e.getKeyCode()) {
                // Up goes to whichever refresh button is shown, or to the header gear if neither
                // is.
                case KeyEvent.KEYCODE_DPAD_UP:
                    (!(getVisibleRefreshButton() != null) ? this.header.getEngranaje() : getVisibleRefreshButton()).requestFocus();
                    return true;
                // focusIndex is capped at 3 so focus lands on a tile under the screen: focusIndex
                // 5 gives tile 3.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ((View) this.focusOrder.get(this.focusIndex > 3 ? 3 : this.focusIndex)).requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.carouselLayout.requestFocus();
                    return true;
                default:
                    break;
            }
        } else if (f2 == this.carouselLayout) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.header.getEngranaje().requestFocus();
                    return true;
                // Down from the carousel always goes to tile 4.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ((View) this.focusOrder.get(4)).requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first poster, or with fewer than two posters, leaves the
                    // carousel for the screen; otherwise it steps back one poster.
                    if (this.posterIndex == 0 || this.posters.size() < 2) this.screenLayout.requestFocus();
                    else scrollPoster(-1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right wraps around: on the last poster, scrollPoster returns to index 0.
                    scrollPoster(1);
                    return true;
                default:
                    break;
            }
        } else if (f2 == this.historyLayout) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.carouselLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.favoritesLayout.requestFocus();
                    return true;
                // Left from history goes to tile 4.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ((View) this.focusOrder.get(4)).requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    break;
            }
        } else if (f2 == this.favoritesLayout) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.historyLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                // Left from favorites also goes to tile 4.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ((View) this.focusOrder.get(4)).requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    break;
            }
        } else if (f2 == this.header.getEngranaje()) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.carouselLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the gear goes to a shown refresh button; with none shown the key
                    // is consumed without moving focus.
                    if (getVisibleRefreshButton() != null) {
                        View vb = getVisibleRefreshButton();
                        if (vb != null) {
                            vb.requestFocus();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    break;
            }
        }
        // A key not handled above is passed on while focus sits on a visible view. If focus is
        // lost or hidden, it returns to the default tile and the key is consumed.
        if (f2 != null && f2.isShown()) {
            return false;
        }
        View fallback = (View) CollectionsKt.getOrNull(this.focusOrder, this.focusIndex);
        if (fallback != null) {
            fallback.requestFocus();
        }
        return true;
    }

    // ---------- navegación ----------

    public final void openCatalog(String mode) {
        // The player is released before the catalog activity starts; the mode travels in the
        // fj_modo extra.
        stopPlayback();
        HomeActivity a = (HomeActivity) this.activity;
        a.startActivity(new Intent(a, CatalogoFlujoActivity.class).putExtra("fj_modo", mode));
    }

    public final void showLoadingAndLoad() {
        HomeActivity a = (HomeActivity) this.activity;
        String string = a.getString(R.string.fj_cargando_tx);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The loading text and spinner are shown before the coroutine starts, so the user sees
        // them while it runs.
        showStatus(string, true);
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(a), null, 0, new RemoteConfigLoader4(this, null), (int) 3);
    }

    // ---------- datos ----------

    public final void loadCarousel() {
        // Launched on the activity's lifecycle scope, so the coroutine is tied to the activity
        // rather than to this screen.
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new MoviesSeriesLoadCoroutine(this, null), (int) 3);
    }

    public final void startPlayback() {
        // Playback starts only while the screen is resumed and not destroyed.
        if (!this.resumed || this.destroyed) return;
        // An empty channel list triggers a load instead, and nothing plays yet.
        if (this.streams.isEmpty()) {
            showLoadingAndLoad();
            return;
        }
        // Canal visto por última vez; si ya no está en la lista, el primero
        LiveStream lastWatched = null;
        // Linear search by stream id against the stored last stream; the first match wins.
        Iterator it = this.streams.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((LiveStream) next).getStreamId() == this.sessionStore.getLastStream()) {
                lastWatched = (LiveStream) next;
                break;
            }
        }
        if (lastWatched == null) {
            lastWatched = (LiveStream) CollectionsKt.firstOrNull(this.streams);
            if (lastWatched == null) return;
        }
        if (this.resumed && !this.destroyed) {
            // A new channel starts with fresh retry state, and any timed retry left from the
            // previous channel is cancelled.
            this.currentStream = lastWatched;
            this.streamLoaded = false;
            this.streamRequested = false;
            this.retryCount = 0;
            this.handler.removeCallbacks(this.retryRunnable);
            TextView textView = this.channelNameText;
            if (textView != null) {
                // The name is trimmed before it is displayed.
                textView.setText(StringsKt.trim(lastWatched.getName()).toString());
                TextView textView2 = this.speedText;
                if (textView2 != null) {
                    textView2.setText("");
                    HomeActivity a = (HomeActivity) this.activity;
                    String string = a.getString(R.string.fj_cargando_tx);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    showStatus(string, true);
                    // The player and its factories are built only once; later calls skip this
                    // block and go straight to playStream.
                    if (this.player == null) {
                        // One HTTP factory serves both media source paths: it follows redirects
                        // between http and https and sends a fixed user agent.
                        DefaultHttpDataSource.Factory accounts = new DefaultHttpDataSource.Factory();
                        accounts.setAllowCrossProtocolRedirects(true);
                        accounts.setUserAgent("OrbitaView");
                        Factory hlsFactory = new Factory(accounts);
                        hlsFactory.setAllowChunklessPreparation(false);
                        this.hlsFactory = hlsFactory;
                        // This object is passed to the player as its load control.
                        BufferAwareAdaptiveSelection loadControl = new BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000);
                        DefaultRenderersFactory context = new DefaultRenderersFactory(a);
                        // Mode 2 is Media3's EXTENSION_RENDERER_MODE_PREFER, so extension decoders
                        // are tried before platform ones.
                        context.setExtensionRendererMode(2);
                        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(a, context);
                        playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(accounts));
                        playerBuilder.setLoadControl(loadControl);
                        // Content type 3 is the movie content type, and true lets the player
                        // manage audio focus.
                        playerBuilder.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).build(), true);
                        ExoPlayer exoPlayerInstance = playerBuilder.build();
                        TextureView textureView = this.textureView;
                        if (textureView != null) {
                            exoPlayerInstance.setVideoTextureView(textureView);
                            
                            HomeScreenAction5 pauseCallback = new HomeScreenAction5(this, 3);
                            HomeScreenAction5 resumeCallback = new HomeScreenAction5(this, 4);
                            // The watchdog gets the player and two HomeScreenAction5 callbacks,
                            // variants 3 and 4.
                            PlaybackWatchdog watchdog = new PlaybackWatchdog(a, exoPlayerInstance, pauseCallback, resumeCallback);
                            exoPlayerInstance.addListener(watchdog);
                            a.getLifecycle().addObserver(watchdog);
                            this.playbackHelper = watchdog;

                            TrackSelectionParameters trackInfo = exoPlayerInstance.getTrackSelectionParameters();
                            trackInfo.getClass();
                            TrackSelectionParameters.Builder trackSelectionBuilder = trackInfo.buildUpon();
                            // Track type 3 is the text type, so subtitles are disabled.
                            trackSelectionBuilder.setTrackTypeDisabled(3, true);
                            // Video track selection is capped at 1280x720.
                            trackSelectionBuilder.setMaxVideoSize(1280, 720);
                            exoPlayerInstance.setTrackSelectionParameters(trackSelectionBuilder.build());
                            // Starts muted if the activity window does not have focus.
                            exoPlayerInstance.setVolume(a.hasWindowFocus() ? 1.0f : 0.0f);

                            exoPlayerInstance.addListener(new PlayerEventDispatcher4(this, 2));

                            // The field is set only after setup is complete, so playStream never
                            // sees a half-built player.
                            this.player = exoPlayerInstance;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textura");
                            throw null;
                        }
                    }
                    // The first attempt uses the live URL, not TS; retryPlayback is what switches
                    // to TS.
                    playStream(lastWatched, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("velocidad");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("nombreCanal");
            throw null;
        }
    }

    /**
     * Returns the main refresh button if it is shown, otherwise the alternate one if it is shown,
     * otherwise null. isShown also checks that every ancestor is visible.
     */
    public final View getVisibleRefreshButton() {
        View primaryRefresh = this.refreshButton;
        if (primaryRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actualizar");
            throw null;
        }
        View alt = this.refreshAltButton;
        View visible = primaryRefresh;
        if (!visible.isShown()) {
   visible = null;
        }
        if (visible == null) {
            return (alt != null && alt.isShown()) ? alt : null;
        }
        return visible;
    }

    /**
     * The status text is always made visible; the spinner is VISIBLE while loading and GONE
     * otherwise.
     */
    public final void showStatus(String message, boolean isLoading) {
        // The same view is read twice, and each read must find it non-null.
        TextView f = this.statusText;
        if (f != null) {
            f.setText(message);
            TextView statusView = this.statusText;
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
                ProgressBar spinnerView = this.spinner;
                if (spinnerView != null) {
                    spinnerView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("girando");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("estado");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("estado");
        throw null;
    }

    /**
     * Adding size keeps the sum non-negative before the modulo: with 4 posters, index 0 and delta
     * -1 give (0-1+4)%4 = 3. Fewer than two posters leaves the index unchanged.
     */
    public final void scrollPoster(int delta) {
        if (this.posters.size() < 2) return;
        this.posterIndex = ((this.posterIndex + delta) + this.posters.size()) % this.posters.size();
        showPosterAt();
    }

    public final void showPosterAt() {
        // getOrNull turns an empty list or an out-of-range index into clearing the image.
        FileEntry5 item = (FileEntry5) CollectionsKt.getOrNull(this.posters, this.posterIndex);
        TextView nameView = this.posterNameText;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartelNombre");
            throw null;
        }
        // The name is cleared before each load; the request listener receives the item.
        nameView.setText("");
        if (item == null) {
            ImageView imageView2 = this.posterImage;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartel");
                throw null;
            }
            imageView2.setImageDrawable(null);
            return;
        }
        FrameLayout frameLayout = this.carouselLayout;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carrusel");
            throw null;
        }
        // The cleaned title becomes the carousel's content description for accessibility.
        frameLayout.setContentDescription(TitleCleaner.cleanTitle(item.name));
        ImageView imageView3 = this.posterImage;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartel");
            throw null;
        }
        // Uses Coil's shared image loader: a 400 ms crossfade, with the request sized to 440x600.
        ImageLoader imageLoader = coil.Coil.imageLoader(imageView3.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView3.getContext());
        requestBuilder.data(item.path);
        requestBuilder.target(imageView3);
        requestBuilder.crossfade(400);
        requestBuilder.size(440, 600);
        requestBuilder.listener(new ContentBinder(this, 20, item));
        imageLoader.enqueue(requestBuilder.build());
        LinearLayout linearLayout = this.dotsLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("puntos");
            throw null;
        }
        int childCount = linearLayout.getChildCount();
        // Marks only the dot at posterIndex as selected. With fewer than two posters, updateDots
        // adds no dots, so the loop does nothing.
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout2 = this.dotsLayout;
            if (linearLayout2 != null) {
                linearLayout2.getChildAt(i).setSelected(i == this.posterIndex);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("puntos");
                throw null;
            }
        }
    }

    /**
     * Rebuilds the dots from scratch, one per poster. It shows none when there are fewer than two
     * posters, which matches scrollPoster ignoring those cases.
     */
    public static final void updateDots(LiveTvFragment screen) {
        LinearLayout linearLayout = screen.dotsLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (screen.posters.size() < 2) return;
            int dotCount = screen.posters.size();
            for (int i = 0; i < dotCount; i++) {
                LinearLayout d = screen.dotsLayout;
                if (d == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("puntos");
                    throw null;
                }
                View dot = (new View((HomeActivity) screen.activity));
                ViewFactory2 viewFactory = screen.styleHelper;
                dot.setBackground(viewFactory.stateDrawableGrads(
                        ViewFactory2.shapeDrawableMid(viewFactory, -2340864, 2, 0, 0, false, 28),
                        ViewFactory2.shapeDrawableMid(screen.styleHelper, -1711276033, 2, 0, 0, false, 28),
                        ViewFactory2.shapeDrawableMid(screen.styleHelper, -2340864, 2, 0, 0, false, 28)));
                // Each dot has the same small square size and equal start and end margins, all
                // converted by pxValue.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory.pxValue(4), viewFactory.pxValue(4));
                layoutParams.setMarginStart(viewFactory.pxValue(3));
                layoutParams.setMarginEnd(viewFactory.pxValue(3));
                d.addView(dot, layoutParams);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("puntos");
        throw null;
    }

    public final void reloadHome() {
        // Runs UserInfoExpiryLoader on the activity's lifecycle scope; onLoad, onRefresh and
        // onParentalFilterChanged all come through here.
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new UserInfoExpiryLoader(this, null), (int) 3);
    }

    /**
     * A built URL with forceTs false is tagged as HLS through its MIME type. A direct URL whose
     * path, without the query, ends in .m3u8 in any case goes through hlsFactory. Anything else,
     * including every TS URL, is left for the player to detect.
     */
    public final void playStream(LiveStream channel, boolean forceTs) {
        ExoPlayer pl = this.player;
        if (pl == null) return;
        // Un canal con URL propia se reproduce tal cual; si no, la URL se arma con la sesión.
        String direct = channel.getDirectUrl();
        String url;
        if (direct == null) {
            SettingsStore repo = this.sessionStore;
            // The built URL combines the stream id with the stored user and password; forceTs
            // picks the TS builder instead of the live one.
            String user = repo.getUser();
            url = forceTs
                ? HostCache.buildTsUrl(channel.getStreamId(), user, repo.getPass())
                : HostCache.buildLiveUrl(channel.getStreamId(), user, repo.getPass());
        } else {
            url = direct;
        }
        MediaItem.Builder builder = TextFormat.fromUri(url);
        if (!forceTs && direct == null) builder.setMimeType("application/x-mpegURL");
        MediaItem mediaItem = builder.build();
        // Stopping and clearing first makes sure the previous channel's item does not stay in the
        // playlist.
        pl.stop();
        pl.clearMediaItems();
        boolean isHls = !forceTs && direct != null && StringsKt.endsWith(StringsKt.substringBefore(url, '?', url), ".m3u8", true);
        Factory factory = this.hlsFactory;
        // If hlsFactory is null, even a direct .m3u8 falls back to setMediaItem.
        if (isHls && factory != null) pl.setMediaSource(factory.createMediaSource(mediaItem));
        else pl.setMediaItem(mediaItem);
        // prepare starts loading, and setPlayWhenReady(true) makes playback begin as soon as the
        // player is ready.
        pl.prepare();
        pl.setPlayWhenReady(true);
    }

    /**
     * Builds a focusable, clickable frame holding a centred icon (gravity 17 is Gravity.CENTER),
     * with the label as content description and action run on click.
     */
    public final FrameLayout createIconButton(int iconResId, int labelStringId, ResultSupplier action) {
        final HomeActivity a = (HomeActivity) this.activity;
        FrameLayout v = new FrameLayout(a);
        v.setFocusable(true);
        v.setClickable(true);
        v.setBackground(this.styleHelper.stateDrawableSwitch());
        v.setContentDescription(a.getString(labelStringId));
        v.addView(this.styleHelper.imageIcon(iconResId, -1),
                new FrameLayout.LayoutParams(this.styleHelper.pxValue(15), this.styleHelper.pxValue(15), 17));
        v.setOnClickListener(new ClickListener(3, action));
        v.setOnFocusChangeListener(new FocusScaleListener2(16));
        return v;
    }

    /**
     * Cancels the pending retry and init runnables, detaches the watchdog, releases the player and
     * clears both player fields, so the next startPlayback builds everything again. currentStream
     * is kept.
     */
    public final void stopPlayback() {
        this.handler.removeCallbacks(this.retryRunnable);
        this.handler.removeCallbacks(this.initRunnable);
        PlaybackWatchdog ph = this.playbackHelper;
        if (ph != null) ph.detach();
        this.playbackHelper = null;
        ExoPlayer pl = this.player;
        if (pl != null) {
            pl.stop();
            pl.release();
        }
        this.player = null;
        this.hlsFactory = null;
        TextView textView = this.speedText;
        if (textView != null) {
            textView.setText("");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("velocidad");
        throw null;
    }

    /**
     * The channel is read before stopPlayback; with a channel, its id goes to the full-screen
     * player along with fj_completa set to true, and without one the live channel list opens.
     */
    public final void openFullPlayer() {
        LiveStream channel = this.currentStream;
        stopPlayback();
        HomeActivity a = (HomeActivity) this.activity;
        if (channel != null) {
            long streamId = channel.getStreamId();
            Intrinsics.checkNotNullParameter(a, "a");
            a.startActivity(new Intent(a, TvFlujoActivity.class).putExtra("stream_id", streamId).putExtra("fj_completa", true));
        } else {
            a.openLiveChannels();
        }
    }

}
