package app.core;

/** @noinspection ALL*/
public interface TextFilter {
    Object getValue2();

    /**
     * Implementations decide whether s matches at position.
     */
    boolean matches(CharSequence s, int position, int depth, CodepointTable blob);
}
