package app.core;

import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/** The two tiles of the Kai catalog header: 0 picks the sort order, any other kind toggles favorites. */
public final class KaiCatalogAction extends Lambda implements ResultSupplier {
    public final CatalogoKaiActivity activity;
    public final int kind;

    public KaiCatalogAction(CatalogoKaiActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CatalogoKaiActivity activity = this.activity;
        if (kind == 0) {
            // Same order as sortRows: 0 year, 1 title, 2 recently added; the direction is kept.
            DialogFactory.STYLE_LIST.showStyledList(activity.getSortOrder(), 420, activity, activity.getString(R.string.kai_ordenar),
                    CollectionsKt.listOf(activity.getString(R.string.st_anio), activity.getString(R.string.st_titulo), activity.getString(R.string.kai_recien)),
                    picked -> new ActivityCallbackFunction(picked, 0, activity).invoke(activity.getAscendente() ? 0 : 1));
        } else if (!activity.getInMyList()) {
            activity.loadFavorites();
            activity.scrollToRow(0);
        } else {
            activity.exitFavorites();
            activity.scrollToRow(0);
        }
        return Unit.INSTANCE;
    }
}
