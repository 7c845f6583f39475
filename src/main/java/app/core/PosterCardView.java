package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

/**
 * Tarjeta genérica de catálogo, construida por código.
 *
 * Anatomía: icono · título · subtítulo · sello (opcional) · acento inferior.
 *
 *  - Al recibir el foco cambia el fondo, aclara el icono y el fantasma, eleva la tarjeta y la escala.
 *  - "Fuerte" es opcional: con setFuerte(true) la tarjeta usa sus propios fondos y una escala mayor.
 *  - La selección enciende el acento inferior mientras la tarjeta no tiene el foco.
 */
public final class PosterCardView extends FrameLayout {

    public final ViewStyler styles;

    public final ImageView icon;      // icono temático dentro del recuadro de la izquierda
    public final ImageView glow;      // icono grande de fondo, tenue
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;      // sello en la esquina superior derecha
    public final FrameLayout iconContainer;
    public final int color1, color2;

    // fondos ya construidos: cambiar de estado solo asigna uno de ellos
    public final GradientDrawable normalBackground, selectedBackground, markedBackground;
    public final kotlin.Lazy markedFocusBackground, selectedFocusBackground;

    public boolean strong;
    public boolean keepBackground; // si está activo, el foco no cambia el fondo del recuadro del icono
    public Function0 onMark; // se invoca cada vez que la tarjeta recibe el foco

