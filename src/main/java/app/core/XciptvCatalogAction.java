/*
 * Runs one of four catalog actions, selected by action, each time it is invoked with no arguments,
 * and always returns Unit. Actions 0 and 1 cycle the activity's sort order. Action 2 opens the
 * Xciptv search screen with the current mode as the "xc_modo" extra, and any other value calls
 * moveToRow(0, 0).
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import kotlin.jvm.internal.Lambda;

public final class XciptvCatalogAction extends Lambda implements ResultSupplier {
    public final int action;
    public final CatalogoXciptvActivity activity;

    public XciptvCatalogAction(CatalogoXciptvActivity activity, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // next keeps 0 when the current order is the second value of a pair.
        int next = 0;
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        CatalogoXciptvActivity catalogo = this.activity;
        switch (action) {
            case 0:
                {
                    // Alterna entre los órdenes 3 y 4
                    int current = catalogo.sortOrder;
                    // The order goes from 3 to 4, from 4 to 0, and from any other value to 3.
                    if (current == 3) {
                        next = 4;
                    } else if (current != 4) {
                        next = 3;
                    }
                    catalogo.setSortOrder(next);
                    return done;
                }
            case 1:
                {
                    // Alterna entre los órdenes 1 y 2
                    int current = catalogo.sortOrder;
                    // The order goes from 1 to 2, from 2 to 0, and from any other value to 1.
                    if (current == 1) {
                        next = 2;
                    } else if (current != 2) {
                        next = 1;
                    }
                    catalogo.setSortOrder(next);
                    return done;
                }
            case 2:
                catalogo.startActivity(new Intent(catalogo, BuscadorXciptvActivity.class).putExtra("xc_modo", catalogo.getMode()));
                return done;
            default:
                catalogo.moveToRow(0, 0);
                return done;
        }
    }
}
