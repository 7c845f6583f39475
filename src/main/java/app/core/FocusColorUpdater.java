/*
 * Restyles a settings TextView from its current focus each time it is invoked. It builds a rounded
 * background through the activity's fondoRedondeado and sets a matching text colour.
 */
package app.core;

import android.widget.TextView;

import com.lantatix.canales.AjustesActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 recolours a settings button from its focus. (Kind 1, a kotlin-reflect lambda R8 merged
 * here, is in FocusColorUpdaterLibraryParts.)
 */
public final class FocusColorUpdater extends Lambda implements ResultSupplier {
    public final int kind;
    public final Object view;
    public final boolean focusable;
    public final Object context;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The constructor always sets kind to 0 and the switch has only a default branch, so
            // every call runs this code.
            default: {
                TextView tv = (TextView) this.view;
                boolean seleccionado = tv.isFocused();
                int color;
                // Focused with the flag set gives a 0xFFD50000 background and white text. Focused
                // without the flag gives a white background and 0xFF0B0E15 text. Unfocused gives
                // 0x1FFFFFFF with white text.
                if (seleccionado && this.focusable) {
                    color = 0xFFD50000;
                } else if (seleccionado) {
                    color = 0xFFFFFFFF;
                } else {
                    color = 0x1FFFFFFF;
                }
                tv.setBackground(((AjustesActivity) this.context).fondoRedondeado(10.0f, color, 0));
                tv.setTextColor(seleccionado && !this.focusable ? 0xFF0B0E15 : 0xFFFFFFFF);
                return Unit.INSTANCE;
            }
        }
    }

    public FocusColorUpdater(TextView view, AjustesActivity context, boolean focusable) {
        super(0);
        this.kind = 0;
        this.view = view;
        this.context = context;
        this.focusable = focusable;
    }

}
