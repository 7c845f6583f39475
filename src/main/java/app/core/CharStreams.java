package app.core;

import java.util.stream.IntStream;

public abstract class CharStreams {
    /**
     * The platform char stream (java.util.stream.IntStream, which the j$ desugared type stands for).
     */
    public static IntStream charsAsStream(CharSequence $this$chars) {
        return $this$chars.chars();
    }
}
