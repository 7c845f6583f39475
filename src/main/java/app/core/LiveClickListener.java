/*
 * One click listener class serves three actions of a LiveActivity, chosen by mode. Mode 0 opens a
 * dialog listing every channel group as a button and marks the current category. Mode 1 starts
 * SearchLiveActivity through the activity's settingsLauncher, so its result comes back to that
 * launcher. Any other mode opens the settings.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class LiveClickListener implements View.OnClickListener {
    public final int mode;
    public final LiveActivity activity;

    public LiveClickListener(LiveActivity liveActivity, int i) {
        this.mode = i;
        this.activity = liveActivity;
    }

    @Override
    public final void onClick(View view) {
        LiveActivity liveActivity2 = this.activity;
        switch (this.mode) {
            case 0:
                int initialValue = LiveActivity.initialValue;
                Intrinsics.checkNotNullParameter(liveActivity2, "this$0");
                List list = liveActivity2.groups;
                // With no groups the click does nothing, which also keeps the focus code below
                // from clamping into an empty range.
                if (!list.isEmpty()) {
                    String string = liveActivity2.getString(R.string.vivo_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ActionDialog dialog = new ActionDialog(liveActivity2, string, "");
                    int i = 0;
                    for (Object next : list) {
                        int i2 = i + 1;
                        // Index overflow guard for the counted loop, which only trips past
                        // Integer.MAX_VALUE elements.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ChannelGroup16 group = (ChannelGroup16) next;
                        String marker;
                        // Only the group at categoryIndex gets the arrow prefix.
                        if (i == liveActivity2.categoryIndex) {
                            marker = "▶  ";
                        } else {
                            marker = "";
                        }
                        // Button ids are the group index plus 1000, so group 2 gets id 1002. The
                        // focus lookup below relies on this same offset.
                        dialog.addButton(i + 1000, marker + group.emoji + "  " + group.title, new StreamActionLambda(dialog, i, group, liveActivity2, 3));
                        i = i2;
                    }
                    dialog.show();
                    int selected = liveActivity2.categoryIndex;
                    int last = list.size() - 1;
                    // Focus goes to the current category's button, with the index clamped to
                    // 0..size-1. For example, categoryIndex 7 with 5 groups gives 4 (id 1004), and
                    // -1 gives 0 (id 1000).
                    dialog.getButton(RangesKt.coerceIn(selected, 0, last < 0 ? 0 : last) + 1000).requestFocus();
                    return;
                }
                return;
            case 1:
                int initialValue2 = LiveActivity.initialValue;
                Intrinsics.checkNotNullParameter(liveActivity2, "this$0");
                Intent intent = new Intent(liveActivity2, SearchLiveActivity.class);
                liveActivity2.settingsLauncher.launch(intent);
                return;
            default:
                int initialValue3 = LiveActivity.initialValue;
                Intrinsics.checkNotNullParameter(liveActivity2, "this$0");
                liveActivity2.showSettings();
                return;
        }
    }
}
