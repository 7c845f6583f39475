/*
 * AccessLevel subclass with a shared PUBLIC constant built with the name "public" and the flag
 * true.
 */
package app.core;

public final class PublicModifier extends AccessLevel {

    public static final PublicModifier PUBLIC = new PublicModifier("public", true);

    public PublicModifier (String name, boolean flag) {
        super(name, flag);
    }
}