    public PosterCardView(Context c, ViewStyler p, int color1, int color2,
                          int iconRes, String titulo, boolean conColor) {
        super(c);
        this.styles = p;
        this.color1 = color1;
        this.color2 = color2;

        // The three plain backgrounds are built once here and share the same shape arguments (20
        // or 24, and 2). Only their colours differ, so the card keeps its outline when the state
        // changes.
        normalBackground  = p.createGradientBox(GradientDrawable.Orientation.TL_BR,
                conColor ? 20 : 24, 2,
                ColorPalettes.whiteWithAlpha(0.10f), ColorPalettes.whiteWithAlpha(0.12f), ColorPalettes.whiteWithAlpha(0.035f));
        selectedBackground = p.createGradientBox(GradientDrawable.Orientation.TL_BR,
                conColor ? 20 : 24, 2,
                color1, ColorPalettes.whiteWithAlpha(0.12f), ColorPalettes.whiteWithAlpha(0.035f));
        markedBackground = p.createGradientBox(GradientDrawable.Orientation.TL_BR,
                conColor ? 20 : 24, 2,
                -1, color1, color2);
        // The strong-mode backgrounds are only read through getValue() in getMarcadaF and
        // getElegidaF. A card that is never strong never asks for them.
        markedFocusBackground = kotlin.LazyKt.lazy(new PosterCardBackgrounds(this, 1));
        selectedFocusBackground = kotlin.LazyKt.lazy(new PosterCardBackgrounds(this, 0));

        setFocusable(true);
        setClickable(true);
        setClipChildren(true);
        setBackground(normalBackground);
        // Clipping to the outline keeps the glow icon inside the card's rounded shape. The glow's
        // negative margins push it past the right and bottom edges.
        setClipToOutline(true);

        int pad = conColor ? 18 : 24;

        // — icono en recuadro suave del color del contenido —
        int box = conColor ? 64 : 76;
        iconContainer = new FrameLayout(c);
        iconContainer.setBackground(ViewStyler.createBoxWithDefaults$default(p, ColorPalettes.withAlpha(color1, 56), conColor ? 17 : 20, 0, 0, false, 28));
        icon = p.createIcon(iconRes, color1);
        // The icon is 36 or 42 scaled units, centred in a box of 64 or 76.
        iconContainer.addView(icon, new LayoutParams(p.scaled(conColor ? 36 : 42), p.scaled(conColor ? 36 : 42), Gravity.CENTER));

        // — icono fantasma grande, abajo a la derecha, blanco y casi transparente —
        glow = p.createIcon(iconRes, Color.WHITE);
        glow.setAlpha(0.06f);
        addView(glow, new LayoutParams(p.scaled(190), p.scaled(190), Gravity.END | Gravity.BOTTOM));
        ((LayoutParams) glow.getLayoutParams()).rightMargin = -p.scaled(26);
        ((LayoutParams) glow.getLayoutParams()).bottomMargin = -p.scaled(34);

        LayoutParams lpIc = new LayoutParams(p.scaled(box), p.scaled(box));
        lpIc.leftMargin = p.scaled(pad);
        lpIc.topMargin = p.scaled(conColor ? 20 : pad);
        addView(iconContainer, lpIc);

        // — sello, esquina superior derecha. Oculto hasta que haya algo que mostrar. —
        badge = p.createText(14, Color.WHITE, "", 2, 1);
        badge.setLetterSpacing(0.07f);
        badge.setPadding(p.scaled(11), p.scaled(5), p.scaled(11), p.scaled(5));
        // The badge stays hidden until setBadge gets non-blank text.
        badge.setVisibility(GONE);
        LayoutParams lpB = new LayoutParams(p.wrapContent, p.wrapContent, Gravity.END | Gravity.TOP);
        lpB.rightMargin = p.scaled(18);
        lpB.topMargin = p.scaled(20);
        addView(badge, lpB);

        // — título + subtítulo abajo —
        title = p.createText(conColor ? 27 : 32, Color.WHITE, titulo, 2, 2);
        title.setLineSpacing(0, 1.0f);
        subtitle = p.createText(conColor ? 16 : 19, ColorPalettes.whiteWithAlpha(0.62f), "", 0, 1);
        LinearLayout text = new LinearLayout(c);
        text.setOrientation(LinearLayout.VERTICAL);
        text.addView(title);
        LinearLayout.LayoutParams lpSub = new LinearLayout.LayoutParams(p.matchParent, p.wrapContent);
        lpSub.topMargin = p.scaled(8);
        text.addView(subtitle, lpSub);
        LayoutParams lpT = new LayoutParams(p.matchParent, p.wrapContent, Gravity.BOTTOM);
        lpT.leftMargin = lpT.rightMargin = p.scaled(pad);
        lpT.bottomMargin = p.scaled(conColor ? 18 : 22);
        addView(text, lpT);

        // — acento inferior que se enciende al seleccionar —
        accentBar = new View(c);
        accentBar.setBackground(ViewStyler.createBoxWithDefaults$default(p, color1, 3, 0, 0, false, 28));
        accentBar.setVisibility(GONE);
        // The accent bar is added after the text block, so it is drawn over the bottom 6 scaled
        // units of the card.
        addView(accentBar, new LayoutParams(p.matchParent, p.scaled(6), Gravity.BOTTOM));

        addOnLayoutChangeListener(new LayoutChangeListener2(this, 5));

        setOnFocusChangeListener((v, focus) -> {
            // Focus wins over selection. A strong card uses its own drawables for both the focused
            // and the selected-unfocused state.
            setBackground((focus ? (strong ? getMarcadaF() : markedBackground)
                    : (isSelected() ? (strong ? getElegidaF() : selectedBackground)
                    : normalBackground)));
            // When keepBackground is set, the box keeps whatever background it already has, such
            // as one that belongs with setContent.
            if (!keepBackground) iconContainer.setBackground(ViewStyler.createBoxWithDefaults$default(styles,
                    focus ? ColorPalettes.whiteWithAlpha(0.22f) : ColorPalettes.withAlpha(color1, 56),
                    conColor ? 17 : 20, 0, 0, false, 28));
            icon.setColorFilter(focus ? Color.WHITE : color1);
            glow.setAlpha(focus ? 0.20f : 0.06f);
            subtitle.setTextColor(ColorPalettes.whiteWithAlpha(focus ? 0.95f : 0.62f));
            // The accent bar shows only when the card is selected and unfocused. Gaining focus
            // always hides it.
            accentBar.setVisibility(!focus && isSelected() ? VISIBLE : GONE);
            // Focused elevation is 30 (strong) or 24 times the scale. Losing focus drops it to 0.
            setElevation(focus ? (strong ? 30 : 24) * styles.scale : 0);
            // "fuerte" tiene su propia animación (escala mayor y se eleva); el resto usa la común
            if (strong) {
                // Strong cards scale to 1.12 and rise 8 scaled units over 180 ms. Losing focus
                // returns them to 1 and 0.
                animate().scaleX(focus ? 1.12f : 1f).scaleY(focus ? 1.12f : 1f).translationY(focus ? -8 * styles.scale : 0)
                        .setDuration(180).setInterpolator(new DecelerateInterpolator())
                        .setUpdateListener(new AnimatorUpdateAdapter(this, 4)).start();
            } else {
                // Other cards pass 1.06 and 18 scaled units to the shared focus helper.
                RecyclerFactory.animateFocus(this, 1.06f, 18 * styles.scale, focus);
            }
            if (focus) {
                // onMark is read once into a local, so the value checked for null is the one
                // invoked. It runs only on gaining focus.
                Function0 mark = onMark;
                if (mark != null) mark.invoke();
            }
        });
    }

