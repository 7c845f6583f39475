/*
 * Zero-argument callback on a FavoritesTarget, chosen by caseIndex; both branches return Unit. 0
 * toggles the favorite. Any other value shows a toast for the current favorite state and then
 * calls refreshState.
 */
package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ListToggleAction extends Lambda implements ResultSupplier {
    
    public final FavoritesTarget owner;
    
    public final int caseIndex;
    
    public ListToggleAction(FavoritesTarget target, int i) {
        super(0);
        this.caseIndex = i;
        this.owner = target;
    }
    
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                Unit unit = Unit.INSTANCE;
                this.owner.toggleFavorite();
                return unit;
                
            default:
                Unit unit2 = Unit.INSTANCE;
                FavoritesTarget target2 = this.owner;
                
                // The message reflects isFavorite at the moment of the call, so it reports the
                // state after any toggle that has already run.
                Toast.makeText(target2, target2.isFavorite() ? R.string.xc_en_tu_lista : R.string.xc_fuera_de_lista, Toast.LENGTH_SHORT).show();
                target2.refreshState();
                
                return unit2;
        }
    }
}
