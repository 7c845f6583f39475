/*
 * Recomputes the look of one settings-group row in AjustesActivity from two flags: whether the row
 * container has focus, and whether it is the activity's current group while the shared
 * SettingsGroup is not collapsed. Each call repaints the row background, the side indicator, the
 * icon frame, the icon tint and the label color. It keeps no state of its own and reads these
 * values afresh on every invoke, so the result always reflects the current focus, group and
 * collapsed flag.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.AjustesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FocusStyleUpdater extends Lambda implements Function0 {

    public final LinearLayout container;

    public final int position;

    public final AjustesActivity activity;

    public final SettingsGroup state;

    public final View indicator;

    public final FrameLayout frame;

    public final ImageView icon;

    public final TextView label;

    public FocusStyleUpdater(LinearLayout linearLayout, int i, AjustesActivity ajustesActivity, SettingsGroup settingsGroup, View view, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        super(0);
        this.container = linearLayout;
        this.position = i;
        this.activity = ajustesActivity;
        this.state = settingsGroup;
        this.indicator = view;
        this.frame = frameLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public final Object invoke() {
        LinearLayout linearLayout = container;
        boolean enfocado = linearLayout.isFocused();

        // Open only when this row's position equals the activity's current group and the group
        // list is not collapsed.
        boolean abierto = position == activity.grupoActual && !state.collapsed;

        // Focus takes precedence over open: a focused row gets the solid background, an open
        // unfocused row gets the translucent one, and any other row has none.
        linearLayout.setBackground(enfocado ? activity.fondoRedondeado(10.0F, -1, 0) : abierto ? activity.fondoRedondeado(10.0F, 352321535, 0) : null);

        // The indicator shows the accent color only for an open row without focus, so it
        // disappears while the row is focused.
        GradientDrawable gradientDrawable = abierto && !enfocado ? activity.fondoRedondeado(2.0F, activity.getAccentColor(), 0) : null;

        indicator.setBackground(gradientDrawable);

        GradientDrawable redondeado;
        if (enfocado) {
            redondeado = activity.fondoRedondeado(8.0F, activity.getAccentColor(), 0);
        } else {
            redondeado = activity.fondoRedondeado(8.0F, 452984831, 0);
        }

        frame.setBackground(redondeado);

        // The icon keeps -1 for focused or open rows and is dimmed for all others.
        int color = !enfocado && !abierto ? -4669236 : -1;

        icon.setColorFilter(color);

        // Same precedence as the background: the focused color first, then -1 when open, then the
        // dimmed default.
        int texto = enfocado ? -16052715 : abierto ? -1 : -4669236;

        label.setTextColor(texto);

        return Unit.INSTANCE;
    }
}
