package app.core;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.model.pro.TemporadaCine;

import coil.request.ImageRequest;
import kotlin.text.StringsKt;

/**
 * Header of a season row (pro_item_row_temporada): the season's image, its title with the item
 * count, and the row tinted from color to color2.
 */
public final class SeasonViews {
    private SeasonViews() {
    }

    /**
     * A blank fondo hides the image; a blank title keeps the row title already set. The tint is
     * applied only when both colors parse.
     */
    public static void bind(View itemView, TextView title, ImageView image, TemporadaCine season, int count) {
        String fondo = season.getFondo();
        if (StringsKt.isBlank(fondo)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            coil.Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(fondo).target(image).build());
        }
        String name = season.getT();
        if (!StringsKt.isBlank(name)) {
            title.setText(name + " \u00b7 " + count);
        }
        try {
            int from = Color.parseColor(season.getColor());
            int to = Color.parseColor(season.getColor2());
            itemView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{from, to}));
        } catch (Exception e) {
            // a blank or invalid color leaves the row untinted
        }
    }
}
