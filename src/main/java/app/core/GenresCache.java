package app.core;

import com.lantatix.canales.model.pro.GenresData;

import java.io.File;
import java.util.Set;
import kotlin.Lazy;

/**
 * Process-wide cache of genre data. Volatile fields are read without a lock.
 */
public final class GenresCache {
    public static volatile GenresData genresData;
    public static volatile long cachedAt;
    public static volatile int cachedPage;
    public static File cacheFile;
    public static volatile Set movieKeys;
    public static volatile Set seriesKeys;
    public static final Lazy lazyMovies = LazyValues.of(GenresFactories.MOVIES);
    public static final Lazy lazySeries = LazyValues.of(GenresFactories.SERIES);
    public static final Lazy lazyGenres = LazyValues.of(GenresFactories.GENRES);
    public static final kotlinx.coroutines.sync.Mutex scope = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    /**
     * -1 against a requested page of 1 makes currentData return null until a page has been loaded.
     */
    public static volatile int loadedPage = -1;
    public static volatile int requestedPage = 1;

    public static final String fileName(int page) {
        // Pages 1 and below share "genres.json". Other pages get a numbered name built from
        // "genres-p" and ".json".
        return page <= 1 ? "genres.json" : Texts.numbered(page, "genres-p", ".json");
    }

    /**
     * Datos cargados, solo si corresponden a la página pedida.
     */
    public static GenresData currentData() {
        // Read once into a local, so the null check and the return see the same object even if
        // another thread replaces it.
        GenresData data = genresData;
        return data == null || loadedPage != requestedPage ? null : data;
    }

    public static String backdropUrl(long idTmdb, boolean isSerie) {
        String s = backdropFor(idTmdb, isSerie);
        if (s != null) {
            // En TMDB se pide el tamaño original en vez de w1280
            if (TextSearch.contains(s, "image.tmdb.org", false)) {
                s = TextOps.replace(s, "/w1280/", "/original/", false);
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
        // Maps are keyed by the id as a decimal string, and a blank value counts as missing.
        String s1 = (String) (isSerie ? data.getSeriesBackdrops() : data.getMovieBackdrops()).get(String.valueOf(idTmdb));
        return s1 != null && !TextOps.isBlank(s1) ? s1 : null;
    }

    public static String posterUrl(long idTmdb, boolean isSerie) {
        GenresData data = currentData();
        if (data == null) {
            return null;
        }
        String s1 = (String) (isSerie ? data.getSeriesPosters() : data.getMoviePosters()).get(String.valueOf(idTmdb));
        // Only posters hosted on image.tmdb.org, over http or https, are returned. Any other URL
        // gives null.
        return s1 != null
                && (TextOps.startsWith(s1, "https://image.tmdb.org/", false) || TextOps.startsWith(s1, "http://image.tmdb.org/", false)) ? s1
                : null;
    }
}
