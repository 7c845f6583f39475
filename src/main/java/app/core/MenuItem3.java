/*
 * Immutable programme entry holding a title, a description and start and end times.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem3 {
    public final String description;
    public final long endTime;
    public final String title;
    public final long startTime;

    public MenuItem3(String titulo, String desc, long startTime, long endTime) {
        // The Kotlin null checks throw if the title or description is null; the times are stored
        // as given, with no check that start comes before end.
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.title = titulo;
        this.description = desc;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
