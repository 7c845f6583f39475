/*
 * Builds and arranges views for an activity screen. It provides text views, pill-shaped buttons
 * and rounded stroked drawables, with every size converted from dp through the activity's display
 * density. setupLayout stacks a background, an info card, a description column, a badge row, a
 * content row and a top bar in one root frame. It then attaches a layout listener and a global
 * focus listener that share one focus-state box. animateFocusChange moves the content row and
 * fades the other parts according to whether the row's list holds focus.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

public final class ViewFactory6 {
    public static final HashMap cache = new HashMap();
    public static final VodHelper helper = VodHelper.INSTANCE;

    @NotNull
    public final Activity activity;

    /**
     * Same object as activity, kept under a second name.
     */
    public final Activity context;

    @NotNull
    public static volatile Map cachedMap = MapsKt.emptyMap();

    @NotNull
    public static volatile Set cachedSet = kotlin.collections.SetsKt.emptySet();

    public static volatile Integer cachedValue;

    @NotNull
    public static final Regex WHITESPACE = new Regex("\\s+");

    /**
     * Rejects a null activity and stores it in both activity and context.
     */
    public ViewFactory6(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Con la fila enfocada la sube y oculta la tarjeta, el fondo y la descripción;
     * sin foco la baja y los vuelve a mostrar.
     */
    public static final void animateFocusChange(FrameLayout frameLayout, ContentRow contentRow, Ref.ObjectRef state, int i, ViewFactory6 viewFactory6, MediaCardView infoCard, LinearLayout descBox, View fondoView, boolean animated) {
        // Before the first layout the height is 0 and the offset cannot be computed. In that case
        // nothing changes and state is left as it was.
        if (frameLayout.getHeight() == 0) {
            return;
        }
        boolean isFocused = contentRow.recycler.hasFocus();
        // An animated call is skipped when focus equals the last recorded state, so repeated focus
        // events do not restart the animations. A non-animated call always reapplies, and a null
        // state never matches.
        if (animated) {
            Boolean focusedValue = Boolean.valueOf(isFocused);
            if (focusedValue.equals(state.element)) {
                return;
            }
        }
        state.element = Boolean.valueOf(isFocused);
        // When unfocused, the row drops toward the bottom. For example, height 1080, i 62 and
        // dpToPx(84) of 126 give 1080 - 62 - 126 = 892 px. When focused, the row returns to 0.
        float translation = isFocused ? 0.0f : (frameLayout.getHeight() - i) - viewFactory6.dpToPx(84);
        // The card, the background and the description are hidden while the row is focused and
        // fully shown otherwise.
        float alpha = isFocused ? 0.0f : 1.0f;
        FrameLayout cardRoot = infoCard.rootLayout;
        Iterable fadingViews = ArraysKt.asList(new ViewGroup[]{cardRoot, descBox, infoCard.badgeRow});
        View view = contentRow.root;
        if (!animated) {
            view.setTranslationY(translation);
            fondoView.setAlpha(alpha);
            Iterator it = fadingViews.iterator();
            while (it.hasNext()) {
                ((ViewGroup) it.next()).setAlpha(alpha);
            }
            return;
        }
        // The row slides over 260 ms and the background fades over 400 ms. Below, the card root
        // fades over 260 ms, and the description and badge row over 200 ms.
        view.animate().translationY(translation).setDuration(260L).start();
        fondoView.animate().alpha(alpha).setDuration(400L).start();
        Iterator it2 = fadingViews.iterator();
        while (it2.hasNext()) {
            ViewGroup viewGroup = (ViewGroup) it2.next();
            viewGroup.animate().alpha(alpha).setDuration(viewGroup == cardRoot ? 260L : 200L).start();
        }
    }

    /**
     * Starts from UiHelpers.makeRoundedBackground. A stroke is added only when strokeWidth is
     * positive, so 0 gives a plain rounded fill.
     */
    public static GradientDrawable createStrokedDrawable(float radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = UiHelpers.makeRoundedBackground(fillColor, radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Variante con valores por defecto: si el bit 4 de la máscara está activo, el color es blanco. */
    /** As createTextViewDefault. */
    public static TextView createTextViewWithDefaults(ViewFactory6 factory, String text, float size, int color, int mask) {
        return createTextViewDefault(factory, text, size, color, mask);
    }

    public static TextView createTextViewDefault(ViewFactory6 factory, String text, float size, int color, int mask) {
        // Bits of mask other than 4 are ignored, and text built here is never bold.
        return factory.createTextView(text, size, (mask & 4) != 0 ? -1 : color, false);
    }

    public final int dpToPx(int dp) {
        // The result is truncated toward zero. For example, 84 dp at density 1.5 gives 126 px, and
        // 3 dp gives 4 px (4.5 truncated).
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Float version with no truncation, used here for corner radii.
     */
    public final float dpToPxFloat(float dp) {
        return dp * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Monta sobre el contenedor raíz el fondo, la tarjeta de información, la columna de
     * descripción, la fila de insignias, la fila de contenido y la barra superior.
     */
    public final void setupLayout(FrameLayout root, MediaCardView infoCard, LinearLayout barra, LinearLayout infoRow, ContentRow contentRow) {
        Intrinsics.checkNotNullParameter(barra, "barra");
        // Margins in px: 62 dp at the top is shared by the card and the content row, while 96 dp
        // at the bottom and 40 dp at each side apply only to the card.
        int topMargin = dpToPx(62);
        int bottomMargin = dpToPx(96);
        int sideMargin = dpToPx(40);
        View cardRoot = infoCard.rootLayout;
        cardRoot.setBackgroundColor(-15065818);
        // Clipping to the outline makes the card's children follow the rounded outline set on the
        // next line.
        cardRoot.setClipToOutline(true);
        cardRoot.setOutlineProvider(new RoundedOutlineProvider(this, 2));
        // All four gradient stops are the same colour, so the background starts as a flat fill.
        // The same drawable is handed to the card's colour callback below, together with the boxed
        // current colour.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-16316405, -16316405, -16316405, -16316405});
        View fondoView = new View(activity);
        // Added at index 0, so it draws behind every view added later.
        root.addView(fondoView, 0, UiHelpers.applyBackground(fondoView, background, -1, -1));
        Ref.IntRef color = new Ref.IntRef();
        color.element = -16316405;
        Ref.ObjectRef colorState = new Ref.ObjectRef();
        infoCard.colorSetter = new ColorTransitionCallback(colorState, color, background, 1);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
        cardParams.topMargin = topMargin;
        cardParams.bottomMargin = bottomMargin;
        cardParams.leftMargin = sideMargin;
        cardParams.rightMargin = sideMargin;
        // Children are added in drawing order: background, card, description, badges, content row,
        // and finally the bar on top.
        root.addView(cardRoot, cardParams);
        LinearLayout descBox = new LinearLayout(activity);
        descBox.setOrientation(1);
        descBox.addView(infoCard.infoLayout, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(-2, -2);
        infoRowParams.topMargin = dpToPx(14);
        descBox.addView(infoRow, infoRowParams);
        // 8388691 is Gravity.BOTTOM | Gravity.START, and -2 is WRAP_CONTENT.
        FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(-2, -2, 8388691);
        // Offsets are relative to the card margins: 30 dp in from the card's left edge and 24 dp
        // above its bottom edge.
        descParams.leftMargin = dpToPx(30) + sideMargin;
        descParams.bottomMargin = dpToPx(24) + bottomMargin;
        root.addView(descBox, descParams);
        LinearLayout badgeRow = infoCard.badgeRow;
        // 8388693 is Gravity.BOTTOM | Gravity.END, so the badges mirror the description on the
        // opposite corner.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, -2, 8388693);
        badgeParams.rightMargin = dpToPx(22) + sideMargin;
        badgeParams.bottomMargin = dpToPx(24) + bottomMargin;
        root.addView(badgeRow, badgeParams);
        FrameLayout rowRoot = contentRow.root;
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(-1, -1);
        rowParams.topMargin = topMargin;
        // The content row fills the root below the card's top margin with no bottom margin.
        // animateFocusChange moves it only through translation, so its layout size stays fixed.
        root.addView(rowRoot, rowParams);
        // 48 is Gravity.TOP, so the bar sits 12 dp below the top edge at its natural height.
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, -2, 48);
        barParams.topMargin = dpToPx(12);
        barParams.leftMargin = dpToPx(28);
        barParams.rightMargin = dpToPx(28);
        root.addView(barra, barParams);
        infoCard.listener = new DetailUpdateFunction(contentRow, 1);
        Ref.ObjectRef focusState = new Ref.ObjectRef();
        // Both listeners receive the same focusState box and topMargin, so a layout pass and a
        // focus change share one record of the last applied focus.
        root.addOnLayoutChangeListener(new LayoutChangeListener(root, contentRow, focusState, topMargin, this, infoCard, descBox, fondoView, 1));
        root.getViewTreeObserver()
                .addOnGlobalFocusChangeListener(new FocusDispatcher(root, contentRow, focusState, topMargin, this, infoCard, descBox, fondoView, 1));
    }

    public final TextView createButton(String text, float size, int color, Function1 onClick) {
        Intrinsics.checkNotNullParameter(text, "t");
        int textColor = -1;
        // The text is created bold and white; its final colour is set after the background.
        TextView view = createTextView(text, size, -1, true);
        view.setGravity(17);
        view.setFocusable(true);
        view.setClickable(true);
        view.setPadding(dpToPx(18), 0, dpToPx(18), 0);
        StateListDrawable background = new StateListDrawable();
        // The focused state draws a white pill and the normal state uses color, both with a 20 dp
        // radius and no stroke.
        background.addState(new int[]{android.R.attr.state_focused}, createStrokedDrawable(dpToPxFloat(20.0F), -1, 0, -1));
        background.addState(new int[0], createStrokedDrawable(dpToPxFloat(20.0F), color, 0, -1));
        view.setBackground(background);
        // With color 0, which is transparent in Android, the text colour becomes -637534209
        // instead of -1. That same value is handed to the focus listener.
        if (color == 0) {
            textColor = -637534209;
        }
        view.setTextColor(textColor);
        view.setOnFocusChangeListener(new FocusTextColorListener(textColor, 0));
        view.setOnClickListener(new ClickHandler8(1, onClick));
        return view;
    }

    public final TextView createTextView(CharSequence text, float size, int color) {
        return createTextView(text, size, color, false);
    }

    public final TextView createTextView(CharSequence text, float size, int color, boolean bold) {
        Intrinsics.checkNotNullParameter(text, "t");
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        // Dropping font padding keeps the text box tight to the glyphs; style 1 is Typeface.BOLD
        // applied over the current typeface.
        view.setIncludeFontPadding(false);
        if (bold) {
            view.setTypeface(view.getTypeface(), 1);
        }
        return view;
    }
}
