/*
 * Small view helpers: repair of text that matches a mis-decoding pattern, a styled chip label, a
 * row refresh for a RecyclerView, and a Coil image load that fits the image into its view.
 */
package app.core;

import coil.request.ImageRequest;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import coil.ImageLoader;

abstract public class ViewHelpers {

    public static final Regex mojibakePattern = new Regex("[\\u00C2-\\u00F4][\\u0080-\\u00BF\\u0152\\u0153\\u0160\\u0161\\u0178\\u017D\\u017E\\u0192\\u02C6\\u02DC\\u2013\\u2014\\u2018-\\u201E\\u2020-\\u2022\\u2026\\u2030\\u2039\\u203A\\u20AC\\u2122]{1,3}");

    public static final Lazy lazyCache = AppUiUtils.createUnsafeLazy(SharedDefaults.WINDOWS_1252);

    /**
     * Corrige texto dañado por doble codificación utf-8 + Windows-1252
     */
    /** Redraws the row at index (AppUiUtils.notifyItemChangedSafely); a negative index does nothing. */
    public static void refreshItem(androidx.recyclerview.widget.RecyclerView list, int index) {
        AppUiUtils.notifyItemChangedSafely(list, index);
    }

    public static final String fixMojibake(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Strings shorter than two characters are returned unchanged, since each match needs a
        // lead character plus at least one following character.
        if (s.length() >= 2) {
            Regex re = mojibakePattern;
            // The text is scanned first, so text with no match is returned as the same instance
            // without building a new string.
            if (re.containsMatchIn(s)) {
                return re.replace(s, FilterFunction.redecodeUtf8);
            }
        }
        return s;
    }

    /**
     * Crea un texto tipo chip
     */
    public static final TextView createChip(ViewFactory2 viewFactory, String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        TextView textByVariant = viewFactory.textByVariant(str, 25, -1, true, 1);
        textByVariant.setGravity(17);
        textByVariant.setPadding(viewFactory.dpToPx(14), viewFactory.dpToPx(8), viewFactory.dpToPx(14), viewFactory.dpToPx(8));
        textByVariant.setBackground(ViewFactory2.solidBoxDefault(viewFactory, -10855846, 6, 12));
        return textByVariant;
    }

    /**
     * Carga una imagen ajustada al cuadro con escala FIT
     */
    public static final void loadImage(ImageView imageView, String str, int i, int i2, int i3, Function0 function0) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(i3, i3, i3, i3);
        // Width-to-height ratio passed to the listener; a zero or negative height divides by 1,
        // e.g. 300 and 0 give 300.0, and then no fixed size is requested.
        final float n = ((float) i) / ((float) ((i2 <= 0) ? 1 : i2));
        ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(str);
        requestBuilder.target(imageView);
        // crossfade(0) turns off the fade, so the image appears at once.
        requestBuilder.crossfade(0);
        if (i2 > 0) {
            requestBuilder.size(i, i2);
        }
        requestBuilder.scale(coil.size.Scale.FIT);
        requestBuilder.listener(new AspectCropListener(function0::invoke, n, imageView, 0));
        imageLoader.enqueue(requestBuilder.build());
    }
}
