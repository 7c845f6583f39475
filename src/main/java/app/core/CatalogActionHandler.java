package app.core;

import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/** The two tiles of the SoloTv catalog header: 0 picks the sort order, any other kind toggles Mi lista. */
public final class CatalogActionHandler extends Lambda implements ResultSupplier {
    public final CatalogoSoloActivity activity;
    public final int kind;

    public CatalogActionHandler(CatalogoSoloActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CatalogoSoloActivity activity = this.activity;
        if (kind == 0) {
            // Same order as sortRows: 0 year, 1 title, 2 recently added; the direction is kept.
            DialogFactory.STYLE_LIST.showStyledList(activity.getSortOrder(), 420, activity, activity.getString(R.string.st_ordenar_por),
                    CollectionsKt.listOf(activity.getString(R.string.st_anio), activity.getString(R.string.st_titulo), activity.getString(R.string.st_recien)),
                    picked -> new ActivityCallbackFunction(((Number) picked).intValue(), 1, activity).invoke(activity.getAscending() ? 0 : 1));
        } else if (!activity.getMyListMode()) {
            activity.loadMyList();
            activity.selectRow(0);
        } else {
            activity.showAllRows();
            activity.selectRow(0);
        }
        return Unit.INSTANCE;
    }
}
