/*
 * Static helper that turns a character sequence into a stream of its Unicode code points.
 */
package app.core;

import java.util.stream.IntStream;

public abstract class CharSequenceStreams {
    public static IntStream codePointStream(CharSequence s) {
        return s.codePoints();
    }
}
