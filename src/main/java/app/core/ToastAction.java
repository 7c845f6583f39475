/*
 * A zero-argument callback on a detail screen that always returns Unit. Id 0 forwards to
 * onDataReady. Any other id shows a short toast and then refreshes the favorite icon.
 */
package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ToastAction extends Lambda implements ResultSupplier {
    public final int actionId;
    public final DetailActivityBase menu;

    public ToastAction(DetailActivityBase detailActivityBase, int actionId) {
        super(0);
        this.actionId = actionId;
        this.menu = detailActivityBase;
    }

    @Override
    public final Object invoke() {
        boolean inList = true;
        switch (this.actionId) {
            case 0:
                this.menu.onDataReady();
                break;
            default:
                DetailActivityBase detailActivityBase = this.menu;
                // inList starts true and becomes false when canPlay() is false, which selects
                // fj_fuera_de_lista. updateFavoriteIcon runs after the toast whichever message is
                // shown.
                if (!detailActivityBase.canPlay()) {
                    inList = false;
                }
                // The toast text depends on canPlay().
                Toast.makeText(detailActivityBase, inList ? R.string.fj_en_tu_lista : R.string.fj_fuera_de_lista, Toast.LENGTH_SHORT).show();
                detailActivityBase.updateFavoriteIcon();
                break;
        }
        return Unit.INSTANCE;
    }
}
