/*
 * Runnable bound to a TvColumnasActivity and an int kind. run switches on kind to one deferred
 * action on the column screen: launch a task for the current stream, hide or fade the banner,
 * preview the selected channel, load a group, enter fullscreen, replay, reload channels, jump to a
 * typed number, or toggle a favourite on long press. Kind 5 chains into kind 1: the 600 ms banner
 * fade posts a new kind 1 task as its end action, so the banner is set to GONE only after it is
 * fully transparent.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.os.Handler;
import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;

// Runs one of the column screen's deferred actions, picked by kind.
public final class TvColumnasTask implements Runnable {
    public final int kind;
    public final TvColumnasActivity owner;

    public TvColumnasTask(TvColumnasActivity tvColumnasActivity, int i) {
        this.kind = i;
        this.owner = tvColumnasActivity;
    }

    @Override
    public final void run() {
        // When typedDigits does not parse, the lookup in kind 8 uses key 0.
        int parseInt = 0;
        TvColumnasActivity tvColumnasActivity = this.owner;
        int i;
        switch (this.kind) {
            case 0:
                boolean z = TvColumnasActivity.sessionStarted;
                LiveStream currentChannel = tvColumnasActivity.currentStream;
                if (currentChannel != null) {
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvColumnasActivity), null, 0, new LifecycleScopeTask(tvColumnasActivity, currentChannel, null), 3);
                    return;
                }
                return;
            case 1:
                boolean z2 = TvColumnasActivity.sessionStarted;
                View banner = tvColumnasActivity.banner;
                banner.setVisibility(View.GONE);
                return;
            case 2:
                boolean z3 = TvColumnasActivity.sessionStarted;
                i = tvColumnasActivity.viewMode;
                // Only in view modes 1 and 3, and only when the selected group is missing or
                // not locked.
                if (i == 1 || i == 3) {
                    ColumnCategory group = (ColumnCategory) CollectionsKt.getOrNull(tvColumnasActivity.channelGroups, tvColumnasActivity.groupIndex);
                    if (!(group != null && group.locked)) {
                        List list2 = tvColumnasActivity.visibleStreams;
                        LiveStream channel = (LiveStream) CollectionsKt.getOrNull(list2, tvColumnasActivity.streamIndex);
                        if (channel != null) {
                            LiveStream liveStream2 = tvColumnasActivity.currentStream;
                            // Switches only when nothing is playing or the selected channel has a
                            // different stream id, so reselecting the playing channel does
                            // nothing.
                            if (liveStream2 == null || channel.getStreamId() != liveStream2.getStreamId()) {
                                tvColumnasActivity.switchStream(channel);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                boolean z4 = TvColumnasActivity.sessionStarted;
                // In view mode 0 at panel level 1, groupsByCategory at categoryIndex is a list of
                // group ids. Each index miss along the way ends the branch silently.
                if (tvColumnasActivity.viewMode == 0 && tvColumnasActivity.panelLevel == 1) {
                    List list3 = (List) CollectionsKt.getOrNull(tvColumnasActivity.groupsByCategory, tvColumnasActivity.categoryIndex);
                    if (list3 != null) {
                        Integer number = (Integer) CollectionsKt.getOrNull(list3, tvColumnasActivity.channelPos);
                        if (number != null) {
                            int groupId = number.intValue();
                            // The group is loaded only when the id differs from groupIndex, so the
                            // group already shown is not reloaded.
                            if (groupId != tvColumnasActivity.groupIndex) {
                                tvColumnasActivity.loadGroup(groupId);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                boolean z5 = TvColumnasActivity.sessionStarted;
                i = tvColumnasActivity.viewMode;
                // Fullscreen is only considered in view modes 0 and 1.
                if (i != 1 && i != 0) {
                    return;
                }
                // Fullscreen needs every condition: not finishing, window focus, a current stream,
                // no lockReason, the help overlay not VISIBLE, and the selected group
                // missing or not locked.
                if (!tvColumnasActivity.isFinishing() && tvColumnasActivity.hasWindowFocus() && tvColumnasActivity.currentStream != null && tvColumnasActivity.lockReason == null) {
                    View help = tvColumnasActivity.helpOverlay;
                    if (help.getVisibility() != View.VISIBLE) {
                        ColumnCategory group2 = (ColumnCategory) CollectionsKt.getOrNull(tvColumnasActivity.channelGroups, tvColumnasActivity.groupIndex);
                        if (!(group2 != null && group2.locked)) {
                            tvColumnasActivity.setFullscreen(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                boolean z6 = TvColumnasActivity.sessionStarted;
                View banner2 = tvColumnasActivity.banner;
                banner2.animate().alpha(0.0f).setDuration(600).withEndAction(new TvColumnasTask(tvColumnasActivity, 1)).start();
                return;
            case 6:
                boolean z7 = TvColumnasActivity.sessionStarted;
                LiveStream channel2 = tvColumnasActivity.currentStream;
                if (channel2 != null) {
                    // Replays the current stream and passes fallbackTried as the second argument.
                    tvColumnasActivity.playStream(channel2, tvColumnasActivity.fallbackTried);
                    return;
                }
                return;
            case 7:
                boolean z8 = TvColumnasActivity.sessionStarted;
                // Reloads only when no categories are loaded yet and the activity is not
                // finishing.
                if (!tvColumnasActivity.isFinishing() && tvColumnasActivity.categories.isEmpty()) {
                    TvColumnasActivity.reloadChannels$default(tvColumnasActivity, false, false, 7);
                    return;
                }
                return;
            case 8:
                boolean z9 = TvColumnasActivity.sessionStarted;
                // Leading zeros need no trimming here because toIntOrNull reads "007" as 7. An
                // empty string gives null, which leaves the key at 0.
                Integer num = StringsKt.toIntOrNull(tvColumnasActivity.typedDigits);
                if (num != null) {
                    parseInt = num;
                }
                // Input is cleared and its view hidden before the lookup, so an unknown number
                // also resets the entry.
                tvColumnasActivity.typedDigits = "";
                View view = tvColumnasActivity.typedView;
                view.setVisibility(View.GONE);
                LiveStream channel3 = (LiveStream) tvColumnasActivity.numberToStream.get(parseInt);
                if (channel3 != null) {
                    Integer categoryId = tvColumnasActivity.findGroupId(channel3);
                    if (categoryId != null) {
                        int groupId = categoryId;
                        Handler mainHandler = tvColumnasActivity.mainHandler;
                        // Pending previewTask and scrollTask callbacks are removed first so they
                        // cannot override the jump afterwards.
                        mainHandler.removeCallbacks(tvColumnasActivity.previewTask);
                        mainHandler.removeCallbacks(tvColumnasActivity.scrollTask);
                        tvColumnasActivity.switchStream(channel3);
                        // View mode 3 is kept and every other mode becomes 1. Only mode 3 then
                        // shows the banner for the new channel.
                        if (tvColumnasActivity.viewMode != 3) {
                            tvColumnasActivity.viewMode = 1;
                        }
                        tvColumnasActivity.showGroup(groupId);
                        tvColumnasActivity.refreshUi();
                        if (tvColumnasActivity.viewMode == 3) {
                            tvColumnasActivity.showBanner(channel3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean z10 = TvColumnasActivity.sessionStarted;
                // keyDownTime above 0 marks a key still held. longPressFired is set before
                // toggleFavorite, so repeated runs during one press toggle only once, until
                // something else clears the flag.
                if (tvColumnasActivity.keyDownTime > 0L && !tvColumnasActivity.longPressFired) {
                    tvColumnasActivity.longPressFired = true;
                    tvColumnasActivity.toggleFavorite();
                    return;
                }
                return;
        }
    }
}
