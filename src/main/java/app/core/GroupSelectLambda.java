package app.core;

import com.lantatix.canales.temas.stadiomax.TvStadioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pick handler of the stadiomax section list. Kind 5: the picked section becomes the selected one
 * and its rows are drawn from the top.
 */
public final class GroupSelectLambda extends Lambda implements Function1 {
    public final TvStadioActivity activity;
    public final int kind;

    public GroupSelectLambda(TvStadioActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        TvStadioActivity a = this.activity;
        a.selectedGroupIndex = ((Number) index).intValue();
        a.scrollPositions.clear();
        a.selectedRow = 0;
        a.refreshRows();
        return Unit.INSTANCE;
    }
}
