/*
 * Packs several no-argument actions on a TvMasterActivity into one object, and the constructor's
 * mode decides what invoke does and returns. Mode 0 returns a Boolean, mode 1 a stream id or null,
 * modes 2 and 3 Unit, and mode 4 the value MediaUtils.singletonList2 builds from the channel list.
 * The default builds a ChannelNowPlayingUpdater, passing it a mode-4 instance of this class and a
 * lookup from list position to LiveStream. Mode 4 and the default throw
 * UninitializedPropertyAccessException while channelList or prefs are unset; mode 0 instead
 * answers false.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.master.TvMasterActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Acciones sin argumentos sobre TvMasterActivity; `mode` elige cuál se ejecuta. */
public final class MasterActivityLambda extends Lambda implements ResultSupplier {
    public final int mode;
    public final TvMasterActivity activity;

    public MasterActivityLambda(TvMasterActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // False is the result whenever anything throws, including unset prefs, because the catch
        // swallows it.
        boolean enabled = false;
        TvMasterActivity tvMasterActivity = this.activity;
        switch (mode) {
            case 0:
                try {
                    SettingsStore prefs = tvMasterActivity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // True only when the resolved theme's version name is exactly
                    // "estilo-master-2".
                    enabled = ThemeManager.resolveTheme(prefs).getVersionName().equals("estilo-master-2");
                } catch (Throwable e) {
                }
                return enabled;
            case 1:
                LiveStream liveStream = tvMasterActivity.currentStream;
                // Null whenever a block message is set or no stream is current; otherwise the
                // current stream's id.
                return tvMasterActivity.blockMessage == null ? liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null : null;
            case 2:
                // Drops any pending post of retryTask before replaying the current stream with its
                // streamStarted flag; with no current stream, only the cancel happens.
                tvMasterActivity.handler.removeCallbacks(tvMasterActivity.retryTask);
                LiveStream liveStream2 = tvMasterActivity.currentStream;
                if (liveStream2 != null) {
                    tvMasterActivity.preparePlayback(liveStream2, tvMasterActivity.streamStarted);
                }
                return unit;
            case 3:
                tvMasterActivity.finish();
                return unit;
            case 4:
                RecyclerView recyclerView = tvMasterActivity.channelList;
                if (recyclerView != null) {
                    return MediaUtils.singletonList2(recyclerView);
                }
                Intrinsics.throwUninitializedPropertyAccessException("rv");
                throw null;
            default:
                TvMasterActivity tvMasterActivity2 = this.activity;
                SettingsStore settingsStore = tvMasterActivity2.prefs;
                if (settingsStore != null) {
                    return new ChannelNowPlayingUpdater(
tvMasterActivity2, settingsStore, new MasterActivityLambda(tvMasterActivity2, 4), (kotlin.jvm.functions.Function2) (rv, pos) -> {
                    // The channel list holds an ItemAdapter7; the stream at pos, or null (a group's header row is a String).
                    RecyclerView.Adapter channelAdapter = ((RecyclerView) rv).getAdapter();
                    Object item = channelAdapter instanceof ItemAdapter7 ? kotlin.collections.CollectionsKt.getOrNull(((ItemAdapter7) channelAdapter).items, ((Number) pos).intValue()) : null;
                    return item instanceof LiveStream ? item : null;
                }, new MasterRowLambda(tvMasterActivity2, 0), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
                }
                // Reached only when prefs is unset, so the updater is never built without
                // settings.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
        }
    }
}
