/*
 * A shared regex matching one character that is neither a Unicode letter nor a digit.
 */
package app.core;

import kotlin.text.Regex;

public abstract class TextPatterns {
    public static final Regex NON_ALPHANUMERIC = new Regex("[^\\p{L}\\p{Digit}]");
}
