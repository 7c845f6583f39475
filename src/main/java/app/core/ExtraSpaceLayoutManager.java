/*
 * A non-reversed LinearLayoutManager that declines every request to scroll a child rectangle on
 * screen and always lays out at least a fixed amount of extra space beyond both edges. Both mode
 * values behave identically in every method.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ExtraSpaceLayoutManager extends LinearLayoutManager {
    public final int extraSpace;
    public final int mode;

    /**
     * mode only selects a branch; both branches store extraSpace unchanged, so a zero or negative
     * value leaves the base class's extra space as it is.
     */
    public ExtraSpaceLayoutManager(Context context, int orientation, int extraSpace, int mode) {
        super(context, orientation, false);
        this.mode = mode;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(context, "c");
                this.extraSpace = extraSpace;
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "c");
                this.extraSpace = extraSpace;
                return;
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(view, "child");
                Intrinsics.checkNotNullParameter(rect, "rect");
                return false;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(view, "child");
                Intrinsics.checkNotNullParameter(rect, "rect");
                return false;
        }
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(extraLayoutSpace, "extraLayoutSpace");
                // Index 0 is extra space before the start and index 1 after the end. Super fills
                // them first and each is then raised to extraSpace: super 0 with extraSpace 600
                // gives 600 on both sides, while a super value of 900 is kept.
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], this.extraSpace);
                extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], this.extraSpace);
                return;
            default:
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(extraLayoutSpace, "extraLayoutSpace");
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], this.extraSpace);
                extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], this.extraSpace);
                return;
        }
    }
}
