package app.core;

import com.lantatix.canales.AjustesActivity;

/**
 * Detail text of a settings row built outside AjustesActivity.crearItem: the activity's string for
 * the resource id, read each time the row is painted.
 */
public final class TextResLambda implements ResultSupplier {
    public final int resId;
    public final int kind;
    public final AjustesActivity activity;

    public TextResLambda(int resId, int kind, AjustesActivity activity) {
        this.resId = resId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getStringSafe(this.resId);
    }
}
