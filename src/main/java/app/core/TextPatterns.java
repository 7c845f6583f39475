package app.core;

public abstract class TextPatterns {
    /**
     * Matches one character that is neither a Unicode letter nor a digit.
     */
    public static final PatternMatcher NON_ALPHANUMERIC = new PatternMatcher("[^\\p{L}\\p{Digit}]");
}
