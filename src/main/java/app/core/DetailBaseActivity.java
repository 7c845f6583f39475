package app.core;

import coil.request.ImageRequest;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import coil.ImageLoader;

/**
 * Base of the master theme's detail screens (FichaPeliMaster, FichaSerieMaster): the backdrop at
 * the end edge, the cover, the title, the data line, the genres, the synopsis and a row of buttons.
 * scale must be set before any layout call, because getScale and the other getters throw while
 * their field is unset.
 */
public abstract class DetailBaseActivity extends BaseActivity {
    public ViewFactory2 scale;
    public SettingsStore prefs;
    public FrameLayout root;
    public ImageView artwork;
    public ImageView portada;
    public TextView dataText;
    public TextView tGeneros;
    public TextView plotView;
    public LinearLayout buttonRow;

    /**
     * This must run before addButton, bindMetadata and bindGenres, which throw if the views it
     * creates are missing. Children are stacked in the order they are added, so later views draw
     * on top.
     */
    public final void buildDetailView(int synopsisLines, String nombre, String coverUrl) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        FrameLayout root = new FrameLayout(this);
        root.setBackground(new GradientBackgroundDrawable3(1.0f * getScale().density));
        this.root = root;

        ImageView artwork = new ImageView(this);
        artwork.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artwork.setAlpha(0.45f);
        this.artwork = artwork;
        // 8388613 is Gravity.END: the artwork hugs the end edge, 620 scaled units wide and full
        // height.
        getRoot().addView(getArtwork(), new FrameLayout.LayoutParams(getScale().pxValue(620), getScale().fillSize, 8388613));

        View gradientLeft = new View(this);
        getScale();
        // The gradient uses the artwork's exact size and gravity, so it covers it fully.
        gradientLeft.setBackground(ViewFactory2.gradientEta(GradientDrawable.Orientation.LEFT_RIGHT, -16053491, -871691507, 856361741));
        getRoot().addView(gradientLeft, new FrameLayout.LayoutParams(getScale().pxValue(620), getScale().fillSize, 8388613));

        View gradientBottom = new View(this);
        getScale();
        gradientBottom.setBackground(ViewFactory2.gradientEta(GradientDrawable.Orientation.BOTTOM_TOP, -16053491, 723725));
        // Gravity.BOTTOM: a 200-unit strip along the bottom edge.
        getRoot().addView(gradientBottom, new FrameLayout.LayoutParams(getScale().fillSize, getScale().pxValue(200), 80));

        getRoot().addView(getScale().logoImage(44));

        ImageView coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setBackgroundColor(-14935009);
        coverImage.setBackground(ViewFactory2.shapeDrawableBasic(getScale(), -14935009, 6, 3, -1172443, 16));
        int p6 = getScale().pxValue(3);
        coverImage.setPadding(p6, p6, p6, p6);
        coverImage.setElevation(getScale().density * 6.0f);
        this.portada = coverImage;
        // A null or blank URL is passed to the loader as null data.
        String validUrl = (coverUrl == null || StringsKt.isBlank(coverUrl)) ? null : coverUrl;
        ImageLoader loader = coil.Coil.imageLoader(coverImage.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(coverImage.getContext());
        request.data(validUrl);
        request.target(coverImage);
        request.crossfade(true);
        loader.enqueue(request.build());

        ImageView coverView = this.portada;
        if (coverView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portada");
            throw null;
        }
        // 8388659 is Gravity.START|TOP. The text column's left margin of 240 equals 36 + 178 plus
        // a 26-unit gap, and it shares the 66 top margin so both tops align.
        getRoot().addView(coverView, new FrameLayout.LayoutParams(getScale().pxValue(178), getScale().pxValue(260), 8388659) {{
            this.leftMargin = getScale().pxValue(36);
            this.topMargin = getScale().pxValue(66);
        }});

        LinearLayout textLayout = new LinearLayout(this);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        TextView title = getScale().textViewCore(TitleCleaner3.cleanTitle(nombre), 25.0f, -1, true, 2);
        title.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
        textLayout.addView(title);

        TextView dataText = getScale().textViewCore("", 13.0f, -1, true, 1);
        dataText.setBackground(ViewFactory2.shapeDrawableBasic(getScale(), -10967939, 4, 0, 0, 28));
        dataText.setPadding(getScale().pxValue(8), getScale().pxValue(2), getScale().pxValue(8), getScale().pxValue(2));
        this.dataText = dataText;
        LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(getScale().wrapSize, getScale().wrapSize);
        dataParams.topMargin = getScale().pxValue(8);
        textLayout.addView(dataText, dataParams);

        TextView tGeneros = getScale().textViewCore("", 12.0f, -4868683, true, 1);
        this.tGeneros = tGeneros;
        LinearLayout.LayoutParams genresParams = new LinearLayout.LayoutParams(getScale().wrapSize, getScale().wrapSize);
        genresParams.topMargin = getScale().pxValue(6);
        textLayout.addView(tGeneros, genresParams);

        // synopsisLines sets the line count passed to this view.
        TextView plotView = getScale().textViewCore("", 13.5f, -1907998, false, synopsisLines);
        plotView.setLineSpacing(2.0f * getScale().density, 1.0f);
        this.plotView = plotView;
        LinearLayout.LayoutParams synopsisParams = new LinearLayout.LayoutParams(getScale().fillSize, getScale().wrapSize);
        synopsisParams.topMargin = getScale().pxValue(10);
        textLayout.addView(getPlotView(), synopsisParams);

        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonRow = buttonRow;
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(getScale().wrapSize, getScale().wrapSize);
        buttonRowParams.topMargin = getScale().pxValue(14);
        textLayout.addView(buttonRow, buttonRowParams);

        getRoot().addView(textLayout, new FrameLayout.LayoutParams(getScale().fillSize, getScale().wrapSize, 8388659) {{
            this.leftMargin = getScale().pxValue(240);
            this.rightMargin = getScale().pxValue(40);
            this.topMargin = getScale().pxValue(66);
        }});
    }

