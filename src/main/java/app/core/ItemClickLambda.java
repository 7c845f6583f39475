/*
 * One three-argument callback that binds a list item view, with the variant chosen by kind. Kind 0
 * fills an ItemCardView from a CatalogItem3 and wires its click. Any other value labels a TextView
 * chip with an ItemData title and wires a click that carries the position.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

public final class ItemClickLambda extends Lambda implements Function3 {
    public final int kind;
    public final CatalogoRqActivity activity;

    public ItemClickLambda(CatalogoRqActivity activity, int kind) {
        super(3);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object target, Object data, Object index) {
        Unit unit = Unit.INSTANCE;
        CatalogoRqActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                View v = (View) target;
                // For kind 0 the index is cast but not used, so it must still be a Number.
                CatalogItem3 item = (CatalogItem3) data;
                ((Number) index).intValue();
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(item, "x");
                ((ItemCardView) v).bind(item);
                v.setOnClickListener(new ActionClickListener2(activity, 28, item));
                return unit;
            }
            default: {
                View v = (View) target;
                ItemData g = (ItemData) data;
                int posicion = ((Number) index).intValue();
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(g, "g");
                TextView chipView = (TextView) v;
                int i = CatalogoRqActivity.DEFAULT_FLAGS;
                // Fails early if the activity reference is null.
                activity.getClass();
                chipView.setText(g.title);
                // The listener captures the position, so each chip reports its own index when
                // clicked.
                chipView.setOnClickListener(new ClickHandler3(posicion, 7, activity));
                return unit;
            }
        }
    }
}
