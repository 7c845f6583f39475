package app.core;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharSequenceStreams {
    public static IntStream codePointStream(CharSequence s) {
        // Yields Unicode code points, so a surrogate pair gives one value.
        return IntStream$VivifiedWrapper.convert(s.codePoints());
    }
}
