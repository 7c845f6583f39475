/*
 * Builds focusable, clickable TextView buttons whose text color and background follow the view's
 * state, with a tinted icon on the left and a click listener wrapping the given callback. setIcon
 * can also be called again later to swap or clear that icon.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Set;

/**
 * Botones con icono y fondo según el foco.
 */
public abstract class ButtonFactory {
    /** Códigos de tecla de las flechas del mando. */
    public static final Set iconIds = kotlin.collections.SetsKt.setOf(new Integer[]{19, 20, 21, 22});

    /**
     * The returned view has no layout params, so the caller sets its size when adding it to a
     * parent.
     */
    public static final TextView createButton(ViewFactory2 factory, String text, int iconRes, ResultSupplier onClick) {
        TextView view = factory.label(text, 23, -11184811, true, 1);
        view.setFocusable(true);
        view.setClickable(true);
        view.setGravity(16);
        view.setTextColor(ViewFactory2.colorStateFromOne(factory, -13947946, -11184811));
        view.setBackground(ViewFactory2.stateDrawableTwo(factory, ViewFactory2.shapeForVariant4(factory, -2960686, 3, 0, 0, false, 28), ViewFactory2.shapeForVariant4(factory, -1381654, 3, 0, 0, false, 28)));
        view.setElevation(3.0F * factory.density);
        view.setPadding(factory.dp(16), 0, factory.dp(12), 0);
        setIcon(factory, view, iconRes);
        view.setOnClickListener(new ClickListener(26, onClick));
        return view;
    }

    /** Pone el icono a la izquierda del texto, o lo quita si {@code iconRes} es 0. */
    public static final void setIcon(ViewFactory2 factory, TextView view, int iconRes) {
        Drawable drawable;
        Drawable source;
        // mutate() gives this view its own drawable state, so the tint does not reach other users
        // of the same resource. Bounds are set by hand because setCompoundDrawables draws with the
        // drawable's existing bounds.
        if (iconRes != 0 && (source = factory.context.getDrawable(iconRes)) != null && (drawable = source.mutate()) != null) {
            drawable.setBounds(0, 0, factory.dp(28), factory.dp(28));
            drawable.setTint(-7697782);
        } else {
            drawable = null;
        }
        view.setCompoundDrawables(drawable, null, null, null);
        view.setCompoundDrawablePadding(factory.dp(8));
    }
}
