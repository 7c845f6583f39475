/*
 * Builds and fills a stream detail screen in code. buildLayout creates the view tree in root: an
 * artwork panel with a play badge at the top end, a text column at the top start, and a row of
 * action buttons below it. The setters then fill that tree. setSimilar adds a title and a list for
 * related items, showSimilar reveals the list once parecidas has items, and addActionRow appends
 * buttons to the row. Most view fields are assigned only in buildLayout or setSimilar, and the
 * getters and setters throw UninitializedPropertyAccessException until then. p must be set before
 * buildLayout, because every view, drawable and size goes through it.
 */
package app.core;

import coil.request.ImageRequest;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public abstract class StreamDetailView extends BaseActivity {
    public ImageView arte;
    public TextView tActores;
    public LinearLayout col;
    public LinearLayout botones;
    /**
     * View factory used for every view, drawable and pixel conversion here. It is never assigned
     * in this class, so it must be set before buildLayout or getFactory throws.
     */
    public ViewFactory2 p;
    public TextView tDatos;
    public SettingsStore prefs;
    public TextView tNota;
    public TextView tDirector;
    /**
     * Related items. The field starts as the shared empty list, so showSimilar leaves the list
     * hidden until a non-empty list is assigned.
     */
    public List parecidas = EmptyList.INSTANCE;
    /**
     * Size pair for related items, 84 by 122 by default. setSimilar overwrites both with its
     * second and third arguments.
     */
    public int tamParX = 84;
    public int tamParY = 122;
    public TextView tSinopsis;
    public FrameLayout root;
    public LinearLayout filaGeneros;
    public RecyclerView parecidasView;
    public TextView tituloParecidas;
    public LinearLayout generos;

    /**
     * Turns a duration string into "Xh Ym" or "Ym". Text with a colon is read as hours:minutes, so
     * "1:30" gives 60 + 30 = 90 and then "1h 30m". A plain number is read as minutes, so "45"
     * gives "45m" and "125" gives "2h 5m".
     */
    public static String formatDuration(String string) {
        int totalMin = 0;
        CharSequence charSequence = string;
        // Trimming first lets " 90 " parse. Null is treated like empty text and ends in an empty
        // result.
        charSequence = charSequence != null ? StringsKt.trim(charSequence) : null;
        String d = charSequence == null ? "" : charSequence.toString();
        if (StringsKt.contains(d, ':', false)) {
            // Only the first two parts are read, so "1:30:15" counts as 90 minutes. A part that is
            // not a number counts as 0, so "x:20" gives 20.
            List<String> parts = StringsKt.split(d, new char[]{':'}, false, 0);
            String string2 = (String) CollectionsKt.getOrNull(parts, 0);
            Integer n = string2 != null ? StringsKt.toIntOrNull(string2) : null;
            totalMin = (n != null ? n.intValue() : 0) * 60;
            String string3 = (String) CollectionsKt.getOrNull(parts, 1);
            Integer n2 = string3 != null ? StringsKt.toIntOrNull(string3) : null;
            totalMin += n2 != null ? n2.intValue() : 0;
        } else {
            Integer n = StringsKt.toIntOrNull(d);
            totalMin += n != null ? n.intValue() : 0;
        }
        int total = totalMin;
        // Covers zero, negatives such as "-5", and anything that failed to parse.
        if (total <= 0) return "";
        if (total < 60) return StringUtils3.concat(total, "m");
        return total / 60 + "h " + total % 60 + "m";
    }

    /**
     * Splits a genre string on commas, slashes, middle dots and pipes. Each piece goes through
     * UiHelpers.addTrimmedText into an intermediate list, and only non-blank entries are kept. For
     * example, "Drama, Action / " yields two entries, and null yields an empty list.
     */
    public static ArrayList splitGenres(String target) {
        String string = target;
        String string2 = string == null ? "" : string;
        String[] stringArray = new String[]{",", "/", "\u00b7", "|"};
        Iterable pieces = StringsKt.split(string2, stringArray, false, 0);
        // The size only sets the initial capacity: the piece count when it is a collection,
        // otherwise 10.
        ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
        for (String item : (Iterable<String>) pieces) {
            UiHelpers.addTrimmedText(item, list2);
        }
        ArrayList list = new ArrayList<>();
        for (Object element : list2) {
            if (StringsKt.isBlank((String) element)) continue;
            list.add(element);
        }
        return list;
    }

    /**
     * Builds the whole screen into root. str is the title, which must be non-null and is passed
     * through TitleCleaner3.cleanTitle. str2 is an optional image source for Coil, and n is passed
     * to textViewCore for the synopsis view. Each view is stored in its field before any getter
     * reads it, so the order of the assignments below matters.
     */
    public final void buildLayout(int n, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "nombre");

        FrameLayout frameLayout = new FrameLayout((Context) this);
        frameLayout.setBackgroundColor(-16053493);
        // root is assigned first because every later block attaches to it through getRoot.
        this.root = frameLayout;

        FrameLayout frameLayout2 = new FrameLayout((Context) this);
        frameLayout2.setBackground(ViewFactory2.shapeDrawableDark(this.getFactory(), -14803166, 2, 2, -12949762, false, 16));
        int n2 = this.getFactory().pxValue(2);
        frameLayout2.setPadding(n2, n2, n2, n2);

        ImageView iv = new ImageView((Context) this);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // arte must be set before getArtView on the next line, which would otherwise throw.
        this.arte = iv;
        frameLayout2.addView((View) this.getArtView(), new FrameLayout.LayoutParams(this.getFactory().fillSize, this.getFactory().fillSize));

        View tint = new View((Context) this);
        tint.setBackground(ViewFactory2.shapeDrawableDark(this.getFactory(), 855638016, 0, 0, 0, false, 30));
        // FrameLayout children stack in the order they are added, so this tint sits over the
        // artwork and under the play badge added next.
        frameLayout2.addView(tint, new FrameLayout.LayoutParams(this.getFactory().fillSize, this.getFactory().fillSize));

        FrameLayout frameLayout3 = new FrameLayout((Context) this);
        frameLayout3.setBackground(ViewFactory2.shapeDrawableDark(this.getFactory(), 1426063360, 0, 2, -1, true, 2));
        frameLayout3.addView(this.getFactory().imageIcon(R.drawable.xp_ic_play, -1), new FrameLayout.LayoutParams(this.getFactory().pxValue(26), this.getFactory().pxValue(26), Gravity.CENTER));
        frameLayout2.addView(frameLayout3, new FrameLayout.LayoutParams(this.getFactory().pxValue(52), this.getFactory().pxValue(52), Gravity.CENTER));

        ViewGroup artGroup = this.getRoot();
        // The art panel is pinned to the top end corner at a fixed 390 by 220, converted by
        // pxValue, with margins of 18 from the top and 36 from the end.
        FrameLayout.LayoutParams artParams = new FrameLayout.LayoutParams(this.getFactory().pxValue(390), this.getFactory().pxValue(220), Gravity.END | Gravity.TOP);
        artParams.topMargin = this.getFactory().pxValue(18);
        artParams.rightMargin = this.getFactory().pxValue(36);
        artGroup.addView(frameLayout2, artParams);

        // The image is requested only when str2 is non-null and not blank. Otherwise the image
        // view stays empty behind its tint and badge.
        String string = str2;
        if (string != null) {
            string = !StringsKt.isBlank(string) ? string : null;
            if (string != null) {
                ImageView imageView = this.getArtView();
                // Coil.imageLoader returns the app-wide loader for this context. bindImage
                // receives that loader together with the request builder and the target view.
                ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
                request.data(string);
                UiHelpers.bindImage(request, imageView, imageLoader);
            }
        }

        LinearLayout linearLayout = new LinearLayout((Context) this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.col = linearLayout;

        LinearLayout linearLayout2 = new LinearLayout((Context) this);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.BOTTOM);

        // Title and rating share one bottom-aligned row. The title has zero width and weight 1, so
        // it gets whatever space the rating leaves.
        TextView textView = this.getFactory().textViewCore(TitleCleaner3.cleanTitle(str), 20.0f, -1, true, 2);
        linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, this.getFactory().wrapSize, 1.0f));

        // The rating starts empty and is filled by setRating.
        TextView textView2 = this.getFactory().textViewCore("", 15.0f, -1531113, false, 1);
        this.tNota = textView2;
        LinearLayout.LayoutParams notaParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize);
        notaParams.setMarginStart(this.getFactory().pxValue(12));
        notaParams.bottomMargin = this.getFactory().pxValue(2);
        linearLayout2.addView(textView2, notaParams);

        this.getCol().addView(linearLayout2);

        // The data line starts empty but visible. setData hides it when all of its parts are
        // blank.
        this.tDatos = this.getFactory().textViewCore("", 11.0f, -5723992, true, 1);
        ViewGroup datosGroup = this.getCol();
        TextView tDatos = this.tDatos;
        if (tDatos == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDatos");
            throw null;
        }
        LinearLayout.LayoutParams datosParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize);
        datosParams.topMargin = this.getFactory().pxValue(8);
        datosGroup.addView(tDatos, datosParams);

        LinearLayout filaGeneros2 = new LinearLayout((Context) this);
        filaGeneros2.setOrientation(LinearLayout.HORIZONTAL);
        filaGeneros2.setGravity(Gravity.CENTER_VERTICAL);
        // The genre row starts hidden. setGenres shows it only for a non-empty list.
        filaGeneros2.setVisibility(View.GONE);
        this.filaGeneros = filaGeneros2;
        TextView textView3 = this.getFactory().textViewCore(this.getString(R.string.xp_genero), 11.5f, -3092272, false, 1);
        filaGeneros2.addView(textView3);

        // Chip container that setGenres clears and refills. It is nested inside the genre row
        // after the row's label.
        LinearLayout linearLayout3 = new LinearLayout((Context) this);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        this.generos = linearLayout3;

        LinearLayout filaGeneros3 = this.filaGeneros;
        if (filaGeneros3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filaGeneros");
            throw null;
        }
        filaGeneros3.addView((View) linearLayout3);

        ViewGroup viewGroup = (ViewGroup) this.getCol();
        LinearLayout filaGeneros4 = this.filaGeneros;
        if (filaGeneros4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filaGeneros");
            throw null;
        }
        LinearLayout.LayoutParams generosParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize);
        generosParams.topMargin = this.getFactory().pxValue(8);
        viewGroup.addView(filaGeneros4, generosParams);

        TextView directorView = this.getFactory().textViewCore("", 11.5f, -3092272, false, 1);
        // The director and actors lines start hidden. setLabeledText makes a line visible only
        // when its value is non-blank.
        directorView.setVisibility(View.GONE);
        this.tDirector = directorView;
        ViewGroup viewGroup2 = (ViewGroup) this.getCol();
        TextView tDirector = this.tDirector;
        if (tDirector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDirector");
            throw null;
        }
        LinearLayout.LayoutParams directorParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize);
        directorParams.topMargin = this.getFactory().pxValue(8);
        viewGroup2.addView((View) tDirector, directorParams);

        TextView actoresView = this.getFactory().textViewCore("", 11.5f, -3092272, false, 1);
        actoresView.setVisibility(View.GONE);
        this.tActores = actoresView;
        ViewGroup viewGroup3 = (ViewGroup) this.getCol();
        TextView tActores = this.getTActores();
        LinearLayout.LayoutParams actoresParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize);
        actoresParams.topMargin = this.getFactory().pxValue(6);
        viewGroup3.addView((View) tActores, actoresParams);

        // The synopsis is the only text view whose last textViewCore argument comes from the
        // caller. setLineSpacing adds 1.5 × density pixels, about 1.5 dp, between lines.
        TextView sinopsisView = this.getFactory().textViewCore("", 11.5f, -3092272, false, n);
        sinopsisView.setLineSpacing(1.5f * this.getFactory().density, 1.0f);
        this.tSinopsis = sinopsisView;
        ViewGroup sinopsisGroup = this.getCol();
        TextView tSinopsis = this.tSinopsis;
        if (tSinopsis == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
            throw null;
        }
        LinearLayout.LayoutParams sinopsisParams = new LinearLayout.LayoutParams(this.getFactory().fillSize, this.getFactory().wrapSize);
        sinopsisParams.topMargin = this.getFactory().pxValue(6);
        sinopsisGroup.addView((View) tSinopsis, sinopsisParams);

        ViewGroup viewGroup4 = (ViewGroup) this.getRoot();
        LinearLayout col = this.getCol();
        // The column is capped at 430 wide, sits 28 from the start, and uses the same 18 top
        // margin as the art panel, so both begin on one line.
        FrameLayout.LayoutParams colParams = new FrameLayout.LayoutParams(this.getFactory().pxValue(430), this.getFactory().wrapSize, Gravity.START | Gravity.TOP);
        colParams.leftMargin = this.getFactory().pxValue(28);
        colParams.topMargin = this.getFactory().pxValue(18);
        viewGroup4.addView(col, colParams);

        LinearLayout linearLayout4 = new LinearLayout((Context) this);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        this.botones = linearLayout4;

        ViewGroup viewGroup5 = (ViewGroup) this.getRoot();
        LinearLayout botones = this.getButtonRow();
        FrameLayout.LayoutParams botonesParams = new FrameLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize, Gravity.START | Gravity.TOP);
        botonesParams.leftMargin = this.getFactory().pxValue(28);
        // Buttons sit at a fixed top offset of 252, just below the art panel's bottom edge at 18 +
        // 220 = 238. They do not move with the height of the text column.
        botonesParams.topMargin = this.getFactory().pxValue(252);
        viewGroup5.addView((View) botones, botonesParams);
    }

    /**
     * Adds the related-items title and list to root, so it must follow buildLayout. n is the
     * title's top offset, and the list starts 24 below it: n = 300 puts the list at 324, both
     * through pxValue.
     */
    public final void setSimilar(int n, int n2, int n3) {
        this.tamParX = n2;
        this.tamParY = n3;

        TextView textView = this.getFactory().textViewCore(this.getString(R.string.xp_quizas), 14.0f, -1, true, 1);
        // INVISIBLE keeps the title in the layout while hidden. It is not made visible anywhere in
        // this class.
        textView.setVisibility(View.INVISIBLE);
        this.tituloParecidas = textView;

        ViewGroup viewGroup = (ViewGroup) this.getRoot();
        TextView tituloParecidas = this.tituloParecidas;
        if (tituloParecidas != null) {
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().wrapSize, Gravity.START | Gravity.TOP);
            titleParams.leftMargin = this.getFactory().pxValue(28);
            titleParams.topMargin = this.getFactory().pxValue(n);
            viewGroup.addView((View) tituloParecidas, titleParams);

            RecyclerView recyclerView = AppHelpers.createRecyclerView(4, (Context) this, true);
            // The 28 start padding lines the first item up with the title's 28 left margin.
            recyclerView.setPadding(this.getFactory().pxValue(28), 0, this.getFactory().pxValue(40), 0);
            this.parecidasView = recyclerView;

            ViewGroup viewGroup2 = (ViewGroup) this.getRoot();
            RecyclerView parecidasView = this.parecidasView;
            if (parecidasView != null) {
                FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(this.getFactory().fillSize, this.getFactory().wrapSize, Gravity.TOP);
                listParams.topMargin = this.getFactory().pxValue(n + 24);
                viewGroup2.addView((View) parecidasView, listParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("parecidas");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tituloParecidas");
            throw null;
        }
    }

    /**
     * Shows the list only when parecidas has items. An empty list leaves the list's visibility as
     * it was. Throws if setSimilar has not run.
     */
    public final void showSimilar() {
        if (!this.parecidas.isEmpty()) {
            RecyclerView parecidasView = this.parecidasView;
            if (parecidasView != null) {
                parecidasView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("parecidas");
                throw null;
            }
        }
    }

    /**
     * Creates a focusable, clickable button with icon resource n at 16 by 16 and label str. It is
     * appended to the button row at a fixed height of 28 with a 12 end margin, so buttons appear
     * in call order. Clicks go to ActionClickListener with kind 1 and resultSupplier. The button
     * is returned so the caller can adjust it later.
     */
    public final LinearLayout addActionRow(int n, String str, ResultSupplier resultSupplier) {
        LinearLayout linearLayout = new LinearLayout(this.getFactory().context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackground(this.getFactory().stateDrawableSwitch());
        // Focusable so it can take key focus, which focusFirstButton requests for the first of
        // these buttons.
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        linearLayout.setPadding(this.getFactory().pxValue(10), this.getFactory().pxValue(6), this.getFactory().pxValue(12), this.getFactory().pxValue(6));
        ImageView imageView = this.getFactory().imageIcon(n, -2236963);
        linearLayout.addView((View) imageView, new LinearLayout.LayoutParams(this.getFactory().pxValue(16), this.getFactory().pxValue(16)));
        TextView textView = this.getFactory().textViewCore(str, 11.5f, -1, false, 1);
        int n2 = this.getFactory().wrapSize;
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(n2, n2);
        textParams.setMarginStart(this.getFactory().pxValue(7));
        linearLayout.addView((View) textView, textParams);
        linearLayout.setOnClickListener(new ActionClickListener(1, resultSupplier));
        ViewGroup buttonRow = this.getButtonRow();
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(this.getFactory().wrapSize, this.getFactory().pxValue(28));
        rowParams.setMarginEnd(this.getFactory().pxValue(12));
        buttonRow.addView((View) linearLayout, rowParams);
        return linearLayout;
    }

    /**
     * Joins the non-blank arguments with "  |  ", so ("2021", " ", "1h 30m") shows "2021  |  1h
     * 30m". A limit of -1 means no truncation, so the "..." marker never appears.
     */
    public final void setData(String... arrstring) {
        TextView textView = this.tDatos;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDatos");
            throw null;
        }
        ArrayList parts = new ArrayList<>();
        for (String item : arrstring) {
            if (StringsKt.isBlank(item)) continue;
            parts.add(item);
        }
        textView.setText(CollectionsKt.joinToString(parts, "  |  ", "", "", -1, "...", null));
        TextView textView2 = this.tDatos;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDatos");
            throw null;
        }
        CharSequence text = textView2.getText();
        // When every argument was blank the joined text is empty and the line is hidden. Any
        // non-empty result shows it again.
        textView2.setVisibility(text == null || StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Like the other getters below, returns the field or throws
     * UninitializedPropertyAccessException naming it. That happens when it is called before
     * buildLayout has created the view.
     */
    public final ImageView getArtView() {
        ImageView imageView = this.arte;
        if (imageView != null) return imageView;
        Intrinsics.throwUninitializedPropertyAccessException("arte");
        throw null;
    }

    public final LinearLayout getButtonRow() {
        LinearLayout linearLayout = this.botones;
        if (linearLayout != null) return linearLayout;
        Intrinsics.throwUninitializedPropertyAccessException("botones");
        throw null;
    }

    public final LinearLayout getCol() {
        LinearLayout linearLayout = this.col;
        if (linearLayout != null) return linearLayout;
        Intrinsics.throwUninitializedPropertyAccessException("col");
        throw null;
    }

    public final ViewFactory2 getFactory() {
        ViewFactory2 viewFactory2 = this.p;
        if (viewFactory2 != null) return viewFactory2;
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    /**
     * Same rule as the view getters: throws until prefs has been assigned.
     */
    public final SettingsStore getPrefs() {
        SettingsStore settingsStore = this.prefs;
        if (settingsStore != null) return settingsStore;
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final FrameLayout getRoot() {
        FrameLayout frameLayout = this.root;
        if (frameLayout != null) return frameLayout;
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    public final TextView getTActores() {
        TextView textView = this.tActores;
        if (textView != null) return textView;
        Intrinsics.throwUninitializedPropertyAccessException("tActores");
        throw null;
    }

    /**
     * Writes "<label>  <value>" into the given text view, with the label from string resource n
     * and the value trimmed. A null or blank value hides the view, which is how the initially
     * hidden director and actors lines appear only when there is data.
     */
    public final void setLabeledText(int n, TextView textView, String str) {
        CharSequence charSequence = str;
        charSequence = charSequence != null ? StringsKt.trim(charSequence) : null;
        String d = charSequence == null ? "" : charSequence.toString();
        textView.setText(this.getString(n) + "  " + d);
        textView.setVisibility(StringsKt.isBlank(d) ? View.GONE : View.VISIBLE);
    }

    /**
     * A positive rating is shown with one decimal using Locale.US, so 7.84 appears as "7.8" with a
     * dot whatever the device locale. Zero or a negative rating clears the text without changing
     * the view's visibility.
     */
    public final void setRating(double d) {
        TextView textView = this.tNota;
        if (textView != null) {
            textView.setText(d > 0.0 ? String.format(Locale.US, "%.1f", d) : "");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tNota");
            throw null;
        }
    }

    /**
     * Rebuilds the chips from scratch, so repeated calls don't stack. Only the first four genres
     * get chips: six genres give four chips. The row is hidden when the list is empty.
     */
    public final void setGenres(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "l");

        LinearLayout generos = this.generos;
        if (generos != null) {
            // Old chips are removed first so the container reflects only the latest list.
            generos.removeAllViews();

            for (String string : (List<String>) CollectionsKt.take(list, 4)) {
                LinearLayout generos2 = this.generos;
                if (generos2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("generos");
                    throw null;
                }
                TextView textView = this.getFactory().textViewCore(string, 10.5f, -1, false, 1);
                textView.setBackground(ViewFactory2.shapeDrawableDark(this.getFactory(), 0, 8, 1, -4473925, false, 16));
                textView.setPadding(this.getFactory().pxValue(7), this.getFactory().pxValue(1), this.getFactory().pxValue(7), this.getFactory().pxValue(2));
                int n = this.getFactory().wrapSize;
                LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(n, n);
                chipParams.setMarginStart(this.getFactory().pxValue(6));
                generos2.addView((View) textView, chipParams);
            }

            LinearLayout filaGeneros = this.filaGeneros;
            if (filaGeneros == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filaGeneros");
                throw null;
            }
            filaGeneros.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("generos");
        throw null;
    }

    /**
     * Prefixes the text with the synopsis label. A blank value is replaced by the xp_sin_info
     * resource, so the line never shows the label alone.
     */
    public final void setSynopsis(String string) {
        Intrinsics.checkNotNullParameter(string, "s");
        TextView textView = this.tSinopsis;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
            throw null;
        }
        textView.setText(this.getString(R.string.xp_sinopsis) + "  " + (StringsKt.isBlank(string) ? this.getString(R.string.xp_sin_info) : string));
    }

    /**
     * Gives focus to the first button in the row, and does nothing if none has been added. Not
     * final, so subclasses may choose a different initial focus.
     */
    public void focusFirstButton() {
        LinearLayout linearLayout = this.getButtonRow();
        View view = linearLayout.getChildAt(0);
        if (view != null) {
            view.requestFocus();
        }
    }

}
