/*
 * Two-argument Kotlin callback for the Filas screen. Kind 0 reacts to focus on a content item in a
 * row, and any other kind opens the item's detail screen. It always returns Unit.
 */
package app.core;

import com.lantatix.canales.FilasActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilasFocusCallback extends Lambda implements Function2 {
    public final int kind;
    public final FilasActivity activity;

    public FilasFocusCallback(FilasActivity filasActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = filasActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit result = Unit.INSTANCE;
        FilasActivity filasActivity = this.activity;
        switch (this.kind) {
            // On focus, the hero card shows the item with the row's title and the my-list button
            // follows the item. selectedRow records the row's position in filas.items, where
            // indexOf gives -1 if the row is absent. A missing hero card or row binding throws
            // UninitializedPropertyAccessException.
            case 0:
                ContentItem item = (ContentItem) obj;
                IndexedItem row = (IndexedItem) obj2;
                Intrinsics.checkNotNullParameter(item, "it");
                Intrinsics.checkNotNullParameter(row, "f");
                HeroCard hero = filasActivity.heroe;
                if (hero != null) {
                    hero.bind(item, row.title);
                    filasActivity.updateMyListButton(item);
                    Binding rows = filasActivity.filas;
                    if (rows != null) {
                        filasActivity.selectedRow = rows.items.indexOf(row);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("filas");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("heroe");
                    throw null;
                }
            default:
                ContentItem clickedItem = (ContentItem) obj;
                Intrinsics.checkNotNullParameter(clickedItem, "it");
                // The second argument is only null-checked, not used.
                Intrinsics.checkNotNullParameter((IndexedItem) obj2, "<anonymous parameter 1>");
                DetailNavigator.openDetail(filasActivity, clickedItem);
                break;
        }
        return result;
    }
}
