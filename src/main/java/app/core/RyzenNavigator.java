package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.temas.ryzen.FichaPeliRy;
import com.lantatix.canales.temas.ryzen.FichaSerieRy;
import com.lantatix.canales.temas.ryzen.TvRy;

import kotlin.text.StringsKt;

/** Opens an item of the ryzen theme's rows, as its search screen does. */
public final class RyzenNavigator {
    private RyzenNavigator() {
    }

    /**
     * Kind 1 (the item's id field) opens the series sheet, kind 2 the live screen on that channel,
     * any other kind the film sheet; the item's number is in duration and its picture in
     * description, as the catalog fills them.
     */
    public static void openItem(Activity activity, MediaItem4 item) {
        Intent intent;
        if (item.id == 1) {
            intent = new Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, FichaSerieRy.class))
                    .putExtra("series_id", item.duration).putExtra("series_name", item.name).putExtra("series_poster", item.description);
        } else if (item.id == 2) {
            intent = new Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.VIVO, TvRy.class))
                    .putExtra("stream_id", item.duration);
        } else {
            intent = new Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, FichaPeliRy.class))
                    .putExtra("id", item.duration).putExtra("name", item.name).putExtra("poster", item.description)
                    .putExtra("ext", StringsKt.isBlank(item.extension) ? "mp4" : item.extension);
        }
        activity.startActivity(intent);
    }
}
