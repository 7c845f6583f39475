/*
 * Focus listener that keeps the search activity's focused background in step with focus. Mode 0
 * makes the background follow the focus of its own view. Any other mode turns the background on
 * when its view gains focus. When its view loses focus, that mode leaves the background on only if
 * searchField has focus at that moment.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final BuscadorSoloActivity activity;

    public FocusChangeListener2(BuscadorSoloActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BuscadorSoloActivity buscadorSoloActivity = this.activity;
        switch (mode) {
            case 0: {
                int i = BuscadorSoloActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(buscadorSoloActivity, "this$0");
                buscadorSoloActivity.setFocusedBackground(hasFocus);
                return;
            }
            default: {
                int i = BuscadorSoloActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(buscadorSoloActivity, "this$0");
                if (hasFocus) {
                    buscadorSoloActivity.setFocusedBackground(true);
                    return;
                }
                // Losing focus here does not by itself switch the background off; searchField's
                // own focus state decides.
                View searchField = buscadorSoloActivity.searchField;
                if (searchField != null) {
                    buscadorSoloActivity.setFocusedBackground(searchField.hasFocus());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                return;
            }
        }
    }
}
