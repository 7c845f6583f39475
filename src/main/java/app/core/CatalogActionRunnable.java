/*
 * Runnable that performs one of two actions on a catalog activity, chosen by its action code. Code
 * 0 resets the activity's focused row to -1. Any other code calls refreshItems with null.
 */
package app.core;

import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;

public final class CatalogActionRunnable implements Runnable {
    public final int action;
    public final CatalogoXciptvActivity activity;

    public CatalogActionRunnable(CatalogoXciptvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int i = CatalogoXciptvActivity.initialRow;
                activity.focusedRow = -1;
                return;
            default:
                int i2 = CatalogoXciptvActivity.initialRow;
                activity.refreshItems(null);
                return;
        }
    }
}
