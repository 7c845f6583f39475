/*
 * Runs one of two deferred actions on a CatalogoRedActivity, picked by the number given at
 * construction.
 */
package app.core;

import com.lantatix.canales.temas.red.CatalogoRedActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Un Runnable (esencialmente fragmento de código que puede ejecutarse en
 * otro thread).
 */
public final class CatalogoRedRunnable implements Runnable {
    public final int number;

    public final CatalogoRedActivity activity;

    public CatalogoRedRunnable(CatalogoRedActivity catalogoRedActivity, int number) {
        this.number = number;
        this.activity = catalogoRedActivity;
    }

    @Override
    public final void run() {
        CatalogoRedActivity catalogoRedActivity = this.activity;
        // 0 clears the focused item to -1 and ends the restoring state; any other number loads the
        // preview for the activity's saved category.
        switch (this.number) {
            default: {
                Intrinsics.checkNotNullParameter(catalogoRedActivity, "this$0");
                catalogoRedActivity.loadPreview(catalogoRedActivity.getSavedCategory());
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(catalogoRedActivity, "this$0");
                catalogoRedActivity.setFocusedItem(-1);
                catalogoRedActivity.setRestoring(false);
                return;
            }
        }
    }
}
