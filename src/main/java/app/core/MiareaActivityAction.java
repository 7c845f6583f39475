/*
 * Zero-argument action whose index picks one operation on a VivoMiareaActivity, so one class
 * serves several callbacks. Indexes 0 to 3 act on or read the activity's current stream, and index
 * 4 wraps the channel RecyclerView. Any other index assembles a ChannelNowPlayingUpdater that uses
 * a fresh index-4 instance as its channel-list supplier. Every branch reads the activity's fields
 * when invoked, not when constructed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MiareaActivityAction extends Lambda implements ResultSupplier {
    public final int index;
    public final VivoMiareaActivity activity;

    public MiareaActivityAction(VivoMiareaActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and 3 do nothing when no stream is current, and still return Unit.
        switch (this.index) {
            case 0:
                if (this.activity.currentStream != null) {
                    this.activity.setFullscreen(true);
                }
                return Unit.INSTANCE;
            case 1:
                LiveStream liveStream = this.activity.currentStream;
                if (liveStream != null) {
                    this.activity.toggleFavorite(liveStream);
                }
                return Unit.INSTANCE;
            case 2:
                LiveStream liveStream2 = this.activity.currentStream;
                Long valueOf = liveStream2 != null ? Long.valueOf(liveStream2.getStreamId()) : null;
                // Yields the current stream id only while blockMessage is null; with no current
                // stream or with a block message set, it yields null.
                if (this.activity.blockMessage == null) {
                    return valueOf;
                }
                return null;
            case 3:
                // Cancels any pending reloadRunnable first, so a scheduled reload does not replay
                // the stream again after this manual replay; triedDirectUrl is passed through as
                // it stands.
                this.activity.mainHandler.removeCallbacks(this.activity.reloadRunnable);
                LiveStream liveStream3 = this.activity.currentStream;
                if (liveStream3 != null) {
                    this.activity.playStream(liveStream3, this.activity.triedDirectUrl);
                }
                return Unit.INSTANCE;
            case 4:
                RecyclerView recyclerView = this.activity.channelList;
                if (recyclerView != null) {
                    return MediaUtils.singletonList2(recyclerView);
                }
                // An unset channel list throws the uninitialized-property error for rvCanales
                // instead of returning.
                Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                throw null;
            default:
                VivoMiareaActivity vivoMiareaActivity = this.activity;
                SettingsStore settingsStore = vivoMiareaActivity.prefs;
                if (settingsStore != null) {
                    // The index-4 action is passed uncalled, so the updater reads the channel list
                    // each time it invokes it.
                    MiareaActivityAction miareaActivityAction = new MiareaActivityAction(vivoMiareaActivity, 4);
                    // The channel list holds an ItemListAdapter2, which variant 9 reads.
                    StreamAtPositionFunction streamAtPositionFunction = StreamAtPositionFunction.ADAPTER_VARIANT_9;
                    // A channel row whose guide arrives is redrawn, which rebinds its now-playing line.
                    kotlin.jvm.functions.Function2 activityLambda = (row, unused) -> {
                        RecyclerView.Adapter adapter = vivoMiareaActivity.channelList.getAdapter();
                        if (adapter != null) {
                            // The position is looked up from the row view at callback time, so it
                            // reflects the list as it is then.
                            adapter.notifyItemChanged(vivoMiareaActivity.channelList.getChildAdapterPosition((android.view.View) row));
                        }
                        return kotlin.Unit.INSTANCE;
                    };
                    ResultSupplier defaultLazyFactory = (ResultSupplier) kotlin.collections.CollectionsKt::emptyList;
                    LambdaMapper nullLong = LambdaMapper.NULL_LONG;
                    return new ChannelNowPlayingUpdater(vivoMiareaActivity, settingsStore, miareaActivityAction, streamAtPositionFunction, activityLambda, defaultLazyFactory, nullLong);
                }
                // Missing prefs throws the uninitialized-property error instead of building the
                // updater.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
        }
    }
}
