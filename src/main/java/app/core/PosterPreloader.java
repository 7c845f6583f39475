package app.core;

import android.content.Context;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Loads the posters of the MediaFileInfo items from position + from to position + to (clamped to
 * the list) into the image caches ahead of display, as RowsScreen.prefetchPosters does for its
 * rows. Each URL is requested once (PosterCarousel.cardRegistry); non-http posters are skipped.
 */
public final class PosterPreloader {
    private PosterPreloader() {
    }

    public static void preload(Context context, List items, int position, int from, int to) {
        if (items == null) {
            return;
        }
        int start = Math.max(0, position + from);
        int end = Math.min(items.size() - 1, position + to);
        coil.ImageLoader loader = coil.Coil.imageLoader(context);
        for (int i = start; i <= end; i++) {
            String url = ((MediaFileInfo) items.get(i)).poster;
            if (url == null || !StringsKt.startsWith(url, "http", false) || !PosterCarousel.cardRegistry.add(url)) {
                continue;
            }
            loader.enqueue(new coil.request.ImageRequest.Builder(context).data(url).build());
        }
    }
}
