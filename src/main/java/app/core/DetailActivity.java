/*
 * Gives detail screens a shared layout. buildLayout creates the view factory, the settings store
 * and the whole view tree, and stores the views in fields that every other method reads, so it
 * must run before addButton, bindInfo, bindCredits, addSection, addInfoSection or scrollToTop. The
 * header fills exactly one screen height inside a vertical scroll, and sections added later stack
 * below it in call order. Key handling turns Back into a return to the top while the body is
 * scrolled, and it brings focus back to the button row when focus is lost. Subclasses supply
 * loadContent.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;

/**
 * Actividad base para las pantallas de detalle.
 * Construye el fondo con degradados, la cabecera con título y datos,
 * la botonera de acciones y las secciones dentro de un scroll vertical.
 */
public abstract class DetailActivity extends BaseActivity {
    /**
     * Screen height in pixels, read once in buildLayout; it sets the header's height.
     */
    public int screenHeight;
    /**
     * Null until buildLayout runs, as are all the view fields below.
     */
    public ViewFactory2 p;
    public SettingsStore prefs;
    public ImageView fondo;
    /**
     * Added fully transparent between the gradient shades and the scroll view; this class only
     * creates it.
     */
    public View dimOverlay;
    public ScrollView scroll;
    public LinearLayout cuerpo;
    public TextView tTipo;
    public TextView tSinopsis;
    public TextView tDatos;
    public TextView tReparto;
    /**
     * Horizontal button row. Its first child is where focus goes on scrollToTop and when no
     * visible view has focus.
     */
    public LinearLayout botones;

