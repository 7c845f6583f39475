/*
 * Click handler for rows in the column screen, which reads and writes the activity's navigation
 * state directly. actionId 0 opens the clicked category or channel list. Any other value selects a
 * stream and triggers the OK action, switching group first when needed. Both paths do nothing
 * while viewMode is 3.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.columnas.TvColumnasActivity;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnClickListener implements View.OnClickListener {
    public final int actionId;
    public final TvColumnasActivity activity;
    public final int position;

    public ColumnClickListener(TvColumnasActivity activity, int position, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        TvColumnasActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    boolean sessionStarted = TvColumnasActivity.sessionStarted;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // viewMode 3 blocks the click. Otherwise the mode is reset to 0 before
                    // navigating.
                    if (activity.viewMode != 3) {
                        activity.viewMode = 0;
                        // At panelLevel 0 the position becomes categoryPos. At any other level it
                        // is stored as channelPos.
                        if (activity.panelLevel == 0) {
                            activity.categoryPos = position;
                            activity.enterCategory();
                        } else {
                            activity.channelPos = position;
                            activity.enterChannels();
                        }
                    }
                    return;
                }
            default:
                {
                    boolean sessionStarted = TvColumnasActivity.sessionStarted;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (activity.viewMode != 3) {
                        int groupIndex = activity.groupIndex;
                        // A group change happens only when groupIndex differs from selectedIndex.
                        // Otherwise channelPos and panelLevel stay as they are.
                        if (groupIndex != activity.selectedIndex) {
                            ColumnCategory category = (ColumnCategory) CollectionsKt.getOrNull(activity.channelGroups, groupIndex);
                            // getOrNull returns null for an index out of range, so a missing group
                            // passes this check and is still selected.
                            if (category != null && category.locked) {
                                activity.showUnlockPrompt();
                                return;
                            }
                            // selectedIndex is updated here, and only after the lock check has
                            // passed.
                            ColumnCategory nextCategory = (ColumnCategory) CollectionsKt.getOrNull(activity.channelGroups, activity.selectedIndex = activity.groupIndex);
                            if (nextCategory != null) {
                                List list = (List) CollectionsKt.getOrNull(activity.groupsByCategory, activity.categoryIndex = nextCategory.categoryIndex);
                                int indexOf;
                                // channelPos falls back to 0 when the category has no list or the
                                // list lacks selectedIndex. For example, list [4, 9, 12] with
                                // selectedIndex 9 gives 1.
                                if (list == null || (indexOf = list.indexOf(activity.selectedIndex)) < 0) {
                                    indexOf = 0;
                                }
                                activity.channelPos = indexOf;
                            }
                            activity.panelLevel = 1;
                        }
                        activity.viewMode = 1;
                        // For example, position 7 with 5 visible streams clamps to 4. With no
                        // streams, last is -1 and the upper bound becomes 0.
                        int last = activity.visibleStreams.size() - 1;
                        activity.streamIndex = MathUtil.clamp(position, 0, last < 0 ? 0 : last);
                        // The UI is refreshed with the new streamIndex and viewMode before
                        // handleOk runs.
                        activity.refreshUi();
                        activity.handleOk();
                    }
                    return;
                }
        }
    }
}
