/*
 * Maps a variant to one search keyboard action on BuscadorAppleActivity and returns Unit. The
 * actions are: rebuild the keyboard with false or true, append a space to the query, call
 * clearOrBackspace with false or true, or hide the side menu and finish the activity.
 */
package app.core;

import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchAppleAction extends Lambda implements Function0 {
    public final int variant;
    public final BuscadorAppleActivity inRows;

    public SearchAppleAction(BuscadorAppleActivity buscadorAppleActivity, int variant) {
        super(0);
        this.variant = variant;
        this.inRows = buscadorAppleActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BuscadorAppleActivity buscadorAppleActivity = this.inRows;
        switch (this.variant) {
            case 0:
                int lettersState = BuscadorAppleActivity.INITIAL_FILTER;
                buscadorAppleActivity.buildKeyboard(false);
                return unit;
            case 1:
                int symbolsState = BuscadorAppleActivity.INITIAL_FILTER;
                buscadorAppleActivity.buildKeyboard(true);
                return unit;
            case 2:
                // sideMenu must be initialized before variant 2 runs; otherwise an
                // UninitializedPropertyAccessException naming "menu" is thrown and finish is never
                // reached.
                DetailPanel detailPanel = buscadorAppleActivity.sideMenu;
                if (detailPanel != null) {
                    // The panel is hidden before the activity is finished.
                    DetailPanel.hidePanel(detailPanel);
                    buscadorAppleActivity.finish();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menu");
                throw null;
            case 3:
                int spaceState = BuscadorAppleActivity.INITIAL_FILTER;
                buscadorAppleActivity.appendQuery(" ");
                return unit;
            case 4:
                int clearState = BuscadorAppleActivity.INITIAL_FILTER;
                buscadorAppleActivity.clearOrBackspace(false);
                return unit;
            // Any variant above 4 lands here and calls clearOrBackspace(true).
            default:
                int backspaceState = BuscadorAppleActivity.INITIAL_FILTER;
                buscadorAppleActivity.clearOrBackspace(true);
                return unit;
        }
    }
}