    /**
     * Añade un botón a la botonera; los de ancho ajustado al contenido son algo más altos.
     */
    public final void addButton(ViewGroup button, int width) {
        LinearLayout row = getBotones();
        // Width is passed through unchanged, so it must already be in pixels or be the factory's
        // matchParent or wrapContent value. Example: wrapContent gives height dp(34), and a fixed
        // width of 300 gives dp(30).
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, getP().dp(width == getP().wrapContent ? 34 : 30));
        // Only buttons after the first get a start margin, so spacing appears between buttons and
        // never before the first.
        if (getBotones().getChildCount() > 0) {
            params.setMarginStart(getP().dp(12));
        }
        row.addView(button, params);
        // Each button gets its own KeyNavListener bound to this activity, so the row's key
        // navigation is set per button as it is added.
        button.setOnKeyListener(new KeyNavListener(this, 5));
    }

    /**
     * Atrás con el contenido desplazado vuelve arriba en vez de salir; si no hay
     * foco visible, lo devuelve al primer botón.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back: once the body is scrolled more than 40 dp, both its down and up
        // events are consumed so the screen stays open. The scroll back to the top happens only on
        // the up event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getScroll().getScrollY() > getP().dp(40)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                scrollToTop();
            }
            return true;
        }
        // A down event that arrives while nothing visible has focus is consumed and only moves
        // focus to the first button. The first press after focus is lost therefore restores focus
        // instead of acting. With an empty button row the event is still consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null && currentFocus.isShown()) {
                return super.dispatchKeyEvent(event);
            }
            View first = getBotones().getChildAt(0);
            if (first != null) {
                first.requestFocus();
            }
            return true;
        }
        // Up events and other actions always reach the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Construye el esqueleto común de la pantalla y carga el fondo si hay URL.
     *
     * @param nombre Título a mostrar.
     * @param backdropUrl URL de la imagen de fondo (puede ser null).
     */
    public final void buildLayout(String nombre, String backdropUrl) {
        // A second call would create a new factory and settings store and replace the whole
        // content view.
        p = new ViewFactory2(this, 13);
        prefs = new SettingsStore(this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(-14079189);

        ImageView backdrop = new ImageView(this);
        backdrop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fondo = backdrop;
        // The backdrop is the first child of the FrameLayout, so every later child draws on top of
        // it.
        root.addView(getFondo(), new FrameLayout.LayoutParams(getP().matchParent, getP().matchParent));

        View leftShade = new View(this);
        leftShade.setBackground(ViewFactory2.gradientBase(GradientDrawable.Orientation.LEFT_RIGHT, -234881024, -1728053248, 0));
        // The horizontal shade covers a fixed dp(640) strip from the left edge, behind the info
        // block.
        root.addView(leftShade, new FrameLayout.LayoutParams(getP().dp(640), getP().matchParent));

        View bottomShade = new View(this);
        bottomShade.setBackground(ViewFactory2.gradientBase(GradientDrawable.Orientation.BOTTOM_TOP, -14079189, -1725355221, 2698027));
        // Gravity 80 is Gravity.BOTTOM, which pins the dp(300) vertical shade to the bottom edge.
        root.addView(bottomShade, new FrameLayout.LayoutParams(getP().matchParent, getP().dp(300), 80));

        View overlay = new View(this);
        overlay.setBackgroundColor(-14079189);
        overlay.setAlpha(0.0F);
        this.dimOverlay = overlay;
        root.addView(overlay, new FrameLayout.LayoutParams(getP().matchParent, getP().matchParent));

        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        // The scroll view cannot take focus itself, so D-pad focus lands on the buttons and cards
        // inside it.
        scrollView.setFocusable(false);
        // Clipping is turned off here and on the containers below so that drawing outside a
        // child's bounds, such as elevation shadows, is not cut off.
        scrollView.setClipChildren(false);
        scrollView.setClipToPadding(false);
        scrollView.setSmoothScrollingEnabled(true);
        scroll = scrollView;

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(1);
        body.setClipChildren(false);
        body.setClipToPadding(false);
        cuerpo = body;
        getScroll().addView(getCuerpo());
        root.addView(getScroll(), new FrameLayout.LayoutParams(getP().matchParent, getP().matchParent));
        // A ViewTreeObserver scroll listener is called for scroll changes anywhere in this
        // window's view tree, not only in this ScrollView.
        getScroll().getViewTreeObserver().addOnScrollChangedListener(new DetailScrollListener(this));

        // Cabecera a pantalla completa: bloque de información abajo a la izquierda, reparto abajo a la derecha
        FrameLayout header = new FrameLayout(this);
        header.setClipChildren(false);
        header.setClipToPadding(false);

        LinearLayout info = new LinearLayout(this);
        info.setOrientation(1);
        info.setClipChildren(false);
        info.setClipToPadding(false);

        // The shown title is the cleaned form of nombre, not the raw string.
        TextView title = getP().label(TitleCleaner3.cleanTitle(nombre), 32.0F, -1, true, 2);
        title.setShadowLayer(10.0F, 0.0F, 2.0F, -1728053248);
        title.setLineSpacing(0.0F, 0.92F);
        info.addView(title, new LinearLayout.LayoutParams(getP().dp(500), getP().wrapContent));

        // Type, synopsis, data and credits start empty. bindInfo and bindCredits fill tDatos and
        // tReparto, and the type and synopsis are left to subclasses.
        TextView tipo = getP().label("", 12.0F, -1, true, 1);
        tipo.setShadowLayer(6.0F, 0.0F, 1.0F, -16777216);
        tTipo = tipo;
        LinearLayout.LayoutParams tipoParams = new LinearLayout.LayoutParams(getP().dp(500), getP().wrapContent);
        tipoParams.topMargin = getP().dp(8);
        info.addView(getTTipo(), tipoParams);

        TextView sinopsis = getP().label("", 12.5F, -2697511, false, 4);
        // The extra line spacing is multiplied by the factory's density, so on a density of 2.0 it
        // adds 3 pixels per line.
        sinopsis.setLineSpacing(1.5F * getP().density, 1.0F);
        sinopsis.setShadowLayer(6.0F, 0.0F, 1.0F, -16777216);
        tSinopsis = sinopsis;
        LinearLayout.LayoutParams sinopsisParams = new LinearLayout.LayoutParams(getP().dp(360), getP().wrapContent);
        sinopsisParams.topMargin = getP().dp(6);
        info.addView(getTSinopsis(), sinopsisParams);

        tDatos = getP().label("", 11.5F, -6184538, false, 1);
        LinearLayout.LayoutParams datosParams = new LinearLayout.LayoutParams(getP().dp(500), getP().wrapContent);
        datosParams.topMargin = getP().dp(8);
        info.addView(getTDatos(), datosParams);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(0);
        buttons.setGravity(16);
        buttons.setClipChildren(false);
        buttons.setClipToPadding(false);
        botones = buttons;
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(getP().wrapContent, getP().wrapContent);
        buttonsParams.topMargin = getP().dp(16);
        info.addView(getBotones(), buttonsParams);

        // 8388691 is Gravity.BOTTOM | Gravity.START. The info block sits at the bottom left of the
        // header with a margin of dp(40) from the left and dp(56) from the bottom.
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(getP().matchParent, getP().wrapContent, 8388691);
        infoParams.leftMargin = getP().dp(40);
        infoParams.bottomMargin = getP().dp(56);
        header.addView(info, infoParams);

        TextView reparto = getP().label("", 11.0F, -6184538, false, 4);
        // 8388613 is Gravity.END, so the credit lines are aligned to the right within their
        // dp(260) width.
        reparto.setGravity(8388613);
        tReparto = reparto;
        // 8388693 is Gravity.BOTTOM | Gravity.END, placing the credits at the header's lower right
        // corner.
        FrameLayout.LayoutParams repartoParams = new FrameLayout.LayoutParams(getP().dp(260), getP().wrapContent, 8388693);
        repartoParams.rightMargin = getP().dp(40);
        repartoParams.bottomMargin = getP().dp(60);
        header.addView(reparto, repartoParams);

        // The header's height equals screenHeight, so on a 1080-pixel display the header is 1080
        // pixels tall and any section starts only after scrolling.
        getCuerpo().addView(header, new LinearLayout.LayoutParams(getP().matchParent, screenHeight));
        setContentView(root);

        // A null or blank URL makes no request, so the backdrop stays empty and the root's solid
        // color shows through.
        if (backdropUrl != null) {
            String url;
            if (!kotlin.text.StringsKt.isBlank(backdropUrl)) {
                url = backdropUrl;
            } else {
                url = null;
            }
            if (url != null) {
                ImageView target = getFondo();
                coil.ImageLoader loader = coil.Coil.imageLoader(target.getContext());
                Context context = target.getContext();
                coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(context);
                request.data(url);
                // Coil's enqueue loads in the background and returns at once; the image appears in
                // the backdrop when it arrives.
                loader.enqueue(request.target(target).build());
            }
        }
    }

    /**
     * Rellena la línea de datos: año, duración y valoración, separados por " · ".
     * Una duración "h:mm:ss" se muestra como horas y minutos; un número solo, como minutos.
     */
    public final void bindInfo(String anio, String duracion, double rating) {
        // Example: duracion " 1:45:00 " is trimmed, matches the pattern and gives "1 h 45 min";
        // "0:50:00" gives "50 min". A string of digits only, such as "95", gives "95 min". Text
        // with any other character, such as "95m", is kept as it is. Null, blank or "0" gives an
        // empty duration.
        String result = null;
        String text;
        if (duracion != null) {
            text = kotlin.text.StringsKt.trim((CharSequence) duracion).toString();
        } else {
            text = null;
        }
        String empty = "";
        if (text == null) {
            text = "";
        }
        Pattern pattern = Pattern.compile("(\\d+):(\\d+):\\d+");
        Matcher matcher = pattern.matcher(text);
        kotlin.text.MatchResult match = AppUiUtils.findMatchResult(matcher, 0, text);
        String duration;
        if (match != null) {
            int hours = Integer.parseInt(match.getGroupValues().get(1));
            int minutes = Integer.parseInt(match.getGroupValues().get(2));
            duration = hours > 0 ? hours + " h " + minutes + " min" : minutes + " min";
        } else {
            // A duration of "0" counts as missing, so it never shows as "0 min".
            if (kotlin.text.StringsKt.isBlank(text) || text.equals("0")) {
                text = null;
            }
            if (text != null) {
                int i = 0;
                // The loop stops at the first non-digit and keeps the text unchanged. It appends "
                // min" only when it walks past the last character having seen digits only.
                while (true) {
                    if (i < text.length()) {
                        if (Character.isDigit(text.charAt(i))) {
                            i++;
                            continue;
                        }
                    } else {
                        text = text.concat(" min");
                    }
                    result = text;
                    break;
                }
            }
            duration = result == null ? "" : result;
        }
        TextView datos = getTDatos();
        // The year is cut to its first four characters, so "2019-05-01" gives "2019". A rating
        // above zero is shown with one decimal in the device locale, so 8.0 becomes "★ 8.0", or "★
        // 8,0" in a comma-decimal locale. A rating of zero or less adds nothing.
        Iterable parts = kotlin.collections.ArraysKt.asList(new String[]{kotlin.text.StringsKt.take(anio, 4), duration,
                rating > 0.0
                ? "\u2605 "
                .concat(String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(rating)}, 1)))
                : empty});
        // Blank parts are dropped before joining, so missing values leave no stray separators.
        // Example: "2019", "", "★ 7.5" joins to "2019  ·  ★ 7.5", and all-blank parts set empty
        // text.
        ArrayList filled = new ArrayList<>();
        for (Object part : parts) {
            if (!kotlin.text.StringsKt.isBlank((String) part)) {
                filled.add(part);
            }
        }
        datos.setText(CollectionsKt.joinToString(filled, "  \u00b7  ", "", "", -1, "...", null));
    }

    public final LinearLayout getBotones() {
        return botones;
    }

    public final LinearLayout getCuerpo() {
        return cuerpo;
    }

    public final ImageView getFondo() {
        return fondo;
    }

    public final ViewFactory2 getP() {
        return p;
    }

    public final SettingsStore getPrefs() {
        return prefs;
    }

    public final ScrollView getScroll() {
        return scroll;
    }

    public final TextView getTDatos() {
        return tDatos;
    }

    public final TextView getTSinopsis() {
        return tSinopsis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the base onCreate, so whatever it sets is in place before
        // the activity's window and views are created.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    public final TextView getTTipo() {
        return tTipo;
    }

    /**
     * Añade hasta cuatro tarjetas de información con valor y un espacio final al cuerpo.
     */
    public final void addInfoSection(List entries) {
        // Each entry is a kotlin.Pair of label and value. The row's left and right padding of
        // dp(40) lines the cards up with the section title and the header's info block.
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(0);
        row.setPadding(getP().dp(40), getP().dp(10), getP().dp(40), 0);
        ArrayList filled = new ArrayList<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!kotlin.text.StringsKt.isBlank((CharSequence) ((kotlin.Pair) item).getSecond())) {
                filled.add(item);
            }
        }
        // Blank values are removed first, and then at most four of the rest are kept in order.
        // Example: six entries with two blank values give four cards. Six entries with none blank
        // also give four, and the last two are not shown.
        for (kotlin.Pair entry : (List<kotlin.Pair>) CollectionsKt.take(filled, 4)) {
            String label = (String) entry.getFirst();
            String value = (String) entry.getSecond();
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(1);
            card.setBackground(ViewFactory2.roundedBackground(getP(), 1073741824, 14, 0, 0, false, 28));
            card.setPadding(getP().dp(14), getP().dp(12), getP().dp(14), getP().dp(12));
            // Locale.ROOT keeps uppercasing independent of the device language, for example the
            // Turkish dotted i.
            String upper = label.toUpperCase(Locale.ROOT);
            card.addView(getP().label(upper, 10.0F, -6184538, true, 1));
            TextView valueView = getP().label(value, 12.5F, -1, false, 4);
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(getP().matchParent, getP().wrapContent);
            valueParams.topMargin = getP().dp(4);
            card.addView(valueView, valueParams);
            // Zero width with weight 1 splits the row's width equally among the cards. Every card,
            // including the last, has a dp(10) end margin.
            ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams(0, getP().wrapContent, 1.0F);
            cardParams.setMarginEnd(getP().dp(10));
            row.addView(card, cardParams);
        }
        // With no non-blank values, no section or title is added at all.
        if (row.getChildCount() > 0) {
            String string = getString(R.string.at_informacion);
            addSection(string, row, 18);
        }
        // The dp(60) spacer is appended in every case, leaving room at the bottom of the scroll.
        // Sections added after this call would appear below the spacer.
        getCuerpo().addView(new View(this), new LinearLayout.LayoutParams(getP().matchParent, getP().dp(60)));
    }

    /**
     * Muestra reparto (hasta tres nombres) y dirección en la esquina inferior derecha.
     */
    public final void bindCredits(String reparto, String direccion) {
        // Example: reparto "A, B ,C, D" and direccion "E" give two lines: the cast label followed
        // by "A, B, C", and then the direction label followed by "E". A split limit of 0 keeps
        // every piece, and take(3) then picks the first three.
        ArrayList list = new ArrayList<>();
        if (reparto != null) {
            String cast = kotlin.text.StringsKt.trim((CharSequence) reparto).toString();
            if (!kotlin.text.StringsKt.isBlank(cast)) {
                // The cast text is split on commas into at most six pieces and the first three are
                // joined with ", ". Each piece is trimmed.
                list.add(getString(R.string.at_reparto) + " "
                        + CollectionsKt.joinToString(CollectionsKt.take(kotlin.text.StringsKt.split((CharSequence) cast, new String[]{","}, false, 0), 3), ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1<String, CharSequence>) piece -> kotlin.text.StringsKt.trim((CharSequence) piece).toString()));
            }
        }
        if (direccion != null) {
            String director = kotlin.text.StringsKt.trim((CharSequence) direccion).toString();
            if (!kotlin.text.StringsKt.isBlank(director)) {
                list.add(getString(R.string.at_direccion) + " " + director);
            }
        }
        // When both inputs are null or blank, the list is empty and the text is set to "", which
        // clears any earlier credits.
        tReparto.setText(CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null));
    }

    /**
     * Añade al cuerpo una sección con título y contenido y la devuelve.
     */
    public final LinearLayout addSection(String titulo, ViewGroup content, int topMargin) {
        // Sections are appended to the body in call order, below the header and anything added
        // before. The section is returned so callers can add more views to it.
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(1);
        section.setClipChildren(false);
        section.setClipToPadding(false);
        TextView header = getP().label(titulo, 14.0F, -1710614, true, 1);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(getP().wrapContent, getP().wrapContent);
        // Only the title gets the dp(40) left margin. The content is added with no margin, so it
        // must supply its own padding, as addInfoSection's row does.
        headerParams.leftMargin = getP().dp(40);
        section.addView(header, headerParams);
        section.addView(content, new LinearLayout.LayoutParams(getP().matchParent, getP().wrapContent));
        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(getP().matchParent, getP().wrapContent);
        sectionParams.topMargin = getP().dp(topMargin);
        getCuerpo().addView(section, sectionParams);
        return section;
    }

    public final void scrollToTop() {
        // Used when Back is released while the body is scrolled. It scrolls smoothly to the top
        // and puts focus back on the first button, if there is one.
        getScroll().smoothScrollTo(0, 0);
        View first = getBotones().getChildAt(0);
        if (first != null) {
            first.requestFocus();
        }
    }

    /**
     * Nothing in this class calls it; subclasses decide when it runs.
     */
    public abstract void loadContent();
}
