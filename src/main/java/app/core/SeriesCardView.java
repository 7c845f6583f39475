/*
 * Focusable, clickable card for one FileEntry. The constructor builds a title text, a cover image
 * and a corner tag, and bind fills them from an entry. The title lies under a full-size image, so
 * it shows only where the image has not painted, for example after bind clears the old drawable
 * and before the new one loads. getItem returns null until bind has run once.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.List;

import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

// Tarjeta de serie: caratula con etiqueta de serie opcional y el nombre detras como respaldo.
public final class SeriesCardView extends FrameLayout {
    public final ImageView imageView;
    public final TextView tagView;
    public final TextView titleView;
    public FileEntry item;

    public static void bind(SeriesCardView seriesCardView, FileEntry fileEntry, boolean showTag) {
        // Calling getClass on the card makes a null card throw NullPointerException before any
        // view is changed.
        seriesCardView.getClass();
        Intrinsics.checkNotNullParameter(fileEntry, "x");
        seriesCardView.item = fileEntry;
        TextView textView = seriesCardView.titleView;
        List tags = TitleCleaner3.TAGS;
        // The entry's name passes through TitleCleaner3.cleanTitle before it is shown.
        textView.setText(TitleCleaner3.cleanTitle(fileEntry.nombre));
        ImageView imageView = seriesCardView.imageView;
        // The old cover is cleared before the new request, so a reused card does not show the
        // previous image while loading.
        imageView.setImageDrawable(null);
        ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
        request.data(fileEntry.thumb);
        UiHelpers.bindImage(request, imageView, imageLoader);
        // Every bind sets the tag text again from the same string resource the constructor uses.
        seriesCardView.tagView.setText(seriesCardView.getContext().getString(R.string.sm_serie_tag));
        // GONE, so a hidden tag takes no space.
        seriesCardView.tagView.setVisibility(showTag ? View.VISIBLE : View.GONE);
    }

    public final FileEntry getItem() { return this.item; }

    public SeriesCardView(Context context, ViewFactory p, boolean compact) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(p, "p");

        // --- Nombre ---
        TextView title = p.createTextWithSize("", compact ? 20 : 24, -2039584, true, 3);
        title.setGravity(Gravity.CENTER);
        title.setPadding(p.scaleDimen(12), 0, p.scaleDimen(12), 0);
        this.titleView = title;

        // --- Caratula ---
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView = img;

        // --- Etiqueta de serie sobre la imagen ---
        TextView tag = p.createTextWithSize(context.getString(R.string.sm_serie_tag),
                compact ? 16 : 18, -16777216, true, 1);
        tag.setGravity(Gravity.CENTER);
        tag.setBackground(ViewFactory.createGradient(p, -1, 6, 0, 0, false, 28));
        // Stays hidden until bind is called with showTag true.
        tag.setVisibility(View.GONE);
        this.tagView = tag;

        // --- Contenedor ---
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        setBackground(ViewFactory.createGradient(p, -14803426, 10, 0, 0, false, 28));
        // Children are clipped to the outline, which by default comes from the background drawable
        // set just above.
        setClipToOutline(true);
        setForeground(p.createSelectorDrawableWithColor(10, 4));

        // --- Nombre debajo y la imagen encima, ambos a tamano completo ---
        addView(title, new FrameLayout.LayoutParams(p.matchParent, p.matchParent));
        // Added after the title, so the image draws on top of it.
        addView(imageView, new FrameLayout.LayoutParams(p.matchParent, p.matchParent));

        // Etiqueta arriba a la izquierda, sobre la imagen
        FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(p.scaleDimen(compact ? 62 : 71), p.scaleDimen(compact ? 27 : 31));
        tParams.leftMargin = p.scaleDimen(8);
        tParams.topMargin = p.scaleDimen(8);
        addView(tag, tParams);
    }
}
