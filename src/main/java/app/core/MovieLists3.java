/*
 * Holds six lists in three pairs, each pair made of a list of string pairs and a list of
 * MediaFileInfo entries, stored as given.
 */
package app.core;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MovieLists3 {

    @NotNull
    public final List<Pair<String, String>> movieCategories;

    @NotNull
    public final List<MediaFileInfo> movieStreams;

    @NotNull
    public final List<Pair<String, String>> seriesCategories;

    @NotNull
    public final List<MediaFileInfo> seriesStreams;

    @NotNull
    public final List<Pair<String, String>> adultCategories;

    @NotNull
    public final List<MediaFileInfo> adultStreams;

    /**
     * Only pelis is null-checked. The parameters map in order onto the fields as declared, and the
     * lists are kept by reference, so the caller still shares them.
     */
    public MovieLists3(@NotNull List primary, @NotNull List pelis, @NotNull List secondary, @NotNull List tertiary, @NotNull List quaternary, @NotNull List quinary) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.movieCategories = primary;
        this.movieStreams = pelis;
        this.seriesCategories = secondary;
        this.seriesStreams = tertiary;
        this.adultCategories = quaternary;
        this.adultStreams = quinary;
    }
}
