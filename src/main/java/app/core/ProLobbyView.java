/*
 * Drives a lobby screen for HomeActivity: a menu of tabs inflated from a layout, a settings row
 * shown under the settings tab, and a PlayerView for live streams. loadLobby starts a StreamLoader
 * coroutine in the activity's lifecycle scope. playStream builds the ExoPlayer on first use, then
 * swaps in each stream's media item. onShow marks the screen resumed and loads. onHide stops and
 * releases the player. onStart and giveUpdate reload only while resumed with no player. onKeyDown
 * consumes D-pad and back presses to keep focus inside the menu's edges.
 */
package app.core;

import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import kotlin.Lazy;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProLobbyView extends BaseScreen {
    /**
     * True between onShow and onHide; onStart and giveUpdate reload only while it is set.
     */
    public boolean resumed;
    /**
     * Picks the TS URL builder instead of the HLS live one when a stream has no direct URL.
     */
    public boolean altStream;
    public LiveStream currentStream;
    public ExoPlayer player;
    public final SettingsStore settings;
    public final View rootView;
    public final TextView tvTab;
    public final TextView settingsTab;
    public final ViewGroup settingsRow;
    public final TextView accountTab;
    public final TextView exitTab;
    public final TextView channelTab;
    public final ArrayList<TextView> menuItems;
    public final PlayerView playerView;
    public final Lazy contentView;

    public ProLobbyView(HomeActivity home) {
        super(home);
        Intrinsics.checkNotNullParameter(home, "home");
        this.settings = new SettingsStore(home);
        // The throwaway FrameLayout parent lets layout params resolve, and attachToRoot false
        // keeps the view unattached until getContentView hands it out.
        View root = LayoutInflater.from(home).inflate(R.layout.pro_lobby, new FrameLayout(home), false);
        Intrinsics.checkNotNullExpressionValue(root, "inflate(...)");
        this.rootView = root;
        View findViewById = this.rootView.findViewById(R.id.lobbyTv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.tvTab = (TextView) findViewById;
        View findViewById2 = this.rootView.findViewById(R.id.lobbyAjustes);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.settingsTab = (TextView) findViewById2;
        View findViewById3 = this.rootView.findViewById(R.id.lobbyAjustesFila);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.settingsRow = (ViewGroup) findViewById3;
        View findViewById4 = this.rootView.findViewById(R.id.lobbyCuenta);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.accountTab = (TextView) findViewById4;
        View findViewById5 = this.rootView.findViewById(R.id.lobbySalir);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.exitTab = (TextView) findViewById5;
        View findViewById6 = this.rootView.findViewById(R.id.lobbyCanal);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.channelTab = (TextView) findViewById6;
        // Menu order for selectTab; lobbyAjustes is the same view as settingsTab, so selecting it
        // also shows the settings row.
        Iterable ids = ArraysKt.asList(new Integer[]{Integer.valueOf(R.id.lobbyTv), Integer.valueOf(R.id.lobbyPelis), Integer.valueOf(R.id.lobbySeries), Integer.valueOf(R.id.lobbyAnimes), Integer.valueOf(R.id.lobbyExplorar), Integer.valueOf(R.id.lobbyMusica), Integer.valueOf(R.id.lobbyJuegos), Integer.valueOf(R.id.lobbyAjustes)});
        // ids is a List of eight, so its size is used as capacity; 10 is only the fallback for
        // non-collections.
        ArrayList<TextView> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Object id : ids) {
            // A missing id would add null here, and selectTab would then fail on that entry.
            items.add((TextView) this.rootView.findViewById(((Number) id).intValue()));
        }
        this.menuItems = items;
        // No controller, fit resize, black shutter, and the last frame is kept when the player
        // resets.
        PlayerView playerView = new PlayerView(home, null);
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setShutterBackgroundColor(-16777216);
        playerView.setKeepContentOnPlayerReset(true);
        this.playerView = playerView;
        // Built on the first getContentView call through DeferredTask kind 4, not in the
        // constructor.
        this.contentView = AppUiUtils.createUnsafeLazy(new DeferredTask(home, 4, this));
    }

    /**
     * The player is created only when none exists, so after stopPlayer the next call builds a new
     * one with the same load settings and listener.
     */
    public static final void playStream(ProLobbyView lobby, LiveStream stream) {
        lobby.currentStream = stream;
        ExoPlayer player = lobby.player;
        if (player == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder((HomeActivity) lobby.activity);
            builder.setLoadControl(new BufferAwareAdaptiveSelection(1000, 3000, 8000, 15000, 2000));
            player = builder.build();
            lobby.player = player;
            lobby.playerView.setPlayer(player);
            PlayerEventDispatcher4 listener = new PlayerEventDispatcher4(lobby, 5);
            player.addListener(listener);
        }
        // A stream's direct URL wins; otherwise the URL is built from the stream id and the stored
        // user and password.
        String directUrl = stream.getDirectUrl();
        String url;
        if (directUrl == null) {
            SettingsStore settings = lobby.settings;
            if (lobby.altStream) {
                String username = settings.getUser();
                String password = settings.getPass();
                url = HostCache.buildTsUrl(stream.getStreamId(), username, password);
            } else {
                String username = settings.getUser();
                String password = settings.getPass();
                url = HostCache.buildLiveUrl(stream.getStreamId(), username, password);
            }
        } else {
            url = directUrl;
        }
        MediaItem.Builder item = TextFormat.fromUri(url);
        // Built stream URLs are HLS unless the alternate format is in use.
        if (directUrl == null && !lobby.altStream) {
            item.setMimeType("application/x-mpegURL");
        }
        // The old item is stopped and cleared before the new one is set, so only one stream plays
        // at a time.
        player.stop();
        player.clearMediaItems();
        player.setMediaItem(item.build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Marks only the menu item equal to selected. The settings row is VISIBLE while the
     * settings tab is selected and GONE otherwise.
     */
    public final void selectTab(View selected) {
        for (TextView textView : this.menuItems) {
            textView.setSelected(Intrinsics.areEqual(textView, selected));
        }
        int visibility = Intrinsics.areEqual(selected, this.settingsTab) ? View.VISIBLE : View.GONE;
        this.settingsRow.setVisibility(visibility);
    }

    public final void loadLobby() {
        // Coroutine scope, start option and flags are passed to CommonUtils.launchCoroutine;
        // StreamLoader does the loading.
        CommonUtils.launchCoroutine(AppHelpers.lifecycleScope((HomeActivity) this.activity), null, 0, new StreamLoader(this, null), 3);
    }

    @Override
    public final void onShow() {
        this.resumed = true;
        loadLobby();
        // Rechecked on every show, so a change in ApiRepository.isGamesEnabled shows after the
        // next onShow.
        View juegosTab = this.rootView.findViewById(R.id.lobbyJuegos);
        juegosTab.setVisibility(ApiRepository.isGamesEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onHide() {
        this.resumed = false;
        // Releasing on hide leaves player null, which lets onStart or giveUpdate reload after the
        // next show.
        stopPlayer();
    }

    @Override
    public final void onStart() {
        if (this.resumed && this.player == null) {
            loadLobby();
        }
    }

    @Override
    public final void giveUpdate(List items) {
        // The given items are ignored; this only reloads when the screen is resumed and has no
        // player.
        if (this.resumed && this.player == null) {
            loadLobby();
        }
    }

    @Override
    public final View getDefaultFocus() {
        return this.tvTab;
    }

    @Override
    public final View getContentView() {
        // The first call inflates through the lazy and later calls return the same view.
        return (View) this.contentView.getValue();
    }

    @Override
    public final boolean onKeyDown(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Only ACTION_DOWN is handled here. Every other action is passed on.
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        View focused = ((HomeActivity) this.activity).getCurrentFocus();
        if (focused == null) {
            return false;
        }
        // True only when the focused view's direct parent is the settings row.
        boolean inFila = Intrinsics.areEqual(focused.getParent(), this.settingsRow);
        int keyCode = e.getKeyCode();
        switch (keyCode) {
            // Up is always consumed; from the settings row it returns focus to the settings tab,
            // and elsewhere focus stays put.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (inFila) {
                    this.settingsTab.requestFocus();
                }
                return true;
            // Down is always consumed; only from the settings tab does focus move, to the account
            // tab.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (focused.equals(this.settingsTab)) {
                    this.accountTab.requestFocus();
                }
                return true;
            // Left is consumed only on the tv and account tabs, so focus cannot leave the menu's
            // left edge.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!focused.equals(this.tvTab) && !focused.equals(this.accountTab)) {
                    return false;
                }
                return true;
            // Right is consumed only on the settings and exit tabs, the right edge.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!focused.equals(this.settingsTab) && !focused.equals(this.exitTab)) {
                    return false;
                }
                return true;
            default:
                // Back goes from the settings row to the settings tab, from any view outside the
                // menu to the tv tab, and on a menu item it is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (inFila) {
                        this.settingsTab.requestFocus();
                        return true;
                    }
                    if (!CollectionsKt.contains(this.menuItems, focused)) {
                        this.tvTab.requestFocus();
                        return true;
                    }
                }
                return false;
        }
    }

    public final void stopPlayer() {
        // The view is detached before release, and player is set to null even when none existed.
        this.playerView.setPlayer(null);
        ExoPlayer exoPlayerWrapper = this.player;
        if (exoPlayerWrapper != null) {
            exoPlayerWrapper.stop();
            exoPlayerWrapper.release();
        }
        this.player = null;
    }
}