    /**
     * Buttons are appended to buttonRow in call order, each with a 10-unit end margin.
     */
    public final TextView addButton(String label, ResultSupplier onClick) {
        TextView button = ViewFactory2.drawableButton(getScale(), label, getScale().stateDrawableSwitch2(), 13.0f, 7, 16, onClick);
        LinearLayout row = this.buttonRow;
        if (row != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScale().wrapSize, getScale().wrapSize);
            params.setMarginEnd(getScale().pxValue(10));
            row.addView(button, params);
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("botones");
        throw null;
    }

    public final void bindMetadata(double rating, String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        // The rating is multiplied by 10, truncated and clamped to 1..100: 7.25 gives 72, 0.05
        // gives 1, and 12 gives 100. Zero, negative or NaN ratings give an empty string.
        String ratingText = rating > 0.0d ? getString(R.string.mt_rated_fmt, Integer.valueOf(RangesKt.coerceIn((int) (rating * 10), 1, 100))) : "";
        Intrinsics.checkNotNull(ratingText);
        TextView textView = this.dataText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDatos");
            throw null;
        }
        // Only the first 10 characters of fecha are shown.
        Iterable parts = CollectionsKt.listOf(new String[]{ratingText, StringsKt.take(fecha, 10)});
        ArrayList nonBlankParts = new ArrayList();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        // Blank parts are dropped before joining, so no stray separator appears when one part is
        // empty.
        textView.setText(CollectionsKt.joinToString(nonBlankParts, "   ", "", "", -1, "...", null));
        TextView shownText = this.dataText;
        if (shownText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tDatos");
            throw null;
        }
        CharSequence text = shownText.getText();
        // The line is hidden when both parts were blank.
        shownText.setVisibility(text == null || StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    public final void bindGenres(List l) {
        Intrinsics.checkNotNullParameter(l, "l");
        TextView tGeneros = this.tGeneros;
        if (tGeneros == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tGeneros");
            throw null;
        }
        // At most the first 4 entries are shown. Upper-casing uses Locale.ROOT, so the result does
        // not depend on the device locale.
        String joined = CollectionsKt.joinToString(CollectionsKt.take(l, 4), "  \u00b7  ", "", "", -1, "...", null);
        UiHelpers.setUpperText(joined, Locale.ROOT, "toUpperCase(...)", tGeneros);
    }

    /** Callers name the same pair of bind calls in two ways. */
    public final void metadataText(double rating, String fecha) {
        bindMetadata(rating, fecha);
    }

    public final void setGenres(List l) {
        bindGenres(l);
    }

    /** The backdrop at the end edge is the artwork view. */
    public final ImageView getBackdropView() {
        return getArtwork();
    }

    public final ImageView getMovieThumbnailView() {
        return getArtwork();
    }

    public final ImageView getArtwork() {
        ImageView artwork = this.artwork;
        if (artwork != null) return artwork;
        Intrinsics.throwUninitializedPropertyAccessException("arte");
        throw null;
    }

    /**
     * Each getter throws UninitializedPropertyAccessException while its field is still null.
     */
    public final ViewFactory2 getScale() {
        ViewFactory2 p = this.scale;
        if (p != null) return p;
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    public final SettingsStore getPrefs() {
        SettingsStore prefs = this.prefs;
        if (prefs != null) return prefs;
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final FrameLayout getRoot() {
        FrameLayout root = this.root;
        if (root != null) return root;
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    public final TextView getPlotView() {
        TextView t = this.plotView;
        if (t != null) return t;
        Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
        throw null;
    }
}
