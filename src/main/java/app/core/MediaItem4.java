/*
 * Immutable record of one media entry, carrying its id, name, optional description, rating,
 * category, file extension, two long values and an int of flags.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem4 {
    public final int id;
    public final long duration;
    public final int flags;
    public final long added;
    public final String name;
    public final String description;
    public final String category;
    public final String extension;
    public final double rating;

    public MediaItem4(int id, long duration, String name, String description, double rating, String cat, long added, String ext, int flags) {
        // Name, category and extension must not be null, and a null in any of them throws at once.
        // Description is not checked, so it may be null.
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(cat, "cat");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.id = id;
        this.duration = duration;
        this.name = name;
        this.description = description;
        this.rating = rating;
        this.category = cat;
        this.added = added;
        this.extension = ext;
        this.flags = flags;
    }
}
