package app.core;

import app.core.ZR;

public final class BackgroundAndPlot {

    public final String background;

    public final String plot;

    public BackgroundAndPlot(String background, String plot) {
        // Each argument goes through ZR.o, tagged with its label, before assignment.
        ZR.o(background, "fondo");
        ZR.o(plot, "trama");
        this.background = background;
        this.plot = plot;
    }
}
