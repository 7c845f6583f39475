/*
 * Holds four lists, one of them the movie list, plus one value that is built lazily on first
 * access.
 */
package app.core;

import kotlin.Lazy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieSections {

    public final List first;
    public final List movies;
    public final List second;
    public final List third;
    /**
     * This initialiser runs before the constructor body, but the ActionTask bound to this instance
     * runs only when lazyCombined is first read. By that point the four lists are normally
     * assigned.
     */
    public final Lazy lazyCombined = AppUiUtils.createUnsafeLazy(new ActionTask(this, 16));

    public MovieSections(ArrayList first, List pelis, ArrayList second, ArrayList third) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.first = first;
        this.movies = pelis;
        this.second = second;
        this.third = third;
    }
}
