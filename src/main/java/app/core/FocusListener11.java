/*
 * Handles focus changes for LobbyPage views, picked by mode: 0 is used for tabs and any other
 * value for banner items. Tab focus refreshes that tab's icon colour on every change and, on gain,
 * schedules a delayed tab switch. Banner focus records the index and recomputes tab widths.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener11 implements View.OnFocusChangeListener {
    public final int mode;
    public final LobbyPage lobbyPage;
    public final int index;

    public FocusListener11(LobbyPage lobbyPage, int index, int mode) {
        this.mode = mode;
        this.lobbyPage = lobbyPage;
        this.index = index;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                final LobbyPage this$0 = this.lobbyPage;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int index = this.index;
                this$0.updateTabIconColor(index);
                if (hasFocus) {
                    // Removing the pending action before posting it again means that moving across
                    // several tabs within 280 ms switches only to the last one focused.
                    this$0.getMainHandler().removeCallbacks(this$0.tabSwitchAction);
                    this$0.setLastFocusIndex(index);
                    this$0.getMainHandler().postDelayed(this$0.tabSwitchAction, 280L);
                    return;
                }
                return;
            }
            default: {
                LobbyPage this$0 = this.lobbyPage;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (hasFocus) {
                    Integer index = this.index;
                    // The index goes into bannerIndex and under key 0 of scrollPositions before
                    // widths are recomputed. Losing focus changes nothing.
                    this$0.bannerIndex = index;
                    this$0.scrollPositions.put(0, index);
                    this$0.updateTabWidths();
                    return;
                }
                return;
            }
        }
    }
}
