/*
 * Keeps the genre data shared across the app in static volatile fields and answers image lookups
 * from it. currentData returns the loaded data only while loadedPage equals requestedPage, so
 * every lookup yields null when nothing or a different page is loaded. The backdrop and poster
 * lookups choose the series or movie map and key it by the TMDB id as a decimal string.
 */
package app.core;

import com.lantatix.canales.model.pro.GenresData;

import java.io.File;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;

public final class GenresCache {
    public static volatile GenresData genresData;
    public static volatile long cachedAt;
    public static volatile int cachedPage;
    public static File cacheFile;
    public static volatile Set movieKeys;
    public static volatile Set seriesKeys;
    /** The servers that hold the genre files, tried in order. */
    public static final Lazy<List<String>> lazyMovies = LazyKt.lazy(() -> CollectionsKt.listOf(HostCache.baseUrl()));
    public static final Lazy<Moshi> lazySeries = LazyKt.lazy(() -> ApiRepository.getService().getMoshi());
    public static final Lazy<OkHttpClient> lazyHttpClient = LazyKt.lazy(ApiRepository::getClient);
    public static final kotlinx.coroutines.sync.Mutex scope = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    /**
     * Starts at -1, so currentData returns null until a page has been loaded.
     */
    public static volatile int loadedPage = -1;
    public static volatile int requestedPage = 1;

    public static final String fileName(int page) {
        // Page 1 and anything lower use the base file name; for example, page 3 gives
        // genres-p3.json.
        return page <= 1 ? "genres.json" : "genres-p" + page + ".json";
    }

    /**
     * Datos cargados, solo si corresponden a la página pedida.
     */
    public static GenresData currentData() {
        GenresData data = genresData;
        return data == null || loadedPage != requestedPage ? null : data;
    }

    public static String backdropUrl(long idTmdb, boolean isSerie) {
        String s = backdropFor(idTmdb, isSerie);
        if (s != null) {
            // En TMDB se pide el tamaño original en vez de w1280
            if (StringsKt.contains(s, "image.tmdb.org", false)) {
                // Kotlin's replace swaps every "/w1280/" occurrence in the URL, not only the
                // first.
                s = StringsKt.replace(s, "/w1280/", "/original/", false);
            }
        } else {
            s = null;
        }
        return s;
    }

    public static String backdropFor(long idTmdb, boolean isSerie) {
        GenresData data = currentData();
        if (data == null) {
            return null;
        }
        String s1 = (String) (isSerie ? data.getSeriesBackdrops() : data.getMovieBackdrops()).get(String.valueOf(idTmdb));
        // Missing or blank entries both come back as null.
        return s1 != null && !StringsKt.isBlank(s1) ? s1 : null;
    }

    public static String posterUrl(long idTmdb, boolean isSerie) {
        GenresData data = currentData();
        if (data == null) {
            return null;
        }
        String s1 = (String) (isSerie ? data.getSeriesPosters() : data.getMoviePosters()).get(String.valueOf(idTmdb));
        // A poster is accepted only when it points at image.tmdb.org over http or https; any other
        // stored value gives null.
        return s1 != null
                && (StringsKt.startsWith(s1, "https://image.tmdb.org/", false) || StringsKt.startsWith(s1, "http://image.tmdb.org/", false)) ? s1
                : null;
    }
}
