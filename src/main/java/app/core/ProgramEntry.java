/*
 * Immutable record of one schedule entry: date, time and am/pm strings, a title, two extra
 * strings, a category, and the LiveStream and channel id it belongs to. Every field is final and
 * set once in the constructor.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramEntry {
    public final String date;
    public final String time;
    public final String amPm;
    public final String title;
    public final String extraOne;
    public final String extraTwo;
    public final String category;
    public final LiveStream stream;
    /**
     * category, stream and channelId may hold null, since the constructor never checks them.
     */
    public final String channelId;

    /**
     * The first six strings are passed to Intrinsics.checkNotNullParameter with their names; categoria, stream and channelId
     * go through unchecked.
     */
    public ProgramEntry(String fecha, String hora, String ampm, String titulo, String e1, String e2, String categoria, LiveStream stream, String channelId) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        Intrinsics.checkNotNullParameter(hora, "hora");
        Intrinsics.checkNotNullParameter(ampm, "ampm");
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        this.date = fecha;
        this.time = hora;
        this.amPm = ampm;
        this.title = titulo;
        extraOne = e1;
        extraTwo = e2;
        category = categoria;
        this.stream = stream;
        this.channelId = channelId;
    }

}
