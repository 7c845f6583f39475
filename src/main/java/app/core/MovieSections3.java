/*
 * Holds four lists as the caller passed them: one named movies and three positional sections.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MovieSections3 {

    @NotNull
    public final List primary;

    @NotNull
    public final List movies;

    @NotNull
    public final List secondary;

    @NotNull
    public final List tertiary;

    /**
     * Only pelis is null-checked. The other three parameters must be ArrayList on input but are
     * exposed as plain List.
     */
    public MovieSections3(@NotNull ArrayList primary, @NotNull List pelis, @NotNull ArrayList secondary, @NotNull ArrayList tertiary) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.primary = primary;
        this.movies = pelis;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
