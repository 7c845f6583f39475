/*
 * One-argument callback for LiveTvActivity whose kind picks the job. Kind 0 takes an entered PIN
 * and checks it against the stored settings. On success it swaps the PIN placeholder category for
 * the real group and moves the selection there, and it returns whether the PIN matched. Any other
 * kind takes a stream id, asks the channel list to redraw that channel's row with the "guia"
 * payload, and returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvCallback extends Lambda implements Function1 {
    public final int kind;
    public final LiveTvActivity activity;

    public LiveTvCallback(int i, LiveTvActivity liveTvActivity) {
        super(1);
        this.kind = i;
        this.activity = liveTvActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0:
                LiveTvActivity liveTvActivity = this.activity;
                Intrinsics.checkNotNullParameter((String) obj, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                SettingsStore settingsStore = liveTvActivity.preferences;
                // A null preferences field means it was never set, which leads to
                // UninitializedPropertyAccessException for "prefs" below.
                if (settingsStore != null) {
                    if (!AdultContentFilter.checkPin(settingsStore, (String) obj)) {
                        return Boolean.valueOf(false);
                    }
                    List list = liveTvActivity.categoryGroups;
                    int i = -1;
                    int i2 = 0;
                    // Position of the PIN-protected placeholder group
                    for (EmojiCategory4 category4 : (List<EmojiCategory4>) list) {
                        if (Intrinsics.areEqual(category4.key, "__adu_pin")) {
                            i = i2;
                            break;
                        }
                        i2++;
                    }
                    ChannelGroup16 channelGroup16 = liveTvActivity.pinGroup;
                    EmojiCategory4 buildCategoryGroup = channelGroup16 != null ? liveTvActivity.buildCategoryGroup(channelGroup16) : null;
                    // Example: with keys [A, "__adu_pin", B], i is 1, so the built group replaces
                    // index 1 and becomes selectedCategory 1, with channel 0 selected.
                    if (i >= 0 && buildCategoryGroup != null) {
                        liveTvActivity.pinRequested = true;
                        // A copy is edited and then assigned, so the list object held before stays
                        // unchanged.
                        ArrayList mutableArrayList = new ArrayList(liveTvActivity.categoryGroups);
                        mutableArrayList.set(i, buildCategoryGroup);
                        liveTvActivity.categoryGroups = mutableArrayList;
                        liveTvActivity.selectedCategory = i;
                        liveTvActivity.selectedChannel = 0;
                        liveTvActivity.refreshCategoryAdapter();
                        liveTvActivity.updateChannelList();
                        liveTvActivity.focusCategory(0);
                    }
                    // A correct PIN returns TRUE even when no placeholder or pin group exists; in
                    // that case nothing on screen changes.
                    return Boolean.TRUE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            default:
                LiveTvActivity liveTvActivity2 = this.activity;
                final long longValue = ((Number) obj).longValue();
                List list2 = liveTvActivity2.currentChannels;
                int i3 = 0;
                int i4 = -1;
                // The first match wins; i4 stays -1 if no current channel has this stream id, and
                // then nothing is redrawn.
                for (LiveStream liveStream : (List<LiveStream>) list2) {
                    if (liveStream.getStreamId() == longValue) {
                        i4 = i3;
                        break;
                    }
                    i3++;
                }
                if (i4 >= 0) {
                    RecyclerView recyclerView = liveTvActivity2.channelList;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The "guia" payload reaches the adapter's payload-aware bind for this
                            // one position; with no adapter set, the call is skipped.
                            adapter.notifyItemChanged(i4, "guia");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chList");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
