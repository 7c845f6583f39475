/*
 * Runnable bound to one catalog activity that performs one of two actions chosen by value. Value 0
 * sets the focused category to -1 and clears the returning-to-categories flag; any other value
 * refreshes the preview.
 */
package app.core;

import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LatinoCatalogRunnable implements Runnable {
    public final int value;
    public final CatalogoLatinoActivity activity;

    public LatinoCatalogRunnable(CatalogoLatinoActivity catalogoLatinoActivity, int i) {
        this.value = i;
        this.activity = catalogoLatinoActivity;
    }

    @Override
    public final void run() {
        CatalogoLatinoActivity catalogoLatinoActivity = this.activity;
        switch (this.value) {
            case 0:
                int i2 = CatalogoLatinoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(catalogoLatinoActivity, "this$0");
                catalogoLatinoActivity.setFocusedCategory(-1);
                catalogoLatinoActivity.setReturningToCategories(false);
                break;
            default:
                int i3 = CatalogoLatinoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(catalogoLatinoActivity, "this$0");
                // The saved category is read when run executes, not when the runnable is built, so
                // changes made in between are seen.
                catalogoLatinoActivity.updatePreview(catalogoLatinoActivity.getSavedCategory());
                break;
        }
    }
}
