/*
 * Click handler bound to a list position: action 0 opens the player at that position, and any
 * other action selects the chip at that position, passing true.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.worldtv.TvWtActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TvWtClickListener implements View.OnClickListener {
    public final int action;
    public final TvWtActivity activity;
    /**
     * Index handed to whichever activity method the action selects; it is fixed when the listener
     * is created.
     */
    public final int position;

    public TvWtClickListener(TvWtActivity tvWtActivity, int i, int i2) {
        this.action = i2;
        this.activity = tvWtActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String str = TvWtActivity.selectedCategoryId;
                TvWtActivity tvWtActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvWtActivity, "this$0");
                tvWtActivity.openPlayer(this.position);
                return;
            default:
                TvWtActivity tvWtActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(tvWtActivity2, "this$0");
                TvWtActivity.onChipSelected(tvWtActivity2, this.position, true);
                return;
        }
    }
}
