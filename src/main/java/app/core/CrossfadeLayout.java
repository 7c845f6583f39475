package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

/**
 * Layout con dos capas que alterna entre ellas para aplicar un fundido cruzado (crossfade)
 * entre contenidos.
 */
public final class CrossfadeLayout extends FrameLayout {

    /** Tamaños de imagen de TMDb. */
    public static final Set<String> IMAGE_SIZES = SetsKt.setOf(new String[]{
            "w92", "w154", "w185", "w342", "w500"});

    /** Patrón que captura el tamaño de imagen en URLs de TMDb. */
    public static final Regex IMAGE_URL_PATTERN =
            new Regex("(image\\.tmdb\\.org/t/p/)([^/]+)/");

    /** Dos capas usadas alternativamente para el fundido cruzado. */
    public final FrameLayout[] capas;

    /** Índice de la capa actualmente visible (0 o 1). */
    public int visible;

    /** Clave lógica del contenido actualmente mostrado. */
    public String clave;

    /**
     * Crea un CrossfadeLayout con dos capas transparentes superpuestas.
     *
     * @param ctx contexto usado para crear las vistas internas
     */
    public CrossfadeLayout(Context ctx) {
        // Both layers start fully transparent, so only this layout's own background shows until
        // the first call to show.
        super(ctx);
        this.capas = new FrameLayout[]{new FrameLayout(ctx), new FrameLayout(ctx)};
        this.clave = "";
        setBackgroundColor(0xFF07080D);
        for (FrameLayout f : capas) {
            f.setAlpha(0f);
            // Each layer fills the parent (-1 is MATCH_PARENT), and the two are stacked in the
            // order they are added.
            addView(f, new LayoutParams(-1, -1));
        }
    }

    /**
     * Muestra un nuevo contenido con transición de fundido cruzado.
     *
     * <p>Si la clave es igual a la actual no hace nada. De lo contrario,
     * crea la vista entrante a través de {@code factory}, hace aparecer
     * la nueva capa y desvanece la antigua.</p>
     *
     * @param key clave lógica del contenido a mostrar
     * @param factory función que construye la vista del nuevo contenido
     */
    public final void show(String key, Function1 factory) {
        // Showing the current key again does nothing, so rebinding the same content never restarts
        // the fade. The key must be non-null because equals is called on it.
        if (key.equals(clave)) return;
        clave = key;

        // Every accepted call flips the visible index between 0 and 1, so the layers take turns.
        int entrante = 1 - visible;
        visible = entrante;

        FrameLayout shown = capas[entrante];
        FrameLayout hidden = capas[1 - entrante];
        // Fades still running on either layer from an earlier call are stopped before the layers
        // are reused.
        shown.animate().cancel();
        hidden.animate().cancel();

        shown.removeAllViews();
        View content = (View) factory.invoke(getContext());
        // addView throws IllegalStateException for a view that already has a parent, so the view
        // is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        shown.addView(content, new LayoutParams(-1, -1));
        // The incoming layer is raised so it draws over the outgoing one during the 800 ms fade.
        shown.bringToFront();
        shown.setAlpha(0f);
        shown.animate().alpha(1f).setDuration(800L).start();
        hidden.animate().alpha(0f).setDuration(800L)
               .withEndAction(new IndexedRunnable(this, 11, hidden))
               .start();
    }

    /**
     * Devuelve la clave lógica del contenido actualmente mostrado.
     *
     * @return clave del contenido visible, o cadena vacía si aún no hay ninguno
     */
    public final String getClave() {
        return clave;
    }
}
