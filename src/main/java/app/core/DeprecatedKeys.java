/*
 * Holds five Name constants built once from fixed identifier strings, so every caller shares one
 * instance per key.
 */
package app.core;

public abstract class DeprecatedKeys {
    public static final Name importsKey = Name.identifier("imports");
    public static final Name levelKey = Name.identifier("level");
    public static final Name messageKey = Name.identifier("message");
    public static final Name replaceWithKey = Name.identifier("replaceWith");
    public static final Name expressionKey = Name.identifier("expression");
}
