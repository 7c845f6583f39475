package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundAndPlot {

    public final String background;

    public final String plot;

    public BackgroundAndPlot(String background, String plot) {
        // Each argument goes through Intrinsics.checkNotNullParameter, tagged with its label, before assignment.
        Intrinsics.checkNotNullParameter(background, "fondo");
        Intrinsics.checkNotNullParameter(plot, "trama");
        this.background = background;
        this.plot = plot;
    }
}
