/*
 * Builds a title detail panel inside a given FrameLayout and fills it from a file entry plus
 * optional title details. The constructor creates every view once through the ViewFactory. It
 * places a cropped poster with left and bottom gradient overlays at the end edge, and a text
 * column at the start holding title, genre, a badge row, director, cast and plot. bind can be
 * called again and again with new data. Each call rewrites every view, hides those with no value,
 * and reloads the poster only when the chosen image URL differs from lastImageUrl.
 */
package app.core;

import coil.request.ImageRequest;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public final class DetailCard {
    public final TextView castView;
    public final String castLabel;
    public final TextView directorView;
    public final String directorLabel;
    public final TextView durationView;
    public final TextView genreView;
    /**
     * Holds the URL last handed to the image loader and starts as null. Because of that, a bind
     * whose backdrop and thumb are both null loads nothing, and the first non-null URL always
     * loads.
     */
    public String lastImageUrl;
    public final TextView plotView;
    public final ImageView posterView;
    public final TextView ratingView;
    public final ViewFactory styler;
    public final TextView subtitleView;
    public final TextView tagView;
    public final TextView titleView;
    public final TextView yearView;

    /**
     * maxPlotLines goes to the plot view in the same argument slot where every other text view
     * gets 1. All views are added to root during construction, so the root must already be in
     * place before this is called.
     */
    public DetailCard(Activity a, ViewFactory p, FrameLayout root, int maxPlotLines) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(root, "root");
        this.styler = p;
        ImageView img = new ImageView(a);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.posterView = img;
        this.titleView = p.createTitleText(48, -1, 1, "");
        this.genreView = p.createTextWithSize("", 26, -2039584, false, 1);
        TextView textView = p.createTextWithSize("", 24, -1, true, 1);
        textView.setBackground(ViewFactory.createGradient$default(p, 587202559, 8, 2, -1711276033, false, 16));
        textView.setPadding(p.scaleDimen(14), p.scaleDimen(6), p.scaleDimen(14), p.scaleDimen(6));
        this.ratingView = textView;
        TextView textView2 = p.createTextWithSize("", 22, -1, true, 1);
        textView2.setBackground(ViewFactory.createGradient$default(p, -11184811, 24, 0, 0, false, 28));
        textView2.setPadding(p.scaleDimen(16), p.scaleDimen(6), p.scaleDimen(16), p.scaleDimen(6));
        this.subtitleView = textView2;
        this.yearView = p.createTextWithSize("", 26, -2039584, true, 1);
        this.durationView = p.createTextWithSize("", 26, -2039584, true, 1);
        String string = a.getString(R.string.sm_serie_tag);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textView3 = p.createTextWithSize(string, 20, -16777216, true, 1);
        textView3.setBackground(ViewFactory.createGradient$default(p, -1, 6, 0, 0, false, 28));
        textView3.setPadding(p.scaleDimen(12), p.scaleDimen(4), p.scaleDimen(12), p.scaleDimen(4));
        this.tagView = textView3;
        this.directorView = p.createTextWithSize("", 24, -6645094, false, 1);
        this.castView = p.createTextWithSize("", 24, -6645094, false, 1);
        TextView textView4 = p.createTextWithSize("", 26, -2039584, false, maxPlotLines);
        textView4.setLineSpacing(0.0f, 1.15f);
        this.plotView = textView4;
        String string2 = a.getString(R.string.sm_director);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.directorLabel = string2;
        String string3 = a.getString(R.string.sm_reparto);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        this.castLabel = string3;
        FrameLayout frameLayout = new FrameLayout(a);
        frameLayout.addView(img, new FrameLayout.LayoutParams(p.matchParent, p.matchParent));
        View grad = new View(a);
        // A left-to-right gradient strip 288 scaled units wide over the poster's left edge. It is
        // added after the image so it draws on top.
        grad.setBackground(ViewFactory.createLinearGradientB(GradientDrawable.Orientation.LEFT_RIGHT, -15527149, -1726803181, 1250067));
        frameLayout.addView(grad, new FrameLayout.LayoutParams(p.scaleDimen(288), p.matchParent));
        View bottomGrad = new View(a);
        bottomGrad.setBackground(ViewFactory.createLinearGradientB(GradientDrawable.Orientation.BOTTOM_TOP, -15527149, -1726803181, 1250067));
        // A bottom-to-top gradient 130 scaled units high, pinned to the frame's bottom with
        // gravity BOTTOM (80).
        frameLayout.addView(bottomGrad, new FrameLayout.LayoutParams(p.matchParent, p.scaleDimen(130), 80));
        // The poster frame is 1152 by 648 scaled units, and gravity END (8388613) places it at the
        // trailing edge of root.
        root.addView(frameLayout, new FrameLayout.LayoutParams(p.scaleDimen(1152), p.scaleDimen(648), 8388613));
        LinearLayout scrim = new LinearLayout(a);
        scrim.setOrientation(1);
        scrim.addView(this.titleView, new LinearLayout.LayoutParams(p.matchParent, p.wrapContent));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(p.matchParent, p.wrapContent);
        layoutParams.topMargin = p.scaleDimen(6);
        scrim.addView(this.genreView, layoutParams);
        LinearLayout row1 = new LinearLayout(a);
        row1.setOrientation(0);
        // The badge row is horizontal and centers its children vertically (gravity 16).
        row1.setGravity(16);
        // List order sets the on-screen badge order. Hidden badges take no space, because
        // setTextOrHide uses GONE rather than INVISIBLE.
        for (TextView v : (List<TextView>) CollectionsKt.listOf(new TextView[]{this.ratingView, this.subtitleView, this.yearView, this.durationView, this.tagView})) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.styler.wrapContent, this.styler.wrapContent);
            layoutParams2.setMarginEnd(this.styler.scaleDimen(24));
            row1.addView(v, layoutParams2);
        }
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(64));
        layoutParams3.topMargin = p.scaleDimen(4);
        scrim.addView(row1, layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(p.matchParent, p.wrapContent);
        layoutParams4.topMargin = p.scaleDimen(6);
        scrim.addView(this.directorView, layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(p.matchParent, p.wrapContent);
        layoutParams5.topMargin = p.scaleDimen(8);
        scrim.addView(this.castView, layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(p.matchParent, p.wrapContent);
        layoutParams6.topMargin = p.scaleDimen(14);
        scrim.addView(this.plotView, layoutParams6);
        FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(p.scaleDimen(1060), p.wrapContent);
        layoutParams7.leftMargin = p.scaleDimen(48);
        layoutParams7.topMargin = p.scaleDimen(26);
        root.addView(scrim, layoutParams7);
    }

    /**
     * x must be non-null. d and lists may be null, and each field then falls back to a value from
     * x or hides its view. showSerieTag matters only when x.id is 1, and loadBackdrop false leaves
     * the poster and lastImageUrl untouched.
     */
    public final void bind(FileEntry x, TitleDetails d, MovieLists2 lists, boolean loadBackdrop, boolean showSerieTag) {
        String seriesGenre;
        Object obj;
        Intrinsics.checkNotNullParameter(x, "x");
        this.titleView.setText(TitleCleaner3.cleanTitle(x.nombre));
        // splitGenres receives null when d is absent. An empty result sends control to the list
        // lookup below.
        Collection listSplitGenres = DetailsRepository.splitGenres(d != null ? d.genero : null);
        // When d has no genres, the genre comes from the entry whose first equals x.tiempo. It is
        // looked up in the watched list for id 1 and in favorites otherwise. The first match wins,
        // and no match gives empty text.
        if (listSplitGenres.isEmpty()) {
            if (lists != null) {
                Iterator it = (x.id == 1 ? lists.watched : lists.favorites).iterator();
                while (true) {
                    if (it.hasNext()) {
                        obj = it.next();
                        if (Intrinsics.areEqual(((kotlin.Pair) obj).getFirst(), x.tiempo)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                kotlin.Pair nh = (kotlin.Pair) obj;
                if (nh == null || (seriesGenre = (String) nh.getSecond()) == null) {
                    seriesGenre = null;
                }
            } else {
                seriesGenre = null;
            }
            this.genreView.setText(seriesGenre != null ? seriesGenre : "");
        } else {
            // A limit of -1 means all genres are joined, with no prefix or suffix. Example: Drama
            // and Crime give "Drama  •  Crime".
            this.genreView.setText(CollectionsKt.joinToString(listSplitGenres, "  •  ", "", "", -1, "...", null));
        }
        // Uses d's rating when d exists, else x.dur. The !(> 0) test also rejects NaN, so zero,
        // negative or NaN hides the badge. Example: 6.5 shows "★ 6.5".
        double rating = d != null ? d.calificacion : x.dur;
        Number ratingValue = rating;
        if (!(rating > 0.0d)) {
            ratingValue = null;
        }
        // String.format here uses the default locale, so the decimal separator can be a comma, as
        // in "★ 6,5".
        setTextOrHide(this.ratingView, ratingValue != null ? String.format("★ %.1f", Arrays.copyOf(new Object[]{Double.valueOf(ratingValue.doubleValue())}, 1)) : null);
        TextView textView = this.subtitleView;
        // The age badge shows d.edad. A null d, a null value or a blank value hides it.
        String str = d != null ? d.edad : null;
        if (str == null || StringsKt.isBlank(str)) {
            str = null;
        }
        setTextOrHide(textView, str);
        TextView textView2 = this.yearView;
        // A blank year from d counts as missing. It then falls back to x.tipo, but only when that
        // is positive.
        String strValueOf = d != null ? d.anio : null;
        if (strValueOf != null && StringsKt.isBlank(strValueOf)) {
            strValueOf = null;
        }
        if (strValueOf == null) {
            // Example: with no usable d.anio and x.tipo 2019, the badge shows "2019". A tipo of 0
            // hides it.
            int i = x.tipo;
            Integer year = i;
            if (i <= 0) {
                year = null;
            }
            strValueOf = year != null ? year.toString() : null;
        }
        setTextOrHide(textView2, strValueOf);
        TextView textView3 = this.durationView;
        Number number = null;
        // A positive duracion is only possible when d is non-null, so reading d.duracion on the
        // next line is covered by this test. Entries with id 1 never show a duration.
        if ((d != null ? d.duracion : 0) > 0 && x.id != 1) {
            number = Integer.valueOf(d.duracion);
        }
        // The value is formatted as minutes. Example: 45 gives "45 min", and 135 gives 135 / 60 =
        // 2 and 135 % 60 = 15, so "2h 15min".
        setTextOrHide(textView3, number == null ? null : number.intValue() <= 0 ? "" : number.intValue() < 60 ? StringUtils3.concat(number.intValue(), " min") : String.format("%dh %02dmin", Arrays.copyOf(new Object[]{Integer.valueOf(number.intValue() / 60), Integer.valueOf(number.intValue() % 60)}, 2)));
        // The tag shows only for id 1 with showSerieTag
        // set.
        this.tagView.setVisibility((showSerieTag && x.id == 1) ? View.VISIBLE : View.GONE);
        // Director and cast rows hide themselves when their value is missing or blank.
        setLabeledText(this.directorView, this.directorLabel, d != null ? d.director : null);
        setLabeledText(this.castView, this.castLabel, d != null ? d.reparto : null);
        String plot = d != null ? d.plot : null;
        // The plot view is never hidden. Missing text just leaves it empty.
        this.plotView.setText(plot == null ? "" : plot);
        if (!loadBackdrop) {
            return;
        }
        String str2 = d != null ? d.fondo : null;
        if (str2 != null && StringsKt.isBlank(str2)) {
            str2 = null;
        }
        // A missing or blank backdrop falls back to x.thumb.
        if (str2 == null) {
            str2 = x.thumb;
        }
        // The same URL as last time returns early. This includes the case where both are null,
        // which issues no request.
        if (Intrinsics.areEqual(str2, this.lastImageUrl)) {
            return;
        }
        // The URL is recorded before the request is built, so a repeat bind with this URL returns
        // early even if this load has not finished.
        this.lastImageUrl = str2;
        ImageView imageView = this.posterView;
        ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(str2);
        UiHelpers.bindImage(requestBuilder, imageView, imageLoader);
    }

    /**
     * Shows "label: value", with the label and colon in bold (StyleSpan 1) white, and the value in
     * the view's own style. Example: "Director: Name". The spans are set before the value is
     * appended, and their exclusive bounds (33) keep appended text from inheriting them. A null or
     * blank value hides the view instead.
     */
    public static void setLabeledText(TextView textView, String str, String str2) {
        if (str2 == null || StringsKt.isBlank(str2)) {
            textView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str + ": ");
        builder.setSpan(new ForegroundColorSpan(-1), 0, builder.length(), 33);
        builder.setSpan(new StyleSpan(1), 0, builder.length(), 33);
        builder.append((CharSequence) str2);
        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Null becomes empty text. Every call resets visibility: GONE for blank text and VISIBLE
     * otherwise, so a view hidden by one bind shows again on the next bind that has a value.
     */
    public static void setTextOrHide(TextView textView, String str) {
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        textView.setVisibility((str == null || StringsKt.isBlank(str)) ? View.GONE : View.VISIBLE);
    }
}
