/*
 * Builds a title detail screen in code and fills it. buildLayout creates the view tree: a
 * full-bleed backdrop, two gradient layers over it, and a padded column holding logo, title, genre
 * chips, a button row, a metadata line, a synopsis and a scrolling actor row. It stores each slot
 * in a field, and the show* methods later clear and refill those slots. buildLayout must run
 * first, because each show* method and getter throws an uninitialized-property exception while its
 * field is still null. Sizes pass through dp/dpFloat, and button and chip fills use the
 * theme-dependent accentColor from the constructor.
 */
package app.core;

import coil.request.ImageRequest;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DetailViewBuilder {
    public final Activity activity;
    /**
     * Fill color for buttons and genre chips, chosen per theme in the constructor.
     */
    public final int accentColor;
    /**
     * This field and the view fields below stay null until buildLayout assigns them; textLayout
     * holds the logo image and additionalLayout the actors heading.
     */
    public ImageView backdropView;
    public LinearLayout buttonsLayout;
    public TextView dataView;
    public TextView titleView;
    public LinearLayout genresLayout;
    public TextView synopsisView;
    public ImageView textLayout;
    public LinearLayout actorsLayout;
    /**
     * Second theme-dependent color, picked by the same MODERNO test as accentColor.
     */
    public final int dimColor;
    public TextView additionalLayout;

    public DetailViewBuilder(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.activity = activity;
        // Resolves the active theme from stored settings; MODERNO selects one pair of ARGB values
        // and every other theme the other pair.
        SourceType category2 = ThemeManager.resolveTheme(new SettingsStore(activity)).getConfig();
        SourceType category22 = SourceType.MODERNO;
        int strokeColor = category2 == category22 ? 1090519039 : -1703918;
        this.accentColor = strokeColor;
        this.dimColor = category2 == category22 ? -15065818 : -15457987;
    }

    /**
     * radius and strokeWidth are in pixels; a stroke is added only for a positive width, so 0
     * yields a borderless shape, as used for unfocused buttons and for chips.
     */
    public static GradientDrawable createRoundedBackground(float radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawableMakeRoundedBackground = UiHelpers.makeRoundedBackground(fillColor, radius);
        if (strokeWidth > 0) {
            gradientDrawableMakeRoundedBackground.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawableMakeRoundedBackground;
    }

    /**
     * contentWidth is in dp and bounds the width of the title, synopsis and actor row; the result
     * pairs the outer frame (to attach to the screen) with the inner column.
     */
    public final Pair2 buildLayout(int contentWidth) {
        Activity activity = this.activity;
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(-16053232);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.backdropView = imageView;
        // Added first so it sits beneath everything else, since FrameLayout draws later children
        // on top.
        frameLayout.addView(getBackdropView(), new FrameLayout.LayoutParams(-1, -1));
        View viewApplyBackground = new View(activity);
        // Horizontal gradient layer over the backdrop; applyBackground's return value serves as
        // the layout params, matching the parent in both directions.
        frameLayout.addView(viewApplyBackground, UiHelpers.applyBackground(viewApplyBackground, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-267711472, -1291121648, 856362000, 723984}), -1, -1));
        View viewApplyBackground2 = new View(activity);
        // Vertical gradient layer, drawn above the horizontal one.
        frameLayout.addView(viewApplyBackground2, UiHelpers.applyBackground(viewApplyBackground2, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, -871691248, -99939312}), -1, -1));
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dp(44), dp(20), dp(10), dp(10));
        // Clipping is turned off so children, such as a focused button's stroke, may draw beyond
        // their bounds without being cut.
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        ImageView imageView2 = new ImageView(activity);
        imageView2.setScaleType(ImageView.ScaleType.FIT_START);
        imageView2.setAdjustViewBounds(true);
        // Logo stays hidden until showTitleAndLogo handles a non-blank URL.
        imageView2.setVisibility(View.GONE);
        this.textLayout = imageView2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dp(72));
        // Replaces the wrap_content width: the logo box is fixed at 320dp by 72dp, and FIT_START
        // with adjustViewBounds anchors the image at its top-left.
        layoutParams.width = dp(320);
        linearLayout.addView(imageView2, layoutParams);
        TextView textViewCreateText = createText("", 24.0f, -1, true);
        textViewCreateText.setMaxLines(2);
        textViewCreateText.setEllipsize(TextUtils.TruncateAt.END);
        textViewCreateText.setShadowLayer(8.0f, 0.0f, 2.0f, -16777216);
        this.titleView = textViewCreateText;
        // A title longer than contentWidth wraps to two lines and then ends in an ellipsis.
        linearLayout.addView(textViewCreateText, new LinearLayout.LayoutParams(dp(contentWidth), -2));
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(0);
        this.genresLayout = linearLayout2;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = dp(10);
        linearLayout.addView(linearLayout2, layoutParams2);
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(0);
        linearLayout3.setClipChildren(false);
        linearLayout3.setClipToPadding(false);
        this.buttonsLayout = linearLayout3;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = dp(10);
        linearLayout.addView(getButtonsLayout(), layoutParams3);
        // Metadata line, filled by showMetadata.
        TextView textViewCreateText2 = createText("", 9.0f, -1, true);
        this.dataView = textViewCreateText2;
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.topMargin = dp(12);
        linearLayout.addView(textViewCreateText2, layoutParams4);
        TextView textViewCreateText3 = createText("", 9.0f, -419430401, false);
        // Synopsis shows at most four lines, with 2dp of extra spacing between them.
        textViewCreateText3.setMaxLines(4);
        textViewCreateText3.setEllipsize(TextUtils.TruncateAt.END);
        textViewCreateText3.setLineSpacing(dpFloat(2.0f), 1.0f);
        this.synopsisView = textViewCreateText3;
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dp(contentWidth), -2);
        layoutParams5.topMargin = dp(8);
        linearLayout.addView(getSynopsisView(), layoutParams5);
        String string = activity.getString(R.string.dp_actors);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textViewCreateText4 = createText(string, 11.0f, -1, true);
        // Heading stays hidden until showActors receives a non-empty list.
        textViewCreateText4.setVisibility(View.GONE);
        this.additionalLayout = textViewCreateText4;
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams6.topMargin = dp(16);
        linearLayout.addView(textViewCreateText4, layoutParams6);
        LinearLayout linearLayout4 = new LinearLayout(activity);
        linearLayout4.setOrientation(0);
        this.actorsLayout = linearLayout4;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
        // The actor row can be wider than contentWidth and scrolls sideways with no visible
        // scrollbar.
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout actors = this.actorsLayout;
        // Cannot throw here, because the field was assigned a few lines above.
        if (actors == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actores");
            throw null;
        }
        horizontalScrollView.addView(actors);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(dp(contentWidth), -2);
        layoutParams7.topMargin = dp(8);
        linearLayout.addView(horizontalScrollView, layoutParams7);
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
        return new Pair2(frameLayout, linearLayout);
    }

    /**
     * Returns a focusable pill button without adding it to any parent, so the caller places it,
     * for example in getButtonsLayout().
     */
    public final TextView createButton(String t, ResultSupplier onClick) {
        Intrinsics.checkNotNullParameter(t, "t");
        TextView textViewCreateText = createText(t, 9.0f, -1, true);
        textViewCreateText.setGravity(17);
        textViewCreateText.setFocusable(true);
        textViewCreateText.setPadding(dp(14), 0, dp(14), 0);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The focused state must be added before the empty state set: StateListDrawable uses the
        // first matching entry, and the empty set matches every state, so in the other order the
        // 2dp focus stroke would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, createRoundedBackground(dpFloat(4.0f), this.accentColor, dp(2), -1));
        stateListDrawable.addState(new int[0], createRoundedBackground(dpFloat(4.0f), this.accentColor, 0, -1));
        textViewCreateText.setBackground(stateListDrawable);
        // Fixed 29dp height, with a 10dp gap to the next button in a horizontal row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dp(29));
        layoutParams.rightMargin = dp(10);
        textViewCreateText.setLayoutParams(layoutParams);
        // Clicks are forwarded through ClickHandler9 together with onClick.
        textViewCreateText.setOnClickListener(new ClickHandler9(22, onClick));
        return textViewCreateText;
    }

    /**
     * Converts dp to pixels and truncates toward zero: at density 1.5, dp(29) gives 43.5, stored
     * as 43.
     */
    public final int dp(int i) {
        return (int) (i * this.activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Same conversion without rounding: at density 2.0, dpFloat(4f) gives 8f.
     */
    public final float dpFloat(float f) {
        return this.activity.getResources().getDisplayMetrics().density * f;
    }

    /**
     * Throws until buildLayout has run; the two getters below behave the same way.
     */
    public final LinearLayout getButtonsLayout() {
        LinearLayout linearLayout = this.buttonsLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("botones");
        throw null;
    }

    public final ImageView getBackdropView() {
        ImageView imageView = this.backdropView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fondo");
        throw null;
    }

    public final TextView getSynopsisView() {
        TextView textView = this.synopsisView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sinopsis");
        throw null;
    }

    /**
     * Rebuilds the actor row from a list of ActorItem, one column per actor with a round photo
     * over a name label.
     */
    public final void showActors(List lista) {
        Intrinsics.checkNotNullParameter(lista, "lista");
        LinearLayout actors = this.actorsLayout;
        if (actors == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actores");
            throw null;
        }
        // Clearing first means repeated calls replace the row instead of appending to it.
        actors.removeAllViews();
        TextView textView = this.additionalLayout;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actoresTitulo");
            throw null;
        }
        // An empty list leaves the row empty and hides the heading.
        textView.setVisibility(lista.isEmpty() ? View.GONE : View.VISIBLE);
        Iterator it = lista.iterator();
        while (it.hasNext()) {
            ActorItem actorItem = (ActorItem) it.next();
            Activity activity = this.activity;
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            ImageView imageView2 = new ImageView(activity);
            String str = actorItem.photo;
            // Each photo loads asynchronously through Coil with a circle crop and no crossfade, so
            // the image appears after this method has returned.
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView2.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView2.getContext());
            requestBuilder.data(str);
            requestBuilder.target(imageView2);
            requestBuilder.transformations(AppUtilsKt.toImmutableList(ArraysKt.asList(new coil.transform.Transformation[]{new coil.transform.CircleCropTransformation()})));
            requestBuilder.crossfade(0);
            imageLoader.enqueue(requestBuilder.build());
            linearLayout.addView(imageView2, new LinearLayout.LayoutParams(dp(42), dp(42)));
            // Locale.ROOT keeps upper-casing independent of the device language, for example
            // avoiding Turkish dotted-I rules.
            String upperCase = actorItem.name.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            TextView textViewCreateText = createText(upperCase, 6.0f, -1, true);
            textViewCreateText.setGravity(17);
            textViewCreateText.setMaxLines(2);
            textViewCreateText.setEllipsize(TextUtils.TruncateAt.END);
            // The label is 62dp wide, wider than the 42dp photo; long names wrap to two lines and
            // then end in an ellipsis.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(62), -2);
            layoutParams.topMargin = dp(4);
            linearLayout.addView(textViewCreateText, layoutParams);
            LinearLayout container = this.actorsLayout;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actores");
                throw null;
            }
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.rightMargin = dp(6);
            container.addView(linearLayout, layoutParams2);
        }
    }

    /**
     * Replaces the genre chips: each entry passes through UiHelpers.addTrimmedText, blank results
     * are dropped, and at most the first four become chips.
     */
    public final void showGenres(List generos) {
        Intrinsics.checkNotNullParameter(generos, "generos");
        LinearLayout linearLayout = this.genresLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chips");
            throw null;
        }
        linearLayout.removeAllViews();
        // Pre-sized to the input's size when it is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(generos, 10));
        Iterator it = generos.iterator();
        while (it.hasNext()) {
            UiHelpers.addTrimmedText((String) it.next(), arrayList);
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            // Drops entries that are empty or whitespace only, so they produce no empty chips.
            if (!StringsKt.isBlank((String) obj)) {
                arrayList2.add(obj);
            }
        }
        // Example: ["Drama", " ", "Action", "Comedy", "Horror", "Crime"] keeps Drama, Action,
        // Comedy and Horror after the blank is removed.
        Iterator it2 = CollectionsKt.take(arrayList2, 4).iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            LinearLayout linearLayout2 = this.genresLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chips");
                throw null;
            }
            TextView textViewCreateText = createText(str, 8.0f, -1, true);
            // 12dp corner radius with an accent fill and no stroke.
            textViewCreateText.setBackground(createRoundedBackground(dpFloat(12.0f), this.accentColor, 0, -1));
            textViewCreateText.setPadding(dp(9), dp(3), dp(9), dp(3));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.rightMargin = dp(6);
            textViewCreateText.setLayoutParams(layoutParams);
            linearLayout2.addView(textViewCreateText);
        }
    }

    /**
     * Composes the metadata line from the parts that are present, in this order: year, "HD" when
     * isRecent is true, duration and rating.
     */
    public final void showMetadata(String anio, int duracionMin, double rating, boolean isRecent) {
        Intrinsics.checkNotNullParameter(anio, "anio");
        ArrayList arrayList = new ArrayList();
        if (!StringsKt.isBlank(anio)) {
            arrayList.add(anio);
        }
        if (isRecent) {
            arrayList.add("HD");
        }
        // Zero or negative durations are left out, and so is a rating that is not above 0.
        if (duracionMin > 0) {
            arrayList.add(duracionMin + " min");
        }
        if (rating > 0.0d) {
            // The Spanish locale puts a comma in the one-decimal rating: 7.46 becomes "★ 7,5".
            arrayList.add("★ " + String.format(new Locale("es"), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(rating)}, 1)));
        }
        TextView textView = this.dataView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datos");
            throw null;
        }
        // Parts are joined with five spaces, and the limit of -1 means none are cut. Example:
        // ("2021", 95, 7.46, true) gives "2021     HD     95 min     ★ 7,5". With no parts the
        // text is empty.
        textView.setText(CollectionsKt.joinToString(arrayList, "     ", "", "", -1, "...", null));
    }

    /**
     * Always sets the title text; a blank logoUrl shows the text title instead of a logo, while
     * any other URL starts an asynchronous logo load.
     */
    public final void showTitleAndLogo(String nombre, String logoUrl) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(logoUrl, "logoUrl");
        TextView textView = this.titleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titulo");
            throw null;
        }
        textView.setText(nombre);
        // Blank covers an empty string and one made only of whitespace.
        if (StringsKt.isBlank(logoUrl)) {
            ImageView imageView = this.textLayout;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logo");
                throw null;
            }
            imageView.setVisibility(View.GONE);
            TextView textView2 = this.titleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titulo");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);
            return;
        }
        ImageView imageView2 = this.textLayout;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logo");
            throw null;
        }
        // This branch changes the visibility of neither view itself; the request carries a
        // CropTransformation and an EventDispatcher5 listener that receives this builder.
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView2.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView2.getContext());
        requestBuilder.data(logoUrl);
        requestBuilder.target(imageView2);
        requestBuilder.crossfade(0);
        requestBuilder.transformations(AppUtilsKt.toImmutableList(ArraysKt.asList(new BitmapTransformation[]{new CropTransformation(2)})));
        requestBuilder.listener(new EventDispatcher5(this, 0));
        imageLoader.enqueue(requestBuilder.build());
    }

    /**
     * textSize is in sp, the unit TextView.setTextSize(float) uses.
     */
    public final TextView createText(String t, float textSize, int color, boolean bold) {
        Intrinsics.checkNotNullParameter(t, "t");
        TextView textView = new TextView(this.activity);
        textView.setText(t);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        if (bold) {
            // Style 1 is Typeface.BOLD, applied on top of the current typeface so its family is
            // kept.
            textView.setTypeface(textView.getTypeface(), 1);
        }
        return textView;
    }
}
