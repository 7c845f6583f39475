/*
 * A Runnable that applies one of two resets to a CatalogoXdgoActivity, fixed at construction.
 * Action 0 calls setFocusRow(-1), and any other action calls showSelectedColumn(null).
 */
package app.core;

import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogTask implements Runnable {
    public final int action;
    public final CatalogoXdgoActivity activity;

    public CatalogTask(CatalogoXdgoActivity catalogoXdgoActivity, int action) {
        this.action = action;
        this.activity = catalogoXdgoActivity;
    }

    @Override
    public final void run() {
        CatalogoXdgoActivity catalogoXdgoActivity = this.activity;
        switch (this.action) {
            case 0:
                int defaultColumn = CatalogoXdgoActivity.DEFAULT_COLUMN;
                // A null activity fails this Intrinsics check when run() executes, not at
                // construction.
                Intrinsics.checkNotNullParameter(catalogoXdgoActivity, "this$0");
                catalogoXdgoActivity.setFocusRow(-1);
                return;
            default:
                int defaultColumn2 = CatalogoXdgoActivity.DEFAULT_COLUMN;
                Intrinsics.checkNotNullParameter(catalogoXdgoActivity, "this$0");
                catalogoXdgoActivity.showSelectedColumn(null);
                return;
        }
    }
}