    /** Sello: color de fondo, texto y color del texto. Texto nulo o en blanco → se oculta. */
    public final void setBadge(int color, String texto, int colorTexto) {
        // Hiding the badge leaves its old text and background in place. The next visible call
        // replaces both.
        if ((texto == null) || StringsKt.isBlank(texto)) { badge.setVisibility(GONE); return; }
        badge.setText(texto);
        badge.setTextColor(colorTexto);
        badge.setBackground(ViewStyler.createBoxWithDefaults$default(styles, color, 99, 0, 0, false, 28));
        badge.setVisibility(VISIBLE);
    }

    public final boolean getFuerte() { return strong; }

    public final void setFuerte(boolean fuerte) {
        strong = fuerte;
        // A focused card keeps its focus background and scale. The new mode takes visible effect
        // when focus changes.
        if (!hasFocus()) setBackground(isSelected() ? (strong ? getElegidaF() : selectedBackground) : normalBackground);
    }

    public final Function0 getAlMarcar() { return onMark; }

    public final void setAlMarcar(Function0 alMarcar) { onMark = alMarcar; }

    public final int getC1() { return color1; }

    public final int getC2() { return color2; }

    private GradientDrawable getMarcadaF() { return (GradientDrawable) markedFocusBackground.getValue(); }

    /**
     * While focused, only the selected flag changes. The focus listener applies the background and
     * accent bar when focus leaves.
     */
    public final void setSelectedState(boolean on) { setSelected(on); if (!hasFocus()) { setBackground(on ? (strong ? getElegidaF() : selectedBackground) : normalBackground); accentBar.setVisibility(on ? VISIBLE : GONE); } }

    /** Sustituye el contenido del recuadro de la izquierda por la vista dada.
     *
     *  @param ilustración la vista que se encaja a todo el recuadro
     * */
    public final void setContent(View ilustración) {

        // quitar el icono para no dibujar dos cosas
        iconContainer.removeAllViews();

        // The -1 values mean MATCH_PARENT, so the view fills the box. The icon field still gets
        // tinted on focus changes but is no longer shown.
        iconContainer.addView(ilustración, new LayoutParams(-1, -1));
    }

    public final TextView getSello() { return badge; }
    public final TextView getSub() { return subtitle; }

    private GradientDrawable getElegidaF() { return (GradientDrawable) selectedFocusBackground.getValue(); }

    /** Línea inferior del color de la tarjeta; visible solo con la tarjeta seleccionada y sin foco. */
    public final View accentBar;

}
