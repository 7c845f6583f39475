package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Formats one stored notice, a Pair2 of its time in milliseconds and its message, as the date
 * line followed by the message.
 */
public final class FormatMapper extends Lambda implements Function1 {
    public final int kind;
    public final SimpleDateFormat format;

    public FormatMapper(SimpleDateFormat format, int kind) {
        super(1);
        this.kind = kind;
        this.format = format;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair2 notice = (Pair2) obj;
        long time = ((Number) notice.first).longValue();
        return this.format.format(new Date(time)) + "\n" + notice.second;
    }
}
