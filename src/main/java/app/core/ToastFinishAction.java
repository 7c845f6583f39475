/*
 * Callback for a detail screen that performs one of two actions chosen by kind: 0 toggles the
 * favourite state, shows a short toast and refreshes the favourite display, and any other value
 * closes the activity.
 */
package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ToastFinishAction extends Lambda implements ResultSupplier {

    public final int kind;
    public final DetailActivity2 activity;

    public ToastFinishAction(DetailActivity2 detailActivity2, int i) {
        super(0);
        this.kind = i;
        this.activity = detailActivity2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            DetailActivity2 detailActivity2 = this.activity;
            // The message follows toggleFavorite()'s result: whether the item is in the list now.
            Toast.makeText(detailActivity2, detailActivity2.toggleFavorite() ? R.string.live_fav_on : R.string.live_fav_off, Toast.LENGTH_SHORT).show();
            detailActivity2.refreshFavorite();
            return Unit.INSTANCE;
        }
        // Every kind other than 0 ends here.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
