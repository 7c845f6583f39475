/*
 * Holder that passes six lists around together, one of which is the movie list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieGroups {

    public final List first;
    public final List movies;
    public final List second;
    public final List third;
    public final List fourth;
    public final List fifth;

    public MovieGroups(ArrayList first, List pelis, ArrayList second, ArrayList third, ArrayList fourth, ArrayList fifth) {
        // Only pelis is checked for null. The other five lists are stored exactly as given, so any
        // of them may be null.
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.first = first;
        this.movies = pelis;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
