package app.core;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class CharStreams {
    /**
     * Bridges the platform char stream to the j$ IntStream type.
     */
    public static IntStream charsAsStream(CharSequence $this$chars) {
        return IntStream$VivifiedWrapper.convert($this$chars.chars());
    }
}
