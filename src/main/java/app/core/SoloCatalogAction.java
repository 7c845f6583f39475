/*
 * Runs one of two actions on CatalogoSoloActivity, picked by kind, and always returns Unit. Kind 0
 * shows a styled list dialog with three sort options. Any other kind calls loadMyList when
 * myListMode is false and showAllRows when it is true, then calls updateSelection(0).
 */
package app.core;

import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SoloCatalogAction extends Lambda implements ResultSupplier {
    /**
     * 0 selects the sort dialog; every other value selects the list-switch branch.
     */
    public final int kind;
    public final CatalogoSoloActivity activity;

    public SoloCatalogAction(CatalogoSoloActivity catalogoSoloActivity, int i) {
        // super(0) gives the Lambda arity 0, matching the argument-free invoke.
        super(0);
        this.kind = i;
        this.activity = catalogoSoloActivity;
    }

    @Override
    public final Object invoke() {
        Unit INSTANCE = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SoloListState soloListState = CatalogoSoloActivity.placeholderRow;
                CatalogoSoloActivity catalogoSoloActivity = this.activity;
                // Option labels in the order st_anio, st_titulo, st_recien; this order fixes the
                // index each option has in the dialog.
                List list = CollectionsKt.listOf(catalogoSoloActivity.getString(R.string.st_anio), catalogoSoloActivity.getString(R.string.st_titulo), catalogoSoloActivity.getString(R.string.st_recien));
                String string = catalogoSoloActivity.getString(R.string.st_ordenar_por);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Passes the current sortOrder and 420 along with the title and options. The
                // dialog's result returns through an ActivityCallback with selector 12.
                DialogFactory.STYLE_LIST.showStyledList(catalogoSoloActivity.sortOrder, 420, catalogoSoloActivity, string, list, new ActivityCallback(catalogoSoloActivity, 12));
                break;
            default:
                if (!this.activity.myListMode) {
                    this.activity.loadMyList();
                } else {
                    this.activity.showAllRows();
                }
                // Runs after either list change, so the selection moves to position 0 in both
                // cases.
                this.activity.updateSelection(0);
                break;
        }
        return INSTANCE;
    }
}
