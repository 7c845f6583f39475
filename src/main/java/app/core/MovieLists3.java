package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Only pelis is checked for null. All lists are stored by reference.
 */
public final class MovieLists3 {

    @NotNull
    public final List primary;

    @NotNull
    public final List movies;

    @NotNull
    public final List secondary;

    @NotNull
    public final List tertiary;

    @NotNull
    public final List quaternary;

    @NotNull
    public final List quinary;

    /**
     * Changes made by the caller to these lists later remain visible through this object.
     */
    public MovieLists3(@NotNull ArrayList primary, @NotNull List pelis, @NotNull ArrayList secondary, @NotNull ArrayList tertiary, @NotNull ArrayList quaternary, @NotNull ArrayList quinary) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        this.primary = primary;
        this.movies = pelis;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }
}
