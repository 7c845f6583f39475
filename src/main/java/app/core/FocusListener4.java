package app.core;

import android.view.View;

import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;

/**
 * Focus of the stadiomax search results: mode 0 the result cards, mode 1 the series cards. A
 * focused card grows and rises above its neighbours, as on the catalogue screen.
 */
public final class FocusListener4 implements View.OnFocusChangeListener {
    public final BuscadorStadioActivity activity;
    public final int mode;

    public FocusListener4(BuscadorStadioActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        float scale = hasFocus ? 1.08F : 1.0F;
        StringUtils3.animateScale(v.animate().scaleX(scale), scale, 150L);
        ViewFactory ui = this.activity.p;
        v.setTranslationZ(hasFocus && ui != null ? 8.0F * ui.scale : 0.0F);
    }
}
