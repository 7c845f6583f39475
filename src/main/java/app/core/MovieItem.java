/*
 * Immutable value type for a movie or series entry: title, background, text, year, rating, genres,
 * series flag, id, poster, extension, duration text, follow flag and progress. Equality and hash
 * cover every field, and toString prints the Spanish field labels. A second constructor replaces
 * selected values with defaults according to a bit mask, always using mp4 as extension and an
 * empty duration.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MovieItem {
    public final String background;
    public final boolean following;
    public final float progress;
    public final String year;
    public final String durationMinutes;
    public final String genres;
    public final long itemId;
    public final String extension;
    public final String posterUrl;
    public final double rating;
    public final boolean series;
    public final String title;
    public final String text;

    /**
     * Title, genres, poster, extension and minutes must be non-null; background, text and year may
     * be null.
     */
    public MovieItem(String titulo, String fondo, String texto, String anio, double nota, String generos, boolean serie, long id, String poster, String ext, String minutos, boolean seguir, float avance) {
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(generos, "generos");
        Intrinsics.checkNotNullParameter(poster, "poster");
        Intrinsics.checkNotNullParameter(ext, "ext");
        Intrinsics.checkNotNullParameter(minutos, "minutos");
        this.title = titulo;
        this.background = fondo;
        this.text = texto;
        this.year = anio;
        this.rating = nota;
        this.genres = generos;
        this.series = serie;
        this.itemId = id;
        this.posterUrl = poster;
        this.extension = ext;
        this.durationMinutes = minutos;
        this.following = seguir;
        this.progress = avance;
    }

    @Override
    public boolean equals(Object otherFields) {
        if (this == otherFields) {
            return true;
        }
        if (!(otherFields instanceof MovieItem)) {
            return false;
        }
        MovieItem other = (MovieItem) otherFields;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(background, other.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(year, other.year)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // bit-pattern hash used for the rating.
        if (Double.compare(this.rating, other.rating) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(genres, other.genres)) {
            return false;
        }
        if (series != other.series) {
            return false;
        }
        if (itemId != other.itemId) {
            return false;
        }
        if (!Intrinsics.areEqual(posterUrl, other.posterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(extension, other.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(durationMinutes, other.durationMinutes)) {
            return false;
        }
        if (following != other.following) {
            return false;
        }
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public int hashCode() {
        // Starts from the title's hash times 31 and folds background, text and year in order
        // through hashString with multiplier 31.
        int resultHash = UiHelpers.hashString(UiHelpers.hashString(UiHelpers.hashString(this.title.hashCode() * 31, background, 31), text, 31), year, 31);
        long ratingBits = Double.doubleToLongBits(rating);
        // The rating's 64-bit pattern is reduced to an int by XORing its halves, and each boolean
        // contributes 1231 for true or 1237 for false, the values Boolean.hashCode uses.
        int withSeries = (UiHelpers.hashString((resultHash + (int) (ratingBits ^ ratingBits >>> 32)) * 31, genres, 31) + (series ? 1231 : 1237)) * 31;
        long id = this.itemId;
        int withFollowing = (UiHelpers.hashString(UiHelpers.hashString(UiHelpers.hashString((withSeries + (int) (id ^ id >>> 32)) * 31, posterUrl, 31), extension, 31), durationMinutes, 31) + (following ? 1231 : 1237)) * 31;
        // Progress enters through its int bit pattern, consistent with the Float.compare check in
        // equals.
        return Float.floatToIntBits(progress) + withFollowing;
    }

    @Override
    public String toString() {
        return "Fondo(titulo=" + this.title + ", fondo=" + background + ", texto=" + text + ", anio=" + year + ", nota=" + this.rating + ", generos=" + this.genres + ", serie=" + this.series + ", id=" + this.itemId + ", poster=" + this.posterUrl + ", ext=" + this.extension + ", minutos=" + this.durationMinutes + ", seguir=" + this.following + ", avance=" + this.progress + ")";
    }

    /**
     * Each set bit replaces an argument with a default: 64 gives series false, 128 id 0, 256 an
     * empty poster, 2048 following false, 4096 progress 0. For flags 384, that is 128 plus 256,
     * the id becomes 0 and the poster empty while the other arguments pass through unchanged.
     */
    public MovieItem(String titulo, String fondo, String texto, String anio, double nota, String generos, boolean serie, long id, String poster, boolean seguir, float avance, int flags) {
        this(titulo, fondo, texto, anio, nota, generos, (flags & 64) != 0 ? false : serie, (flags & 128) != 0 ? 0L : id, (flags & 256) != 0 ? "" : poster, "mp4", "", (flags & 2048) != 0 ? false : seguir, (flags & 4096) != 0 ? 0.0f : avance);
    }
}
