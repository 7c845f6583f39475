/*
 * Runnable bound to a VivoMiareaActivity whose action code selects one of eight small UI or
 * playback jobs, so one class can serve as many posted callbacks. Each job reads and writes the
 * activity's fields directly. Several jobs throw an uninitialized-property exception when a view
 * or helper is used before the activity has set it. Action 3 does the most work: it bumps the
 * stored view count for the current stream and launches coroutines on the activity's lifecycle
 * scope.
 */
package app.core;

import java.util.Map;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;

import java.util.LinkedHashMap;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MiareaTask implements Runnable {
    public final int action;
    public final VivoMiareaActivity activity;

    public MiareaTask(VivoMiareaActivity vivoMiareaActivity, int i) {
        this.action = i;
        this.activity = vivoMiareaActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        final VivoMiareaActivity activity = this.activity;
        switch (i) {
            case 0:
                int i3 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.infoView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
            case 1:
                int i4 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream liveStream = activity.currentStream;
                if (liveStream != null) {
                    // Action 1 replays the current stream and passes triedDirectUrl along; nothing
                    // happens when no stream is set.
                    activity.playStream(liveStream, activity.triedDirectUrl);
                    return;
                }
                return;
            case 2:
                int i5 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Action 2 shows the loading state only while the activity is not finishing and
                // still has no channels, so a late callback after data has arrived, or after
                // finish, has no effect.
                if (!activity.isFinishing() && activity.getAllChannels().isEmpty()) {
                    activity.showLoading();
                    return;
                }
                return;
            case 3:
                int i6 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream liveStream2 = activity.currentStream;
                if (liveStream2 != null) {
                    ChannelPrefs channelPrefs = activity.activationHelper;
                    if (channelPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gustos");
                        throw null;
                    }
                    long streamId = liveStream2.getStreamId();
                    // The counts are rebuilt from the stored "vistas" string and incremented for
                    // this stream, where a missing count starts at 0, so a first view stores 1.
                    // They are then sorted, cut to 100 entries and written back as comma-joined
                    // id:count pairs; apply() saves asynchronously.
                    Map counts = MapsKt.toMutableMap(channelPrefs.loadViewCounts());
                    Long valueOf = Long.valueOf(streamId);
                    Integer num = (Integer) counts.get(valueOf);
                    counts.put(valueOf, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                    channelPrefs.prefs.edit().putString("vistas", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedWith(counts.entrySet(), new SortComparator(29)), 100), ",", "", "", -1, "...", entry -> ((Map.Entry) entry).getKey() + ":" + ((Map.Entry) entry).getValue())).apply();
                    // favoriteSet.add returns true only the first time an id enters the set, so
                    // MiareaStreamSaver runs once per stream per set, while MiareaStreamTask runs
                    // on every call.
                    if (activity.favoriteSet.add(Long.valueOf(liveStream2.getStreamId()))) {
                        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new MiareaStreamSaver(activity, liveStream2, null), 3);
                    }
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new MiareaStreamTask(activity, liveStream2, null), 3);
                    return;
                }
                return;
            case 4:
                int i7 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Action 4 focuses the view returned by findFocusedChannelView when there is one;
                // otherwise it focuses the fullscreen button.
                View view2 = activity.findFocusedChannelView();
                if (view2 != null) {
                    view2.requestFocus();
                    return;
                }
                View view3 = activity.fullscreenButton;
                if (view3 != null) {
                    view3.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bCompleta");
                    throw null;
                }
            case 5:
                int i8 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int i9 = activity.selectedStreamIndex;
                // Action 5 changes section only for a non-negative index that differs from the
                // current one; index 3 with sectionIndex 1 switches, while -1 or an equal index
                // does nothing.
                if (i9 < 0 || i9 == activity.sectionIndex) {
                    return;
                }
                activity.selectSection(i9);
                return;
            case 6:
                int i10 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectCategory(activity.unusedCounter, false);
                return;
            default:
                int i11 = VivoMiareaActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any action code above 6 loads the guide for unusedStream when it is set.
                LiveStream liveStream3 = activity.unusedStream;
                if (liveStream3 != null) {
                    activity.loadGuide(liveStream3);
                    return;
                }
                return;
        }
    }
}
